/*
 * Pairs an amount field with a percentage field and keeps them consistent against a total set by
 * the caller. Focus gain records the old values. On focus loss, an amount edit recomputes the
 * percentage as amount × 100 / total, and a changed percentage recomputes the amount as percentage
 * × total / 100. A "value" property change fires through the panel's own support object when a
 * user edit leaves the amount different from the one recorded at focus gain. setValue uses the
 * same recomputation but fires nothing.
 */
package br.com.evvedex.utilcomp.components;

import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.containers.JPPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JLabel;

@SuppressWarnings("serial")
public class JPValorPercentualFields extends JPPanel implements ComponentParceria {
	
    /**
     * Starts at zero, so until setTotal supplies a non-zero number every focus loss resets both
     * fields to 0.
     */
    private Number total = 0d;

    private PropertyChangeSupport propChangeValor;

    private Number oldValue = 0d;
    private Number oldValuePercentual = 0d;

    private JLabel lblSimbPe;
    private JFormattedNumberField tffPercentual;
    private JFormattedNumberField tffValor;

    public JPValorPercentualFields() {
    	this.initComponents();
    	
    	// Created after the fields. A listener added before this line, for instance during
    	// superclass construction, is dropped by the null checks in the listener methods instead
    	// of failing.
    	propChangeValor = new PropertyChangeSupport(this);
    }

	private void initComponents() {

        tffValor = new JFormattedNumberField(15,2,false);
        tffPercentual = new JFormattedNumberField(3,3,false);
        lblSimbPe = new JLabel();

        setOpaque(false);
        setLayout(new GridBagLayout());

        tffValor.setColumns(12);
        tffValor.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tffValorFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tffValorFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Only the amount field stretches.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        add(tffValor, gridBagConstraints);

        tffPercentual.setColumns(6);
        tffPercentual.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tffPercentualFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tffPercentualFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(tffPercentual, gridBagConstraints);

        lblSimbPe.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(lblSimbPe, gridBagConstraints);

    }

   private void tffValorFocusLost(FocusEvent evt) {
        // A zero total leaves no percentage to compute, so both fields are cleared to 0 rather
        // than dividing by zero.
        if (getTotal().doubleValue() == 0.0d) {
            tffPercentual.setValue(0);
            tffValor.setValue(0);
        } else {
            // A null event comes from setValue and is treated like an amount edit. With total 450,
            // amount 90 gives 90 × 100 / 450 = 20.000, rounded half-down to three places.
            if (evt == null || evt.getSource() == tffValor) {
                tffPercentual.setValue((new BigDecimal(tffValor.getValue().doubleValue()).multiply(BigDecimal.valueOf(100))).divide(new BigDecimal(getTotal().doubleValue()), 3, BigDecimal.ROUND_HALF_DOWN));
            } else if (evt.getSource() == tffPercentual) {
                tffValor.setValue((new BigDecimal(tffPercentual.getValue().doubleValue()).multiply(new BigDecimal(getTotal().doubleValue()))).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_DOWN));
            }
        }

        // Skipped for the null event, so programmatic setValue calls never notify listeners.
        if (evt != null && oldValue.doubleValue() != tffValor.getValue().doubleValue()) {
            propChangeValor.firePropertyChange("value", oldValue, tffValor.getValue());
        }
    }

   private void tffValorFocusGained(FocusEvent evt) {
	   oldValue = tffValor.getValue();
   }
   
   private void tffPercentualFocusGained(FocusEvent evt) {
	   oldValuePercentual = tffPercentual.getValue();
	   // Records the amount as well, so the amount recomputed from a percentage edit can be
	   // compared and fired in tffValorFocusLost.
	   tffValorFocusGained(evt);
   }
   
   private void tffPercentualFocusLost(FocusEvent evt) {
	   // An unchanged percentage triggers no recomputation and so no event.
	   if (oldValuePercentual.doubleValue() != tffPercentual.getValue().doubleValue()) {
		   //Aciona a ação do ValorFocusLost
		   tffValorFocusLost(evt);
	   }
   }

   public void setNomeComponentePercentual(String nmPercentual) {
       tffPercentual.setName(nmPercentual);
   }

   public Number getTotal() {
	   return (total != null ? total : 0d);
   }

   public void setTotal(Number total) {
	   this.total = total;   
   }

   public Number getPercentual() {
	   return tffPercentual.getValue();
   }

    @Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
        if(propChangeValor != null) {
        	propChangeValor.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if(propChangeValor != null) {
        	propChangeValor.removePropertyChangeListener(l);
        }
    }

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// Swing may call setFont while the superclass is still being constructed, before
		// initComponents has created the fields.
		if(tffValor != null && tffPercentual != null) {
			tffValor.setFont(font);
			tffPercentual.setFont(font);
		}
	}

	@Override
	public void setValue(Object value) {
		this.oldValue = this.tffValor.getValue();
		// Null becomes 0. Any other value must be a Number or the cast fails.
		this.tffValor.setValue((value != null ? (Number)value : 0d));
		this.tffValorFocusLost(null);
	}

	@Override
	public Object getValue() {
		return tffValor.getValue();
	}
	
	@Override
	public boolean isValido() {
		return true;
	}
    
	/**
	 * Small manual demo with a total of 450.
	 */
	public static void main(String[] args) {

		JDialog dlg = new JDialog();
		
		JPValorPercentualFields comp = new JPValorPercentualFields();
		comp.setTotal(450);
		
		dlg.add(comp);
		dlg.setSize(400, 200);
		dlg.setVisible(true);
	}

}
