/*
 * Stand-in for the maker's util library, which no registry serves: written from its callers in
 * utilcomp, with only the members they call.
 */
package br.com.evvedex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TransformString {

    /**
     * The tokens of the text between the delimiter's characters, e.g. "3|1|" with "|" gives
     * {"3", "1"}. With returnDelims the delimiters come back as tokens too.
     */
    public Object[] getVectorTokens(String text, String delimiter, boolean returnDelims) {
        List<String> tokens = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(text, delimiter, returnDelims);
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        return tokens.toArray();
    }
}
