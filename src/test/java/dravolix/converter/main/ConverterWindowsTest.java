/*
 * Drives the converter program's Swing panels and windows through their package-visible fields
 * (converter, labels, textFields, converterBox, gridPanel, flipPanel) and through synthetic key
 * events, not real input. Code that builds or clicks components runs on the event dispatch thread
 * through onEdt, which hands any failure back to the JUnit thread. Windows that main methods or
 * button clicks open are then polled for by title with showingFrame, and find walks the component
 * tree to reach their parts. After each test, disposeWindows closes every window, so later title
 * lookups cannot match a frame left behind.
 */
package dravolix.converter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dravolix.converter.Converter;
import dravolix.converter.ConverterFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Test;

/** Opens the program's windows, so it needs a display (xvfb-run). */
public class ConverterWindowsTest {

    /**
     * Like Runnable, but it may throw checked exceptions, so test bodies can call methods such as
     * Document.insertString, which declares BadLocationException.
     */
    interface EdtTask {
        void run() throws Exception;
    }

    @After
    public void disposeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    public void typingInConverterPanelRewritesTheOtherFields() throws Exception {
        onEdt(() -> {
            ConverterPanel panel = new ConverterPanel(ConverterFactory.getLengthConverter());
            typeMetersAndCheck(panel.converter, panel.labels, panel.textFields);
        });
    }

    @Test
    public void converterPanelDocumentRefusesALetter() throws Exception {
        onEdt(() -> {
            JTextField field = new ConverterPanel(ConverterFactory.getLengthConverter()).textFields.get(0);
            field.setText("12");
            // Inserting through the document, not setText, goes through the field's own document,
            // which must reject the letter and leave "12".
            field.getDocument().insertString(1, "a", null);
            assertEquals("12", field.getText());
        });
    }

    @Test
    public void typingInConverterPanel2RewritesTheOtherFields() throws Exception {
        onEdt(() -> {
            ConverterPanel2 panel = new ConverterPanel2(ConverterFactory.getLengthConverter());
            typeMetersAndCheck(panel.converter, panel.labels, panel.textFields);
        });
    }

    @Test
    public void comboBoxShowsTheChosenConverter() throws Exception {
        onEdt(() -> {
            ConverterPanels panels = new ConverterPanels(ConverterFactory.getAllConverters());
            // Selecting index 1 before index 4 checks that a new choice replaces the earlier
            // panel, so gridPanel ends with exactly one component.
            panels.converterBox.setSelectedIndex(1);
            panels.converterBox.setSelectedIndex(4);
            assertEquals(1, panels.gridPanel.getComponentCount());
            // Box index 4 shows the converter the factory lists fourth, so here the box runs one
            // entry ahead of the factory list; index 0 hides gridPanel and shows flipPanel's first
            // component instead.
            assertEquals("الحرارة", ((ConverterPanel) panels.gridPanel.getComponent(0)).converter.getName());
            assertTrue(panels.gridPanel.isVisible());
            panels.converterBox.setSelectedIndex(0);
            assertFalse(panels.gridPanel.isVisible());
            assertTrue(panels.flipPanel.getComponent(0).isVisible());
        });
    }

    @Test
    public void launcherButtonOpensItsConverterWindow() throws Exception {
        onEdt(() -> {
            List<JButton> buttons = find(new MainFrame().getContentPane(), JButton.class);
            // One button per converter, in factory order: the fourth button carries the fourth
            // converter's name.
            assertEquals(8, buttons.size());
            assertEquals("الحرارة", buttons.get(3).getText());
            buttons.get(3).doClick();
        });
        // Polling runs off the event thread, because its sleeps would otherwise block the thread
        // that has to show the new frame.
        Frame frame = showingFrame("الحرارة");
        assertEquals("الحرارة", find(frame, ConverterPanel.class).get(0).converter.getName());
    }

    @Test
    public void aboutWindowShowsTheAboutPage() throws Exception {
        MainFrame.showAboutInfo();
        Frame frame = showingFrame("حول البرنامج");
        JEditorPane editor = find(frame, JEditorPane.class).get(0);
        assertTrue(editor.getPage().toString().endsWith("/res/About.htm"));
        // The page may load in the background, so its text is polled up to 50 times, 100 ms apart,
        // which is about five seconds.
        for (int i = 0; i < 50 && !documentText(editor).contains("برنامج المحول"); i++) {
            Thread.sleep(100);
        }
        assertTrue(documentText(editor).contains("برنامج المحول"));
    }

    @Test
    public void appletInitPutsConverterPanelsInIt() throws Exception {
        onEdt(() -> {
            ConverterApplet applet = new ConverterApplet();
            applet.init();
            assertEquals(1, find(applet.getContentPane(), ConverterPanels.class).size());
        });
    }

    @Test
    public void mainsOpenTheirWindows() throws Exception {
        // Each main may show its frame later, so the launcher is found by polling. The three panel
        // windows share one title and are told apart by the class of the first component in their
        // content panes.
        MainFrame.main(new String[0]);
        ConverterPanels.main(new String[0]);
        ConverterPanel.main(new String[0]);
        ConverterPanel2.main(new String[0]);
        Frame launcher = showingFrame("برنامج المحول");
        assertNotNull(launcher.getIconImage());
        assertEquals(8, find(launcher, JButton.class).size());
        Set<Class<?>> shown = new HashSet<Class<?>>();
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && "Dravolix's Converter".equals(frame.getTitle())) {
                assertNotNull(frame.getIconImage());
                shown.add(((JFrame) frame).getContentPane().getComponent(0).getClass());
            }
        }
        assertEquals(new HashSet<Class<?>>(Arrays.asList(ConverterPanels.class, ConverterPanel.class,
                ConverterPanel2.class)), shown);
    }

    /**
     * Types into the fields as a user would, under an Arabic default locale, and checks that every
     * other field shows its result in the form that the field takes back.
     */
    private static void typeMetersAndCheck(Converter<Double, Double> converter, List<JLabel> labels,
            List<JTextField> textFields) {
        Locale locale = Locale.getDefault();
        // An Arabic default locale is set, yet the fields must still hold plain text that
        // Double.parseDouble and the literal strings below accept. The old locale comes back in
        // finally so that other tests are unaffected.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            JTextField meters = textFields.get(labelIndex(labels, "متر"));
            // An empty entry is pushed through the listeners first, so an empty field must not
            // break the panel before real input arrives.
            type(meters, "");
            type(meters, "1500");
            assertEquals("1500", meters.getText());
            assertEquals("150000", textFields.get(labelIndex(labels, "سنتمتر")).getText());
            for (int i = 0; i < labels.size(); i++) {
                if (textFields.get(i) != meters) {
                    double result = converter.getResult(labels.get(i).getText());
                    // The tolerance is relative: for 1,500,000 it is 1.5e-8. Large and small
                    // results are therefore held to the same number of significant digits.
                    assertEquals(result, Double.parseDouble(textFields.get(i).getText()),
                            Math.abs(result) * 1e-14);
                }
            }
            type(textFields.get(labelIndex(labels, "ملميتر")), "1");
            // The expected "0.000001" rules out exponent form such as Double.toString's "1.0E-6".
            assertEquals("0.000001", textFields.get(labelIndex(labels, "كيلو متر")).getText());
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static void type(JTextField field, String text) {
        field.setText(text);
        // The field is driven only by setText and a KEY_RELEASED event sent straight to its
        // listeners, so the panel must recalculate in keyReleased.
        KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                KeyEvent.VK_0, '0');
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyReleased(release);
        }
    }

    private static int labelIndex(List<JLabel> labels, String name) {
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getText().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no field for " + name);
    }

    private static String documentText(JEditorPane editor) throws Exception {
        Document document = editor.getDocument();
        return document.getText(0, document.getLength());
    }

    static Frame showingFrame(String title) throws Exception {
        // Up to 50 passes, 100 ms apart, about five seconds in all; the first showing frame with
        // exactly this title is returned.
        for (int i = 0; i < 50; i++) {
            for (Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && title.equals(frame.getTitle())) {
                    return frame;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window titled " + title);
    }

    /**
     * Depth-first: each component is tested, and if it is a container it is searched as well, so a
     * match comes before the matches nested inside it.
     */
    static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new Vector<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    static void onEdt(EdtTask task) throws Exception {
        // The lambda passed to invokeAndWait cannot throw checked exceptions, so any exception is
        // kept in this one-slot array and rethrown on the calling thread once the task ends.
        Exception[] failure = new Exception[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
        } catch (InvocationTargetException e) {
            // Exceptions are caught inside the task, so only Errors such as AssertionError arrive
            // here, wrapped. Unwrapping them makes a failed assertion report as itself.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
