/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util.properties;

import java.util.ListResourceBundle;

/**
 * Texts of utilcomp's screens. ResourceBundle.getBundle finds this class by its name and returns an
 * instance of it.
 */
public class UIResourceBundle extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            {"str.disponiveis", "Disponíveis"},
            {"str.selecionados", "Selecionados"},
            {"str.adicionar", "Adicionar"},
            {"str.remover", "Remover"},
            {"str.adicionartodos", "Adicionar todos"},
            {"str.removertodos", "Remover todos"},
            {"str.movercima", "Mover para cima"},
            {"str.moverbaixo", "Mover para baixo"}
        };
    }

    public String getResString(String key) {
        return getString(key);
    }

    /**
     * The texts of the keys, in the keys' order.
     */
    public Object getResObject(Object[] keys) {
        String[] textos = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            textos[i] = getString(keys[i].toString());
        }
        return textos;
    }
}
