/*
 * Scrollable image viewer that keeps its own RGB copy of the image and works in one of two modes,
 * fixed by the constructor's dimension. Without a dimension, a vertical slider sets a zoom factor
 * that scales both the drawing and the canvas's preferred size, and the scroll pane follows. With
 * a dimension, the canvas keeps that preferred size and the slider is never added. On paint, the
 * stored image is then replaced by a copy scaled down to the dimension's width. Dragging on the
 * canvas scrolls it.
 */
package br.com.evvedex.utilcomp.components;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("all")
public class JPImageView extends JPanel {
  /**
   * The range is 1 to 10, starting at 10 and read as tenths, so zoom starts at 1.0 and a value of
   * 5 gives 0.5.
   */
  private JSlider sldZoom = new JSlider(JSlider.VERTICAL, 1, 10, 10);
  private JPanel pnlCanvas;
  private double zoom = 1.0;  // valor de zoom na tela
  private BufferedImage bufferedImage;
  private Dimension dimension;
  
  public JPImageView() {
    this(null);
  }

  public JPImageView(Dimension dimension) {
    this(null, dimension);
  }

  public JPImageView(ImageIcon imageIcon, Dimension dimension) {
    super();
    this.dimension = dimension;
    jbInit();
    setImageIcon(imageIcon);
  }
  
  private void jbInit() {  
    pnlCanvas = new JPanel() {
      @Override
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if(bufferedImage != null) {
          Graphics2D g2 = (Graphics2D) g;
          if (dimension == null) {
            AffineTransform at = g2.getTransform();
            at.scale(zoom, zoom);
            g2.setTransform(at);
          } else if (bufferedImage.getWidth()  > dimension.width || 
                     bufferedImage.getHeight() > dimension.height) {
            // The larger side is limited to dimension.width, and the result replaces the stored
            // image, so getImageIcon returns the reduced copy; width 200 and a 400x300 image give
            // 200x150.
            bufferedImage = redimensionarImagem(dimension.width, 0);
          }
          g2.drawImage(bufferedImage, 0, 0, this);
        }
        
      }
    };
    pnlCanvas.setPreferredSize(dimension);
    JScrollPane scrollCanvas = new JScrollPane();
    scrollCanvas.setViewportView(pnlCanvas);
    scrollCanvas.getVerticalScrollBar().setUnitIncrement(80);
    scrollCanvas.getHorizontalScrollBar().setUnitIncrement(80);
    scrollCanvas.setAutoscrolls(true);
    MouseMotionListener doScrollRectToVisible = new MouseMotionAdapter() {
    @Override
    public void mouseDragged(MouseEvent e) {
      // Scrolling a one-pixel rectangle at the cursor into view makes the viewport follow the
      // drag.
      Rectangle r = new Rectangle(e.getX(), e.getY(),1,1);
      ((JPanel)e.getSource()).scrollRectToVisible(r);
      }
    };
    
    pnlCanvas.addMouseMotionListener(doScrollRectToVisible);
    
    this.setLayout(new BorderLayout());
    this.add(scrollCanvas, BorderLayout.CENTER);
    if (dimension == null) {
      sldZoom.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
          zoom=((JSlider)e.getSource()).getValue()/10.0;
          if (bufferedImage != null) {
            pnlCanvas.setPreferredSize(
                new Dimension(
                    (int)(bufferedImage.getWidth()/(1/zoom)),
                    (int)(bufferedImage.getHeight()/(1/zoom))
                ));
          }
          pnlCanvas.repaint();
          pnlCanvas.revalidate();
        }
      });
      this.add(sldZoom,BorderLayout.EAST);
    }
  } 
  
  /**
   * When both sizes are positive, the result is exactly width by height, stretched if needed. When
   * one is positive and the other zero, the image's larger side is fitted to that value and the
   * ratio is kept. The final size must be at least 1x1, or the BufferedImage constructor throws
   * IllegalArgumentException.
   */
  public BufferedImage redimensionarImagem(int width, int height) {
    // With only one side given, it limits the larger side of the image, keeping the aspect ratio
    if ((width > 0 && height == 0) || (width == 0 && height > 0)) {
        int tamanhoFixo = width > 0 ? width : height;
        width = bufferedImage.getWidth();
        height = bufferedImage.getHeight();
        float fRatio = (float)bufferedImage.getWidth()/(float)bufferedImage.getHeight();
        if (width>tamanhoFixo) {
            width=tamanhoFixo;
            height=(int)((float)tamanhoFixo/fRatio);
        }
        // This second check covers tall images: 300x600 limited to 200 first becomes 200x400, then
        // 100x200.
        if (height>tamanhoFixo) {
            height=tamanhoFixo;
            width=(int)((float)tamanhoFixo*fRatio);
        }
    }
    BufferedImage bufAux = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D grapImg = bufAux.createGraphics();
    
    grapImg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    
    // Separate scale factors for each axis map the source onto the target size.
    AffineTransform xform =
       AffineTransform.getScaleInstance(
           (double)width/bufferedImage.getWidth(),
           (double)height/bufferedImage.getHeight());
    grapImg.drawRenderedImage(bufferedImage, xform);
    grapImg.dispose();
    
    return bufAux;
  }
  
  public ImageIcon getImageIcon() {
    return bufferedImage == null ? null : new ImageIcon(bufferedImage); 
  }
  
  public void setImageIcon(ImageIcon imageIcon) {
    if (imageIcon != null) {
      // The copy goes into a TYPE_INT_RGB buffer, which has no alpha channel, so transparency in
      // the source is not kept.
      bufferedImage = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D grapImg1 = bufferedImage.createGraphics();
      grapImg1.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
      grapImg1.drawImage(imageIcon.getImage(), 0, 0, this);
      grapImg1.dispose();
      // Zoom mode sizes the canvas for the current zoom; fixed mode disables the slider, which was
      // never added to the panel.
      if (dimension == null) {
        pnlCanvas.setPreferredSize(
            new Dimension(
                (int)(imageIcon.getIconWidth()/(1/zoom)),
                (int)(imageIcon.getIconHeight()/(1/zoom))
            ));
        sldZoom.setEnabled(true);
      } else {
        sldZoom.setEnabled(false);
      }
    } else {
      // Clearing keeps the current zoom and slider state.
      bufferedImage = null;
    }
    pnlCanvas.repaint();
    pnlCanvas.revalidate();
  }
}
