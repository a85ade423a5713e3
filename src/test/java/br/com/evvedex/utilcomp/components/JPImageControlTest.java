/*
 * Tests JPImageControl and JPImageView. The first test opens the control's file chooser through
 * its first button, checks that the chooser's filter accepts a PNG but not a text file, approves a
 * generated 40x30 image, expects that image as the value and then clears it with the second
 * button. The second test checks the zoom and the fixed size of JPImageView.
 */
package br.com.evvedex.utilcomp.components;

import static br.com.evvedex.utilcomp.Telas.abre;
import static br.com.evvedex.utilcomp.Telas.esvazia;
import static br.com.evvedex.utilcomp.Telas.procura;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JPImageControlTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test(timeout = 30000)
    public void adicionaPeloSeletorERemove() throws Exception {
        File arquivo = pasta.newFile("foto.png");
        // Writing a generated 40x30 PNG to a temporary file gives a real image without needing
        // test resources.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", arquivo);
        JPImageControl controle = new JPImageControl();
        // The button panel is the control's first child; its first button adds an image and its
        // second removes it.
        JPanel botoes = (JPanel) controle.getComponent(0);
        // abre clicks the button through invokeLater, because the modal chooser blocks the click
        // until it closes.
        JFileChooser seletor = procura(abre(((JButton) botoes.getComponent(0))::doClick), JFileChooser.class);
        assertTrue(seletor.getFileFilter().accept(arquivo));
        assertFalse(seletor.getFileFilter().accept(new File("nota.txt")));
        // approveSelection closes the chooser as if the user had accepted, letting the action
        // continue; esvazia then waits for the image to be stored.
        SwingUtilities.invokeAndWait(() -> {
            seletor.setSelectedFile(arquivo);
            seletor.approveSelection();
        });
        esvazia();
        assertEquals(40, ((ImageIcon) controle.getValue()).getIconWidth());
        ((JButton) botoes.getComponent(1)).doClick();
        assertNull(controle.getValue());
    }

    @Test
    public void zoomETamanhoFixo() {
        ImageIcon imagem = new ImageIcon(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB));
        JPImageView comZoom = new JPImageView(imagem, null);
        // Setting the slider to 5 gives the view a preferred size of 200x100, half of the 400x200
        // image.
        procura(comZoom, JSlider.class).setValue(5);
        assertEquals(new Dimension(200, 100), procura(comZoom, JScrollPane.class).getViewport().getView().getPreferredSize());
        JPImageView fixa = new JPImageView(imagem, new Dimension(100, 100));
        // With a fixed size there is no zoom slider.
        assertNull(procura(fixa, JSlider.class));
        // A height of 0 keeps the aspect ratio, so a width of 100 out of 400 gives 200 * 100 / 400
        // = 50.
        BufferedImage menor = fixa.redimensionarImagem(100, 0);
        assertEquals(new Dimension(100, 50), new Dimension(menor.getWidth(), menor.getHeight()));
    }
}
