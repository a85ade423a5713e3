/*
 * Drives components from a test thread. mostra puts them in a visible frame, focaliza and foco
 * handle focus, digita and pressiona send key events, and abre, mensagem and procura find and
 * answer dialogs. Every step that touches components goes through the event thread, with
 * invokeAndWait or esvazia waiting until the queued work, listeners included, has run, so later
 * assertions see its effects. These methods must be called off the event thread, since
 * invokeAndWait throws there and the polling loops would block the very events they wait for.
 */
package br.com.evvedex.utilcomp;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: shows components, types keys and moves focus through the listeners the components
 * install, and answers the dialogs that the components open.
 */
public class Telas {

    /**
     * Shows the components in a frame, since the focus manager passes key events only to showing
     * components, and waits for the frame's first focus; fechaJanelas closes it.
     */
    public static JFrame mostra(Component... componentes) throws Exception {
        JFrame frame = new JFrame();
        frame.setLayout(new FlowLayout());
        for (Component componente : componentes) {
            frame.add(componente);
        }
        frame.pack();
        frame.setVisible(true);
        // Polls up to 100 times at 20 ms, about two seconds; having no focus by then is not an
        // error, and the frame is returned anyway.
        for (int i = 0; i < 100 && frame.getFocusOwner() == null; i++) {
            Thread.sleep(20);
        }
        // Drains the events that showing the frame produced, so the first test step does not race
        // them.
        esvazia();
        return frame;
    }

    public static void fechaJanelas() {
        // Covers both the dialogs opened by components and the frames from mostra, so a test
        // leaves no window behind.
        for (Window janela : Window.getWindows()) {
            janela.dispose();
        }
    }

    /**
     * Gives the component the real focus, so that typing does not race with its focus listeners.
     */
    public static void focaliza(Component componente) throws Exception {
        // Requests focus on the event thread and retries every 20 ms for up to about five seconds,
        // since a request can be refused while the window is still becoming active; if focus never
        // arrives, it gives up silently.
        for (int i = 0; i < 250 && !componente.isFocusOwner(); i++) {
            SwingUtilities.invokeAndWait(componente::requestFocusInWindow);
            Thread.sleep(20);
        }
        esvazia();
    }

    /**
     * Waits until the event thread has run everything queued so far.
     */
    public static void esvazia() throws Exception {
        // An empty task: invokeAndWait returns only after every event queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static void digita(Component componente, String texto) throws Exception {
        for (char c : texto.toCharArray()) {
            // Only KEY_TYPED events carrying the character are sent, which is what text components
            // insert from; a KEY_TYPED event must have VK_UNDEFINED as its key code.
            envia(new KeyEvent(componente, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    public static KeyEvent pressiona(Component componente, int tecla) throws Exception {
        // KEY_PRESSED takes a key code and no character; the event is returned so that callers can
        // inspect it, for example to see whether a listener consumed it.
        return envia(new KeyEvent(componente, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED));
    }

    private static KeyEvent envia(KeyEvent evento) throws Exception {
        // dispatchEvent on the event thread runs the component's listeners synchronously, and
        // invokeAndWait returns once they have finished.
        SwingUtilities.invokeAndWait(() -> evento.getComponent().dispatchEvent(evento));
        return evento;
    }

    public static void foco(Component componente, boolean ganhou) {
        // Calls the listeners directly on the calling thread without any real focus change, so
        // isFocusOwner is unaffected and the event has no opposite component.
        FocusEvent evento = new FocusEvent(componente, ganhou ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
        for (FocusListener listener : componente.getFocusListeners()) {
            if (ganhou) {
                listener.focusGained(evento);
            } else {
                listener.focusLost(evento);
            }
        }
    }

    /**
     * Runs the action on the event thread without waiting for it and returns the dialog it opens.
     */
    public static JDialog abre(Runnable acao) throws Exception {
        // invokeLater, not invokeAndWait, because a modal dialog blocks the action until it
        // closes, and waiting for the action here would never return.
        SwingUtilities.invokeLater(acao);
        // Polls every 50 ms for about ten seconds and returns the first showing JDialog of any
        // kind, whichever step opened it.
        for (int i = 0; i < 200; i++) {
            for (Window janela : Window.getWindows()) {
                if (janela instanceof JDialog && janela.isShowing()) {
                    return (JDialog) janela;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nenhum di\u00e1logo abriu");
    }

    /**
     * The text of the message dialog that the action opens; the dialog is closed and the action
     * left to end.
     */
    public static String mensagem(Runnable acao) throws Exception {
        JDialog dialogo = abre(acao);
        // String.valueOf turns a non-String message into its toString text and a null message into
        // "null".
        String texto = String.valueOf(procura(dialogo, JOptionPane.class).getMessage());
        // Disposing the dialog ends its modal loop so the deferred action continues, and esvazia
        // then lets it finish before returning.
        SwingUtilities.invokeAndWait(dialogo::dispose);
        esvazia();
        return texto;
    }

    /**
     * The first component of that type inside the container, depth first.
     */
    public static <T> T procura(Container container, Class<T> tipo) {
        // Checks each child before descending into it, so a match higher in a branch wins over a
        // deeper one; returns null when there is none.
        for (Component filho : container.getComponents()) {
            if (tipo.isInstance(filho)) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = procura((Container) filho, tipo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
