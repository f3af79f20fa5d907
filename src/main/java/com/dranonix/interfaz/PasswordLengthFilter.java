/*
 * Caps the password document at 45 characters by vetting each replace call, which Swing text
 * components use for typing, pasting and setText.
 */
package com.dranonix.interfaz;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

final class PasswordLengthFilter extends DocumentFilter {
  PasswordLengthFilter(LoginDialog loginDialog) {
  }

  public final void replace(final DocumentFilter.FilterBypass fb, final int offset,
      final int length, final String text, final AttributeSet attrs)
      throws BadLocationException {
    Document doc = fb.getDocument();
    String currentText = doc.getText(0, doc.getLength());
    currentText += text;
    // The check counts the current text plus the new text, minus the selected length being
    // replaced. With 40 characters present, typing 5 with nothing selected gives 45 - 0 = 45,
    // which is accepted; typing 6 is rejected whole. Replacing 3 selected characters with 8 gives
    // 48 - 3 = 45, which is accepted.
    if(currentText.length() - length <= 45) {
      super.replace(fb, offset, length, text, attrs);
    }
  }
}
