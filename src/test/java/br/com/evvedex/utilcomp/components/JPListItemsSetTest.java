/*
 * Checks that JPListItemsSet shows one JLabel per item in the set's order, that getValue returns
 * the same set object, and that null removes every label.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.utilcomp.Telas;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class JPListItemsSetTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void umRotuloPorItem() throws Exception {
        JPListItemsSet lista = new JPListItemsSet("Cores");
        // Shown in a frame so that, after esvazia, the labels have been laid out; the width check
        // on the second label depends on that.
        mostra(lista);
        // A LinkedHashSet fixes the iteration order, so the second label is Verde.
        Set<String> cores = new LinkedHashSet<String>(Arrays.asList("Azul", "Verde"));
        SwingUtilities.invokeAndWait(() -> lista.setValue(cores));
        Telas.esvazia();
        assertEquals(2, lista.getComponentCount());
        assertTrue(lista.getComponent(1).getWidth() > 0);
        assertEquals("Verde", ((JLabel) lista.getComponent(1)).getText());
        assertSame(cores, lista.getValue());
        SwingUtilities.invokeAndWait(() -> lista.setValue(null));
        assertEquals(0, lista.getComponentCount());
    }
}
