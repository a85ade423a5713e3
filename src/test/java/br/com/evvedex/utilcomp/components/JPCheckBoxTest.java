/*
 * Checks that the value is a Boolean and that setValue(null) reads back as FALSE rather than null.
 */
package br.com.evvedex.utilcomp.components;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JPCheckBoxTest {

    @Test
    public void valorBooleano() {
        JPCheckBox ckb = new JPCheckBox("Ativo");
        ckb.setValue(true);
        assertEquals(Boolean.TRUE, ckb.getValue());
        ckb.setValue(null);
        assertEquals(Boolean.FALSE, ckb.getValue());
    }
}
