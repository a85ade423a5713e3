/*
 * E-mail field whose document lower-cases every insertion and re-validates the whole text after
 * each insert or removal. Text that does not match is painted red, and the text is kept as the
 * value only while it matches.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.components.ComponentParceria;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

@SuppressWarnings("serial")
public class JEmailField extends JTextField implements ComponentParceria {
	
	private Object value;

	public JEmailField() {
		
		setDocument(new DefaultStyledDocument() {
			@Override
			public void insertString(int offs, String text, AttributeSet attr) throws BadLocationException {
				super.insertString(offs, text.toLowerCase(), attr);
				validaEmail();
			}
			@Override
			public void remove(int offs, int len) throws BadLocationException {
				super.remove(offs, len);
				validaEmail();
			}
		});
	}
	
	private void validaEmail() {
		
		if(this.getText().length() > 0) {
			Pattern pattern = Pattern.compile("[a-z_][a-z0-9._]+@.+\\.[a-z]+");
			Matcher matcher = pattern.matcher(this.getText());
			if(!matcher.matches()) {
				this.value = null;
				this.setForeground(Color.RED);
			}
			else {
				this.value = this.getText();
				this.setForeground(Color.BLACK);
			}
		}
		else {
			this.value = null;
		}
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
		// setText goes through the overridden insertString and remove, so the value assigned above
		// is replaced by the validation result.
		this.setText(value != null ? value.toString() : null);
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public boolean isValido() {
		// An empty field counts as valid.
		return (value != null || this.getText().length() <= 0);
	}

}
