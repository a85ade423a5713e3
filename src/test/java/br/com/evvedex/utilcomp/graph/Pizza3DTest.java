/*
 * Checks the pie chart that Pizza3D places in a ChartPanel at child 0. It covers values given as
 * numbers or numeric strings, default section colors by insertion order, a custom palette and the
 * message shown with no data. grafico reaches the PiePlot3D through the panel's chart.
 */
package br.com.evvedex.utilcomp.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.evvedex.utilcomp.Util;

import java.awt.Color;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PiePlot3D;
import org.junit.Test;

public class Pizza3DTest {

    /**
     * A LinkedHashMap keeps the order Norte, Sul, Leste, which the expected default colors depend
     * on.
     */
    private Map<String, Object> dados = new LinkedHashMap<String, Object>();

    public Pizza3DTest() {
        dados.put("Norte", 30);
        dados.put("Sul", "50.5");
        // A null value is still put under its key, and the test expects Leste to take the third
        // default color.
        dados.put("Leste", null);
    }

    private PiePlot3D grafico(Pizza3D pizza) {
        return (PiePlot3D) ((ChartPanel) pizza.getComponent(0)).getChart().getPlot();
    }

    @Test
    public void fatiasComCoresPadrao() {
        PiePlot3D plot = grafico(new Pizza3D("Vendas", dados, 300, 200));
        // The String "50.5" must become the number 50.5 in the dataset.
        assertEquals(50.5, plot.getDataset().getValue("Sul").doubleValue(), 0);
        assertEquals(new Color(255, 60, 50), plot.getSectionPaint("Norte"));
        assertEquals(new Color(50, 90, 255), plot.getSectionPaint("Sul"));
        assertEquals(Color.GREEN, plot.getSectionPaint("Leste"));
    }

    @Test
    public void coresPersonalizadasESemDados() {
        // A palette of one color paints only the first section, so Sul gets no paint.
        PiePlot3D plot = grafico(new Pizza3D("Vendas", dados, new Color[]{Color.BLACK}, 300, 200));
        assertEquals(Color.BLACK, plot.getSectionPaint("Norte"));
        assertNull(plot.getSectionPaint("Sul"));
        plot = grafico(new Pizza3D("Vazio", new HashMap<String, Object>(), 300, 200));
        // An empty map gives a dataset with no items, and the chart shows the text under
        // msg.parc9953.
        assertEquals(0, plot.getDataset().getItemCount());
        assertEquals(Util.getMessageBundle().getResString("msg.parc9953"), plot.getNoDataMessage());
    }
}
