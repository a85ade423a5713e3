/*
 * Checks that Util returns the same message and resource bundle object on every call, that
 * getResObject given an array of keys returns a String array of their strings, and that
 * msg.parc893 has text.
 */
package br.com.evvedex.utilcomp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class UtilTest {

    @Test
    public void carregaOsPacotesUmaVez() {
        assertSame(Util.getMessageBundle(), Util.getMessageBundle());
        assertSame(Util.getResourceBundle(), Util.getResourceBundle());
        assertArrayEquals(new String[]{Util.getResourceBundle().getResString("str.movercima")},
                (String[]) Util.getResourceBundle().getResObject(new Object[]{"str.movercima"}));
        assertNotNull(Util.getMessageBundle().getResString("msg.parc893"));
    }
}
