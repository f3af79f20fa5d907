/*
 * Clears the login dialog's fields and then disposes of the dialog when its action fires.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener {
  /**
   * The dialog this listener acts on, set once by the constructor.
   */
  private LoginDialog dialog;

  CancelButtonListener(final LoginDialog dialog) {
    this.dialog = dialog;
  }
  
  public final void actionPerformed(final ActionEvent e) {
    // reset fields
    dialog.clearFields();

    // close window
    dialog.dispose();
  }
}
