/*
 * A Swing panel that lets the user pick one converter from a combo box and shows a ConverterPanel
 * for it in the centre. A card layout switches between a placeholder label and a grid panel that
 * holds the current converter's panel. Each selection in the combo box goes through setConverter,
 * which either flips back to the placeholder or swaps in a freshly built panel and flips to it.
 * Two buttons beside the combo box open the about window and a separate MainFrame, and main shows
 * the panel in a frame with eight factory converters.
 */
package dravolix.converter.main;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class ConverterPanels extends JPanel{
	/**
	 * The currently chosen converter, or null while the placeholder card is shown;
	 * addNewConverterPanel reads it, so setConverter assigns it before building the panel.
	 */
	Converter<Double, Double> converter;
	List<Converter<Double, Double>> converters;
	JComboBox converterBox;
	JPanel gridPanel;
	JPanel flipPanel;
	
	public ConverterPanels(List<Converter<Double, Double>> converters){
		this.converters=converters;
		initComponents();
	}
	
	private void initComponents() {
		this.setLayout(new BorderLayout());
		//initialize the converters choice box
		Vector<Converter<Double, Double>> converterVector=new Vector<Converter<Double,Double>>(converters);
		// The null placed at index 0 becomes the combo box's first and initially selected entry;
		// choosing it later sends null to setConverter, which shows the placeholder card.
		converterVector.add(0, null);
		
		//setup the panel that should contain a combo box for choosing the converter and 2 buttons
		JPanel choicePanel=new JPanel();
		choicePanel.setLayout(new BoxLayout(choicePanel, BoxLayout.LINE_AXIS));
		
		JButton aboutButton=new JButton(new AbstractAction("حول البرنامج") {
			public void actionPerformed(ActionEvent e) {
				MainFrame.showAboutInfo();
			}
		});
		JButton multiWindowsButton=new JButton(new AbstractAction("نوافذ متعددة") {
			public void actionPerformed(ActionEvent e) {
				//launch the multiple windows version of this program
				JFrame frame=new MainFrame();
				frame.setLocationRelativeTo(ConverterPanels.this);
				frame.setVisible(true);
			}
		});
		converterBox=new JComboBox(converterVector);
		converterBox.addActionListener(new ActionListener(){
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent e) {
				// The combo box is raw, hence the unchecked cast; the leading null entry passes
				// straight through as null.
				setConverter((Converter<Double, Double>) converterBox.getSelectedItem());
			}
		});
		converterBox.setRenderer(new DefaultListCellRenderer(){
			@Override
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				JLabel cellLabel=(JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// A null value is the leading placeholder entry, so it gets the fixed text instead
				// of a converter name.
				if(value!=null)
					cellLabel.setText(((Converter<?, ?>)value).getName());
				else
					cellLabel.setText("لا شيء");
				return cellLabel;
			}
		});
		gridPanel=new JPanel();
		// A one-by-one grid makes the single converter panel fill the whole card.
		gridPanel.setLayout(new GridLayout(1, 1));
		flipPanel=new JPanel(new CardLayout());
		JLabel label=new JLabel("الرجاء اختيار نوع الحساب", JLabel.CENTER);
		label.setPreferredSize(new Dimension(500, 300));
		// Adding order matters: the placeholder, added first, is shown at start and by
		// CardLayout.first, while the grid panel, added last, is what CardLayout.last shows.
		flipPanel.add("Empty", label);
		flipPanel.add("Full", gridPanel);
		
		choicePanel.add(converterBox);
		choicePanel.add(aboutButton);
		choicePanel.add(multiWindowsButton);
		this.add(choicePanel, BorderLayout.SOUTH);
		this.add(flipPanel, BorderLayout.CENTER);
	}
	
	public void setConverter(Converter<Double, Double> converter){
		this.converter=converter;
		if(this.converter==null){ // select nothing
			((CardLayout)flipPanel.getLayout()).first(flipPanel);
		}else{
			// Removing before adding keeps exactly one ConverterPanel in the one-by-one grid.
			removeOldConverterPanel();
			addNewConverterPanel();
			((CardLayout)flipPanel.getLayout()).last(flipPanel);
		}
	}

	private void removeOldConverterPanel() {
		int gridPanelComponentsCount=gridPanel.getComponentCount();
		// The count is read once and index 0 is removed each time, because each removal shifts the
		// remaining components down; removing index i instead would skip every other one.
		for(int i=0;i<gridPanelComponentsCount;i++){
			gridPanel.remove(0);
		}
	}

	private void addNewConverterPanel() {
		// A new panel is built on every switch, even when the same converter is chosen again.
		gridPanel.add(new ConverterPanel(converter));
	}
	
	public static void main(String[] args) {
		JFrame frame=new JFrame();
		frame.setTitle("Dravolix's Converter");
		// The icon is looked up as an absolute classpath resource through ConverterPanel's class.
		frame.setIconImage(frame.getToolkit().getImage(ConverterPanel.class.getResource("/res/mohowl1.png")));
		Vector<Converter<Double, Double>> vector= new Vector<Converter<Double, Double>>();
		vector.add(ConverterFactory.getLengthConverter());
		vector.add(ConverterFactory.getAreaConverter());
		vector.add(ConverterFactory.getStorageConverter());
		vector.add(ConverterFactory.getHeatConverter());
		vector.add(ConverterFactory.getSpeedConverter());
		vector.add(ConverterFactory.getTimeConverter());
		vector.add(ConverterFactory.getVolumeConverter());
		vector.add(ConverterFactory.getWeightConverter());
		frame.add(new ConverterPanels(vector));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
}
