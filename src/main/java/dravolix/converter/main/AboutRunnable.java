/*
 * Opens a 500 by 400 window with a bundled image as its icon and a bundled HTML page, both read
 * from the classpath, shown in a read-only scrolling editor.
 */
package dravolix.converter.main;

import java.awt.Dimension;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

class AboutRunnable implements Runnable {
    final AbstractAction owner;

    AboutRunnable() {
        // The no-argument form leaves owner null.
        this(null);
    }

    AboutRunnable(AbstractAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception before setVisible, such as from a missing resource, skips the remaining
        // steps, so no window appears and only the stack trace is printed.
        try {
            JFrame frame = new JFrame("حول البرنامج");
            frame.setIconImage(ImageIO.read(getClass().getResource("/res/mohowl1.png")));
            JEditorPane editor = new JEditorPane(getClass().getResource("/res/About.htm"));
            editor.setEditable(false);
            frame.add(new JScrollPane(editor));
            frame.setSize(new Dimension(500, 400));
            frame.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
