/*
 * Checks JPPanel's behavior in three areas. Enter must move focus to the next field, with Util's
 * focus colors following. setEnabled(false) must reach fields inside nested panels, scroll panes
 * and tabs, but leave labels enabled. Focusing a field inside a scrolled panel must scroll to it.
 * JPScrollPane is checked for the same disabling, including when it has no view.
 */
package br.com.evvedex.utilcomp.containers;

import static br.com.evvedex.utilcomp.Telas.focaliza;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static br.com.evvedex.utilcomp.Telas.pressiona;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.utilcomp.Telas;
import br.com.evvedex.utilcomp.Util;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class JPPanelTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test(timeout = 30000)
    public void enterAvancaOFocoEColore() throws Exception {
        JPPanel painel = new JPPanel();
        JTextField primeiro = new JTextField(5);
        JTextField segundo = new JTextField(5);
        painel.add(primeiro);
        painel.add(segundo);
        mostra(painel);
        focaliza(primeiro);
        pressiona(primeiro, KeyEvent.VK_ENTER);
        // This loop has no bound of its own; the 30-second timeout ends the test if focus never
        // moves.
        while (!segundo.isFocusOwner()) {
            Thread.sleep(20);
        }
        Telas.esvazia();
        // The field that gains focus takes BACKGROUNG_FOCUS, and the one it left takes
        // BACKGROUNG_SEM_FOCUS.
        assertEquals(Util.BACKGROUNG_FOCUS, segundo.getBackground());
        assertEquals(Util.BACKGROUNG_SEM_FOCUS, primeiro.getBackground());
    }

    @Test
    public void habilitacaoChegaAosPaineisRolagensEAbas() {
        JPPanel painel = new JPPanel();
        JTextField direto = new JTextField();
        JPPanel interno = new JPPanel();
        JTextField aninhado = new JTextField();
        interno.add(aninhado);
        JTextArea rolado = new JTextArea();
        JTabbedPane abas = new JTabbedPane();
        JTextField naAba = new JTextField();
        abas.addTab("Aba", naAba);
        JLabel rotulo = new JLabel("R\u00f3tulo");
        // An empty JScrollPane is the first child, so disabling must handle a scroll pane with no
        // view before it reaches the other children.
        painel.add(new JScrollPane());
        painel.add(direto);
        painel.add(interno);
        painel.add(new JScrollPane(rolado));
        painel.add(abas);
        painel.add(rotulo);
        // This single call must reach the direct field, the field in the inner panel, the area in
        // the scroll pane and the field in the tab.
        painel.setEnabled(false);
        assertFalse(direto.isEnabled() || aninhado.isEnabled() || rolado.isEnabled() || naAba.isEnabled());
        // Labels are left enabled.
        assertTrue(rotulo.isEnabled());
        JTextArea area = new JTextArea();
        // Disabling a JPScrollPane must reach its view.
        new JPScrollPane(area).setEnabled(false);
        assertFalse(area.isEnabled());
        // Disabling a JPScrollPane with no view must not throw.
        new JPScrollPane().setEnabled(false);
    }

    @Test
    public void focoRolaAteOComponente() throws Exception {
        // A one-column GridLayout stacks the 20 fields higher than the 100-pixel viewport, so the
        // last field starts out of view.
        JPPanel painel = new JPPanel(new GridLayout(0, 1));
        JTextField ultimo = null;
        for (int i = 0; i < 20; i++) {
            ultimo = new JTextField(10);
            painel.add(ultimo);
        }
        JScrollPane rolagem = new JScrollPane(painel);
        rolagem.setPreferredSize(new Dimension(200, 100));
        mostra(rolagem);
        foco(ultimo, true);
        // A positive y view position shows that the viewport scrolled down to bring the last field
        // into view.
        assertTrue(rolagem.getViewport().getViewPosition().y > 0);
        assertEquals(Util.BACKGROUNG_FOCUS, ultimo.getBackground());
    }
}
