package dravolix.converter.main;

import java.awt.Dimension;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Shows the about window with the icon and About.htm from the classpath. A failure in loading
 * either is printed, and the window is then not shown.
 */
class AboutRunnable implements Runnable{
	final AbstractAction owner;
	
	
	AboutRunnable(AbstractAction owner) {
		this.owner = owner;
	}


	public void run() {
		try {
			JFrame aboutFrame=new JFrame("حول البرنامج");
			aboutFrame.setIconImage(ImageIO.read(this.getClass().getResourceAsStream("/res/mohowl1.png")));
			JEditorPane editorPane=new JEditorPane(this.getClass().getResource("/res/About.htm"));
			editorPane.setEditable(false);
			aboutFrame.add(new JScrollPane(editorPane));
			aboutFrame.setSize(new Dimension(500, 400));
			aboutFrame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
