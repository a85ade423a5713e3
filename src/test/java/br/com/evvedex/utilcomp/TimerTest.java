/*
 * Checks that Timer advances the calendar it is given by 30 seconds per step. The test runs the
 * timer as a daemon, polls every 200 ms until getDataHora changes, stops it with
 * setIsExecutar(false) and then reads the calendar it passed in, so Timer must change that same
 * object.
 */
package br.com.evvedex.utilcomp;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class TimerTest {

    @Test(timeout = 60000)
    public void somaTrintaSegundosPorCiclo() throws Exception {
        GregorianCalendar calendario = new GregorianCalendar(2024, 0, 1, 12, 0, 0);
        long inicio = calendario.getTimeInMillis();
        Timer timer = new Timer(calendario);
        timer.setDaemon(true);
        timer.start();
        while (timer.getDataHora().getTimeInMillis() == inicio) {
            Thread.sleep(200);
        }
        timer.setIsExecutar(false);
        assertEquals(inicio + 30000, calendario.getTimeInMillis());
    }
}
