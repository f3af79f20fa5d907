/*
 * Starts a login attempt when its action fires by passing the dialog and main screen to the static
 * LoginDialog.login. Each checked error that login can throw is caught here, shown to the user and
 * printed, so the listener throws nothing.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class LoginButtonListener implements ActionListener {
  private LoginDialog dialog;
  private final PantallaPrincipal mainScreen;

  LoginButtonListener(final LoginDialog dialog, final PantallaPrincipal mainScreen) {
    this.dialog = dialog;
    this.mainScreen = mainScreen;
  }
  
  public final void actionPerformed(final ActionEvent e) {
    try {
      LoginDialog.login(dialog, mainScreen);
    }
    catch(NoSuchAlgorithmException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | ParseException ex) {
      // A null parent places the message box in a default frame rather than over the dialog.
      JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
      ex.printStackTrace();
    }
  }
}
