/*
 * Builds a panel holding a 3D pie chart from a map of labels to values, sized by the given width
 * and height. The constructor converts the map into a pie dataset, builds the chart from it using
 * the optional colour array stored first, then wraps it in a chart panel. The stored colours must
 * be set before createChart runs, because slices are painted by index from that field.
 */
package br.com.evvedex.utilcomp.graph;

import br.com.evvedex.utilcomp.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Map;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.util.Rotation;

public class Pizza3D extends JPanel {

    private Color[] coresPersonalizadas;

    /**
     * A null colour array falls back to the three default slice colours chosen in createChart.
     */
    public Pizza3D(String title, Map data, Color[] coresPersonalizadas, int largura, int altura) {
        this.coresPersonalizadas = coresPersonalizadas;
        PieDataset dataset = createSampleDataset(data);
        JFreeChart chart = createChart(title, dataset);
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPreferredSize(new Dimension(largura, altura));
        add(chartPanel);
    }

    public Pizza3D(String title, Map data, int largura, int altura) {
        this(title, data, null, largura, altura);
    }

    /**
     * Keys become slice labels via toString, and each value is parsed from its text, so a value
     * whose text isn't a number throws NumberFormatException. A null value becomes 0. Slices
     * follow the map's key iteration order, which decides the colour each one gets.
     */
    private PieDataset createSampleDataset(Map data) {
        DefaultPieDataset result = new DefaultPieDataset();
        for (Object item : data.keySet()) {
            Object value = data.get(item);
            value = value == null ? new Integer(0) : value;
            result.setValue(item.toString(), Double.parseDouble(value.toString()));
        }
        return result;
    }

    private JFreeChart createChart(String title, PieDataset dataset) {
        // Turns the legend off, tooltips on and URLs off.
        JFreeChart chart = ChartFactory.createPieChart3D(title, dataset, false, true, false);
        PiePlot3D plot = (PiePlot3D) chart.getPlot();

        // Só colore as fatias que existem no dataset
        if (coresPersonalizadas != null) {
            // Colours are matched by position: with 5 colours and 3 slices, only the first 3
            // colours are used.
            for (int i = 0; i < coresPersonalizadas.length && i < dataset.getItemCount(); i++) {
                plot.setSectionPaint(dataset.getKey(i), coresPersonalizadas[i]);
            }
        } else {
            if (dataset.getItemCount() > 0) {
                plot.setSectionPaint(dataset.getKey(0), new Color(255, 60, 50));
            }
            if (dataset.getItemCount() > 1) {
                plot.setSectionPaint(dataset.getKey(1), new Color(50, 90, 255));
            }
            if (dataset.getItemCount() > 2) {
                plot.setSectionPaint(dataset.getKey(2), Color.GREEN);
            }
        }
        plot.setStartAngle(100d);
        plot.setDirection(Rotation.CLOCKWISE);
        plot.setForegroundAlpha(0.5f);
        // Zero values, including those mapped from null, draw no slice.
        plot.setIgnoreZeroValues(true);
        plot.setLabelFont(new Font("Verdana", Font.PLAIN, 8));
        plot.setNoDataMessage(Util.getMessageBundle().getResString("msg.parc9953"));
        plot.setBackgroundPaint(Color.LIGHT_GRAY);
        plot.setBackgroundAlpha(0.8f);
        return chart;
    }
}
