/*
 * Types into a shown JPTextField. Letters must be upper-cased and the quote dropped, and gaining
 * focus must select the whole text. The boolean constructor must keep digits only, so "a1-2"
 * becomes "12".
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.utilcomp.Telas;

import org.junit.After;
import org.junit.Test;

public class JPTextFieldTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test
    public void maiusculasSemAspasESelecionaNoFoco() throws Exception {
        JPTextField txf = new JPTextField("", 10);
        mostra(txf);
        digita(txf, "ab'c1");
        assertEquals("ABC1", txf.getText());
        // foco with true gives the field focus, after which all of "ABC1" must be selected.
        foco(txf, true);
        assertEquals("ABC1", txf.getSelectedText());
    }

    @Test
    public void somenteDigitos() throws Exception {
        JPTextField txf = new JPTextField(true);
        mostra(txf);
        digita(txf, "a1-2");
        assertEquals("12", txf.getText());
    }
}
