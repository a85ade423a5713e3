/*
 * Checks that JPComboBoxImage selects entries by their name and that a name outside its entries
 * leaves the value null.
 */
package br.com.evvedex.utilcomp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class JPComboBoxImageTest {

    @Test
    public void escolhePeloNomeEMostraAFalta() {
        JPComboBoxImage cbx = new JPComboBoxImage(new String[]{"/br/com/evvedex/utilcomp/imagens/add_menor.png", "falta.png"});
        cbx.setValue("falta.png");
        assertEquals("falta.png", cbx.getValue());
        // Values 1 and 2 reach the two entries in order: the missing file gets no icon and its
        // name in red, while the packaged image gets an icon.
        JLabel celula = (JLabel) cbx.getRenderer().getListCellRendererComponent(new JList(), 2, 2, false, false);
        assertNull(celula.getIcon());
        assertTrue(celula.getText().contains("<font color='red'>") && celula.getText().contains("falta.png"));
        celula = (JLabel) cbx.getRenderer().getListCellRendererComponent(new JList(), 1, 1, false, false);
        assertNotNull(celula.getIcon());
        cbx.setValue("outra.png");
        assertNull(cbx.getValue());
    }
}
