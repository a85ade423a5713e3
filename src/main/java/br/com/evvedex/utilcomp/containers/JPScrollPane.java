package br.com.evvedex.utilcomp.containers;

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
        // The view, the first child of the viewport, is enabled or disabled along with the pane,
        // once the pane holds one.
        super.setEnabled(enabled);
        if (getViewport().getView() != null) {
            getViewport().getView().setEnabled(enabled);
        }
    }

}
