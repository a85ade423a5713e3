/*
 * Checks JFormattedCpfCnpjField in three cases. Pasting letters must leave it empty, and a valid
 * CPF typed with its punctuation must be kept and typed as CPF once focus leaves. An invalid entry
 * must bring up a message from the bundle and leave the value null. mensagem runs the focus change
 * and returns the message text that it brings up.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.foco;
import static br.com.evvedex.utilcomp.Telas.mensagem;
import static br.com.evvedex.utilcomp.Telas.mostra;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.evvedex.utilcomp.Telas;
import br.com.evvedex.utilcomp.Util;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class JFormattedCpfCnpjFieldTest {

    @After
    public void fecha() {
        Telas.fechaJanelas();
    }

    @Test(timeout = 30000)
    public void formataAoSairEAvisaQuandoInvalido() throws Exception {
        JFormattedCpfCnpjField campo = new JFormattedCpfCnpjField();
        mostra(campo);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("abc"), null);
        // The key event is dispatched on the event thread. invokeAndWait returns after the paste
        // has been handled, so the empty text below is the field's response to it.
        SwingUtilities.invokeAndWait(() -> campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_V, '\u0016')));
        assertEquals("", campo.getText());
        digita(campo, "111.444.777-35");
        foco(campo, false);
        assertEquals("111.444.777-35", campo.getValue());
        assertEquals(JFormattedCpfCnpjField.CPF, campo.getTipo());
        JFormattedCpfCnpjField invalido = new JFormattedCpfCnpjField();
        // 11144477736 differs from the accepted 11144477735 only in the last check digit, so the
        // message under msg.parc9994 is expected.
        invalido.setValue("11144477736");
        assertEquals(Util.getMessageBundle().getResString("msg.parc9994"), mensagem(() -> foco(invalido, false)));
        assertNull(invalido.getValue());
        // A field restricted to CPF is given 14 digits, a CNPJ length, and must answer with
        // msg.parc9995 instead of keeping them.
        JFormattedCpfCnpjField soCpf = new JFormattedCpfCnpjField(JFormattedCpfCnpjField.CPF);
        soCpf.setValue("11222333000181");
        assertEquals(Util.getMessageBundle().getResString("msg.parc9995"), mensagem(() -> foco(soCpf, false)));
        assertNull(soCpf.getValue());
    }
}
