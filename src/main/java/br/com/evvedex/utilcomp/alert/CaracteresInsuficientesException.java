/*
 * Checked exception for CPF/CNPJ input of an unsupported length; the no-argument form takes its
 * message from key msg.parc9996.
 */
package br.com.evvedex.utilcomp.alert;

import br.com.evvedex.utilcomp.Util;

public class CaracteresInsuficientesException extends Exception {

    public CaracteresInsuficientesException() {
        super(Util.getMessageBundle().getResString("msg.parc9996"));
    }

    public CaracteresInsuficientesException(String msg) {
        super(msg);
    }
}
