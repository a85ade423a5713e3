/*
 * Text field that upper-cases typed letters, drops typed apostrophes and, in digit-only mode,
 * drops every non-digit character. Every constructor installs the same key, focus and mouse
 * listeners. Gaining focus (when enabled) or a mouse click selects all the text. Losing focus or a
 * setText call puts the caret back at the start.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

@SuppressWarnings("serial")
public class JPTextField extends JTextField {
	
	/**
	 * Set only by the boolean constructor. When true, the digit check wins and the upper-case and
	 * apostrophe branches never run.
	 */
	private boolean onlyDigit = false;
	/**
	 * Read on every focus gain, so a change takes effect at once. Mouse clicks select all text
	 * whatever this holds.
	 */
	private boolean highlighterWhenFocusGained = true;

	public JPTextField() {
		super();
		setTextFormatter();
	}

	public JPTextField(boolean onlyDigit) {
		super();
		this.onlyDigit = onlyDigit;
		setTextFormatter();
	}

	public JPTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		setTextFormatter();
	}

	public JPTextField(int columns) {
		super(columns);
		setTextFormatter();
	}

	public JPTextField(String text) {
		super(text);
		setTextFormatter();
	}

	public JPTextField(String text, int columns) {
		super(text, columns);
		setTextFormatter();
	}

	private void setTextFormatter() {

		addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent ev) { }

			@Override
			public void keyReleased(KeyEvent ev) { }

			@Override
			public void keyTyped(KeyEvent ev) {
				if(onlyDigit && !Character.isDigit(ev.getKeyChar())) {
					ev.consume();
				}
				else if (Character.isLetter(ev.getKeyChar())) {
					ev.setKeyChar(Character.toUpperCase(ev.getKeyChar()));
				}
				else if (ev.getKeyChar() == '\'') {
					ev.consume();
				}
			}
		});

		addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent ev) {
				if(isHighlighterWhenFocusGained()) {
					selectAll();
				}
			}

			@Override
			public void focusLost(FocusEvent ev) {
				setCaretPosition(0);
			}
		});
		
		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent ev) {
				selectAll();
			}
		});
	}
	
	public void setHighlighterWhenFocusGained(boolean status) {
		highlighterWhenFocusGained = status;
	}
	
	public boolean isHighlighterWhenFocusGained() {
		return highlighterWhenFocusGained;
	}

	@Override
	public void setText(String text) {
		super.setText(text);
		setCaretPosition(0);
	}

	@Override
	public void setDocument(Document doc) {
		super.setDocument(doc);
		// JTextField constructors install their document through this method, so a LimitaTextField
		// passed to the Document constructor is also switched to upper case.
		if(doc instanceof LimitaTextField) {
			((LimitaTextField)doc).setUpperCase(true);
		}
	}
}
