/*
 * Checks that JPLabel puts its text in the tool tip, prefixed by the name of the JLabel whose
 * labelFor points to it, only while the text does not fit, and that JPLabelVertical is taller than
 * it is wide.
 */
package br.com.evvedex.utilcomp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class JPLabelTest {

    @Test
    public void dicaQuandoOTextoNaoCabeERotuloVertical() {
        JPLabel lbl = new JPLabel(8);
        JLabel rotulo = new JLabel("Nome");
        rotulo.setLabelFor(lbl);
        JPanel painel = new JPanel();
        painel.add(rotulo);
        painel.add(lbl);
        lbl.setText("Um texto comprido");
        assertEquals("Nome: Um texto comprido", lbl.getToolTipText());
        // The size is set before the text; at 500 pixels 'Curto' fits, so setText removes the tool
        // tip.
        lbl.setSize(500, 28);
        lbl.setText("Curto");
        assertNull(lbl.getToolTipText());

        JPLabelVertical vertical = new JPLabelVertical("Um texto vertical");
        Dimension tamanho = vertical.getPreferredSize();
        assertTrue(tamanho.height > tamanho.width);
    }
}
