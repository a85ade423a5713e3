package br.com.evvedex.utilcomp.alert;

import br.com.evvedex.utilcomp.Util;

/**
 * <code>Classe exceção para caso o CPF informado seja inválido</code>
 */
public class CpfInvalidoException extends Exception {

    /**
     * Exception gerada em caso do CPF estar incorreto
     */
    public CpfInvalidoException() {
        // Default text from key msg.parc9995. ValidaCpfCnpj uses it for a wrong CPF layout and
        // passes msg.parc9994 for a wrong check digit.
        super(Util.getMessageBundle().getResString("msg.parc9995"));
    }

    /**
     * Exception gerada em caso do CPF estar incorreto
     *
     * @param msg Mensagem a ser exibida
     */
    public CpfInvalidoException(String msg) {
        super(msg);
    }
}
