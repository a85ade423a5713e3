/*
 * Checks JFormattedNumberField under the pt_BR and US default locales. Unfocused, the field shows
 * grouping and fixed decimals; while editing it shows plain text. The tests also cover which keys
 * are accepted and the text events fired. Since the tests change the default locale for the whole
 * JVM, the original is saved and restored after each test, along with closing the windows.
 * digitado shows a field, types the text into it and returns the field for assertions.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.utilcomp.Telas;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class JFormattedNumberFieldTest {

    /**
     * Read when JUnit creates the instance, before any test changes the default.
     */
    private Locale original = Locale.getDefault();

    @After
    public void restaura() {
        Locale.setDefault(original);
        Telas.fechaJanelas();
    }

    private JFormattedNumberField digitado(JFormattedNumberField campo, String texto) throws Exception {
        mostra(campo);
        digita(campo, texto);
        return campo;
    }

    @Test
    public void inteiroEDecimalComAgrupamentoEEventos() throws Exception {
        Locale.setDefault(new Locale("pt", "BR"));
        // Judging by the expected texts, the first argument limits the digits before the decimal
        // separator and the second the decimals. So (8, 2) shows 1234.5 as "1.234,50".
        JFormattedNumberField decimal = new JFormattedNumberField(8, 2);
        List<Object> eventos = new ArrayList<Object>();
        decimal.addPropertyChangeListener(ev -> {
            if ("text".equals(ev.getPropertyName())) {
                eventos.add(ev.getNewValue());
            }
        });
        // setValue must fire a text property change whose new value is the formatted text.
        decimal.setValue(1234.5);
        assertEquals("1.234,50", decimal.getText());
        assertEquals(new BigDecimal("1234.50"), decimal.getValue());
        assertEquals("1.234,50", eventos.get(0));
        // With focus the grouping is dropped for editing, giving "1234,50".
        foco(decimal, true);
        assertEquals("1234,50", decimal.getText());
        // A single argument of 4 allows only four digits, and the letter is refused.
        assertEquals("1234", digitado(new JFormattedNumberField(4), "12a345").getText());
    }

    @Test
    public void teclasEmPtBr() throws Exception {
        Locale.setDefault(new Locale("pt", "BR"));
        // In pt_BR the '.' key is taken as the decimal comma and only two decimals are kept, so
        // "-12.3456" gives "-12,34".
        assertEquals("-12,34", digitado(new JFormattedNumberField(5, 2), "-12.3456").getText());
        // (3, 2) is filled by three integer digits. Because no separator is typed, "45" is
        // refused.
        assertEquals("123", digitado(new JFormattedNumberField(3, 2), "12345").getText());
        // With false as the third argument the minus sign is refused. Leaving the field then pads
        // the text to two decimals.
        JFormattedNumberField positivo = digitado(new JFormattedNumberField(5, 2, false), "-1,5");
        assertEquals("1,5", positivo.getText());
        foco(positivo, false);
        assertEquals("1,50", positivo.getText());
    }

    @Test
    public void teclasEmOutroLocale() throws Exception {
        Locale.setDefault(Locale.US);
        // In US the comma key becomes '.', and leaving the field groups with ',' as "1,234.50".
        JFormattedNumberField campo = digitado(new JFormattedNumberField(5, 2), "1234,5");
        assertEquals("1234.5", campo.getText());
        foco(campo, false);
        assertEquals("1,234.50", campo.getText());
        assertEquals(new BigDecimal("1234.50"), campo.getValue());
    }
}
