/*
 * Label styled as a read-only field: an optional empty titled border with right-aligned text, a
 * width set from a column count, and enabled at all times. Setting text wider than the label adds
 * a tooltip with the full text. That tooltip is prefixed by the caption of a sibling label whose
 * labelFor points here.
 */
package br.com.evvedex.utilcomp.components;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

@SuppressWarnings("all")
public class JPLabel extends JLabel {
    
    public JPLabel() {
        this(8, true);
    }
    
    public JPLabel(int columns) {
        this(columns, true);
    }
    
    public JPLabel(int columns, boolean isBorder) {
        setProperties(columns, isBorder);
    }
       
    private void setProperties(int columns, boolean isBorder) {
        if ( isBorder ) {
            this.setBorder(BorderFactory.createTitledBorder(""));
            this.setHorizontalAlignment(SwingConstants.RIGHT);
        }
        
        // A value of -1 skips sizing; otherwise each column is 14 pixels wide, so the default of 8
        // gives 112 by 28.
        if ( columns != -1  )
            this.setPreferredSize(new Dimension( columns * 14, 28));
    }

    /**
     * O Label não pode possuir o metodo setEnable(false), por isso forçamos ele 
     * a mostrar o input como setEnable(true);
     * @param forEnabled
     */
    @Override
    public void setEnabled(boolean forEnabled) {
        super.setEnabled(true);
    }
    
    @Override
    public void setText(String text) {
        super.setText(text);
        
        if (text != null && getFont() != null) {
            int stringWidth = this.getFontMetrics(this.getFont()).stringWidth(text);
            // Before layout the width is 0, so any non-empty text gets a tooltip.
            if (stringWidth > this.getWidth()) {
                String ref = "";
                if (this.getParent() != null) {
                    for (Component component : this.getParent().getComponents()) {
                        if (component instanceof JLabel && ((JLabel) component).getLabelFor() == this) {
                            ref = ((JLabel) component).getText() + ": ";
                            break;
                        }
                    }
                }
                super.setToolTipText(ref + text);
                return;
            }
        }
        // Null text, or text that fits, removes any earlier tooltip.
        super.setToolTipText(null);
    }
}
