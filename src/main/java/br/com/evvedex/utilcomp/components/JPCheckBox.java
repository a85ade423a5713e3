/*
 * Check box that exposes its selected state as a Boolean value through the component contract, and
 * always reports itself valid.
 */
package br.com.evvedex.utilcomp.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JPCheckBox extends JCheckBox implements ComponentParceria {
  public JPCheckBox(String text, Icon icon, boolean selected) {
    super(text, icon, selected);
  }
  public JPCheckBox(String text, Icon icon) {
    super(text, icon);
  }
  public JPCheckBox(String text, boolean selected) {
    super(text, selected);
  }
  public JPCheckBox(Action action) {
    super(action);
  }
  public JPCheckBox(String text) {
    super(text);
  }
  public JPCheckBox(Icon icon, boolean selected) {
    super(icon, selected);
  }
  public JPCheckBox(Icon icon) {
    super(icon);
  }
  public JPCheckBox() {
    super();
  }
  
  @Override
  public void setValue(Object value) {
    // A null value clears the box; any other value must be a Boolean, otherwise the cast throws
    // ClassCastException.
    setSelected(value!=null?(Boolean)value: false);
  }
  
  @Override
  public Object getValue() {
    // Autoboxed, so callers receive Boolean.TRUE or Boolean.FALSE, never null.
    return isSelected();
  }
 
  @Override
  public boolean isValido() {
    return true;
  }
}
