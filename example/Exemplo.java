/*
 * Builds a demonstration window on the event thread. Each control is created, given a sample value
 * and stored under a display name in an insertion-ordered map, and every entry then becomes one
 * label-and-control row of a two-column grid. Controls that are not in the map are added after
 * that, followed by a button. The map is shared with the button's listener, which prints each
 * stored control's getValue() to standard output, so a control appears in that printout only if it
 * was put in the map. Rows are numbered by a static counter that adiciona advances, so the row
 * order is the call order.
 */
import br.com.evvedex.util.BeanCombo;
import br.com.evvedex.utilcomp.components.ComponentParceria;
import br.com.evvedex.utilcomp.components.JPCheckBox;
import br.com.evvedex.utilcomp.components.JPComboBox;
import br.com.evvedex.utilcomp.components.JPComboBoxImage;
import br.com.evvedex.utilcomp.components.JPImageControl;
import br.com.evvedex.utilcomp.components.JPLabel;
import br.com.evvedex.utilcomp.components.JPLabelVertical;
import br.com.evvedex.utilcomp.components.JPListItemsSet;
import br.com.evvedex.utilcomp.components.JPListToList;
import br.com.evvedex.utilcomp.components.JPRadioGroup;
import br.com.evvedex.utilcomp.components.JPSelectColor;
import br.com.evvedex.utilcomp.components.JPTextArea;
import br.com.evvedex.utilcomp.components.JPTextField;
import br.com.evvedex.utilcomp.components.JPValorPercentualFields;
import br.com.evvedex.utilcomp.components.formatacao.JEmailField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedCepField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedCpfCnpjField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedDataField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedFoneField;
import br.com.evvedex.utilcomp.components.formatacao.JFormattedNumberField;
import br.com.evvedex.utilcomp.components.formatacao.LimitaTextField;
import br.com.evvedex.utilcomp.containers.JPPanel;
import br.com.evvedex.utilcomp.containers.JPScrollPane;
import br.com.evvedex.utilcomp.graph.Pizza3D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Example of a program that uses utilcomp: one of each control in a JPPanel, filled with a few
 * values, and a button that prints each control's value.
 */
@SuppressWarnings("unchecked")
public class Exemplo {

    /**
     * Absolute classpath prefix of the images packaged with the components; JPComboBoxImageTest
     * shows that an entry built this way renders with an icon.
     */
    private static final String IMAGENS = "/br/com/evvedex/utilcomp/imagens/";

    /**
     * The single grid panel that receives every row; it later becomes the frame's content inside a
     * JPScrollPane.
     */
    private static JPPanel painel = new JPPanel(new GridBagLayout());
    /**
     * Next free grid row; only adiciona reads and advances it, and nothing resets it, so a second
     * run of mostra would add its rows below the first ones.
     */
    private static int linha = 0;

    public static void main(String[] args) {
        // Swing components must be built and shown on the event dispatch thread, so the whole
        // setup is deferred to it.
        SwingUtilities.invokeLater(Exemplo::mostra);
    }

    /**
     * Creates, fills and lays out all controls and then shows the frame, running on the event
     * thread.
     */
    private static void mostra() {
        // LinkedHashMap keeps insertion order, so the rows and the printed values follow the order
        // of the put calls below; reusing a key would replace the earlier control in place.
        final Map<String, ComponentParceria> controles = new LinkedHashMap<>();
        controles.put("JPCheckBox", new JPCheckBox("Ativo", true));
        controles.put("JPComboBox", new JPComboBox<String>(new String[]{"Ana", "Maria", "Mario"}));
        // The third entry is not under IMAGENS, so it finds no image; JPComboBoxImageTest shows
        // that such an entry is listed in red text without an icon.
        controles.put("JPComboBoxImage", new JPComboBoxImage(
                new String[]{IMAGENS + "add_menor.png", IMAGENS + "move_cima.png", "sem_imagem.png"}));
        // get right after put sets the value through the common ComponentParceria type, so no
        // typed local is needed.
        controles.get("JPComboBoxImage").setValue("sem_imagem.png");
        controles.put("JPImageControl", new JPImageControl(new Dimension(200, 120)));
        // A TreeSet hands the colours over in sorted order.
        controles.put("JPListItemsSet", new JPListItemsSet(new TreeSet<>(Arrays.asList("Azul", "Verde", "Vermelho")), "Cores"));
        controles.put("JPListToList", new JPListToList(Arrays.asList(
                new BeanCombo("1", "Um"), new BeanCombo("2", "Dois"), new BeanCombo("3", "Tr\u00eas"))));
        // The value of JPListToList is the chosen keys in chosen order, each followed by '|', so
        // here Três comes first and then Um, as JPListToListTest checks.
        controles.get("JPListToList").setValue("3|1|");
        controles.put("JPRadioGroup", new JPRadioGroup(new Integer[]{1, 2, 3}));
        controles.get("JPRadioGroup").setValue(2);
        controles.put("JPSelectColor", new JPSelectColor());
        controles.get("JPSelectColor").setValue(Color.ORANGE);
        controles.put("JPTextArea", new JPTextArea("OBSERVA\u00c7\u00c3O", 3, 20));
        // Configured through a typed local before it is stored: the total of 450 is set before the
        // value of 90.
        JPValorPercentualFields valorPercentual = new JPValorPercentualFields();
        valorPercentual.setTotal(450);
        valorPercentual.setValue(90);
        controles.put("JPValorPercentualFields", valorPercentual);
        controles.put("JEmailField", new JEmailField());
        controles.get("JEmailField").setValue("contato@exemplo.com.br");
        controles.put("JFormattedCepField", new JFormattedCepField());
        controles.get("JFormattedCepField").setValue("01310100");
        controles.put("JFormattedCpfCnpjField", new JFormattedCpfCnpjField());
        controles.get("JFormattedCpfCnpjField").setValue("111.444.777-35");
        controles.put("JFormattedField (hora)", new JFormattedField(JFormattedField.HORA));
        controles.get("JFormattedField (hora)").setValue("12:30");
        // setDate takes a Date, so this field is also filled through a typed local.
        JFormattedDataField dataField = new JFormattedDataField();
        dataField.setDate(new Date());
        controles.put("JFormattedDataField", dataField);
        // The value holds only the eight-digit number; 11 goes to the constructor separately.
        controles.put("JFormattedFoneField", new JFormattedFoneField(11));
        controles.get("JFormattedFoneField").setValue("33334444");
        controles.put("JFormattedNumberField", new JFormattedNumberField(8, 2));
        controles.get("JFormattedNumberField").setValue(1234.5);

        // Only map entries are laid out here and printed by the button; the cast requires every
        // stored ComponentParceria to also be a JComponent, or it throws ClassCastException.
        for (Map.Entry<String, ComponentParceria> controle : controles.entrySet()) {
            adiciona(controle.getKey(), (JComponent) controle.getValue());
        }
        // The field gets LimitaTextField(10) as its document; because it is outside the map, the
        // button prints it separately through getText.
        final JPTextField txfLimitado = new JPTextField(new LimitaTextField(10), "ate dez", 10);
        adiciona("JPTextField (LimitaTextField)", txfLimitado);
        // The label is built with 8 and given a longer text; JPLabelTest shows that such a label
        // gets a tool tip when its text does not fit.
        JPLabel lblTexto = new JPLabel(8);
        lblTexto.setText("Um texto maior que o r\u00f3tulo");
        adiciona("JPLabel", lblTexto);
        adiciona("JPLabelVertical", new JPLabelVertical("Vertical"));
        // The LinkedHashMap's insertion order is the order in which Pizza3D receives the slices:
        // 30, 50 and 20, which add up to 100.
        Map<String, Integer> vendas = new LinkedHashMap<>();
        vendas.put("Norte", 30);
        vendas.put("Sul", 50);
        vendas.put("Leste", 20);
        adiciona("Pizza3D", new Pizza3D("Vendas", vendas, 300, 200));

        JButton btnValores = new JButton("Mostrar valores");
        // The listener runs on the event thread and reads the live controls, so it prints their
        // current values, not the ones set above.
        btnValores.addActionListener(ev -> {
            for (Map.Entry<String, ComponentParceria> controle : controles.entrySet()) {
                System.out.println(controle.getKey() + ": " + controle.getValue().getValue());
            }
            System.out.println("JPTextField (LimitaTextField): " + txfLimitado.getText());
        });
        // An empty name still adds a JLabel, so the button sits in column 1 like every other
        // control.
        adiciona("", btnValores);

        JFrame frame = new JFrame("utilcomp - exemplo");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Rows beyond the 900x700 frame are reached through the scroll pane around the panel.
        frame.setContentPane(new JPScrollPane(painel));
        frame.setSize(900, 700);
        frame.setVisible(true);
    }

    /**
     * Adds one grid row, with the name right-aligned in column 0 and the control left-aligned in
     * column 1; with weight 0 and fill NONE, both keep their preferred size.
     */
    private static void adiciona(String nome, JComponent controle) {
        painel.add(new JLabel(nome), new GridBagConstraints(0, linha, 1, 1, 0, 0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4, 4, 4, 8), 0, 0));
        // The post-increment lets both cells share row linha and moves the counter once per call;
        // for example, the third call fills row 2 and leaves linha at 3.
        painel.add(controle, new GridBagConstraints(1, linha++, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
    }
}
