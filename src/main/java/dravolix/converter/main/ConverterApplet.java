package dravolix.converter.main;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

import java.util.Vector;

import javax.swing.JApplet;

@SuppressWarnings("serial")
public class ConverterApplet extends JApplet {

    @Override
    public void init() {

        Vector<Converter<Double, Double>> cons = new Vector<Converter<Double, Double>>();
        // getAllConverters builds new converters, so this applet keeps base values of its own.
        cons.addAll(ConverterFactory.getAllConverters());
        add(new ConverterPanels(cons));

    }
}
