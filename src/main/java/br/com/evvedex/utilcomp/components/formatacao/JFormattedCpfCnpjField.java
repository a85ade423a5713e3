package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.utilcomp.Formatacoes;
import br.com.evvedex.utilcomp.alert.CaracteresInsuficientesException;
import br.com.evvedex.utilcomp.alert.CnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfCnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfInvalidoException;
import br.com.evvedex.utilcomp.components.ComponentParceria;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
<b>Componente que estende um campo de texto para inclusão de CPF ou CNPJ.</b><br><br>
As exceções que são lançadas em <b>JFormattedCpfCnpjField</b> são <b>CaracteresInsuficientesException</b>, 
<b>CpfCnpjInvalidoException</b>, <b>CnpjInvalidoException</b> e <b>CpfInvalidoException</b>.

@see CaracteresInsuficientesException
@see CpfCnpjInvalidoException
@see CnpjInvalidoException
@see CpfInvalidoException
*/
@SuppressWarnings("serial")
public class JFormattedCpfCnpjField extends JTextField implements ComponentParceria {

	/**
	 * Constante que define a manipulação de um CPF em <b>tipo</b>
	 */
	public static final int CPF = 0;
	/**
	 * Constante que define a manipulação de um CNPJ em <b>tipo</b>
	 */
	public static final int CNPJ = 1;
	/**
	 * Constante que define a manipulação de um CPF e CNPJ em <b>tipo</b>
	 */
	public static final int AMBOS = 2;

	/**
	 * Inteiro que define o tipo de CPF ou CNPJ
	 */
	private int tipo;

	/**
	 * Objeto que encapsula métodos para formatação de campos
	 */
	private Formatacoes formatacoes = new Formatacoes();

	/**
	 * String que armazena o valor anterior antes da modificação do texto
	 */
	private String cpfCnpjAnterior = new String();


	/**
	 * Constrói um novo <b>JFormattedCpfCnpjField</b> do tipo ambos
	 */
	public JFormattedCpfCnpjField() {
		// Default type is AMBOS.
		this(AMBOS);
	}

	/**
	 * Constrói um objeto <b>JFormattedCpfCnpjField</b> que deve ser utilizado cada tipo CPF ou CGC
	 */
	public JFormattedCpfCnpjField(int tipo) {
		super();
		this.tipo = tipo;
		setFormatterCpfCnpj();
	}

	private void setFormatterCpfCnpj() {

		this.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent ev) {
				lostFormata();
			}
			public void focusGained(FocusEvent ev) {
				cpfCnpjAnterior = ((JFormattedCpfCnpjField)ev.getSource()).getText();
			}
		});

		//Mandando o cursor para 0,0
		this.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent ev) {
				setCaretPosition(0);
			}
			@Override
			public void mouseExited(MouseEvent ev) { }
			@Override
			public void mouseEntered(MouseEvent ev) { }
			@Override
			public void mouseReleased(MouseEvent ev) { }
			@Override
			public void mousePressed(MouseEvent ev) {
				setCaretPosition(0);
			}
		});

		this.addKeyListener(new KeyListener() {
			public void keyPressed(KeyEvent ev) {
				pressedFormata(ev);
			}
			public void keyReleased(KeyEvent ev) { }
			public void keyTyped(KeyEvent ev) {
				typedFormata(ev);
			}
		});

		this.setColumns(16);

	}   

	private void typedFormata(KeyEvent event) {

		char key = event.getKeyChar();

		// At most 14 digits can be typed, and any non-digit is rejected.
		if(this.getText().length() > 13 && key != KeyEvent.VK_BACK_SPACE) {
			event.consume();
		}
		//Somente aceita dígitos
		else if(!Character.isDigit(key)) {
			event.consume();
		}
	}


	/**
	Formata o cpf/cnpj tipo "999.999.999-99" para CPF ou no tipo "99.999.999/9999-99" para CGC
	*/   
	public void lostFormata() {
		// Only non-empty text without a dot, that is raw digits, is formatted. On any validation
		// exception a dialog is shown, the field is cleared and focus is requested back.
		if(this.getText().length() != 0 && this.getText().indexOf(".") == -1) {
			try{
				this.setText(formatacoes.getCpfCnpjFormatado(this.getText(), true));
				// A field of one type refuses the other kind of number.
				if(tipo == CPF && getTipo() != CPF) {
					throw new CpfInvalidoException();
				}
				if(tipo == CNPJ && getTipo() != CNPJ) {
					throw new CnpjInvalidoException();
				}
			}catch(CaracteresInsuficientesException cpfCgcException){
				msgErrorCpfCgc(cpfCgcException.getMessage());
			}
			catch(CpfCnpjInvalidoException cpfCgcException){
				msgErrorCpfCgc(cpfCgcException.getMessage());
			}
			catch(CnpjInvalidoException cgcException){
				msgErrorCpfCgc(cgcException.getMessage());
			}
			catch(CpfInvalidoException cpfException){
				msgErrorCpfCgc(cpfException.getMessage());
			}
		}
	}

	/**
	Mostra uma mensagem de erro em uma janela, limpa o campo e coloca o foco no campo@param message Mensagem a ser mostrada
	*/   
	public void msgErrorCpfCgc(String message){

		// The title is the look-and-feel default from "OptionPane.titleText".
		JOptionPane.showMessageDialog(this, message, UIManager.get("OptionPane.titleText").toString(), JOptionPane.WARNING_MESSAGE);
		setText(null);
		requestFocus();
	}

	/**
	Retorna o tipo do campo CPF (0) ou CNPJ (1) ou -1 se o tamanho do campo não corresponder a nenhum deles
	@return int O tipo (CPF = 0, CNPJ = 1)
	*/   
	public int getTipo(){

		int tipo = -1;

		// 18 is the length of "99.999.999/9999-99" and 14 the length of "999.999.999-99"; any
		// other length gives -1.
		if(this.getText().length() == 18) {
			tipo = CNPJ;
		}
		else if(this.getText().length() == 14) {
			tipo = CPF;
		}

		return tipo;
	}


	/**
	Retorna se CPF ou CNPJ foi modificado
	*/
	public boolean isModified() {
		// Compares with the text at the last focus gain. Before the first focus gain the reference
		// is "", so any text counts as modified.
		return !cpfCnpjAnterior.equals(this.getText());
	}


	public void pressedFormata(KeyEvent event) {

		int pos = this.getCaretPosition();

		char key = event.getKeyChar();

		// A digit with the caret at 0 clears the field, and clicks always put the caret at 0.
		if(pos == 0 && Character.isDigit(key)) {
			this.setText(null);
			return;
		}

		if(event.getKeyCode() == KeyEvent.VK_V && event.isControlDown()) {
			event.consume();
		}

		StringBuilder buffer = new StringBuilder(this.getText());

		if(key == KeyEvent.VK_DELETE) {

			if(pos == buffer.length()) {
				return;
			}

			// Deleting a separator on its own is consumed; afterDelete then strips all separators
			// anyway.
			if(!Character.isDigit(buffer.charAt(pos))) {
				event.consume();
			}

			afterDelete(buffer);  
		}
		else if(key == KeyEvent.VK_BACK_SPACE) {

			if(getCaretPosition() == 0) {
				return;
			}

			if(!Character.isDigit(buffer.charAt(getCaretPosition() - 1))) {
				event.consume();
			}

			afterDelete(buffer);
		}
	}

	private void afterDelete(StringBuilder buffer) {

		String formatada = "";

		// Only formatted texts of 14 or 18 characters are unformatted, and the caret moves back by
		// the number of separators before it.
		if(buffer.length() != 14 && buffer.length() != 18) {
			return;
		}

		if(buffer.length() == 14) {

			int pos = this.getCaretPosition();

			for (int i = 0; i < buffer.length(); i++) {
				if(buffer.charAt(i) != '.' && buffer.charAt(i) != '-') {
					formatada += buffer.charAt(i);				
				}
			}

			this.setText(formatada);

			// A dot at index 3 tells a formatted CPF from 14 raw digits, whose caret stays put.
			// Caret 9 in "123.456.789-09" is past two dots, so it becomes 7 in "12345678909".
			if(buffer.charAt(3) == '.') {
				if(pos > 3 && pos <= 7) {
					pos = pos - 1;
				}
				else if(pos > 7 && pos <= 11) { 
					pos = pos - 2;
				}
				else if(pos > 11) {
					pos = pos - 3;
				}
			}

			this.setCaretPosition(pos);
		}
		else if(buffer.length() == 18) {

			int pos = this.getCaretPosition();

			for (int i = 0; i < buffer.length(); i++) {
				if(buffer.charAt(i) != '.' && buffer.charAt(i) != '-' && buffer.charAt(i) != '/') {
					formatada += buffer.charAt(i);				
				}
			}

			this.setText(formatada);

			// CNPJ separators sit at 2, 6, 10 and 15. Caret 12 in "12.345.678/0001-95" becomes 9.
			if(pos > 2 && pos <= 6) {
				pos = pos - 1;
			}
			else if(pos > 6 && pos <= 10) {
				pos = pos - 2;
			}
			else if(pos > 10 && pos <= 15) {
				pos = pos - 3;
			}
			else if(pos > 15) {
				pos = pos - 4;
			}

			this.setCaretPosition(pos);
		}		
	}

	@Override
	public void setValue(Object cpfCnpj) {
		this.setText(cpfCnpj != null ? cpfCnpj.toString() : null);
	}

	@Override
	public Object getValue() {
		// Empty text gives null; anything else is returned as shown, formatting included.
		return (this.getText() != null && this.getText().length() == 0 ? null : this.getText());
	}

	@Override
	public boolean isValido() {
		return true;
	}
}
