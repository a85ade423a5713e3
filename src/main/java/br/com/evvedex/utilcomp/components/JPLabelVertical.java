/*
 * Label that draws its text rotated to read from bottom to top. The text lives in a private field
 * and getText returns null, so JLabel's own painting draws no text while paintComponent draws the
 * rotated string. updateMetrics sets a preferred size that uses the text length as the height.
 */
package br.com.evvedex.utilcomp.components;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * O JPLabelVertical é um objeto JLabel que pode ser rotacionado verticalmente.
 */
public class JPLabelVertical extends JLabel {
  private String text;
  private int ascent;
  private int descent;

  public JPLabelVertical() {
    this(null);
  }

  public JPLabelVertical(String initText) {
    super();
    setText(initText);
  }
  
  public String getText() { return null; }

  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if(text != null && g instanceof Graphics2D) {
      Graphics2D g2d = (Graphics2D)g.create();
      g2d.setColor(getForeground());

      // Moving the origin to the bottom edge and rotating by 270 degrees makes x run upward, and
      // ascent offsets the baseline so the glyphs stay inside the width.
      g2d.translate(0,this.getHeight());
      g2d.rotate(Math.toRadians(270));
      g2d.drawString(text, 0, ascent);
      g2d.dispose();
    }
  }

  public void setFont(Font font) {
    super.setFont(font);
    updateMetrics();
  }

  public void setText(String newText) {
    // The same reference or equal text, including both null, skips the metric update and repaint.
    if(text != newText && (text == null || !text.equals(newText))) {
      text = newText;
      updateMetrics();
      revalidate();
      repaint();
    }
  }

  protected void updateMetrics() {
    int width = 0;
    int height = 0;
    if(text != null) {
      Font f = getFont();
      if(f == null) {
        // This falls back to the look and feel's label font; setFont here recomputes the metrics
        // itself once.
        f = UIManager.getFont("Label.font");
        setFont(f);
      }
      FontMetrics fm = getFontMetrics(f);
      ascent = fm.getAscent();
      descent = fm.getDescent();
      width = fm.getHeight() + descent;
      height = fm.stringWidth(text);
    }        
    Insets insets = getInsets();    
    setPreferredSize(new Dimension(width + insets.left + insets.right + 2,
                 height + insets.top + insets.bottom + 2));    
  }  
}
