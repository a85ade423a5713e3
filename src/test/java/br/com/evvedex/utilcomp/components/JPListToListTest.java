/*
 * Tests JPListToList with three BeanCombo entries keyed 1 to 3. The value is the chosen keys in
 * order, each followed by '|', and toString joins their texts with ', '. Children are reached by
 * index: 1 is the available list and 4 the chosen list; 2 is the panel of add, remove, add-all and
 * remove-all buttons, and 5 the panel of up and down buttons.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.mensagem;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.util.BeanCombo;
import br.com.evvedex.utilcomp.Util;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.Test;

public class JPListToListTest {

    /**
     * JUnit builds this field again for each test, so every test starts from the same entries.
     */
    private JPListToList lista = new JPListToList(Arrays.asList(
            new BeanCombo("1", "Um"), new BeanCombo("2", "Dois"), new BeanCombo("3", "Tr\u00eas")));

    private JList lista(int indice) {
        return (JList) ((JScrollPane) lista.getComponent(indice)).getViewport().getView();
    }

    private JButton botao(int painel, int indice) {
        return (JButton) ((Container) lista.getComponent(painel)).getComponent(indice);
    }

    @Test
    public void valorEDuploClique() {
        lista.setValue("3|1|");
        assertEquals("3|1|", lista.getValue());
        assertEquals("Tr\u00eas, Um", lista.toString());
        JList disponiveis = lista(1);
        disponiveis.setSelectedIndex(0);
        // A double click (click count 2) on the available list appends the selected entry to the
        // value.
        disponiveis.dispatchEvent(new MouseEvent(disponiveis, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertEquals("3|1|2|", lista.getValue());
    }

    @Test(timeout = 30000)
    public void adicionaRemoveESobeEDesce() throws Exception {
        lista.setValue(null);
        // Indices 0 and 2 are keys 1 and 3, which are added in list order, giving 1|3|.
        lista(1).setSelectedIndices(new int[]{0, 2});
        botao(2, 0).doClick();
        assertEquals("1|3|", lista.getValue());
        // Up moves the chosen entry at index 1 before index 0, giving 3|1|; down then moves it
        // back.
        lista(4).setSelectedIndex(1);
        botao(5, 0).doClick();
        assertEquals("3|1|", lista.getValue());
        lista(4).setSelectedIndex(0);
        botao(5, 1).doClick();
        assertEquals("1|3|", lista.getValue());
        // Add-all appends the remaining entry, 2, after the chosen ones.
        botao(2, 2).doClick();
        assertEquals("1|3|2|", lista.getValue());
        lista(4).setSelectedIndex(0);
        botao(2, 1).doClick();
        assertEquals("3|2|", lista.getValue());
        botao(2, 3).doClick();
        assertEquals("", lista.getValue());
        lista(1).clearSelection();
        // With nothing selected, add shows msg.parc893 in a dialog and the value stays empty;
        // mensagem closes that dialog.
        assertEquals(Util.getMessageBundle().getResString("msg.parc893"), mensagem(botao(2, 0)::doClick));
        assertEquals("", lista.getValue());
    }
}
