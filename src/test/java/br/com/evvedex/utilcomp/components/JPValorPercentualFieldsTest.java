/*
 * Exercises JPValorPercentualFields, where an amount and its percentage of a set total are kept in
 * step. As the field initialisers read them, child 0 is the amount and child 1 the percentage.
 * edita focuses a field, sets its text and leaves it, so every edit passes through gaining and
 * losing focus as a user's would. The demonstration test needs main to show a dialog whose panel
 * has a total of 450.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.procura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.evvedex.utilcomp.Telas;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

public class JPValorPercentualFieldsTest {

    private JPValorPercentualFields campos = new JPValorPercentualFields();
    /**
     * JUnit builds a new instance for each test, so every test gets its own panel and fields.
     */
    private JFormattedNumberField valor = (JFormattedNumberField) campos.getComponent(0);
    private JFormattedNumberField percentual = (JFormattedNumberField) campos.getComponent(1);

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    private void edita(JFormattedNumberField campo, String texto) {
        foco(campo, true);
        campo.setText(texto);
        foco(campo, false);
    }

    @Test
    public void valorEPercentualDoTotal() {
        List<Object> eventos = new ArrayList<Object>();
        campos.addPropertyChangeListener(ev -> eventos.add(ev.getPropertyName() + "=" + ev.getNewValue()));
        campos.setTotal(450);
        // An amount of 90 out of a total of 450 is 20 percent.
        edita(valor, "90");
        assertEquals(20.0, campos.getPercentual().doubleValue(), 0);
        // Going the other way, 10 percent of 450 gives an amount of 45.
        edita(percentual, "10");
        assertEquals(45.0, ((Number) campos.getValue()).doubleValue(), 0);
        // Over both edits exactly two property changes must arrive. The second must report value
        // as 45 with two decimals.
        assertEquals(2, eventos.size());
        assertEquals("value=45.00", eventos.get(1));
    }

    @Test
    public void totalZero() {
        // setTotal is never called here, so the amount 90 must still read back as 0 and the
        // percentage as 0.
        campos.setValue(90);
        assertEquals(0.0, ((Number) campos.getValue()).doubleValue(), 0);
        assertEquals(0.0, campos.getPercentual().doubleValue(), 0);
    }

    @Test
    public void demonstracao() {
        JPValorPercentualFields.main(new String[0]);
        // The first showing JDialog among all windows is taken as the demonstration. If none
        // shows, the loop ends and fail is reached.
        for (Window janela : Window.getWindows()) {
            if (janela instanceof JDialog && janela.isShowing()) {
                assertEquals(450, procura((JDialog) janela, JPValorPercentualFields.class).getTotal());
                return;
            }
        }
        fail("a demonstra\u00e7\u00e3o n\u00e3o abriu");
    }
}
