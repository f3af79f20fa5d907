/*
 * Text field whose document gets a RegexDocumentFilter built from the given pattern, so every
 * insert and replace goes through that filter.
 */
package com.dranonix.fonts;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;

public class RegexTextField extends JFormattedTextField {

	public RegexTextField(String regex) {
		super();
		((AbstractDocument) getDocument()).setDocumentFilter(new RegexDocumentFilter(regex));
	}
}
