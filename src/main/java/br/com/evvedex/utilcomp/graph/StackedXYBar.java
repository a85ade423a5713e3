/*
 * Shows a fixed image in a scrolling frame and lets the user place numbered red stamps on it, then
 * save the stamped result as a JPEG. Clicking the canvas opens a small modal text popup; once it
 * closes with text in it, a stamp is recorded at the click point. The stamp list and the toolbar
 * combo are kept in step item by item, so the combo's selected index also indexes the list. The
 * canvas paints the stamps live, and createImagem draws the same shapes into an image the size of
 * the picture for saving.
 */
package br.com.evvedex.utilcomp.graph;

import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

public class StackedXYBar extends JFrame {

    private PnlCanvas pnlCanvas = new PnlCanvas();
    /**
     * Holds the stamps in the order added, in step with the entries of cbxCarimbos.
     */
    private ArrayList<Carimbo> arrCarimbos = new ArrayList();
    private JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
    private ImageIcon imageIcon = new ImageIcon("c:\\tmp\\foto.jpg");
    private JScrollPane scroll = new JScrollPane(pnlCanvas);
    /**
     * Starts empty, because the list is empty when this field is built.
     */
    private JComboBox cbxCarimbos = new JComboBox(arrCarimbos.toArray());

    public StackedXYBar() {
        super();
        getContentPane().setLayout(new java.awt.BorderLayout());
        JButton btnRemove = new JButton("Remover");
        btnRemove.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // The same index is removed from both the list and the combo so they stay aligned;
                // -1 means nothing is selected.
                int indice = cbxCarimbos.getSelectedIndex();
                if (indice != -1) {
                    arrCarimbos.remove(indice);
                    cbxCarimbos.removeItemAt(indice);
                    pnlCanvas.repaint();
                }
            }
        });
        JButton btnRemoveAll = new JButton("Remover Todos");
        btnRemoveAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Clears the list, the combo and the drawing together.
                arrCarimbos.removeAll(arrCarimbos);
                cbxCarimbos.removeAllItems();
                pnlCanvas.repaint();
            }
        });
        toolBar.setFloatable(false);
        toolBar.add(cbxCarimbos);
        toolBar.add(btnRemove);
        toolBar.add(btnRemoveAll);

        JButton btnGravar = new JButton("Gravar");
        btnGravar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                // Saves a fresh rendering of the image with its stamps, not the on-screen panel.
                writeImage(createImagem(), new File("C:\\tmp\\tesste.jpg"));
            }
        });
        // The canvas takes the image's size so the scroll pane can scroll over the whole picture.
        pnlCanvas.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
        scroll.setAutoscrolls(true);
        scroll.getHorizontalScrollBar().setUnitIncrement(80);
        scroll.getVerticalScrollBar().setUnitIncrement(80);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(btnGravar, BorderLayout.SOUTH);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    public static void main(String[] args) {
        StackedXYBar principal = new StackedXYBar();
        principal.setSize(500, 500);
        principal.setVisible(true);
    }

    /**
     * Draws the image and then every stamp onto a new RGB buffer the size of the picture. Each
     * stamp uses the same offsets as paintComponent: for a stamp at (100, 100), the ovals start at
     * (75, 75) with size 55 and at (80, 80) with size 45, the filled box spans (70, 90) at 65 by
     * 25, and the text baseline sits at (90, 110).
     */
    public BufferedImage createImagem() {
        int width = imageIcon.getIconWidth();
        int height = imageIcon.getIconHeight();
        BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = buffer.createGraphics();
        g2.drawImage(imageIcon.getImage(), 0, 0, this);
        g2.setFont(new Font("Verdana", Font.BOLD, 22));
        g2.setStroke(new java.awt.BasicStroke(2, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_BEVEL, 10f, new float[]{10, 2}, 0));
        for (Carimbo carimbo : arrCarimbos) {
            Point location = carimbo.getPoint();
            g2.setColor(Color.RED);
            g2.drawOval(location.x - 25, location.y - 25, 55, 55);
            g2.drawOval(location.x - 20, location.y - 20, 45, 45);
            g2.fillRoundRect(location.x - 30, location.y - 10, 65, 25, 10, 10);
            g2.setColor(Color.WHITE);
            g2.drawString(carimbo.getText(), location.x - 10, location.y + 10);
        }
        return buffer;
    }

    /**
     * Errors are printed and shown in a dialog, not thrown, so the caller goes on after a failed
     * save.
     */
    private void writeImage(RenderedImage image, File file) {
        try {
            ImageIO.write(image, "jpg", file);
            JOptionPane.showMessageDialog(this, "Arquivo gravado");
        } catch (java.io.IOException x) {
            x.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao gravar o arquivo: " + x.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    class PnlCanvas extends JPanel implements MouseListener {

        /**
         * Undecorated modal dialog that holds the text field used to enter a stamp's text.
         */
        private JDialog popup = new JDialog(getFrames()[0]);
        /**
         * The text field is built with a two-character limit, so stamp text is at most two
         * characters.
         */
        private JPTextField txfInfo = new JPTextField(new LimitaTextField(2), null, 2);

        public PnlCanvas() {

            MouseMotionListener doScrollRectToVisible = new MouseMotionAdapter() {
                @Override
                public void mouseDragged(MouseEvent e) {
                    // While dragging, the 1 by 1 rectangle under the pointer is scrolled into
                    // view, so dragging past an edge pans the picture.
                    Rectangle r = new Rectangle(e.getX(), e.getY(), 1, 1);
                    ((JPanel) e.getSource()).scrollRectToVisible(r);
                }
            };
            addMouseMotionListener(doScrollRectToVisible);
            addMouseListener(this);
            popup.setUndecorated(true);
            popup.setModal(true);
            txfInfo.setFont(new Font("Verdana", Font.BOLD, 22));
            txfInfo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ev) {
                    // Enter hides the popup and keeps the typed text, which mouseClicked then
                    // turns into a stamp.
                    popup.setVisible(false);
                }
            });
            popup.add(txfInfo);
            popup.pack();
            txfInfo.addKeyListener(new java.awt.event.KeyAdapter() {
                @Override
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    // Escape clears the text before hiding the popup, so the click that opened it
                    // adds no stamp.
                    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        txfInfo.setText("");
                        popup.setVisible(false);
                    }
                }
            });
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            // Draws the picture first so the stamps painted after it are on top.
            g2.drawImage(imageIcon.getImage(), 0, 0, this);
            g2.setFont(new Font("Verdana", Font.BOLD, 22));
            g2.setStroke(new java.awt.BasicStroke(2, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_BEVEL, 10f, new float[]{10, 2}, 0));
            for (Carimbo carimbo : arrCarimbos) {
                java.awt.Point location = carimbo.getPoint();
                g2.setColor(Color.RED);
                g2.drawOval(location.x - 25, location.y - 25, 55, 55);
                g2.drawOval(location.x - 20, location.y - 20, 45, 45);
                g2.fillRoundRect(location.x - 30, location.y - 10, 65, 25, 10, 10);
                g2.setColor(Color.WHITE);
                g2.drawString(carimbo.getText(), location.x - 10, location.y + 10);
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Because the popup is modal, setVisible(true) blocks until Enter or Escape hides it,
            // and only then is the text read. Empty text adds nothing; otherwise the stamp goes
            // into both the list and the combo, and the field is cleared for the next click.
            popup.setLocation(e.getLocationOnScreen());
            popup.setVisible(true);
            if (txfInfo.getText().length() > 0) {
                Carimbo carimbo = new Carimbo(e.getPoint(), txfInfo.getText());
                arrCarimbos.add(carimbo);
                cbxCarimbos.addItem(carimbo);
                repaint();
                txfInfo.setText("");
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    }

    /**
     * A stamp: the point in canvas coordinates where it is drawn, and its text.
     */
    class Carimbo {

        private Point point;
        private String text;

        public Carimbo(Point point, String text) {
            this.point = point;
            this.text = text;
        }

        public java.awt.Point getPoint() {
            return point;
        }

        public void setPoint(Point point) {
            this.point = point;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The combo shows each stamp by its text.
         */
        @Override
        public String toString() {
            return text;
        }

    }
}
