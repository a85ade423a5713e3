package br.com.evvedex.utilcomp.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * One radio button per option in a single row, all in one ButtonGroup so at most one is selected.
 */
public class JPRadioGroup extends JPanel implements ComponentParceria
{
    private Object[] opcoes;
    private ButtonGroup group = new ButtonGroup();

    /**
     * opcoes stays null here, so getValue returns null. These two buttons are not added to the
     * group.
     */
    public JPRadioGroup() {
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(new JRadioButton(), gridBagConstraints);
        gridBagConstraints.gridx = 1;
        add(new JRadioButton(), gridBagConstraints);
    }

    /**
     * Creates a new instance of JPRadioGroup
     */
    public JPRadioGroup(Object[] opcoes)
    {
        this.opcoes = opcoes;
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 10);

        // Labels come from each option's toString. Buttons are added to the group in option order,
        // and setValue and getValue rely on the group's order matching opcoes.
        for (Object opcao : opcoes)
        {
            JRadioButton radio = new JRadioButton(opcao.toString());
            group.add(radio);
            add(radio, gridBagConstraints);
            ++gridBagConstraints.gridx;
        }
    }

    /**
     * Walks the group's buttons in step with opcoes and selects the one at the matching position.
     * When no option equals value, null among them, no button stays selected. Without options
     * there is nothing to select.
     */
    @Override
    public void setValue(Object value)
    {
        if (opcoes == null)
        {
            return;
        }
        Enumeration<AbstractButton> en = group.getElements();
        AbstractButton button = null;

        for (Object opcao : opcoes)
        {
            button = en.nextElement();

            if (opcao.equals(value))
            {
                break;
            }
        }

        if (Arrays.asList(opcoes).contains(value))
        {
            button.setSelected(true);
        }
        else
        {
            group.clearSelection();
        }
    }

    /**
     * Returns the label of the selected button. For Integer options the label is parsed back,
     * which matches because labels are the options' toString. If no button is selected, it
     * returns null.
     */
    @Override
    public Object getValue()
    {
        if (opcoes != null)
        {
            Enumeration<AbstractButton> en = group.getElements();
            AbstractButton button = null;

            while(en.hasMoreElements())
            {
                button = en.nextElement();

                if (button.isSelected())
                {
                    break;
                }
            }

            if (!button.isSelected()) {
                return null;
            }
            if (opcoes[0] instanceof Integer) {
                return Integer.parseInt(button.getText());
            }
            return button.getText();
        }
        return null;
    }

    @Override
    public boolean isValido() {
        return true;
    }
}
