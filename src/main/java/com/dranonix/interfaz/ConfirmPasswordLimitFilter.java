/*
 * Caps the confirmation password at 45 characters: an edit is applied only if current length plus
 * inserted text minus the replaced span stays at most 45, so 44 plus one passes.
 */
package com.dranonix.interfaz;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/* Limita la confirmación de contraseña a 45 caracteres */
final class ConfirmPasswordLimitFilter extends DocumentFilter {
	ConfirmPasswordLimitFilter(UserFieldsPanel panel) {}

	@Override
	public final void replace(FilterBypass fb, int offset, int length,
			String text, AttributeSet attrs) throws BadLocationException {

		String nvoTxt = fb.getDocument().getText(0, fb.getDocument().getLength())+text;
		if (nvoTxt.length() - length <=45) {
			super.replace(fb, offset, length, text, attrs);
		}
	}
}
