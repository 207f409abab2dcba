/*
 * Applet entry point whose content is one panel built from every converter the factory supplies.
 */
package dravolix.converter.main;

import dravolix.converter.ConverterFactory;

import javax.swing.JApplet;

@SuppressWarnings("serial")
public class ConverterApplet extends JApplet {

    @Override
    public void init() {

        add(new ConverterPanels(ConverterFactory.getAllConverters()));

    }
}
