/*
 * Supplies the combo editor whose optional button reaches a subclass hook; JPComboBoxTest
 * overrides withRefresh and refreshListing and counts one call per click, so a click travels from
 * the button through refresh to the combo.
 */
package br.com.evvedex.utilcomp.components.model;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Editor of JPComboBox. With refresh on, the text field carries a 20-pixel button at its right
 * end whose click calls refresh(); with it off it is Swing's plain editor.
 */
public class BasicComboBoxEditor extends javax.swing.plaf.basic.BasicComboBoxEditor {

    /**
     * editor is the text field created by super(), so the button can only be added after that
     * call.
     */
    public BasicComboBoxEditor(boolean withRefresh) {
        super();
        if (withRefresh) {
            JButton btnRefresh = new JButton();
            // A height of 0 leaves the height to BorderLayout, which stretches an EAST child to
            // the field's height; only the 20-pixel width counts.
            btnRefresh.setPreferredSize(new Dimension(20, 0));
            // Not focusable, so clicking it does not take focus away from the text field.
            btnRefresh.setFocusable(false);
            btnRefresh.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent ev) {
                    refresh();
                }
            });
            // The field needs a layout before the button can be placed at its EAST edge.
            editor.setLayout(new BorderLayout());
            editor.add(btnRefresh, BorderLayout.EAST);
        }
    }

    /**
     * Called by the refresh button; JPComboBox overrides it.
     */
    protected void refresh() {
    }
}
