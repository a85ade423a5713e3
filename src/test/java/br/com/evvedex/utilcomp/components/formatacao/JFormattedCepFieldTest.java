/*
 * Checks JFormattedCepField. While typing, only digits are kept, up to eight, so "12a3456789"
 * becomes "12345678". On losing focus the text must show "12345-678" while the value stays the
 * bare digits. A value of three digits must read back as null.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.evvedex.utilcomp.Telas;

import org.junit.After;
import org.junit.Test;

public class JFormattedCepFieldTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void oitoDigitosComHifen() throws Exception {
        JFormattedCepField cep = new JFormattedCepField();
        mostra(cep);
        digita(cep, "12a3456789");
        assertEquals("12345678", cep.getText());
        foco(cep, false);
        assertEquals("12345-678", cep.getText());
        assertEquals("12345678", cep.getValue());
        cep.setValue("123");
        assertNull(cep.getValue());
    }
}
