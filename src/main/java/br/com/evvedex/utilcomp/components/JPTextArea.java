/*
 * Wraps a word-wrapping text area in a scroll pane and exposes it through ComponentParceria. Typed
 * letters become upper case and typed apostrophes are dropped, Tab moves focus instead of
 * inserting a tab, and the background follows the enabled and editable state. Each constructor
 * builds the inner TextArea with the matching JTextArea arguments and makes it the viewport's
 * view. setEnabled and addFocusListener on the pane forward to it.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.Util;

import java.awt.Color;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public class JPTextArea extends JScrollPane implements ComponentParceria
{
    /**
     * Set by every constructor; all value and state methods delegate to it.
     */
    private TextArea textArea = null;
    /**
     * Creates a new instance of JPTextArea
     */
    public JPTextArea() 
    {
        textArea = new TextArea();
        getViewport().add(textArea);
    } 
    
    public JPTextArea(int rows, int columns)
    {
        textArea = new TextArea(rows, columns);
        getViewport().add(textArea);
    }
    
    public JPTextArea(String texto)
    {
        textArea = new TextArea(texto);
        getViewport().add(textArea);
    }
    
    /**
     * Creates a new instance of JPTextArea
     */
    public JPTextArea(String texto, int rows, int columns)
    {
        textArea = new TextArea(texto, rows, columns);
        getViewport().add(textArea);
    }
    
    /**
     * Creates a new instance of JPTextArea
     */
    public JPTextArea(Document document)
    {
        textArea = new TextArea(document);
        getViewport().add(textArea);
    }
    
    /**
     * Creates a new instance of JPTextArea
     */
    public JPTextArea(Document document, String texto, int rows, int columns)
    {
        textArea = new TextArea(document, texto, rows, columns);
        getViewport().add(textArea);
    }
    
    /**
     * Turns the null that getValue uses for empty text back into "", so callers of this method
     * never see null.
     */
    public String getText()
    {
        return (getValue() != null ? getValue().toString() : "");
    }

    public void setText(String value)
    {
        setValue(value);
    }

    @Override
    public void setValue(Object value)
    {
        // Null is stored as empty text, which getValue reports as null again.
        this.textArea.setText(value == null ? "" : value.toString());
    }

    @Override
    public Object getValue()
    {
        String texto = textArea.getText();

        // Empty text is reported as null: "" gives null, "ab" gives "ab". Text set here is not
        // upper-cased, because conversion happens only on typed keys.
        return (texto != null && texto.length() == 0 ? null : texto);
    }

    public JTextArea getTextAreaComponent()
    {
        return textArea;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        this.textArea.setEnabled(enabled);
    }

    class TextArea extends JTextArea
    {
        /**
         * Background used when the area is made read-only; it starts as the disabled colour and
         * setColorBackground changes it for later setEditable(false) calls.
         */
        private Color colorEnabled = Util.BACKGROUND_DISABLED;
        
        public TextArea() { setTextFormatter(); } 
        public TextArea(int rows, int columns)
        {
            super(rows, columns);
            setTextFormatter(); 
        }
        public TextArea(String texto)
        {
            super(texto);
            setTextFormatter(); 
        }
        public TextArea(String texto, int rows, int columns)
        {
            super(texto, rows, columns);
            setTextFormatter(); 
        }
        public TextArea(Document document)
        {
            super(document);
            setTextFormatter(); 
        }
        public TextArea(Document document, String texto, int rows, int columns)
        {
            super(document, texto, rows, columns);
            setTextFormatter(); 
        }

        private void setTextFormatter()
        {
            setBorder(BorderFactory.createTitledBorder(""));
            setWrapStyleWord(true);
            setLineWrap(true);
            addKeyListener(new KeyListener()
            {
                @Override
                public void keyPressed(KeyEvent ev) {}
                @Override
                public void keyReleased(KeyEvent ev) {}
                @Override
                public void keyTyped(KeyEvent ev)
                {
                    // Changing the key char before the area handles the event makes letters insert
                    // in upper case, and a consumed apostrophe is never inserted. Pasted or
                    // programmatic text is not filtered.
                    if (Character.isLetter(ev.getKeyChar()))
                    {
                        ev.setKeyChar(Character.toUpperCase(ev.getKeyChar()));
                    }
                    if (ev.getKeyChar() == '\'')
                    {
                        ev.consume();
                    }
                }
            });
        }

        @Override
        public void processComponentKeyEvent(KeyEvent event)
        {
            // Tab is consumed for every key event id so the area never inserts a tab character;
            // focus moves only once, on the press.
            if (event.getKeyCode() == KeyEvent.VK_TAB)
            {
                if (event.getID() == KeyEvent.KEY_PRESSED)
                {
                    transferFocus();
                }
                event.consume();
            }
            else
            {
                super.processComponentKeyEvent(event);
            }
        }

        @Override
        public void setEnabled(boolean forEnable)
        {
            // The colour is chosen before the state changes; a non-editable area keeps the
            // disabled colour even when enabled.
            if (forEnable && isEditable()) {
                setBackground(Util.BACKGROUNG_SEM_FOCUS);
            } else {
                setBackground(Util.BACKGROUND_DISABLED);
            }

            super.setEnabled(forEnable);
        }
        
        @Override
        public void setEditable(boolean forEditable)
        {
            if (forEditable) {
                setBackground(Util.BACKGROUNG_SEM_FOCUS);
            } else {
                setBackground(colorEnabled);
            }

            super.setEditable(forEditable);
        }
        
        /**
         * Takes effect only on the next setEditable(false); the current background is left as it
         * is.
         */
        public void setColorBackground(Color cor)
        {
            colorEnabled = cor;
        }
    }
    
    @Override
    public boolean isValido() {
        return true;
    }

    /**
     * Listeners are attached to the inner area, so they receive focus events from where typing
     * happens rather than from the scroll pane.
     */
    @Override
    public synchronized void addFocusListener(FocusListener l) {
        textArea.addFocusListener(l);
    }
}
