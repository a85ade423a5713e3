package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.components.ComponentParceria;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Esta classe provê mascara de formatação para os seguintes tipos:
 * AAAA/MM para tipo = 0; Ex: Mascara ano / mes
 * HH:MM para tipo = 1; Ex: Mascara hora
 * DD para tipo = 2;(default) Ex: Mascara dia
 * MM/DD para tipo = 3; Ex: Mascara mes / dia 
 * 
 */
public class JFormattedField extends JFormattedTextField implements ComponentParceria{
	
	/**
	 * ANO_MES is private, so outside code can select the year/month mask only by passing 0.
	 */
	private final int ANO_MES = 0;
	public static final int HORA = 1;
	public static final int DIA = 2;
	public static final int MES_DIA = 3;
	
	/**
	 * -1 matches no type. Every constructor overwrites it before any listener can read it.
	 */
	private int tipo = -1;

	public JFormattedField(){
		this( DIA );
	}
	
	public JFormattedField(int tipo){
		this.tipo = tipo;
		MaskFormatter mskFormatter = null;
		// Values outside 0-3 return before any formatter or listener is installed. DIA falls
		// through to default and returns too, so it gets no mask and none of the focus, mouse or
		// caret listeners below.
		switch( tipo ){
			case MES_DIA:
				try {
					mskFormatter = new MaskFormatter( "##/##" );
					mskFormatter.setPlaceholderCharacter( '_' );
				} catch (ParseException e) {}
				break;
			case ANO_MES:
				try {
					mskFormatter = new MaskFormatter( "####/##" );
					mskFormatter.setPlaceholderCharacter( '_' );
				} catch (ParseException e) {}
				break;
			case HORA:
				try {
					mskFormatter = new MaskFormatter( "##:##" );
					mskFormatter.setPlaceholderCharacter( '_' );
				} catch (ParseException e) {}
				break;
			case DIA: 
				this.setHorizontalAlignment(SwingConstants.RIGHT);
				addKeyListener(new KeyAdapter() {
					@Override
					public void keyTyped(KeyEvent evt) {
						// The typed digit goes in at the caret, in place of any selection, and the
						// result must stay in 1-31. With "3" in the field, typing "2" after it
						// gives 32 and is dropped, and so is "4" before a "1". Typing "0" into an
						// empty field gives 0 and is dropped.
						if( !Character.isDigit(evt.getKeyChar())){
							evt.consume();
						}else if( (Integer.parseInt( textoDigitado( evt.getKeyChar() ) ) > 31) ||
								  (Integer.parseInt( textoDigitado( evt.getKeyChar() ) ) == 0) )
							evt.consume();
					}
					private String textoDigitado(char key) {
						return new StringBuilder( JFormattedField.this.getText() ).replace( JFormattedField.this.getSelectionStart(),
								JFormattedField.this.getSelectionEnd(), String.valueOf( key ) ).toString();
					}
					@Override
					public void keyPressed(KeyEvent e) {
						// Ctrl+V is blocked so pasted text cannot skip the per-key digit check.
						if ((e.getKeyCode() == KeyEvent.VK_V) && e.isControlDown() ) {
				             e.consume();
				        } 
					}
						
				});
			default: return;
		}
		this.setFormatterFactory( new DefaultFormatterFactory( mskFormatter) );
		this.setFocusLostBehavior( JFormattedTextField.COMMIT );
		addFocusListener( new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				verificaData();
			}
		});
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				// Clicks put the caret at 0. Together with the key listener below, the first digit
				// typed then replaces the whole value.
				JFormattedField.this.setCaretPosition(0);
			}
			
			@Override
			public void mousePressed(MouseEvent e) {
				JFormattedField.this.setCaretPosition(0);
			}
		});
		this.addKeyListener( new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent evt) {
				// A digit pressed at position 0 clears the value before the character is typed.
				if( (JFormattedField.this.getCaretPosition() == 0 ) && Character.isDigit( evt.getKeyChar() ) )
					JFormattedField.this.setValue( null );
			}
		});
	}
	
	/**
	 * Este metodo verifica se a data eh valida ou nao, conforme o tipo (HORA, DIA, MES_DIA, ANO_MES).
	 * caso nao seja ele seta o valor do campo como nulo.
	 */
	public void verificaData(){
		
		// An incomplete mask fails to parse and comes back as "", so partial input such as
		// "2024/1_" is cleared here.
		String textoSemMascara = this.getTextWithoutMask();
		if( textoSemMascara.length() == 0) this.setValue(null);
		else{
			if( (tipo == ANO_MES) && textoSemMascara.length() == 6 ){

				int ano = Integer.parseInt(textoSemMascara.substring(0, 4));
				int mes = Integer.parseInt(textoSemMascara.substring(4));
				// Accepts years from 1500 and months 01-12.
				if( ano < 1500 || mes > 12 || mes == 0 )
					this.setValue( null );
				
			}else if( (tipo == MES_DIA) && textoSemMascara.length() == 4 ){
				
				int mes = Integer.parseInt(textoSemMascara.substring(0, 2));
				int dia = Integer.parseInt(textoSemMascara.substring(2));

				if( mes > 12 || mes == 0 || dia > 31 || dia == 0 )
					this.setValue( null );
				else{
					// 2011 is not a leap year, so February allows at most 28 days and "02/29" is
					// cleared.
					GregorianCalendar calendar = new GregorianCalendar(2011, mes-1, 1);
					if( dia > calendar.getActualMaximum(Calendar.DATE))
						this.setValue( null );
				}
			}else if( (tipo == HORA) && textoSemMascara.length() == 4 ){
				
				int hora = Integer.parseInt(textoSemMascara.substring(0, 2));
				int minuto = Integer.parseInt(textoSemMascara.substring(2));

				// Accepts 00:00 through 23:59.
				if( minuto >= 60 || hora > 23 )
					this.setValue( null );
			}
		}	
	}
	
	/*
	 * Recupera o texto sem a mascara definida
	 */
	public String getTextWithoutMask() {
		String text = null;
		boolean literalCharacterFlag = false;
		if (this.getFormatter() != null) {
			JFormattedTextField.AbstractFormatter fmt = this.getFormatter();
			MaskFormatter maskFmt = null;
			if (fmt instanceof MaskFormatter) {
				maskFmt = (MaskFormatter) fmt;
				// Literal characters are switched off for this call only, so the value comes back
				// as digits alone ("12:30" gives "1230"). The flag is restored afterwards.
				literalCharacterFlag = maskFmt.getValueContainsLiteralCharacters();
				if (literalCharacterFlag)
					maskFmt.setValueContainsLiteralCharacters(false);
			}
			try {
				Object obj = fmt.stringToValue(this.getText());
				if (obj instanceof String) {
					text = (String) obj;
				} else {
					text = fmt.valueToString(obj);
				}
			} catch (ParseException e) {
				// Text that does not fit the mask yields "".
				text = "";
			}
			if (literalCharacterFlag && maskFmt != null)
				maskFmt.setValueContainsLiteralCharacters(literalCharacterFlag);
			return text;
		} else
			return this.getText();
	}
	
	public Object getValue(){
		// DIA has no formatter, so its value is the raw text, and empty text reads as null.
		if( tipo == DIA )
			return (this.getText() != null && this.getText().length() == 0 ? null : this.getText() );
		else return super.getValue();
	}
	
	public void setValue(Object object){
		if( tipo == DIA ) this.setText( (object == null ? "" : object.toString()) );
		else super.setValue(object);
	}
	
	public boolean isValido() {
		return true;
	}
}
