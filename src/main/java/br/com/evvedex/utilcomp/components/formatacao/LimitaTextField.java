/*
 * Document that caps its length at maxCaracter characters, with no cap when that is zero or less,
 * and can first turn each insertion to upper case. An insert that would overflow beeps when the
 * document is already full. Otherwise its trimmed text is cut to the room left: with max 10 and 7
 * present, " abcdef " inserts "abc".
 */
package br.com.evvedex.utilcomp.components.formatacao;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Classe que controla o tamanho de digitação do JTextField
 */
public class LimitaTextField extends DefaultStyledDocument {

	private int maxCaracter;
	private boolean upperCase = false;

	public LimitaTextField(int maxChars) {
		maxCaracter = maxChars;
	}
	
	@Override
	public void insertString(int offs, String str, AttributeSet attr) throws BadLocationException {
		 
		if( this.isUpperCase() ){
			str = str.toUpperCase();
		}
		 
		if ( maxCaracter > 0 && getLength() + str.length() > maxCaracter ){
			if( getLength() == maxCaracter )
				Toolkit.getDefaultToolkit().beep();
			else{
				// Cola o texto sem os espaços das pontas, até onde couber
				String newStr = str.trim().substring(0, Math.min(str.trim().length(), maxCaracter - getLength()));
				super.insertString(offs, newStr, attr);
			}
		} else
			super.insertString(offs, str, attr);
	}

	public boolean isUpperCase() {
		return upperCase;
	}

	public void setUpperCase(boolean upperCase) {
		this.upperCase = upperCase;
	}
	
}
