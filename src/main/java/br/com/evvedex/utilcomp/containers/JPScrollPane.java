package br.com.evvedex.utilcomp.containers;

import javax.swing.JViewport;

public class JPScrollPane extends javax.swing.JScrollPane {

    public JPScrollPane(final java.awt.Component view, final int vsbPolicy, final int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }

    public JPScrollPane(final java.awt.Component view) {
        super(view);
    }

    public JPScrollPane(final int vsbPolicy, final int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    public JPScrollPane() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The pane must hold a view, because the first child of the viewport is enabled or
        // disabled along with it.
        super.setEnabled(enabled);
        ((JViewport) this.getComponents()[0]).getComponents()[0].setEnabled(enabled);
    }

}
