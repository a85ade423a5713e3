/*
 * Numeric text field that accepts either whole numbers of up to maxInteiro characters or, when
 * maxDecimal is zero or more, decimals using a separator chosen by the default locale. Key
 * listeners filter input by mode. On focus gain, thousands separators are removed and the text is
 * selected. On focus loss, ParseNumber reformats the text. getValue and setValue convert through
 * ParseNumber with maxDecimal places. Each setText, and each edit made between focus gain and
 * loss, is reported as a "text" property change to listeners added through
 * addPropertyChangeListener.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.util.ParseNumber;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import javax.swing.SwingConstants;

public class JFormattedNumberField extends JPTextField implements ComponentParceria<Number> {

	private int maxInteiro = -1;
	/**
	 * -1 means integer mode. Zero or more switches the listeners to the decimal rules with that
	 * many decimal places.
	 */
	private int maxDecimal = -1;
	private ParseNumber parseNumber = new ParseNumber();
	/**
	 * Fixed when the field is built: a default locale of pt_BR gives ',' for decimals and '.' for
	 * thousands, and any other locale gives the reverse.
	 */
	private char DIV_DECIMAL = ( Locale.getDefault().equals( new Locale("pt","BR") ) ? ',' : '.' );
	private char DIV_MILHAR = ( Locale.getDefault().equals( new Locale("pt","BR") ) ? '.' : ',' );
	private boolean permiteNegativos = true;
	private PropertyChangeSupport propertyChangeSupport;

	public JFormattedNumberField(){
		// Eight integer characters and no decimal part.
		this(8);
	}
	
	public JFormattedNumberField( int n ){
		this( n, -1);
	}
	
	public JFormattedNumberField( int n, boolean permiteNegativos ){
		this( n, -1, permiteNegativos );
	}
	
	public JFormattedNumberField( int n, int d ){
		this( n, d, true );
	}
	
	public JFormattedNumberField( int n, int d, boolean permiteNegativos ){
		this.permiteNegativos = permiteNegativos;
		maxInteiro = n;
		maxDecimal = d;
		setFormatterNumber();
	}
	
	private void setFormatterNumber(){
		setHorizontalAlignment( SwingConstants.RIGHT );
		this.addFocusListener( new FocusListener(){
			// Text at focus gain. Typing reaches the document directly and never passes through
			// the overridden setText, so focus loss compares against this to report such edits.
			private String oldText = "";
			public void focusLost(FocusEvent evt) {
				if( getMaxDecimal() >= 0 ){
					JFormattedNumberField.this.setText( parseNumber.formatNumberFromString( getText(), getMaxDecimal()) );
				}
				
				if( !oldText.equals( getText() ) )
					propertyChangeSupport.firePropertyChange( "text", oldText, getText() );
			}
			public void focusGained(FocusEvent evt) {
				oldText = getText();
				// Thousands separators are stripped only when the field can be edited, so a
				// read-only field keeps its formatted look. Selecting everything lets the first
				// key replace the value.
				if( ( getMaxDecimal() >= 0 ) && 
					( isEnabled() ) && ( isEditable() ) )
						gainedDecimalFormata();
				JFormattedNumberField.this.setSelectionStart( 0 );
				JFormattedNumberField.this.setSelectionEnd( getText().length() );
			}
		});
		
		// mousePressed puts the caret at the end, and the click that follows then selects the
		// whole text.
		this.addMouseListener( new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent arg0) {
				JFormattedNumberField.this.setSelectionStart( 0 );
				JFormattedNumberField.this.setSelectionEnd( getText().length() );
			}
			@Override
			public void mousePressed(MouseEvent arg0) {
				setCaretPosition( getText().length() );
			}
		});
		
		this.addKeyListener( new KeyListener() {
			public void keyPressed(KeyEvent evt) {
				if ((evt.getKeyCode() == KeyEvent.VK_V) && evt.isControlDown() ) 
		             evt.consume();

				if( getMaxDecimal() >= 0 )
					pressedDecimalFormata( evt );
			}

			public void keyReleased( KeyEvent arg0 ) {
			}

			public void keyTyped(KeyEvent evt) {
				if( getMaxDecimal() >= 0 )
					typedDecimalFormata( evt );
				else typedInteiroFormata( evt );
			}
        });
		// Built last. The null checks in the listener methods cover calls made during superclass
		// construction, before this field exists.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}
	
	private void gainedDecimalFormata(){
		StringBuilder buffer = new StringBuilder(getText());
		for( int i = 0; i < buffer.length(); i++ )
			if( buffer.charAt(i) == DIV_MILHAR )
				buffer.deleteCharAt( i );
		setText( buffer.toString() );
	}
	
	public void typedInteiroFormata( KeyEvent evt ){
		char key = evt.getKeyChar();
		
		// With no selection the field is full at maxInteiro characters, while a selection lets a
		// digit replace it. Example: maxInteiro 8 and "12345678" drops a typed 9.
		if( getText().length() >= getMaxInteiro() && key != KeyEvent.VK_BACK_SPACE && getSelectedText() == null ){
			evt.consume();
		}else if(! Character.isDigit( key ) && key != KeyEvent.VK_BACK_SPACE )
			evt.consume();
	}
	
	public void typedDecimalFormata( KeyEvent evt ){
		char key = evt.getKeyChar();
		
		int posVirgula = getText().indexOf( DIV_DECIMAL );

		// A minus sign is accepted only at the very start and only when negatives are allowed.
		if( (key == '-') ){
			if( permiteNegativos && (getCaretPosition() == 0) )
				return;
				
			evt.consume();
		}else if( (key == ',') || (key == '.') ){
			// Either '.' or ',' enters the locale's decimal separator, because the thousands key
			// is rewritten to the decimal one.
			if( key == DIV_MILHAR ){
				evt.setKeyChar( DIV_DECIMAL );
			}
			// The separator is refused when one already exists, at the start, right after a
			// leading minus, or where more than maxDecimal characters would follow it. The
			// caret-at-zero test comes first, so charAt(0) is never reached on empty text.
			// Example: maxDecimal 2 and text 12345: caret 2 leaves 345 after it and is refused,
			// caret 3 is accepted.
			if( (posVirgula != -1) || 
				(getCaretPosition() == 0 ) ||
				( (getText().charAt(0) == '-') && (getCaretPosition() == 1) ) || 
				(getText().substring( getCaretPosition() ).length() > getMaxDecimal()) )
				evt.consume();
		}else if( posVirgula != -1 ){
			if( key != KeyEvent.VK_BACK_SPACE ){
				// The part left of the separator is capped at maxInteiro and the part right of it
				// at maxDecimal, each unless a selection is being replaced.
				if( (getCaretPosition() <= posVirgula) ){
					if( (getText().substring( 0, posVirgula ).length() >= getMaxInteiro() && getSelectedText() == null) || 
						(!Character.isDigit( key ) && key != KeyEvent.VK_BACK_SPACE))
							evt.consume();
				}else if( (getCaretPosition() > posVirgula) ){
					if( (getText().substring( posVirgula + 1 ).length() >= getMaxDecimal() && getSelectedText() == null) ||
						(!Character.isDigit( key ) && key != KeyEvent.VK_BACK_SPACE))
							evt.consume();
				}
			}else if( (getCaretPosition() == (posVirgula+1) ) && (getText().length() - 1) > getMaxInteiro() ){
				evt.consume();
			}
		}else if( getText().length() >= getMaxInteiro() && key != KeyEvent.VK_BACK_SPACE && getSelectedText() == null ){
			evt.consume();
		}else if(! Character.isDigit( key ) && key != KeyEvent.VK_BACK_SPACE )
			evt.consume();
	}

	public void pressedDecimalFormata(KeyEvent evt) {
		// Delete on the separator follows the same rule as backspace just after it.
		if( (evt.getKeyChar() == KeyEvent.VK_DELETE) && (getCaretPosition() != getText().length()) &&
			(getText().charAt(getCaretPosition()) == DIV_DECIMAL) && (getText().length() - 1) > getMaxInteiro() )
				evt.consume();
	}
	
	public Number getValue() {
		// Empty text gives the Integer 0, not null.
		return ( ( getText() != null && !getText().equals("") ) ? parseNumber.parseStringToNumber( getText(), getMaxDecimal() ) : 0 );
	}

	public void setValue(Number object) {
		setText( parseNumber.formatNumberToString( object, maxDecimal) );
	}

	@Override
	public void setText( String t ) {
		// Fires on each programmatic change. PropertyChangeSupport itself skips the event when old
		// and new text are equal.
		String oldText = getText();
		super.setText( t );
		propertyChangeSupport.firePropertyChange( "text", oldText, getText() );
	}
	
	public boolean isValido() {
		return true;
	}

	public int getMaxInteiro() {
		return maxInteiro;
	}

	public void setMaxInteiro(int maxInteiro) {
		this.maxInteiro = maxInteiro;
	}

	public int getMaxDecimal() {
		return maxDecimal;
	}

	public void setMaxDecimal(int maxDecimal) {
		this.maxDecimal = maxDecimal;
	}
	
	/**
	 * A listener is added both to the component and to the local support, so it gets the usual
	 * component properties and the "text" events. A listener added during superclass construction
	 * gets only the component ones.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		super.addPropertyChangeListener(l);
		if (propertyChangeSupport != null) {
			propertyChangeSupport.addPropertyChangeListener(l);
        }
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		super.removePropertyChangeListener(l);
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(l);
        }
	}
}
