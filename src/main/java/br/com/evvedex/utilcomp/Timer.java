/*
 * Keeps a GregorianCalendar moving forward on a background thread: each 30-second sleep adds 30
 * seconds, and every eleventh wake replaces the time with one read from public NTP pools. Callers
 * construct it with a starting calendar, start the thread, read the live calendar through
 * getDataHora and stop it with setIsExecutar(false).
 */
package br.com.evvedex.utilcomp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class Timer extends Thread {

    private GregorianCalendar gc = null;
    /**
     * Declared volatile so a false set from another thread is seen at the next loop check; the
     * loop ends only after the current sleep, up to 30 seconds later.
     */
    private volatile boolean isExecutar = true;
    /**
     * Compared before incrementing: wakes 1 to 10 see 0 to 9 and add time, and wake 11 sees 10,
     * syncs and resets.
     */
    private int cont = 0;

    public Timer(GregorianCalendar gcInitial) {
        gc = gcInitial;
    }

    @Override
    public void run() {
        try {
            while (this.isExecutar) {
                sleep(30000);

                if ((cont++) == 10) {
                    cont = 0;
                    //Vai no servidor NTP de hora a cada 11 ciclos de 30 segundos
                    Date dataCorrente = getDateNTP();
                    // If no server answered, the calendar keeps its value for this cycle.
                    if (dataCorrente != null) {
                        gc.setTime(dataCorrente);
                    }
                } else {
                    //Adiciona 30 segundos
                    gc.add(Calendar.SECOND, 30);
                }
            }
        } catch (Exception ex) {
            // Any exception, including an interrupt during sleep, ends the loop and the thread
            // after logging.
            Logger.getLogger(Timer.class.getName()).log(Level.SEVERE, "Erro ao incrementar data do sistema", ex);
        }
    }

    public void setIsExecutar(boolean isExecutar) {
        this.isExecutar = isExecutar;
    }

    /**
     * Returns the same instance the thread mutates, not a copy.
     */
    public GregorianCalendar getDataHora() {
        return gc;
    }

    /**
     * Tries the servers in order and returns the first transmit timestamp received. An IOException
     * for one host, such as a failed lookup or a timeout, is logged and the next host is tried. A
     * failure to open the socket, or every host failing, yields null, and the client is closed in
     * every case.
     */
    private Date getDateNTP() {
        NTPUDPClient client = new NTPUDPClient();
        String[] servidores = {"br.pool.ntp.org", "south-america.pool.ntp.org"};

        // We want to time out if a response takes longer than 10 seconds
        client.setDefaultTimeout(10000);

        try {
            client.open();
            for (int i = 0; i < servidores.length; i++) {
                try {
                    InetAddress hostAddr = InetAddress.getByName(servidores[i]);
                    TimeInfo info = client.getTime(hostAddr);
                    return info.getMessage().getTransmitTimeStamp().getDate();
                } catch (IOException ioe) {
                    Logger.getLogger(Timer.class.getName()).log(Level.SEVERE, "N\u00e3o localizou servidor: " + servidores[i], ioe);
                }
            }
        } catch (SocketException e) {
            Logger.getLogger(Timer.class.getName()).log(Level.SEVERE, "", e);
        } finally {
            client.close();
        }

        // You will get here only in case of an exception
        return null;
    }
}
