/*
 * Checks LimitaTextField, a text document that cuts inserted text at a maximum length and can
 * upper-case it. texto reads the document's whole content.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LimitaTextFieldTest {

    private String texto(LimitaTextField documento) throws Exception {
        return documento.getText(0, documento.getLength());
    }

    @Test
    public void cortaNoLimiteEPoeEmMaiusculas() throws Exception {
        LimitaTextField limitado = new LimitaTextField(5);
        limitado.insertString(0, "abc", null);
        // Only "de" of "defg" fits in the limit of 5, and an insert at full length is dropped
        // entirely.
        limitado.insertString(3, "defg", null);
        assertEquals("abcde", texto(limitado));
        limitado.insertString(5, "x", null);
        assertEquals("abcde", texto(limitado));
        LimitaTextField comEspacos = new LimitaTextField(5);
        comEspacos.insertString(0, "ab", null);
        // The two spaces past the limit are cut. Later, after "cde" is removed, inserting " c  "
        // at 2 leaves "abc", so the spaces around the inserted text are dropped too.
        comEspacos.insertString(2, "cde  ", null);
        assertEquals("abcde", texto(comEspacos));
        comEspacos.remove(2, 3);
        comEspacos.insertString(2, " c  ", null);
        assertEquals("abc", texto(comEspacos));
        // A limit of 0 puts no cap on the length: all eight letters stay, upper-cased.
        LimitaTextField maiusculo = new LimitaTextField(0);
        maiusculo.setUpperCase(true);
        maiusculo.insertString(0, "abcdefgh", null);
        assertEquals("ABCDEFGH", texto(maiusculo));
    }
}
