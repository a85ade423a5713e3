/*
 * Date field that stores its value as "yyyy/MM" text. setDate formats through ParseDate, getDate
 * parses the text back, and null or empty text maps to null.
 */
package br.com.evvedex.utilcomp.components.formatacao;

import br.com.evvedex.util.ParseDate;

import java.util.Date;

@SuppressWarnings("serial")
public class JFormattedDataField extends JFormattedField {

	private ParseDate parseDate = new ParseDate();

	public JFormattedDataField() {
		super(0);
	}

	public Date getDate() {
		if(getValue() != null && getValue().toString().length() > 0) {
			return parseDate.parseStringToDate(getValue().toString(), "yyyy/MM");
		}
		return null;
	}

	public void setDate(Date date) {
		if(date != null) {
			setValue(parseDate.formatData(date, "yyyy/MM"));
		}
		else {
			setValue(null);
		}
	}
}
