/*
 * Lets the user pick a colour: a read-only text field shows the chosen colour as its background,
 * and a small button beside it opens the Swing colour chooser. The chosen colour lives in
 * corSelecionada, which getValue returns and setValue replaces.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.imagens.Imagens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JPSelectColor extends JPanel implements ComponentParceria {

    /**
     * Null means no colour chosen; setValue keeps this field and the text field's background in
     * step.
     */
    private Color corSelecionada;
    private JButton btnSelecionarCor;
    private JTextField txfCorSelecionada;

    public JPSelectColor() {
        initComponents();
    }

    private void initComponents() {
        txfCorSelecionada = new JTextField();
        btnSelecionarCor = new JButton();

        setLayout(new GridBagLayout());

        txfCorSelecionada.setColumns(15);
        txfCorSelecionada.setEditable(false);
        txfCorSelecionada.setName(""); // NOI18N
        txfCorSelecionada.setPreferredSize(new Dimension(126, 18));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(txfCorSelecionada, gridBagConstraints);

        btnSelecionarCor.setIcon(Imagens.IMG_SETACOMBO);
        btnSelecionarCor.setPreferredSize(new Dimension(16, 16));
        btnSelecionarCor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSelecionarCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // weightx 1.0 gives the button column any extra width, keeping the pair anchored at the
        // left.
        gridBagConstraints.weightx = 1.0;
        add(btnSelecionarCor, gridBagConstraints);

    }

    /**
     * The chooser returns null on cancel, so the previous colour is kept; it opens with no initial
     * colour.
     */
    private void btnSelecionarCorActionPerformed(ActionEvent evt) {
        Color color = JColorChooser.showDialog(this, "Selecione a cor", null);
        if (color != null) {
            setValue(color);
        }
    }

    /**
     * Anything that is not a Color, null included, clears the value; a null background makes the
     * text field take its parent's background.
     */
    @Override
    public void setValue(Object value) {
        corSelecionada = value instanceof Color ? (Color) value : null;
        txfCorSelecionada.setBackground(corSelecionada);
    }

    @Override
    public Object getValue() {
        return corSelecionada;
    }

    @Override
    public boolean isValido() {
        return true;
    }

}
