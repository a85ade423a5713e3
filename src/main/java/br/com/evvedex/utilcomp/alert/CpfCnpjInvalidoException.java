package br.com.evvedex.utilcomp.alert;

import br.com.evvedex.utilcomp.Util;

/**
 * <code>Classe exceção para caso o CPF/CNPJ informado seja inválido</code>
 */
public class CpfCnpjInvalidoException extends Exception {

    /**
     * Exception generica para CPF/CNPJ invalido
     */
    public CpfCnpjInvalidoException() {
        // Default text from key msg.parc9991. ValidaCpfCnpj throws this when the trimmed length is
        // neither 14 nor 18.
        super(Util.getMessageBundle().getResString("msg.parc9991"));
    }

    /**
     * Exception gerada em caso do CPF/CNPJ estar incorreto
     *
     * @param msg Mensagem a ser exibida
     */
    public CpfCnpjInvalidoException(String msg) {
        super(msg);
    }
}
