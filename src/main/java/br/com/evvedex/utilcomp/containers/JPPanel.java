package br.com.evvedex.utilcomp.containers;

import br.com.evvedex.utilcomp.Util;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel where Enter and Tab move focus forward, enable and disable reach into nested panels,
 * scroll panes and tabs, and children added through add(JComponent) are colored and scrolled into
 * view on focus.
 */
public class JPPanel extends JPanel {

    private Object[] desabilitaveis = null;

    /**
     * Variável para setar o foco para um componente info disabled.
     */
    private Component componentFocus = null;

    /**
     * Construtor padrão.
     */
    public JPPanel() {
        super();
        // Both constructors install the keys, so every JPPanel advances focus on Enter.
        setEnterForForward(this);
    }

    /**
     * @param layout Layout do JPanel.
     */
    public JPPanel(final java.awt.LayoutManager layout) {
        super(layout);
        setEnterForForward(this);
    }

    /**
     * Overrided metódo para habilitar componentes quando o JPanel é
     * habilitado/desabilitado.
     *
     * @param enabled true/false.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the children change state here; the panel's own enabled flag is never set.
        try {
            for (int i = 0; i < this.getComponentCount(); i++) {
                final Component componente = this.getComponent(i);

                // Labels are skipped and keep their current state.
                if (!(componente instanceof JLabel)) {
                    // A nested JPPanel runs this same override, so the change reaches every level.
                    if (componente instanceof JPPanel) {
                        componente.setEnabled(enabled);
                    } else if (componente instanceof JScrollPane) {
                        // A scroll pane with no view yet has nothing to change.
                        final Component view = ((JScrollPane) componente).getViewport().getView();
                        if (view != null) {
                            view.setEnabled(enabled);
                        }
                    } else if (componente instanceof javax.swing.JTabbedPane) {
                        // Each tab's content is toggled; a JPPanel tab recurses through this
                        // override.
                        for (int tb = 0; tb < ((javax.swing.JTabbedPane) componente).getTabCount(); tb++) {
                            ((javax.swing.JTabbedPane) componente).getComponentAt(tb).setEnabled(enabled);
                        }
                    } else {
                        componente.setEnabled(enabled);
                        // On a panel named "FIRST", the first plain child enabled becomes the
                        // focus target. Later calls keep it until setComponentFocus(null) is
                        // called.
                        if (enabled && getName() != null && getName().equals("FIRST") && getComponentFocus() == null) {
                            this.setComponentFocus(componente);
                            // Deferred so the focus request runs after this loop has finished
                            // enabling the remaining children.
                            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    getComponentFocus().requestFocus();
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception ends the loop, so later children keep their previous state.
            Logger.getLogger(JPPanel.class.getName()).log(Level.SEVERE, "Erro ao habilitar/desabilitar componentes do JPPanel.", exception);
        }
    }

    /**
     * Sobrecarregando método.
     *
     * @param componente JComponente que será adicionado.
     */
    public void add(final javax.swing.JComponent componente) {
        // Null constraints leave placement to the layout manager.
        this.add(componente, null);
    }

    /**
     * Sobrecarregando metódo.
     *
     * @param componente JComponent que terá o listener de foco.
     * @param objeto Objeto qualquer para utilização.
     */
    public void add(final javax.swing.JComponent componente, final Object objeto) {
        super.add(componente, objeto);

        /**
         * Verificando se é um tipo de componente "COMBOBOX" para tratar.
         */
        javax.swing.JComponent subComponente = null;
        // An editable combo's focus goes to its editor component, so the listener is attached there
        // and not to the combo.
        if (componente instanceof javax.swing.JComboBox && ((javax.swing.JComboBox<?>) componente).isEditable()) {
            subComponente = (javax.swing.JComponent) ((javax.swing.JComboBox<?>) componente).getEditor().getEditorComponent();
        } else if (componente instanceof javax.swing.JScrollPane
                && ((javax.swing.JScrollPane) componente).getViewport().getView() instanceof javax.swing.JTextArea) {
            // A text area inside a scroll pane gets the listener itself, since the scroll pane
            // never holds focus.
            subComponente = (javax.swing.JTextArea) ((javax.swing.JScrollPane) componente).getViewport().getView();
        } else {
            subComponente = componente;
        }

        /**
         * Tratando o evento "FOCO" ao receber, perder, e movimentar.
         */
        subComponente.addFocusListener(new FocusListener() {

            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {

                java.awt.Component component = evt.getComponent();

                /*
                 * Ignora o JTextArea desabilitado, pois a forma como estamos procedendo apenas serve para
                 * JTextField e JTextArea quando habilitados.
                 */
                if (component instanceof javax.swing.JTextArea && !component.isEnabled()) {
                    return;
                }

                /**
                 * Setando a cor de fundo padrão do componente desfocado.
                 */
                component.setBackground(Util.BACKGROUNG_SEM_FOCUS);

                /**
                 * Verificando se o JTextField ou o JTextArea está setado para editável ou não para definir uma cor.
                 */
                if (evt.getComponent() instanceof javax.swing.JTextField && !((javax.swing.JTextField) evt.getComponent()).isEditable()) {
                    evt.getComponent().setBackground(Util.BACKGROUND_DISABLED);
                }
                if (evt.getComponent() instanceof javax.swing.JTextArea && !((javax.swing.JTextArea) evt.getComponent()).isEditable()) {
                    evt.getComponent().setBackground(Util.BACKGROUND_DISABLED);
                }
            }

            @Override
            public void focusGained(final java.awt.event.FocusEvent evt) {
                recebeuFocus(evt);
            }
        });

    }

    /**
     * Seta a cor do componente quando o mesmo receber foco.
     *
     * @param evt FocusEvent.
     */
    private void recebeuFocus(final java.awt.event.FocusEvent evt) {

        /**
         * Usa códido semelhante ao eventos focusLost para a definição da cor.
         */
        if (!(evt.getComponent() instanceof javax.swing.JTextArea) || evt.getComponent().isEnabled()) {
            // A non-editable text field is then recolored as disabled, even while focused.
            evt.getComponent().setBackground(Util.BACKGROUNG_FOCUS);
        }
        if (evt.getComponent() instanceof javax.swing.JTextField && !((javax.swing.JTextField) evt.getComponent()).isEditable()) {
            evt.getComponent().setBackground(Util.BACKGROUND_DISABLED);
        }

        /**
         * Setando-se alguns objetos para tratar o "scroll".
         */
        java.awt.Component compPai = null;
        int larg;
        int posX;
        int alt;
        int posY;

        /**
         * O método "getComponent" do evento retorna o componente que é fonte do evento.
         */
        java.awt.Component componente = evt.getComponent();

        /**
         * Verifica se o componente que recebou foco está contido em uma JScrollPane.
         */
        compPai = componente.getParent();
        // The grandparent is checked because a scrolled component's direct parent is the viewport.
        if (compPai.getParent() instanceof JScrollPane) {
            compPai = compPai.getParent();

            /**
             * Pegando a posição e o tamanho do componente.
             */
            posX = compPai.getX();
            // Width of the panel holding the scroll pane, compared with the scroll pane's x offset
            // below.
            larg = compPai.getParent().getWidth();
            alt = compPai.getHeight();
            posY = compPai.getY();

            /**
             * Verificando se o pai é um JPanel para rodar o scroll.
             */
            if ((JPanel) compPai.getParent() instanceof JPanel) {

                /**
                 * Verificando qual é a borda direita maior para tratar.
                 */
                if (larg > posX) {
                    ((JPanel) compPai.getParent()).scrollRectToVisible(new Rectangle(0, posY, 0, alt));
                } else {
                    ((JPanel) compPai.getParent()).scrollRectToVisible(new Rectangle(posX, posY, larg, alt));
                }
            }
            // When inside a scroll pane, this panel itself is not scrolled.
            return;
        }

        /**
         * Então caso o componente não esteja contido em JScrollPane.
         */
        posX = componente.getX();
        // The width of the component's direct parent, compared with the component's x.
        larg = compPai.getWidth();
        alt = componente.getHeight();
        posY = componente.getY();

        /**
         * Rodando a barra de rolagem.
         */
        if (larg > posX) {
            // A zero-width rectangle at x 0 brings the left edge into view at the component's row
            // before its bounds are shown.
            scrollRectToVisible(new Rectangle(0, posY, 0, alt));
        }

        /**
         * Faz o scroll para mostrar o componente "evt.getComponent()".
         */
        scrollRectToVisible(componente.getBounds());
    }

    /**
     * Seta o "Enter" para forward de foco em Containers.
     *
     * @param container JPanel que terá o "Enter" e o "Tab" como teclas de avanço de foco.
     */
    public void setEnterForForward(final JPanel container) {
        final java.util.Set forward = new java.util.HashSet(1);
        forward.add(javax.swing.KeyStroke.getKeyStroke("ENTER"));
        forward.add(javax.swing.KeyStroke.getKeyStroke("TAB"));
        // This replaces the inherited forward set, so only Enter and Tab presses advance focus.
        container.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
    }

    /**
     * Retorna os componentes que estavam desabilitados no JPanel.
     *
     * @return Object[]
     */
    public Object[] getComponentsDisabled() {
        // The stored array is returned as is; callers share it.
        return this.desabilitaveis;
    }

    /**
     * Seta um array com os componentes que estão desabilitados.
     *
     * @param desabilitaveis Array com componentes.
     */
    public void setComponentDisabled(final Object[] desabilitaveis) {
        // The array is kept by reference, not copied.
        this.desabilitaveis = desabilitaveis;
    }

    /**
     * Recupera o próximo componente que deverá receber o foco.
     *
     * @return Component
     */
    public Component getComponentFocus() {
        return componentFocus;
    }

    /**
     * Método para setar o componente que ficará focado quando o JPanel for ativado.
     *
     * @param componentFocus Componente que deve receber o foco.
     */
    public void setComponentFocus(Component componentFocus) {
        this.componentFocus = componentFocus;
    }
}
