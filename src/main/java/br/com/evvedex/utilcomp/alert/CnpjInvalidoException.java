package br.com.evvedex.utilcomp.alert;

import br.com.evvedex.utilcomp.Util;

/**
 * <code>Classe exceção para caso o CNPJ informado seja inválido</code>
 */
public class CnpjInvalidoException extends Exception {

    /**
     * Exception gerada em caso do CNPJ estar incorreto
     */
    public CnpjInvalidoException() {
        // Default text from key msg.parc9993. ValidaCpfCnpj uses it for a wrong CNPJ layout and
        // passes msg.parc9992 for a wrong check digit.
        super(Util.getMessageBundle().getResString("msg.parc9993"));
    }

    /**
     * Exception gerada em caso do CNPJ estar incorreto
     *
     * @param msg Mensagem a ser exibida
     */
    public CnpjInvalidoException(String msg) {
        super(msg);
    }
}
