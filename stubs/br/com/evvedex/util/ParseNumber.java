/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as the number fields show them. As in JFormattedNumberField, the pt_BR default locale
 * uses ',' for decimals and '.' for thousands, and any other locale the reverse.
 */
public class ParseNumber {

    private boolean isPtBr() {
        return Locale.getDefault().equals(new Locale("pt", "BR"));
    }

    /**
     * null gives "". A negative number of decimals gives the plain integer, e.g. "1234"; otherwise
     * thousands are grouped and exactly that many decimals shown, e.g. "1.234,50" in pt_BR.
     */
    public String formatNumberToString(Number number, int decimals) {
        if (number == null) {
            return "";
        }
        if (decimals < 0) {
            return String.valueOf(number.longValue());
        }
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(isPtBr() ? ',' : '.');
        simbolos.setGroupingSeparator(isPtBr() ? '.' : ',');
        DecimalFormat formato = new DecimalFormat("#,##0", simbolos);
        formato.setMinimumFractionDigits(decimals);
        formato.setMaximumFractionDigits(decimals);
        formato.setRoundingMode(RoundingMode.HALF_UP);
        return formato.format(number);
    }

    /**
     * Text typed in a field, with or without thousands, in the format above; text that holds no
     * number gives "".
     */
    public String formatNumberFromString(String text, int decimals) {
        return formatNumberToString(paraBigDecimal(text), decimals);
    }

    /**
     * The number of the text, keeping every decimal it shows and at least the given number of
     * them; null when the text holds no number.
     */
    public Number parseStringToNumber(String text, int decimals) {
        BigDecimal numero = paraBigDecimal(text);
        if (numero != null && numero.scale() < decimals) {
            numero = numero.setScale(decimals);
        }
        return numero;
    }

    private BigDecimal paraBigDecimal(String text) {
        String numero = text.trim().replace(isPtBr() ? "." : ",", "").replace(',', '.');
        try {
            return new BigDecimal(numero);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
