/*
 * Checks that JEmailField lower-cases a valid address and shows it in black. An incomplete address
 * such as "contato@" must give a null value, red text and isValido false.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Color;

import org.junit.Test;

public class JEmailFieldTest {

    @Test
    public void vermelhoESemValorQuandoInvalido() {
        JEmailField email = new JEmailField();
        email.setValue("Contato@Exemplo.com");
        assertEquals("contato@exemplo.com", email.getValue());
        assertEquals(Color.BLACK, email.getForeground());
        email.setValue("contato@");
        assertNull(email.getValue());
        assertEquals(Color.RED, email.getForeground());
        assertFalse(email.isValido());
    }
}
