/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util.properties;

import java.util.ListResourceBundle;

/**
 * Messages of utilcomp. ResourceBundle.getBundle finds this class by its name and returns an
 * instance of it.
 */
public class UIMessageBundle extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            {"msg.parc9991", "O valor informado não tem o tamanho de um CPF nem de um CNPJ."},
            {"msg.parc9992", "O dígito verificador do CNPJ está incorreto."},
            {"msg.parc9993", "O CNPJ deve estar no formato 99.999.999/9999-99."},
            {"msg.parc9994", "O dígito verificador do CPF está incorreto."},
            {"msg.parc9995", "O CPF deve estar no formato 999.999.999-99."},
            {"msg.parc9996", "O CPF/CNPJ deve ter 11 ou 14 caracteres."},
            {"msg.parc893", "Nenhum item selecionado."},
            {"msg.parc9953", "Não há dados para exibir no gráfico."}
        };
    }

    public String getResString(String key) {
        return getString(key);
    }
}
