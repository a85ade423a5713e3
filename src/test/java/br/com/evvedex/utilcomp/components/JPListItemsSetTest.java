package br.com.evvedex.utilcomp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JLabel;

import org.junit.Test;

public class JPListItemsSetTest {

    @Test
    public void umRotuloPorItem() {
        JPListItemsSet lista = new JPListItemsSet("Cores");
        Set<String> cores = new LinkedHashSet<String>(Arrays.asList("Azul", "Verde"));
        lista.setValue(cores);
        assertEquals(2, lista.getComponentCount());
        assertEquals("Verde", ((JLabel) lista.getComponent(1)).getText());
        assertSame(cores, lista.getValue());
        lista.setValue(null);
        assertEquals(0, lista.getComponentCount());
    }
}
