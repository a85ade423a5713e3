/*
 * Editable combo box whose editor text is backed by a PlainDocumentComboBox bound to this combo,
 * with the selected item as its value. Every model change reinstalls that document and shows the
 * selection in the editor again. Subclasses can override withRefresh and refreshListing to give
 * the editor a refresh action and a wider preferred size.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.components.model.BasicComboBoxEditor;
import br.com.evvedex.utilcomp.components.model.PlainDocumentComboBox;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

@SuppressWarnings("all")
public class JPComboBox<T> extends JComboBox implements ComponentParceria<T> {
    
    public JPComboBox() {
        
    }
    
    public JPComboBox(Vector items) {
        super(items);
        changeEditorDocument();
    }

    public JPComboBox(Object[] items) {
        super(items);
        changeEditorDocument();
    }
    
    public JPComboBox(ComboBoxModel aModel) {
        super(aModel);
        changeEditorDocument();
    }
    
    @Override
    public void setModel(ComboBoxModel aModel) {
        super.setModel(aModel);
        changeEditorDocument();
    }
    
    private void changeEditorDocument() {
        // Editing is forced on so that the editor's text component is used for input and can carry
        // the custom document.
        this.setEditable(true);
        // The refreshing editor is installed only when no editor exists yet; an existing editor
        // keeps its own behaviour and only gets the new document.
        if (getEditor() == null) {
            setEditor(new BasicComboBoxEditor( withRefresh() ) {
                @Override
                protected void refresh() {
                    refreshListing();
                }
            });
        }
        ((JTextComponent) getEditor().getEditorComponent()).setDocument( new PlainDocumentComboBox(this) );
        // The document has just been replaced, so the current selection is pushed back into the
        // editor.
        configureEditor(getEditor(), getSelectedItem());
    }
    
    protected boolean withRefresh() { return false; }
    
    protected void refreshListing() {}
    
    @Override
    public void setSelectedIndex(int anIndex) {
        // An index with no item clears the selection. Otherwise the item is selected and shown in
        // the editor.
        if (getItemAt(anIndex) == null) {
            setSelectedItem(null);
        } else {
            super.setSelectedIndex(anIndex);
            super.getEditor().setItem(getItemAt(anIndex));
        }
    }

    @Override
    public void setValue(T value) {
        setSelectedItem(value);
    }
    
    @Override
    public T getValue() {
        return (T) getSelectedItem();
    }

    @Override
    public boolean isValido() {
        return true;
    }
    
    @Override
    public Dimension getPreferredSize() {
        // Height is fixed at 30 pixels; with refresh the width grows by 20, so 120 becomes 140.
        return new Dimension(super.getPreferredSize().width + (withRefresh()?20:0), 30);
    }
}
