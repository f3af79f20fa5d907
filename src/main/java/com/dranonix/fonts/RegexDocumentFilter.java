/*
 * Document filter that accepts an insert only when the resulting text fully matches a regular
 * expression. A replacement first removes the selected range and then goes through the same check.
 */
package com.dranonix.fonts;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public final class RegexDocumentFilter extends DocumentFilter {

	private Pattern pattern;

	public RegexDocumentFilter(String regex) {
		pattern = Pattern.compile(regex);
	}

	@Override
	public final void insertString(FilterBypass filterBypass, int offset,
			String text, AttributeSet set) throws BadLocationException {
		String s = filterBypass.getDocument().getText(0,
				filterBypass.getDocument().getLength());

		StringBuilder sb = new StringBuilder(s);
		// The candidate is the current text with the new text appended, e.g. with .{1,45} and 45
		// characters present, any further insert fails.
		sb.append(text);
		String temp = sb.toString();

		Matcher matcher = pattern.matcher(temp);

		if (matcher.matches()) {
			super.insertString(filterBypass, offset, text, set);
		}
	}

	@Override
	public final void replace(FilterBypass filterBypass, int offset,
			int length, String text, AttributeSet set)
					throws BadLocationException {
		if (length > 0) {
			// Removing first lets the check see the text without the range being replaced.
			filterBypass.remove(offset, length);
		}
		insertString(filterBypass, offset, text, set);
	}
}
