/*
 * Checks the masks and the check-digit validation of Formatacoes. Each failure case goes through
 * assertErro, which requires the exact exception class and the message stored under a given key in
 * the message bundle, so changing either the thrown type or the key breaks the test. The cases
 * separate wrong check digits, non-digit characters and wrong length, and each of these maps to
 * its own key.
 */
package br.com.evvedex.utilcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.evvedex.utilcomp.alert.CaracteresInsuficientesException;
import br.com.evvedex.utilcomp.alert.CnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfCnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfInvalidoException;

import org.junit.Test;

public class FormatacoesTest {

    /**
     * JUnit 4 creates a new test instance per method, so each test gets a fresh Formatacoes.
     */
    private Formatacoes formatacoes = new Formatacoes();

    /**
     * fail throws AssertionError, which is not an Exception, so an accepted input escapes the
     * catch instead of being checked as the expected error.
     */
    private void assertErro(Class<? extends Exception> tipo, String chave, String cpfCnpj) {
        try {
            formatacoes.getCpfCnpjFormatado(cpfCnpj, true);
            fail("aceitou " + cpfCnpj);
        } catch (Exception e) {
            assertEquals(tipo, e.getClass());
            assertEquals(Util.getMessageBundle().getResString(chave), e.getMessage());
        }
    }

    @Test
    public void mascaraEValidaCpfECnpj() throws Exception {
        // Eleven digits are taken as a CPF and fourteen as a CNPJ, and both valid inputs come back
        // masked.
        assertEquals("111.444.777-35", formatacoes.getCpfCnpjFormatado("11144477735", true));
        assertEquals("11.222.333/0001-81", formatacoes.getCpfCnpjFormatado("11222333000181", true));
        // Only the last digit differs from the valid 11144477735, so the check digits are what
        // fail.
        assertErro(CpfInvalidoException.class, "msg.parc9994", "11144477736");
    }

    @Test
    public void digitosEFormatoDoCpf() {
        // A wrong first check digit (45 instead of 35) and a wrong second one (36) both give
        // msg.parc9994, while a letter gives msg.parc9995 instead.
        assertErro(CpfInvalidoException.class, "msg.parc9994", "11144477745");
        assertErro(CpfInvalidoException.class, "msg.parc9994", "11144477736");
        assertErro(CpfInvalidoException.class, "msg.parc9995", "1114447773a");
    }

    @Test
    public void digitosEFormatoDoCnpj() {
        // Compared with the valid 11222333000181, the first input breaks the first check digit and
        // the second breaks the last one; a letter gives msg.parc9993.
        assertErro(CnpjInvalidoException.class, "msg.parc9992", "11222333000191");
        assertErro(CnpjInvalidoException.class, "msg.parc9992", "11222333000182");
        assertErro(CnpjInvalidoException.class, "msg.parc9993", "1122233300018a");
    }

    @Test
    public void tamanhoErrado() throws Exception {
        // Three digits match neither the CPF nor the CNPJ length, which raises
        // CaracteresInsuficientesException.
        assertErro(CaracteresInsuficientesException.class, "msg.parc9996", "123");
        try {
            // The validator is an inner class, so it is created from a Formatacoes instance; a
            // masked CPF one digit short gives CpfCnpjInvalidoException with msg.parc9991.
            formatacoes.new ValidaCpfCnpj().isCorrect("111.444.777-3");
            fail();
        } catch (CpfCnpjInvalidoException e) {
            assertEquals(Util.getMessageBundle().getResString("msg.parc9991"), e.getMessage());
        }
    }

    @Test
    public void mascaraDoCep() {
        // An eight-digit number is split into 5 + 3 digits, a seven-digit number gives an empty
        // string, and null gives null.
        assertEquals("12345-678", formatacoes.getCepFormatado(12345678));
        assertEquals("", formatacoes.getCepFormatado(1234567));
        assertNull(formatacoes.getCepFormatado(null));
    }

    @Test
    public void mascaraDoFone() {
        // A given area code is prefixed in parentheses. With -1, the leading two digits of the
        // number become the area code: ten digits give (11)3333-4444 and nine digits give (11)
        // 333-4444. An eight-digit number without an area code, or a seven-digit one with an area
        // code, gives an empty string.
        assertEquals("(11)3333-4444", formatacoes.getFoneFormatado(33334444L, 11));
        assertEquals("", formatacoes.getFoneFormatado(33334444L, -1));
        assertEquals("(11)3333-4444", formatacoes.getFoneFormatado(1133334444L, -1));
        assertEquals("(11) 333-4444", formatacoes.getFoneFormatado(113334444L, -1));
        assertEquals("", formatacoes.getFoneFormatado(1234567L, 11));
    }
}
