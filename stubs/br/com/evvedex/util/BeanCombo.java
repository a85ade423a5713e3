/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util;

/**
 * An option of a list: the key it is stored under and the description it is shown with.
 */
public class BeanCombo {

    private String key;
    private String descricao;

    public BeanCombo(String key, String descricao) {
        this.key = key;
        this.descricao = descricao;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
