/*
 * Checks that JPRadioGroup returns a value of the same kind as the options it was built from, an
 * Integer or a String. It also checks that setting null clears the choice and that a new group of
 * texts starts with no value.
 */
package br.com.evvedex.utilcomp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JPRadioGroupTest {

    @Test
    public void valorComoInteiroOuTexto() {
        JPRadioGroup numeros = new JPRadioGroup(new Integer[]{1, 2, 3});
        numeros.setValue(2);
        assertEquals(2, numeros.getValue());
        numeros.setValue(null);
        assertNull(numeros.getValue());
        JPRadioGroup textos = new JPRadioGroup(new String[]{"Sim", "N\u00e3o"});
        assertNull(textos.getValue());
        textos.setValue("Sim");
        assertEquals("Sim", textos.getValue());
    }
}
