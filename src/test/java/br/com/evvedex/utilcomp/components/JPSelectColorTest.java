/*
 * Checks the color picker through its dialog. The button at child index 1 of JPSelectColor opens a
 * dialog holding a JColorChooser. Clicking the dialog's default button after choosing blue must
 * make blue the picker's value.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.abre;
import static br.com.evvedex.utilcomp.Telas.esvazia;
import static br.com.evvedex.utilcomp.Telas.procura;
import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JPSelectColorTest {

    @Test(timeout = 30000)
    public void escolheACorNoSeletor() throws Exception {
        JPSelectColor seletor = new JPSelectColor();
        // The cast relies on child 1 being the button, so changing JPSelectColor's child order
        // breaks this line with a ClassCastException.
        JDialog dialogo = abre(((JButton) seletor.getComponent(1))::doClick);
        // The chooser and the button are touched on the event thread. invokeAndWait returns only
        // after the default button's click has run, so the assertion sees its effect.
        SwingUtilities.invokeAndWait(() -> {
            procura(dialogo, JColorChooser.class).setColor(Color.BLUE);
            dialogo.getRootPane().getDefaultButton().doClick();
        });
        esvazia();
        assertEquals(Color.BLUE, seletor.getValue());
    }
}
