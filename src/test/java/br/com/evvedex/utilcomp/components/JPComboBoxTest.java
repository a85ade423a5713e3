/*
 * Tests JPComboBox typing and selection in a shown frame, because key events reach only showing
 * components; fecha closes each test's windows.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static br.com.evvedex.utilcomp.Telas.procura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import br.com.evvedex.util.BeanCombo;
import br.com.evvedex.utilcomp.Telas;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class JPComboBoxTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void completaOTextoESelecionaOItem() throws Exception {
        JPComboBox<String> cbx = new JPComboBox<String>(new String[]{"Joao", "Maria", "Mario"});
        mostra(cbx);
        JTextField editor = (JTextField) cbx.getEditor().getEditorComponent();
        assertEquals("Joao", editor.getText());
        // selectAll makes the typed text replace the whole contents, so 'ma' is searched on its
        // own.
        editor.selectAll();
        // After 'm', Maria is the first prefix match; 'a' then replaces the highlighted 'aria',
        // and 'Ma' still matches Maria first, leaving 'ria' highlighted.
        digita(editor, "ma");
        assertEquals("Maria", cbx.getValue());
        assertEquals("Maria", editor.getText());
        assertEquals("ria", editor.getSelectedText());
        // 'x' replaces the highlighted 'ria'; 'Max' starts no item, so it stays as typed and Maria
        // stays selected.
        digita(editor, "x");
        assertEquals("Max", editor.getText());
        assertEquals("Maria", cbx.getValue());
        // Selections are made on the event thread with invokeAndWait, so the editor has been
        // updated before the asserts run.
        SwingUtilities.invokeAndWait(() -> cbx.setSelectedIndex(2));
        assertEquals("Mario", cbx.getValue());
        SwingUtilities.invokeAndWait(() -> cbx.setValue("Joao"));
        assertEquals("Joao", editor.getText());
    }

    @Test
    public void selecionaPeloIndiceOItemDeMesmoNome() throws Exception {
        // Two items share the same text; when index 2 is selected, the editor writes that text
        // back, and procuraItem keeps the selected item instead of swapping in the earlier equal
        // one.
        BeanCombo[] clientes = {new BeanCombo("1", "Joao"), new BeanCombo("2", "Maria"), new BeanCombo("3", "Maria")};
        JPComboBox<BeanCombo> cbx = new JPComboBox<BeanCombo>(clientes);
        mostra(cbx);
        SwingUtilities.invokeAndWait(() -> cbx.setSelectedIndex(2));
        assertSame(clientes[2], cbx.getValue());
    }

    @Test
    public void botaoDeRefresh() {
        final int[] chamadas = {0};
        // withRefresh is overridden to turn the button on, and refreshListing to count calls;
        // doClick fires the listener directly, so no frame is needed.
        JPComboBox<String> cbx = new JPComboBox<String>(new String[]{"Joao"}) {
            @Override
            protected boolean withRefresh() {
                return true;
            }

            @Override
            protected void refreshListing() {
                chamadas[0]++;
            }
        };
        procura((Container) cbx.getEditor().getEditorComponent(), JButton.class).doClick();
        assertEquals(1, chamadas[0]);
    }
}
