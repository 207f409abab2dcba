/*
 * The top-level launcher window shows an icon label above a grid with one button per converter
 * from ConverterFactory.getAllConverters, plus a help menu. Each button opens its own
 * right-to-left frame that hosts a ConverterPanel for that converter. showAboutInfo is static so
 * ConverterPanels can also open the HTML about window.
 */
package dravolix.converter.main;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class MainFrame extends JFrame{
	public MainFrame() {
		super("برنامج المحول");
		initComponents();
	}

	private void publishConverter(Converter<Double, Double> converter) {
		// Every click builds a new frame, so repeated clicks open several windows for the same
		// converter.
		JFrame frame=new JFrame(converter.getName());
		frame.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		String iconPath="/res/mohowl1.png";
		try{
			// A failure while setting the icon is only printed; the converter window still opens.
			frame.setIconImage(getToolkit().getImage(this.getClass().getResource(iconPath)));
		} catch (Exception e) {
			System.out.println("I could not load Image: "+iconPath);
			e.printStackTrace();
		}
		frame.add(new ConverterPanel(converter));
		frame.pack();
		frame.setLocationRelativeTo(this);
		frame.setVisible(true);
	}


	/**
	 * The parameter is final so the anonymous action can capture it; the button text is the
	 * converter's name.
	 */
	private JButton getConverterActionButton(final Converter<Double, Double> converter) {
		return new JButton(new AbstractAction(converter.getName()){
			public void actionPerformed(ActionEvent e) {
				publishConverter(converter);
			}
		});
	}
	public static void showAboutInfo(){
		// invokeLater builds the about window on the event dispatch thread, so callers on any
		// thread can use it.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				try {
					JFrame aboutFrame=new JFrame("حول البرنامج");
					// A failure reading either the icon or the HTML page skips the whole window,
					// and the exception is only printed.
					aboutFrame.setIconImage(ImageIO.read(this.getClass().getResource("/res/mohowl1.png")));
					JEditorPane editorPane=new JEditorPane(this.getClass().getResource("/res/About.htm"));
					editorPane.setEditable(false);
					aboutFrame.add(new JScrollPane(editorPane));
					aboutFrame.setSize(new Dimension(500, 400));
					aboutFrame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void initComponents() {
		
		//label for the icon and name of this application
		JLabel topLabel=new JLabel();
		String iconPath="/res/mohowl1.png";
		try{
			setIconImage(getToolkit().getImage(this.getClass().getResource(iconPath)));
			// iconPath is reassigned before the second load so the catch message names the
			// resource that was being loaded.
			iconPath="/res/mohowl.png";
			topLabel.setIcon(new ImageIcon(getToolkit().getImage(this.getClass().getResource(iconPath))));
			topLabel.setHorizontalAlignment(JLabel.CENTER);
		} catch (Exception e) {
			System.out.println("I could not load Image: "+iconPath);
			e.printStackTrace();
		}
		
		JPanel centerPanel=new JPanel();
		// With the rows fixed at 4, GridLayout derives the columns from the button count: eight
		// converters give two columns, nine would give three.
		centerPanel.setLayout(new GridLayout(4, 2));
		List<Converter<Double,Double>>converters=ConverterFactory.getAllConverters();
		for(Converter<Double, Double> converter : converters){
			centerPanel.add(getConverterActionButton(converter));
		}
		
		JMenu helpMenu=new JMenu("مساعدة");
		helpMenu.add(new AbstractAction("حول البرنامج") {
			public void actionPerformed(ActionEvent e) {
				showAboutInfo();
			}
		});
		JMenuBar menuBar=new JMenuBar();
		menuBar.add(helpMenu);
		this.setJMenuBar(menuBar);
		
		this.setLayout(new BorderLayout());
		this.getContentPane().add(topLabel, BorderLayout.NORTH);
		this.getContentPane().add(centerPanel, BorderLayout.CENTER);
		this.pack();
	}
	
	public static void main(String[] args) {
		JFrame frame=new MainFrame();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// This applies only to the frame started here; a MainFrame opened from ConverterPanels
		// keeps JFrame's default of hiding on close.
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
}
