/*
 * Presents a two-list picker. Items from a BeanCombo list start on the left as available, and the
 * user moves them to the right-hand selected list by double clicks or the centre arrow buttons,
 * then reorders the right list with the up and down buttons. Both lists are backed by
 * DefaultListModel, and each move removes an element from one model and adds it to the other. The
 * value exchanged through ComponentParceria is a string of BeanCombo keys, each followed by '|'.
 * setValue rebuilds both models from the stored source list and moves the matching items across,
 * and getValue rebuilds the string from the selected list in its displayed order.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.util.BeanCombo;
import br.com.evvedex.util.TransformString;
import br.com.evvedex.utilcomp.Util;
import br.com.evvedex.utilcomp.imagens.Imagens;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class JPListToList extends javax.swing.JPanel implements ComponentParceria
{
    /**
     * The left list holds items still available and the next field holds the chosen ones; jbInit
     * and setValue give both a DefaultListModel, and the move methods depend on that cast.
     */
    private JList listaDisponiveis = new JList<>();
    private JList listaSelecionados = new JList<>();
    private JButton btnAddAll = new JButton(Imagens.IMG_SETA_DIR_ALL);
    private JButton btnAddSelect = new JButton(Imagens.IMG_SETA_DIREITA);
    private JButton btnRemoveSelect = new JButton(Imagens.IMG_SETA_ESQUERDA);
    private JButton btnRemoveAll = new JButton(Imagens.IMG_SETA_ESQ_ALL);
    private JButton btnUp = new JButton(Imagens.IMG_MOVE_CIMA);
    private JButton btnDown = new JButton(Imagens.IMG_MOVE_BAIXO);
    /**
     * Source items are kept by reference; jbInit and setValue fill the available model from it, so
     * setValue always starts again from the full list.
     */
    private List<BeanCombo> lista1;

    /**
     * Starts with an empty source list, so both lists stay empty even after setValue.
     */
    public JPListToList() {
        this(new ArrayList<>());
    }

    /**
     * The list must not be null, because jbInit iterates it at once.
     */
    public JPListToList(List<BeanCombo> lista1)
    {
        this.lista1 = lista1;
        jbInit();
    }

    /**
     * Lays out four grid columns on row 1: available list (0), move buttons (1), selected list (2)
     * and up/down buttons (3), with the two labels above the lists on row 0.
     */
    private void jbInit()
    {
        this.setLayout(new java.awt.GridBagLayout());
        this.setSize(new java.awt.Dimension(499, 300));
        JLabel lbLista1 = new JLabel();
        JScrollPane scrollDisponiveis = new JScrollPane(this.listaDisponiveis);
        scrollDisponiveis.setBackground(Color.white);
        scrollDisponiveis.setPreferredSize(new java.awt.Dimension(250, 250));
        this.add(lbLista1, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(scrollDisponiveis, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Copies the source items into a fresh model in list order; later moves change only the
        // models, never lista1 itself.
        DefaultListModel listModel1 = new DefaultListModel<>();

        for (Object item : lista1)
        {
            listModel1.addElement(item);
        }

        listaDisponiveis.setModel(listModel1);
        
        // A double click moves the current selection right, the same as the add button; the
        // isEnabled check keeps a disabled panel from moving items.
        listaDisponiveis.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Verifica se foi dois clicks.
                if (evt.getClickCount() == 2) {
                    if (listaDisponiveis.isEnabled()) {
                        adicionar();
                    }
                }
            }
        });
        lbLista1.setText(Util.getResourceBundle().getResString("str.disponiveis"));
        addBotoesCentro();
        JLabel lbLista2 = new JLabel();
        JScrollPane scrollSelecionados = new JScrollPane(this.listaSelecionados);
        scrollSelecionados.setBackground(Color.white);
        scrollSelecionados.setPreferredSize(new java.awt.Dimension(250, 250));
        this.add(lbLista2, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(scrollSelecionados, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        listaSelecionados.setModel(new DefaultListModel<>());
        // A double click on the selected list sends its selection back to the available list,
        // guarded by the same enabled check.
        listaSelecionados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Verifica se foi dois clicks.
                if (evt.getClickCount() == 2) {
                    if (listaSelecionados.isEnabled()) {
                        remover();
                    }
                }
            }
        });
        lbLista2.setText(Util.getResourceBundle().getResString("str.selecionados"));
        addBotoesUpDown();
    }

    /**
     * Grid rows run add selected (0), add all (1), remove selected (2), remove all (3), while the
     * tooltip array follows its key order, so strToolTips[1] belongs to the remove button on row
     * 2.
     */
    private void addBotoesCentro()
    {
        javax.swing.JPanel pnlCentro = new javax.swing.JPanel(new java.awt.GridBagLayout());
        // The four keys are passed together and the result is cast to a String array indexed 0 to
        // 3 in that same key order.
        String[] strToolTips = (String[])Util.getResourceBundle().getResObject(new Object[]{"str.adicionar", "str.remover", "str.adicionartodos", "str.removertodos"});
        btnAddSelect.setPreferredSize(new java.awt.Dimension(44, 23));
        btnAddSelect.setToolTipText(strToolTips[0]);
        pnlCentro.add(btnAddSelect, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0, 0, 0, 0), 0, 0));
        btnAddSelect.addActionListener(new java.awt.event.ActionListener(){
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adicionar();
            }
        });
        btnRemoveSelect.setPreferredSize(new java.awt.Dimension(44, 23));
        btnRemoveSelect.setToolTipText(strToolTips[1]);
        pnlCentro.add(btnRemoveSelect, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        btnRemoveSelect.addActionListener(new java.awt.event.ActionListener(){
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remover();
            }
        });
        btnAddAll.setPreferredSize(new java.awt.Dimension(44, 23));
        btnAddAll.setToolTipText(strToolTips[2]);
        pnlCentro.add(btnAddAll, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        btnAddAll.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adicionarTodos();
            }
        });
        btnRemoveAll.setPreferredSize(new java.awt.Dimension(44, 23));
        btnRemoveAll.setToolTipText(strToolTips[3]);
        pnlCentro.add(btnRemoveAll, new java.awt.GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        btnRemoveAll.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removerTodos();
            }
        });
        this.add(pnlCentro, new java.awt.GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Builds the up/down column to the right of the selected list; both buttons act only on
     * listaSelecionados.
     */
    private void addBotoesUpDown()
    {
        javax.swing.JPanel pnlUpDown = new JPanel(new java.awt.GridBagLayout());
        String[] strToolTip = (String[])Util.getResourceBundle().getResObject(new Object[]{"str.movercima", "str.moverbaixo"});
        btnUp.setPreferredSize(new java.awt.Dimension(44, 23));
        btnUp.setToolTipText(strToolTip[0]);
        pnlUpDown.add(btnUp, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        btnUp.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moverAcima();
            }
        });
        btnDown.setPreferredSize(new java.awt.Dimension(44, 23));
        btnDown.setToolTipText(strToolTip[1]);
        pnlUpDown.add(btnDown, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        btnDown.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moverAbaixo();
            }
        });
        this.add(pnlUpDown, new java.awt.GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Appends every selected available item to the end of the selected list. With nothing selected
     * it only shows the informational notice, titled with the look-and-feel's option pane title.
     */
    private void adicionar()
    {
        if (this.listaDisponiveis.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,
                                          Util.getMessageBundle().getResString("msg.parc893"),
                                          UIManager.get("OptionPane.titleText").toString(),
                                          JOptionPane.INFORMATION_MESSAGE);
        } else {
            Object[] selecionados = this.listaDisponiveis.getSelectedValues();

            // removeElement drops the first element equal to the value and addElement appends it,
            // so moved items keep their relative order: selecting B and D from [A,B,C,D] leaves
            // available [A,C] and appends B then D to the selected list.
            for (int i = 0; i < selecionados.length; i++)
            {
                ((DefaultListModel) this.listaDisponiveis.getModel()).removeElement(selecionados[i]);
                ((DefaultListModel) this.listaSelecionados.getModel()).addElement(selecionados[i]);
            }
        }
    }

    /**
     * Selects the whole available range and reuses adicionar; with an empty list there is nothing
     * to select, so adicionar shows the notice instead.
     */
    private void adicionarTodos()
    {
        this.listaDisponiveis.setSelectionInterval(0, this.listaDisponiveis.getModel().getSize()-1);
        adicionar();
    }

    /**
     * Mirror of adicionar: returned items are appended to the end of the available list rather
     * than put back at their original position.
     */
    private void remover()
    {
        if (this.listaSelecionados.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,
                                          Util.getMessageBundle().getResString("msg.parc893"),
                                          UIManager.get("OptionPane.titleText").toString(),
                                          JOptionPane.INFORMATION_MESSAGE);
        } else {
            Object[] selecionados = this.listaSelecionados.getSelectedValues();

            for (int i = 0; i < selecionados.length; i++)
            {
                ((DefaultListModel) this.listaDisponiveis.getModel()).addElement(selecionados[i]);
                ((DefaultListModel) this.listaSelecionados.getModel()).removeElement(selecionados[i]);
            }
        }
    }
    /**
     * Selects everything on the right and reuses remover; an empty selected list leads to the
     * notice dialog.
     */
    public void removerTodos()
    {
        this.listaSelecionados.setSelectionInterval(0, this.listaSelecionados.getModel().getSize()-1);
        remover();
    }

    /**
     * Moves the selected block up one row; pos is one above the first selected index, clamped to
     * 0.
     */
    private void moverAcima()
    {
        if (this.listaSelecionados.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,
                                          Util.getMessageBundle().getResString("msg.parc893"),
                                          UIManager.get("OptionPane.titleText").toString(),
                                          JOptionPane.INFORMATION_MESSAGE);
        } else {
            Object[] selecionados = this.listaSelecionados.getSelectedValues();
            int first = this.listaSelecionados.getSelectedIndices()[0];
            int pos = ((first-1) < 0 ? 0 : first-1);

            // Runs from the last selected value to the first so each insert at pos pushes the
            // previous one down, keeping the original order. Trace: [A,B,C,D,E] with C,D selected
            // gives first 2 and pos 1; D goes to 1, then C to 1, yielding [A,C,D,B,E]. With first
            // 0 the items are reinserted where they were.
            for (int i = selecionados.length-1; i >= 0; i--)
            {
                ((DefaultListModel) this.listaSelecionados.getModel()).removeElement(selecionados[i]);
                ((DefaultListModel) this.listaSelecionados.getModel()).insertElementAt(selecionados[i], pos);
            }
            // Reselects the moved block so repeated clicks keep moving it; in the trace above,
            // rows 1 to 2.
            this.listaSelecionados.setSelectionInterval(pos, pos + selecionados.length-1);
        }
    }

    /**
     * Moves the selected block down one row; pos is one past the last selected index, or the last
     * index when the block already ends the list.
     */
    private void moverAbaixo()
    {
        if (this.listaSelecionados.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,
                                          Util.getMessageBundle().getResString("msg.parc893"),
                                          UIManager.get("OptionPane.titleText").toString(),
                                          JOptionPane.INFORMATION_MESSAGE);
        } else {
            Object[] selecionados = this.listaSelecionados.getSelectedValues();
            int last = this.listaSelecionados.getSelectedIndices()[this.listaSelecionados.getSelectedIndices().length-1];
            // Trace: [A,B,C,D,E] with B,C selected gives last 2 and pos 3; B removed and inserted
            // at 3 gives [A,C,D,B,E], then C gives [A,D,B,C,E]. With D,E selected, last 4 is
            // size-1, pos stays 4 and the list ends unchanged.
            int pos = ((last + 1) == this.listaSelecionados.getModel().getSize() ? this.listaSelecionados.getModel().getSize()-1 : last+1);

            // Percorre em ordem para manter a ordem dos itens ao reinseri-los em pos
            for (int i = 0; i < selecionados.length; i++)
            {
                ((DefaultListModel) this.listaSelecionados.getModel()).removeElement(selecionados[i]);
                ((DefaultListModel) this.listaSelecionados.getModel()).insertElementAt(selecionados[i], pos);
            }
            // The block now ends at pos, so it is reselected from pos - length + 1: rows 2 to 3 in
            // the first trace.
            this.listaSelecionados.setSelectionInterval(pos - selecionados.length + 1, pos);
        }
    }

    /**
     * Cascades the state to both lists and all six buttons; the double-click handlers read each
     * list's own enabled flag, so this also stops them.
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        super.setEnabled(isEnabled);
        this.listaDisponiveis.setEnabled(isEnabled);
        this.listaSelecionados.setEnabled(isEnabled);
        this.btnAddAll.setEnabled(isEnabled);
        this.btnAddSelect.setEnabled(isEnabled);
        this.btnRemoveSelect.setEnabled(isEnabled);
        this.btnRemoveAll.setEnabled(isEnabled);
        this.btnUp.setEnabled(isEnabled);
        this.btnDown.setEnabled(isEnabled);
    }

    /**
     * Restores a selection from a key string. Both models are rebuilt from lista1, discarding
     * earlier moves; null yields no tokens and an empty selected list.
     */
    @Override
    public void setValue(Object value)
    {
        Object[] lista2 = new Object[0];

        if (value != null) {
            // Tokens are taken from the text with '|' as the delimiter and are later compared with
            // BeanCombo keys via equals.
            lista2 = new TransformString().getVectorTokens(value.toString(), "|", false);
        }
        DefaultListModel listModel1 = new DefaultListModel<>();

        for (Object item : this.lista1) {
            listModel1.addElement(item);
        }
        this.listaDisponiveis.setModel(listModel1);
        DefaultListModel listaModel2 = new DefaultListModel<>();

        // Matching runs only when the first source item is a BeanCombo; otherwise every item stays
        // available.
        if (!this.lista1.isEmpty() && this.lista1.get(0) instanceof BeanCombo)
        {
            for (Object selecionado : lista2)
            {
                // Each token moves at most the first item whose key equals it, and selected items
                // follow token order: tokens "3" and "1" against keys "1","2","3" give selected 3
                // then 1, with 2 left available. A token with no match, or repeated after its item
                // moved, is ignored.
                for (int i = 0; i < listModel1.getSize(); ++i)
                {
                    if (((BeanCombo) listModel1.get(i)).getKey().equals(selecionado))
                    {
                        listaModel2.addElement(listModel1.get(i));
                        // The removal at i is followed at once by break, so the scan never reads a
                        // shifted index.
                        listModel1.remove(i);
                        break;
                    }
                }
            }

        }

        // The new model replaces the old one, so any previous selection on the right is dropped.
        this.listaSelecionados.setModel(listaModel2);
    }

    /**
     * Serialises the selected list in displayed order, each key followed by '|': keys 3 and 1 give
     * "3|1|", and an empty list gives an empty string, never null. Every element must be a
     * BeanCombo for the cast to succeed.
     */
    @Override
    public Object getValue()
    {
        StringBuilder sbItens = new StringBuilder();

        for (int i = 0; i < ((DefaultListModel)this.listaSelecionados.getModel()).size(); ++i)
        {
            sbItens.append(((BeanCombo)((DefaultListModel)this.listaSelecionados.getModel()).get(i)).getKey()).append("|");
        }

        return sbItens.toString();
    }

    /**
     * Always valid: any selection, including none, is accepted.
     */
    @Override
    public boolean isValido() {
        return true;
    }

    /**
     * Joins the selected items' own toString values with ", " and cuts the last two characters, so
     * items A and B give "A, B" and an empty list gives "".
     */
    @Override
    public String toString() {
        StringBuilder sbItens = new StringBuilder();
        for (int i = 0; i < ((DefaultListModel)this.listaSelecionados.getModel()).size(); ++i)
        {
            sbItens.append(((BeanCombo)((DefaultListModel)this.listaSelecionados.getModel()).get(i)).toString()).append(", ");
        }
        return (sbItens.length() > 0 ? sbItens.substring(0, sbItens.length()-2) : sbItens.toString());
    }
}
