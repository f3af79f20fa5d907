/*
 * Plain text document that refuses any insert that would push its total length past maxLength.
 */
package com.dranonix.fonts;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class LimitedDocument extends PlainDocument {

	private int maxLength;
	private boolean limitEnabled = false;

	public LimitedDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public final void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		if (str == null) {
			return;
		}

		// An overflowing insert is dropped whole, not cut: with max 5 and 3 characters present,
		// pasting 3 more adds nothing.
		if ((getLength() + str.length()) <= maxLength) {
			super.insertString(offs, str, a);
		}
	}
}
