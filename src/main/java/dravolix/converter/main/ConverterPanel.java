package dravolix.converter.main;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Related to the Converter we must supply (show all the items of it).
 */
public class ConverterPanel extends JPanel {

    Converter<Double, Double> converter;
    /**
     * labels and textFields share indices, and each label's text is the formula name passed to the
     * converter.
     */
    List<JLabel> labels;
    List<JTextField> textFields;
    JComboBox box;

    public ConverterPanel(Converter<Double, Double> converter) {
        this.converter = converter;
        initComponents();
    }

    /**
     * Every field except orig is rewritten from the current base value. Skipping orig leaves the
     * text and caret the user is typing in.
     */
    final void updateTextFields(JTextField orig) {

        // Latin digits, a point and no grouping, whatever the default locale. Each result keeps the
        // 15 significant digits that a double holds, however small it is.
        NumberFormat format = NumberFormat.getInstance(Locale.ROOT);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(340);

        for (int i = 0; i < labels.size(); i++) {

            // A failing field is printed, and the loop goes on to the rest.
            try {

                if (orig != textFields.get(i)) {
                    // This setText also passes the document filter, so the text is kept in the
                    // form that the filter and parseDouble take.
                    textFields.get(i).setText(
                            format.format(
                                    BigDecimal.valueOf(converter.getResult(labels.get(i).getText()))
                                            .round(new MathContext(15))));
                }

            } catch (RuntimeException ex) {
                System.out.println("Dont worry!!");
                ex.printStackTrace();
            }

        }

    }

    /** Called from the constructor to build one label and text field per formula. */
    private void initComponents() {

        // Right-to-left order puts each label to the right of its field.
        setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        labels = new Vector<JLabel>();
        textFields = new Vector<JTextField>();

        for (final String word : converter.getFormulaNames()) {

            final JLabel lbl = new JLabel(word);
            lbl.setPreferredSize(new Dimension(100, 16));

            final JTextField txt = new JTextField(10);
            txt.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(FocusEvent e) {
                    // With the old value selected, typing replaces it.
                    txt.selectAll();
                }
            });

            txt.addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent e) {
                    // This runs after every key. An empty field, a lone "-" or a comma is no number
                    // yet, and the other fields keep their values.
                    try {
                        converter.setValue(word, Double.parseDouble(txt.getText()));
                    } catch (NumberFormatException ex) {
                        return;
                    }
                    updateTextFields(txt);
                }
            });
            txt.setDocument(new PlainDocument() {

                @Override
                public void insertString(int offs, String str, AttributeSet a)
                        throws BadLocationException {

                    // accept only digits, separators and the minus sign
                    for (char c : str.toCharArray()) {
                        // This check covers every insertion, including setText and paste.
                        if ((c < '0' || c > '9') && c != ',' && c != '.' && c != '-') {
                            return;
                        }
                    }

                    super.insertString(offs, str, a);
                }
            });

            JPanel p = new JPanel();
            p.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

            labels.add(lbl);
            textFields.add(txt);

            p.add(lbl);
            p.add(txt);
            add(p);
        }

        // The row count takes precedence, and GridLayout derives the columns from it. Eight
        // formulas give 4 rows of 2 label-field pairs.
        setLayout(new GridLayout(labels.size() / 2, 2));
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setTitle("Dravolix's Converter");
        frame.setIconImage(frame.getToolkit().getImage(ConverterPanel.class.getResource("/res/mohowl1.png")));
        frame.add(new ConverterPanel(ConverterFactory.getLengthConverter()));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack runs first so the frame is centered at its final size.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

}
