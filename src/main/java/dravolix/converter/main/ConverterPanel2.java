package dravolix.converter.main;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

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
public class ConverterPanel2 extends JPanel {

    Converter<Double, Double> converter;
    /**
     * labels and textFields share indices, and each label's text is the formula name used as the
     * converter key.
     */
    List<JLabel> labels;
    List<JTextField> textFields;
    JComboBox box;

    public ConverterPanel2(Converter<Double, Double> converter) {
        this.converter = converter;
        initComponents();
    }

    /**
     * Every field but orig is refreshed from the base value. Skipping orig keeps the text and
     * caret of the field being typed in.
     */
    private void updateTextFields(JTextField orig) {

        // Latin digits, a point and no grouping, whatever the default locale. Each result keeps the
        // 15 significant digits that a double holds, however small it is.
        NumberFormat format = NumberFormat.getInstance(Locale.ROOT);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(340);

        for (int i = 0; i < labels.size(); i++) {

            // A failing field is printed and the other fields still update.
            try {

                if (orig != textFields.get(i)) {
                    // The output must pass the document filter. Otherwise the field is left empty.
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

        labels = new Vector<JLabel>();
        textFields = new Vector<JTextField>();

        for (final String word : converter.getFormulaNames()) {

            final JLabel lbl = new JLabel(word);
            lbl.setPreferredSize(new Dimension(100, 16));

            final JTextField txt = new JTextField(20);
            txt.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(FocusEvent e) {
                    // Typing after focus replaces the whole old value.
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
                        // This check also screens setText and pasted text.
                        if ((c < '0' || c > '9') && c != ',' && c != '.' && c != '-') {
                            return;
                        }
                    }

                    super.insertString(offs, str, a);
                }
            });

            labels.add(lbl);
            textFields.add(txt);

            add(lbl);
            add(txt);
        }

        // Label and field sit in separate cells, so each row of 4 holds two pairs. Eight formulas
        // fill 16 cells in 4 rows.
        setLayout(new GridLayout(labels.size() / 2, 4));

    }

    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.setTitle("Dravolix's Converter");
        frame.setIconImage(frame.getToolkit().getImage(ConverterPanel.class.getResource("/res/mohowl1.png")));
        frame.add(new ConverterPanel2(ConverterFactory.getLengthConverter()));
        
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack runs first so centering uses the final size.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

}
