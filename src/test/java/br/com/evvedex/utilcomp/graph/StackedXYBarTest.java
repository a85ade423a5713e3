package br.com.evvedex.utilcomp.graph;

import static br.com.evvedex.utilcomp.Telas.abre;
import static br.com.evvedex.utilcomp.Telas.digita;
import static br.com.evvedex.utilcomp.Telas.esvazia;
import static br.com.evvedex.utilcomp.Telas.focaliza;
import static br.com.evvedex.utilcomp.Telas.mensagem;
import static br.com.evvedex.utilcomp.Telas.procura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.evvedex.utilcomp.Telas;
import br.com.evvedex.utilcomp.components.JPTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The program reads "c:\tmp\foto.jpg" and writes "C:\tmp\tesste.jpg": elsewhere than Windows,
 * files of those names in the working folder. The test puts the sample photo there and removes
 * what it made.
 */
public class StackedXYBarTest {

    private Path foto = Paths.get("c:\\tmp\\foto.jpg");
    private Path gravada = Paths.get("C:\\tmp\\tesste.jpg");
    /**
     * Both flags are read when the instance is created, before the test runs. This lets limpa
     * delete only a photo this test copied and a written image that was not there before.
     */
    private boolean copiouFoto = !Files.exists(foto);
    private boolean gravadaExistia = Files.exists(gravada);

    @After
    public void limpa() throws Exception {
        Telas.fechaJanelas();
        if (copiouFoto) {
            Files.deleteIfExists(foto);
        }
        if (!gravadaExistia) {
            Files.deleteIfExists(gravada);
        }
    }

    /**
     * carimba calls the canvas's MouseListener directly with a left click, types the text into the
     * popup's field and fires its action, as Enter would. It then calls esvazia before returning.
     */
    private void carimba(JPanel canvas, int x, int y, String texto) throws Exception {
        // The click uses the same point as both component and screen coordinates, with a click
        // count of 1 and BUTTON1.
        MouseEvent clique = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, x, y, 1, false, MouseEvent.BUTTON1);
        // abre returns the dialog that the click brings up.
        JDialog popup = abre(() -> ((MouseListener) canvas).mouseClicked(clique));
        JPTextField txfInfo = procura(popup, JPTextField.class);
        focaliza(txfInfo);
        digita(txfInfo, texto);
        SwingUtilities.invokeAndWait(txfInfo::postActionEvent);
        esvazia();
    }

    /**
     * Searches depth first for a button whose text matches exactly, returning null when there is
     * none.
     */
    private JButton botao(Container container, String texto) {
        for (Component filho : container.getComponents()) {
            if (filho instanceof JButton && texto.equals(((JButton) filho).getText())) {
                return (JButton) filho;
            }
            JButton achado = filho instanceof Container ? botao((Container) filho, texto) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void carimbaRemoveEGrava() throws Exception {
        if (copiouFoto) {
            // The sample photo is copied from the example folder under the working directory.
            Files.copy(Paths.get("example", "foto.jpg"), foto);
        }
        StackedXYBar programa = new StackedXYBar();
        JPanel canvas = (JPanel) procura(programa, JScrollPane.class).getViewport().getView();
        // The canvas in the scroll pane's viewport must prefer 400 by 300.
        assertEquals(new Dimension(400, 300), canvas.getPreferredSize());
        carimba(canvas, 100, 100, "ab");
        carimba(canvas, 250, 200, "cd");
        JComboBox carimbos = procura(programa, JComboBox.class);
        // Typed "cd" must show as "CD" at index 1, the second carimbo.
        assertEquals("CD", String.valueOf(carimbos.getItemAt(1)));
        carimbos.setSelectedIndex(1);
        // Removing the selected second carimbo must leave one in the combo.
        botao(programa, "Remover").doClick();
        assertEquals(1, carimbos.getItemCount());

        // mensagem returns the text that the Gravar click brings up, and the file read next is the
        // one at gravada.
        assertEquals("Arquivo gravado", mensagem(botao(programa, "Gravar")::doClick));
        BufferedImage imagem = ImageIO.read(gravada.toFile());
        // (75, 102) is 25 pixels left of and 2 below the first click at (100, 100), the same
        // offset as (225, 202) from the removed carimbo's click at (250, 200). The kept carimbo's
        // spot must be red and the removed one's must have blue above 200.
        Color carimbado = new Color(imagem.getRGB(75, 102));
        Color removido = new Color(imagem.getRGB(225, 202));
        assertTrue(carimbado.toString(), carimbado.getRed() > 180 && carimbado.getBlue() < 120);
        assertTrue(removido.toString(), removido.getBlue() > 200);

        botao(programa, "Remover Todos").doClick();
        assertEquals(0, carimbos.getItemCount());
    }
}
