/*
 * Type-ahead runs entirely inside the document. insertString lets the typed text land, looks up a
 * matching item with procuraItem, selects that item in the combo and rewrites the text to the
 * item's full text. The selecionando flag ties these steps together, because setSelectedItem makes
 * the combo write its editor again, and that write must not reach this document. remove is gated
 * by the same flag, so the combo's own clearing during selection leaves the text alone until
 * insertString replaces it.
 */
package br.com.evvedex.utilcomp.components.model;

import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Document of a combo's editor that completes the text from the combo's items. Inserted text
 * keeps the selected item when the document's text is its text; otherwise it selects the item
 * equal to the text, or else the first one starting with it, ignoring case; the item's whole text
 * is filled in and the part not typed is highlighted. Text that matches no item is kept as typed.
 */
@SuppressWarnings("serial")
public class PlainDocumentComboBox extends PlainDocument {

    /**
     * The combo whose items are searched and whose editor shows this document.
     */
    private JComboBox comboBox;
    /**
     * Set while an item is being selected: the combo then sets its editor's item, whose text is
     * filled in here instead.
     */
    private boolean selecionando = false;

    public PlainDocumentComboBox(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    /**
     * Ignores the combo's removals while an item is being selected; the real clearing happens in
     * insertString through super.remove, which skips this check.
     */
    @Override
    public void remove(int offs, int len) throws BadLocationException {
        if (!selecionando) {
            super.remove(offs, len);
        }
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // Writes that the combo makes during setSelectedItem are dropped, because the text is set
        // after the selection instead.
        if (selecionando) {
            return;
        }
        super.insertString(offs, str, a);
        // The search uses the whole text after insertion, not just the inserted part; for example,
        // with Joao selected and all its text selected, typing 'm' leaves 'm', and Maria is the
        // first item starting with it.
        Object item = procuraItem(getText(0, getLength()));
        // With no match, the typed text stays and the selection is unchanged: after Maria, typing
        // 'x' over the highlighted 'ria' leaves 'Max' with Maria still selected.
        if (item != null) {
            selecionando = true;
            try {
                // finally clears the flag even if the combo's listeners throw; otherwise all later
                // typing would be swallowed.
                comboBox.setSelectedItem(item);
            } finally {
                selecionando = false;
            }
            // super methods bypass the flag check and start no new search.
            super.remove(0, getLength());
            super.insertString(0, item.toString(), a);
            JTextComponent editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
            // The caret goes to the end and the mark goes back to where typing stopped, which
            // highlights the untyped tail; typing 'ma' gives offs + length = 2, so 'ria' is
            // selected and the next key replaces it.
            editor.setCaretPosition(getLength());
            editor.moveCaretPosition(offs + str.length());
        }
    }

    /**
     * Returns the selected item if its text already equals the document's text, so among items
     * with the same text the chosen one is kept; otherwise an exact case-insensitive match wins
     * over an earlier prefix match, and null means neither was found.
     */
    private Object procuraItem(String texto) {
        Object selecionado = comboBox.getSelectedItem();
        if (selecionado != null && String.valueOf(selecionado).equals(texto)) {
            return selecionado;
        }
        Object primeiro = null;
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            Object item = comboBox.getItemAt(i);
            String textoItem = String.valueOf(item);
            if (textoItem.equalsIgnoreCase(texto)) {
                return item;
            }
            // Only the first prefix match is remembered, but the loop goes on because a later item
            // may match exactly; an empty text is a prefix of every item.
            if (primeiro == null && textoItem.toLowerCase().startsWith(texto.toLowerCase())) {
                primeiro = item;
            }
        }
        return primeiro;
    }
}
