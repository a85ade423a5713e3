/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseDate {

    /**
     * The date the text gives in that pattern, or null when it does not fit the pattern.
     */
    public Date parseStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public String formatData(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
