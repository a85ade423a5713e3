/*
 * Postal-code field that takes up to eight digits and shows them as five digits, a hyphen and
 * three digits once focus leaves. Clicks and presses put the caret at 0, and a digit key pressed
 * there clears the field first, so typing restarts the code. Ctrl+V is consumed on key press.
 * Deleting from the formatted text strips the hyphen again, and getValue returns the bare digits
 * only for nine-character formatted text.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

@SuppressWarnings("serial")
public class JFormattedCepField extends JPTextField implements ComponentParceria {

	public JFormattedCepField() {
		setFormatterCep();
	}
	
	private void setFormatterCep() {

		//Formatando o campo após sair dele
		this.addFocusListener(new FocusAdapter() {
			
			public void focusLost(FocusEvent ev) {
				lostFormata();
			}
		});

		//Mandando o cursor para 0,0
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent ev) {
				setCaretPosition(0);
			}

			@Override
			public void mousePressed(MouseEvent ev) {
				setCaretPosition(0);
			}
		});

		this.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent ev) {
				pressedFormata(ev);
			}

			@Override
			public void keyReleased(KeyEvent ev) {
			}

			@Override
			public void keyTyped(KeyEvent ev) {
				typedFormata(ev);
			}
		});
	}

	private void typedFormata(KeyEvent event) {

		char key = event.getKeyChar();
		
		if(this.getCaretPosition() == 6 && key == KeyEvent.VK_BACK_SPACE) {
			//Ajustando quando houver a rejeição ao apertar o BACK_SPACE quando o cursor está no 6º caracter
			return;
		}

		StringBuilder buffer = new StringBuilder(this.getText());

		// Eight characters is the limit for new input, and formatted text is nine, so only
		// backspace passes once the code is complete.
		if(this.getText().length() > 7 && key != KeyEvent.VK_BACK_SPACE) {
			event.consume();
		}
		else {
			if(key == KeyEvent.VK_BACK_SPACE) {
				afterDelete(buffer);
			}
			else {
				//Somente aceita dígitos
				if(!Character.isDigit(key)) {
					event.consume();
				}
			}
		}
	}

	public void pressedFormata(KeyEvent event) {

		if(event.getKeyCode() == KeyEvent.VK_V && event.isControlDown()) {
			event.consume();
			return;
		}

		int pos = this.getCaretPosition();

		// With the caret at 0 after a click, a digit replaces the whole code. For example
		// "12345-678" plus '9' becomes "9".
		if(pos == 0 && Character.isDigit(event.getKeyChar())) {
			this.setText("");
			return;
		}

		char key = event.getKeyChar();
		StringBuilder buffer = new StringBuilder(this.getText());

		if(key == KeyEvent.VK_DELETE) {

			if(pos == buffer.length() || pos == 5) {
				//Não permite rejeição quando o cursor está na última posição ou no 5º caracter
				return;
			}
			else {
				afterDelete(buffer);
			}
		}
	}

	private void lostFormata() {

		StringBuilder buffer = new StringBuilder(this.getText());
		//Ajustando o formato do CEP
		if(buffer.length() == 8) {
			// For example "12345678" becomes "12345-678". Longer text, including text that is
			// already formatted, is left as it is.
			this.setText(buffer.substring(0, 5) + "-" + buffer.substring(5));
		}
		else if(buffer.length() > 8) {
			return;
		}
		else {
			// Shorter input such as "1234" is discarded.
			this.setText("");
		}
	}

	private void afterDelete(StringBuilder buffer) {

		if(buffer.length() <= 8) {
			//Não permite rejeição de um 'hífen'
			return;
		}
		else if(buffer.length() > 8) {

			int pos = this.getCaretPosition();

			//Pegando a posição do caracter '-'
			int ind = buffer.indexOf("-");
			if(ind != -1) {
				buffer.deleteCharAt(ind);
			}

			this.setText(buffer.toString());

			// Removing the hyphen shifts later characters left. For example caret 7 in "12345-678"
			// ends at 6 in "12345678".
			if(pos > 5) {
				pos = pos - 1;
			}

			this.setCaretPosition(pos);
		}
	}

	@Override
	public void setValue(Object cep) {
		if(cep != null) {
			this.setText(cep.toString());
			// Formats an eight-digit value and clears one that is shorter.
			this.lostFormata();
		}
		else {
			this.setText(null);
		}
	}

	@Override
	public Object getValue() {
		
		// Only the nine-character form with a hyphen yields a value, so "12345-678" gives
		// "12345678". Unformatted or partial text gives null.
		if(this.getText() != null && this.getText().trim().length() == 9) {
			String valor = this.getText().trim();
			StringBuilder buffer = new StringBuilder(valor);
			int ind = buffer.indexOf("-");
			if(ind != -1) {
				//Pegando a posição do caracter '-' para rejeitá-lo
				buffer.deleteCharAt(ind);
				return buffer.toString();
			}
		}
		
		return null;
	}

	@Override
	public boolean isValido() {
		return true;
	}
}
