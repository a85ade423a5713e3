/*
 * Panel that shows every element of a Set as a label, one per row, in the set's iteration order.
 * Passing a new set through setValue discards the old labels and builds new ones, and getValue
 * returns the stored set reference.
 */
package br.com.evvedex.utilcomp.components;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JPListItemsSet extends JPanel implements ComponentParceria {
  private Set collection;

  public JPListItemsSet() {
    // This constructor only sets a size; the font, border and layout from the other constructor
    // are not applied here.
    this.setSize(new Dimension(150,30));
  }

  public JPListItemsSet(String title) {
    this(null, title);
  }
  
  public JPListItemsSet(Set collection, String title) {
    this.setFont(new Font("Verdana", Font.PLAIN, 10));
    if (title != null) {
      this.setBorder(BorderFactory.createTitledBorder(title));
    }

    if(collection != null) {
      this.collection = collection;
      createComponents();
    }
  }
  
  private void createComponents() {
    this.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0; 
    // Rows start at 0 and gridy grows by one per item, while weightx 1 with the WEST anchor keeps
    // the labels on the left edge.
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1; 
    gridBagConstraints.anchor = GridBagConstraints.WEST; 
    gridBagConstraints.insets = new Insets(0,0,0,0);
    for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
      Object item = iter.next();
      JLabel lblItem = new JLabel(item.toString());
      // Labels take the panel's font, which is Verdana 10 when the panel is built with a title.
      lblItem.setFont(this.getFont());
      this.add(lblItem, gridBagConstraints); 
      gridBagConstraints.gridy++;
    }
  }
  
  public void setTitle(String title) {
    this.setBorder(BorderFactory.createTitledBorder(title));
  }

  public void setValue(Object value) {
    this.removeAll();
    if (value != null) {
      // Any non-null value must be a Set, otherwise the cast throws ClassCastException; null
      // leaves the panel empty.
      this.collection = (Set)value;
      createComponents();
    } else {
      this.collection = null;
    }
    revalidate();
    repaint();
  }

  public Object getValue() {
    return collection;
  }

  public boolean isValido() {
    return true;
  }
}
