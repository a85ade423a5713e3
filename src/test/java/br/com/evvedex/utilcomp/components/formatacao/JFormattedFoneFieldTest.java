/*
 * Checks that JFormattedFoneField built with area code 11 puts that code in parentheses in front
 * of a typed eight-digit number when focus leaves, giving "(11)3333-4444". A ten-digit value that
 * already starts with 11 must be formatted the same way.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.utilcomp.Telas;

import org.junit.After;
import org.junit.Test;

public class JFormattedFoneFieldTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void formataAoSair() throws Exception {
        JFormattedFoneField fone = new JFormattedFoneField(11);
        mostra(fone);
        digita(fone, "3333-4444");
        foco(fone, false);
        assertEquals("(11)3333-4444", fone.getValue());
        fone.setValue("1144445555");
        assertEquals("(11)4444-5555", fone.getValue());
    }
}
