/*
 * Checks the text types of JFormattedField. HORA holds hours and minutes and MES_DIA a month and
 * day, while type 0 is tested as year/month. It also checks how a plain field takes typed day
 * digits and how JFormattedDataField keeps a date as year and month. verifica builds a field of
 * one type, sets the text, runs verificaData and returns what remains, which is null when the text
 * was rejected.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;

import br.com.evvedex.utilcomp.Telas;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class JFormattedFieldTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    private Object verifica(int tipo, String texto) {
        JFormattedField campo = new JFormattedField(tipo);
        campo.setValue(texto);
        campo.verificaData();
        return campo.getValue();
    }

    @Test
    public void mascarasEAnoMesComoData() throws Exception {
        assertEquals("12:30", verifica(JFormattedField.HORA, "12:30"));
        assertEquals("02/28", verifica(JFormattedField.MES_DIA, "02/28"));
        // The expected values trace a two-digit day. From "0329" only "3" is kept, and a further
        // "1" gives "31". A "4" typed in front of "1" is refused, since it would make "41".
        JFormattedField dia = new JFormattedField();
        mostra(dia);
        digita(dia, "0329");
        assertEquals("3", dia.getValue());
        digita(dia, "1");
        assertEquals("31", dia.getValue());
        // Setting the value and moving the caret to 0 happen on the event thread, so the next
        // digit goes in front of "1".
        SwingUtilities.invokeAndWait(() -> {
            dia.setValue("1");
            dia.setCaretPosition(0);
        });
        digita(dia, "4");
        assertEquals("1", dia.getValue());

        JFormattedDataField anoMes = new JFormattedDataField();
        // The 10th of May must read back as the first of May, since only the year and month are
        // kept.
        anoMes.setDate(new GregorianCalendar(2024, Calendar.MAY, 10).getTime());
        assertEquals("2024/05", anoMes.getValue());
        assertEquals(new GregorianCalendar(2024, Calendar.MAY, 1).getTime(), anoMes.getDate());
    }

    @Test
    public void limitesDeCadaTipo() {
        // Months 00 and 13 are rejected, and so is year 1499, while 1500/01 passes.
        for (String texto : new String[]{"2024/00", "2024/13", "1499/05"}) {
            assertEquals(texto, null, verifica(0, texto));
        }
        assertEquals("1500/01", verifica(0, "1500/01"));
        // Months must run 01 to 12 and days start at 01. February stops at 28 here, since 02/28
        // passes above while 02/29 fails.
        for (String texto : new String[]{"00/10", "13/10", "10/00", "10/32", "02/29"}) {
            assertEquals(texto, null, verifica(JFormattedField.MES_DIA, texto));
        }
        // 24:00 and 12:60 fail while 23:59 passes, so hours run up to 23 and minutes up to 59.
        assertEquals("24:00", null, verifica(JFormattedField.HORA, "24:00"));
        assertEquals("12:60", null, verifica(JFormattedField.HORA, "12:60"));
        assertEquals("23:59", verifica(JFormattedField.HORA, "23:59"));
    }
}
