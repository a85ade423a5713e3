/*
 * Combo box for picking one image from a list of resource names, with the picked name as its
 * value. The model holds Integer positions 0 to n. Position 0 means no image, and position i
 * stands for nomeImagens[i-1] and the icon in imagens[i]. The inner renderer turns each position
 * into its icon, or into a red notice with the name when the resource was not found. Changing the
 * names rebuilds both arrays, the model and the renderer.
 */
package br.com.evvedex.utilcomp.components;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class JPComboBoxImage extends JComboBox implements ComponentParceria {
  private ImageIcon[] imagens;
  private String[] nomeImagens;
  
  public JPComboBoxImage() {
  }
  
  public JPComboBoxImage(String[] nomeImagens) {
    this.nomeImagens = nomeImagens;
    createModel();
  }
  
  private void createModel() {
    // One extra slot makes the positions line up with the model, and position 0 stays empty for
    // the no-image choice.
    this.imagens = new ImageIcon[nomeImagens.length + 1];
    Integer[] intArray = new Integer[nomeImagens.length + 1];
    
    this.imagens[0] = null;
    intArray[0] = 0;
    
    for (int i = 1; i <= this.nomeImagens.length; i++) {
      intArray[i] = new Integer(i);
      imagens[i] = createImageIcon(this.nomeImagens[i - 1]);
      if (this.imagens[i] != null) {
        this.imagens[i].setDescription(this.nomeImagens[i - 1]);
      }
    }
    setModel(new DefaultComboBoxModel<Integer>(intArray));
    setRenderer(new ComboBoxRenderer());
    setMaximumRowCount(3);
  }
  
  // Returns an ImageIcon, or null if the path was invalid. 
  protected ImageIcon createImageIcon(String path) {
    // Class.getResource resolves a relative path against this class's package, and a path starting
    // with a slash against the classpath root.
    URL imgURL = JPComboBoxImage.class.getResource(path);
    if (imgURL != null) {
      return new ImageIcon(imgURL);
    } else {
      System.err.println("Couldn't find file: " + path);
      return null;
    }
  }

  class ComboBoxRenderer extends JLabel implements ListCellRenderer {
    public ComboBoxRenderer() {
      setOpaque(true);
      setHorizontalAlignment(CENTER);
      setVerticalAlignment(CENTER);
    }

    public Component getListCellRendererComponent(
      JList list,Object value,
      int index,boolean isSelected,
      boolean cellHasFocus) {
      
      if (value != null) {
        int selectedIndex = ((Integer)value).intValue();
      
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        }
        else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }
  
        ImageIcon icon = imagens[selectedIndex];
        setIcon(icon);
        // Position 0 has no icon by design, so it renders blank instead of as a missing image.
        if (icon == null && selectedIndex > 0) {
          setText("<html><body><center><font color='red'><b>[Imagem não encontrada]</b></font><br>" + 
                  getNomeImagens()[selectedIndex - 1] + 
                  "</center></body></html>");
        } else {
          setText(null);
        }
      }
      return this;
    }
  }

  public void setValue(Object value) {
    for (int i = 0; i < getNomeImagens().length; i++) {
      // Names are compared with equals, so with names a.png and b.png the value b.png selects
      // position 2; a null or unknown value falls through to position 0.
      if (getNomeImagens()[i].equals(value)) {
        setSelectedItem(i+1);
        return;
      }
    }
    setSelectedIndex(0);
  }

  public Object getValue() {
    int selectedIndex = ( (Integer) this.getSelectedItem()).intValue();
    // Position 0 yields null; any other position p maps back to nomeImagens[p-1].
    return selectedIndex!=0?getNomeImagens()[selectedIndex-1] : null;
  }

  @Override
  public boolean isValido() {
    return true;
  }

  public String[] getNomeImagens() { return nomeImagens; }

  public void setNomeImagens(String[] nomeImagens) {
    this.nomeImagens = nomeImagens;
    createModel();
  }
}
