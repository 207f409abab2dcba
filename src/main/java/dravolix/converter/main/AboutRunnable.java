package dravolix.converter.main;

import java.awt.Dimension;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

class AboutRunnable implements Runnable {

    AboutRunnable() {
    }

    @Override
    public void run() {
        try {
            // The default close operation hides this window and leaves the application running.
            JFrame frame = new JFrame("حول البرنامج");
            frame.setIconImage(ImageIO.read(getClass().getResourceAsStream("/res/mohowl1.png")));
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
