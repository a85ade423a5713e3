/*
 * Runs JPTextArea in a shown window. Typed text must come back upper-cased with the quote dropped,
 * and an empty value must read as null. Tab must move focus to the next field instead of entering
 * the area. fecha closes the windows after every test, so each test starts with none of the
 * previous one's windows open.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.focaliza;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static br.com.evvedex.utilcomp.Telas.pressiona;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.utilcomp.Telas;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class JPTextAreaTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void maiusculasSemAspasEVazioENulo() throws Exception {
        JPTextArea txa = new JPTextArea(3, 10);
        mostra(txa);
        // Keys are typed into the inner JTextArea that getTextAreaComponent returns, not into the
        // JPTextArea around it.
        digita(txa.getTextAreaComponent(), "a'b");
        assertEquals("AB", txa.getValue());
        txa.setValue("");
        assertNull(txa.getValue());
    }

    @Test
    public void tabSaiDoCampo() throws Exception {
        JPTextArea txa = new JPTextArea(3, 10);
        JTextField proximo = new JTextField(10);
        mostra(txa, proximo);
        JTextArea area = txa.getTextAreaComponent();
        focaliza(area);
        KeyEvent tab = pressiona(area, KeyEvent.VK_TAB);
        // A consumed Tab means the area handled the key itself. The empty text checked at the end
        // shows that no tab character was inserted.
        assertTrue(tab.isConsumed());
        // Focus moves asynchronously, so this polls up to 100 times with 20 ms sleeps, about 2
        // seconds, before the assertion below.
        for (int i = 0; i < 100 && !proximo.isFocusOwner(); i++) {
            Thread.sleep(20);
        }
        assertTrue(proximo.isFocusOwner());
        assertEquals("", area.getText());
    }
}
