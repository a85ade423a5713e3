/*
 * Contract for form components whose value can be set, read back and checked as valid.
 */
package br.com.evvedex.utilcomp.components;

public interface ComponentParceria<T> {
  public void setValue(T value);
  public T getValue();
  public boolean isValido();
}
