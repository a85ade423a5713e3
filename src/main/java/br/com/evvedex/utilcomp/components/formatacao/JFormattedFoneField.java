/*
 * Holds a phone number typed as bare digits and, when focus leaves, passes them with the default
 * area code to Formatacoes, whose result replaces the text. Typed keys are filtered so that only
 * digits get in, up to ten characters. Ctrl+V is blocked, and a digit pressed with the caret at
 * the start wipes the field. Clicks put the caret at the start. A backspace or delete on text
 * longer than ten characters strips it back to bare digits.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.Formatacoes;
import br.com.evvedex.utilcomp.components.ComponentParceria;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * Classe utilizada para formatar campo de telefone
 */
public class JFormattedFoneField extends JTextField implements ComponentParceria {

	private Formatacoes formatacoes = new Formatacoes();
	/**
	 * Stays -1 unless a non-null code is given, and is passed as is to the phone formatter.
	 */
	private int codigoAreaPadrao = -1;

	public JFormattedFoneField() {
		setFormatterFone();
	}

	public JFormattedFoneField(Integer codArea) {
		if (codArea != null)
			codigoAreaPadrao = codArea;
		setFormatterFone();
	}

	private void setFormatterFone() {
		addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt) {
			}
			public void focusLost(FocusEvent evt) {
				lostFormata();
			}
	    });

		// Press and click both move the caret to the start, where pressedFormata clears the field
		// on the next digit, so a click begins a fresh entry.
		addMouseListener( new MouseListener(){
			public void mouseClicked(MouseEvent evt) {
				JFormattedFoneField.this.setCaretPosition(0);
			}
			public void mouseEntered(MouseEvent arg0) {}
			public void mouseExited(MouseEvent arg0) {}
			public void mousePressed(MouseEvent arg0) {
				JFormattedFoneField.this.setCaretPosition(0);
			}
			public void mouseReleased(MouseEvent arg0) {}
		});
		
		this.addKeyListener( new KeyListener() {
			public void keyPressed(KeyEvent evt) {
				pressedFormata(evt);
			}

			public void keyReleased( KeyEvent arg0 ) {
			}

			public void keyTyped(KeyEvent evt) {
				typedFormata(evt);
			}
		});
	}

	public void setCodigoAreaPadrao(Integer codigo) {
		if (codigo != null)
			codigoAreaPadrao = codigo;
	}

	private void typedFormata(KeyEvent evt) {
		char key = evt.getKeyChar();
		StringBuffer buffer = new StringBuffer(getText());

		// At ten characters every key but backspace is dropped. Backspace always goes on to the
		// branch below, whatever the length.
		if (getText().length() > 9 && key != KeyEvent.VK_BACK_SPACE) {
			evt.consume();
		}else if( key == KeyEvent.VK_BACK_SPACE ){
			if( getCaretPosition() == 0)
				return;
			// A formatting character before the caret is kept by consuming the key. afterDelete
			// still runs and, for text longer than ten characters, reduces it to digits.
			if(! Character.isDigit(buffer.charAt(getCaretPosition()-1)))
				evt.consume();
			afterDelete(buffer);
		}else if(! Character.isDigit(key))
			evt.consume();
	}

	private void lostFormata(){
		// Empty text and text over ten characters are left as they are. Anything else is read as a
		// Long and handed to Formatacoes.
		if( getText().length() == 0 || getText().length() > 10 )
			return;
		setText( formatacoes.getFoneFormatado( new Long( this.getText()), codigoAreaPadrao) );
	}
	
	public void pressedFormata(KeyEvent evt) {

		if ((evt.getKeyCode() == KeyEvent.VK_V) && evt.isControlDown()) {
			evt.consume();
			return;
		}		
		
		int pos = this.getCaretPosition();
		// A digit with the caret at the start empties the text, so the typed digit begins a new
		// number.
		if (pos == 0 && Character.isDigit(evt.getKeyChar())){
			this.setText("");
			return;
		}
		
		char key = evt.getKeyChar();
		StringBuffer buffer = new StringBuffer(getText());

		// Deleting a formatting character is swallowed and handled like backspace.
		if (key == KeyEvent.VK_DELETE) {
			if (pos == buffer.length())
				return;
			if (!Character.isDigit(buffer.charAt(pos)))
				evt.consume();
			this.afterDelete(buffer);
		}
	}

	private void afterDelete(StringBuffer buffer) {
		String formatada = "";
		// Ten characters or fewer are left untouched. Longer text loses every non-digit, and the
		// caret moves back by 3, 2 or 1 depending on where it was: caret 9 becomes 6, 5 becomes 3,
		// 2 becomes 1.
		if (buffer.length() < 10) {
			return;
		} else if (buffer.length() > 10) {
			int pos = this.getCaretPosition();
			for (int i = 0; i < buffer.length(); i++) {
				if (Character.isDigit(buffer.charAt(i)))
					formatada += buffer.charAt(i);
			}
			this.setText(formatada);
			if (pos > 8)
				pos -= 3;
			else if (pos > 3)
				pos -= 2;
			else if (pos > 0)
				pos -= 1;

			this.setCaretPosition(pos);
		}
	}

	/**
	 * A non-null value is shown and at once formatted as on focus loss. Null empties the field.
	 */
	public void setValue(Object object) {
		if( object != null ){
			this.setText(object.toString());
			lostFormata();
		}
		else this.setText("");
	}

	public Object getValue() {
		// Text that contains a space yields an empty string instead of the text.
		return ( getText().indexOf(' ') != -1 ? "" : getText() );
	}

	public boolean isValido() {
		return true;
	}
}
