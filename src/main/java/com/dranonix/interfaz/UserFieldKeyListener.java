/*
 * Starts the same login attempt as the login button, but from a key press, passing the dialog and
 * main screen to LoginDialog.login.
 */
package com.dranonix.interfaz;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class UserFieldKeyListener extends KeyAdapter {
  private LoginDialog dialog;
  private final PantallaPrincipal mainScreen;

  UserFieldKeyListener(final LoginDialog dialog, final PantallaPrincipal mainScreen) {
    this.dialog = dialog;
    this.mainScreen = mainScreen;
  }
  
  public final void keyPressed(final KeyEvent e) {
    // Only Enter starts a login; other keys are ignored here, and KeyAdapter leaves the typed and
    // released events unhandled.
    if(e.getKeyCode() == KeyEvent.VK_ENTER) {
      try {
        LoginDialog.login(dialog, mainScreen);
      }
      catch(NoSuchAlgorithmException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | ParseException ex) {
        // Errors are reported as in the button listener: a message box with the exception text,
        // plus a stack trace.
        JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        ex.printStackTrace();
      }
    }
  }
}
