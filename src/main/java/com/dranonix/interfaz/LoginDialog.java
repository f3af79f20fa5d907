/*
 * Builds the undecorated, modal login window and checks the typed credentials against the
 * database. The constructor places a user field, a password field and two buttons on a LoginPanel.
 * It wires each control to a listener that holds this dialog and the main screen. The static login
 * method reads both fields, hashes the password with SHA-256 and calls the stored procedure
 * recuperar_datos_usuario_login. On a match it fills the Session singleton with the user name and
 * eight permission flags, rebuilds the main screen's tabs from those flags, shows the main screen
 * and disposes the dialog.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.PlainDocument;

import com.dranonix.fonts.LoginPanel;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

public final class LoginDialog extends JDialog {
  /**
   * Package-private so the listener classes and the static login method can reach these fields
   * through a dialog reference.
   */
  RegexTextField userField;
  JPasswordField passwordField;
  /**
   * Both are reassigned on every login attempt; resultSet keeps the last query's rows until the
   * next attempt.
   */
  ProcedureExecutor dataAccess;
  ResultSet resultSet;

  /**
   * Create the dialog.
   */
  public LoginDialog(final PantallaPrincipal mainScreen) {
    // configure the dialog window
    setBounds(0, 0, 998, 515);
    // Undecorated, so the window has no title-bar close button. Modal, so a call to
    // setVisible(true) blocks its caller until the dialog is disposed or hidden.
    setUndecorated(true);
    setModal(true);
    // Called after setBounds so the 998 by 515 window is centered on the screen.
    setLocationRelativeTo(null);
    setResizable(false);
    // Left hidden here; the caller decides when to show it.
    setVisible(false);

    // A single cell with weight 1.0 in both directions lets the LoginPanel fill the whole dialog.
    GridBagLayout gbl_contentPanel = new GridBagLayout();
    gbl_contentPanel.columnWidths = new int[] { 0, 0 };
    gbl_contentPanel.rowHeights = new int[] { 0, 0 };
    gbl_contentPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
    gbl_contentPanel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
    getContentPane().setLayout(gbl_contentPanel);
    LoginPanel contentPanel = new LoginPanel();
    // Absolute layout: the field and button panels below are placed with setBounds at fixed pixel
    // positions over the LoginPanel's area.
    contentPanel.setLayout(null);
    GridBagConstraints gbc_contentPanel = new GridBagConstraints();
    gbc_contentPanel.fill = GridBagConstraints.BOTH;
    gbc_contentPanel.gridx = 0;
    gbc_contentPanel.gridy = 0;
    getContentPane().add(contentPanel, gbc_contentPanel);

    // create the loginPanel to contain the text fields
    JPanel panelCampos = new JPanel();
    panelCampos.setBounds(388, 239, 253, 45);
    panelCampos.setOpaque(false);
    contentPanel.add(panelCampos);
    GridBagLayout gbl_panelCampos = new GridBagLayout();
    gbl_panelCampos.columnWidths = new int[] { 0, 180, 0 };
    gbl_panelCampos.rowHeights = new int[] { 0, 0, 0 };
    gbl_panelCampos.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
    gbl_panelCampos.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
    panelCampos.setLayout(gbl_panelCampos);

    // add the user name label
    JLabel lblUsuario = new JLabel("Usuario:");
    lblUsuario.setFont(UiUtils.plainSmallFont);
    GridBagConstraints gbc_lblUsuario = new GridBagConstraints();
    gbc_lblUsuario.insets = new Insets(0, 0, 5, 5);
    gbc_lblUsuario.anchor = GridBagConstraints.WEST;
    gbc_lblUsuario.gridx = 0;
    gbc_lblUsuario.gridy = 0;
    panelCampos.add(lblUsuario, gbc_lblUsuario);

    // add the user name field
    userField = new RegexTextField(".{1,45}");
    userField.addKeyListener(new UserFieldKeyListener(this, mainScreen));
    GridBagConstraints gbc_userField = new GridBagConstraints();
    gbc_userField.insets = new Insets(0, 0, 5, 0);
    gbc_userField.fill = GridBagConstraints.HORIZONTAL;
    gbc_userField.gridx = 1;
    gbc_userField.gridy = 0;
    panelCampos.add(userField, gbc_userField);

    // add the password label
    JLabel lblContrasea = new JLabel("Contraseña:");
    lblContrasea.setFont(UiUtils.plainSmallFont);
    GridBagConstraints gbc_lblContrasea = new GridBagConstraints();
    gbc_lblContrasea.anchor = GridBagConstraints.WEST;
    gbc_lblContrasea.insets = new Insets(0, 0, 0, 5);
    gbc_lblContrasea.gridx = 0;
    gbc_lblContrasea.gridy = 1;
    panelCampos.add(lblContrasea, gbc_lblContrasea);

    // add the password field
    passwordField = new JPasswordField();
    // JPasswordField's default document is a PlainDocument, so the cast holds; the filter caps the
    // password at 45 characters.
    PlainDocument doc = (PlainDocument) passwordField.getDocument();
    doc.setDocumentFilter(new PasswordLengthFilter(this));
    // Pressing Enter in the password field runs login through PasswordFieldKeyListener.
    passwordField.addKeyListener(new PasswordFieldKeyListener(this, mainScreen));
    GridBagConstraints gbc_passwordField = new GridBagConstraints();
    gbc_passwordField.fill = GridBagConstraints.HORIZONTAL;
    gbc_passwordField.gridx = 1;
    gbc_passwordField.gridy = 1;
    panelCampos.add(passwordField, gbc_passwordField);

    // create the buttons panel
    JPanel panelBotones = new JPanel();
    panelBotones.setBounds(391, 348, 250, 25);
    panelBotones.setOpaque(false);
    contentPanel.add(panelBotones);
    GridBagLayout gbl_panelBotones = new GridBagLayout();
    // The column widths are 100, 50 and 100. The empty 50-pixel middle column separates Entrar at
    // gridx 0 from Cancelar at gridx 2.
    gbl_panelBotones.columnWidths = new int[] { 100, 50, 100, 0 };
    gbl_panelBotones.rowHeights = new int[] { 0, 0 };
    gbl_panelBotones.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
    gbl_panelBotones.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
    panelBotones.setLayout(gbl_panelBotones);

    // create the login button
    JButton loginButton = new JButton("Entrar");
    loginButton.setBorder(null);
    loginButton.addActionListener(new LoginButtonListener(this, mainScreen));
    loginButton.setFont(UiUtils.plainSmallFont);
    GridBagConstraints gbc_btnAceptar = new GridBagConstraints();
    gbc_btnAceptar.fill = GridBagConstraints.BOTH;
    gbc_btnAceptar.insets = new Insets(0, 0, 0, 5);
    gbc_btnAceptar.gridx = 0;
    gbc_btnAceptar.gridy = 0;
    panelBotones.add(loginButton, gbc_btnAceptar);

    // create the cancel button
    JButton btnCancelar_1 = new JButton("Cancelar");
    btnCancelar_1.addActionListener(new CancelButtonListener(this));
    btnCancelar_1.setFont(UiUtils.plainSmallFont);
    GridBagConstraints gbc_btnCancelar_1 = new GridBagConstraints();
    gbc_btnCancelar_1.fill = GridBagConstraints.HORIZONTAL;
    gbc_btnCancelar_1.gridx = 2;
    gbc_btnCancelar_1.gridy = 0;
    panelBotones.add(btnCancelar_1, gbc_btnCancelar_1);
  }
  
  /**
   * Empties both fields so a later showing of the dialog starts blank; login calls it only after a
   * successful match.
   */
  final void clearFields() {
    // reset fields
    userField.setText("");
    passwordField.setText("");
  }

  /**
   * Static, and given the dialog explicitly, so listeners can call it with the references they
   * hold. None of the declared exceptions are caught here; callers such as
   * PasswordFieldKeyListener report them.
   */
  static void login(final LoginDialog dialog, final PantallaPrincipal mainScreen) throws ClassNotFoundException,
      IllegalAccessException, InstantiationException, NoSuchAlgorithmException, SQLException, ParseException {
    boolean validUser = false;

    // user query
    List<Object> userQuery = new ArrayList<>();

    // A new executor is created for each attempt and kept on the dialog.
    dialog.dataAccess = new ProcedureExecutor();

    // Parameter order matters for the stored procedure: the user name goes first, then the hashed
    // password.
    userQuery.add(dialog.userField.getText());

    // The typed characters are used only as input to the hash; only the digest is added to the
    // parameters.
    String passwordFound = String.valueOf(dialog.passwordField.getPassword());
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    digest.update(passwordFound.getBytes(StandardCharsets.UTF_8));
    // The digest bytes are turned into a String with UTF-8 and trimmed before being passed on.
    passwordFound = new String(digest.digest(), StandardCharsets.UTF_8).trim();
    userQuery.add(passwordFound);

    dialog.resultSet = dialog.dataAccess.queryWithList("recuperar_datos_usuario_login", userQuery);

    // authorize user
    if(dialog.resultSet.next()) {
      validUser = true;

      // set session variables from registered user
      Session.getInstance().setState(SessionState.LOGUEADO);
      Session.getInstance().setUserName(dialog.resultSet.getString("nombre_usuario"));
      Session.getInstance().setAgendaPermission(dialog.resultSet.getBoolean("permiso_agenda"));
      Session.getInstance().setProviderPermission(dialog.resultSet.getBoolean("permiso_proveedor"));
      Session.getInstance().setClientPermission(dialog.resultSet.getBoolean("permiso_cliente"));
      Session.getInstance().setEmployeePermission(dialog.resultSet.getBoolean("permiso_empleado"));
      Session.getInstance().setTruckPermission(dialog.resultSet.getBoolean("permiso_camion"));
      Session.getInstance().setMaterialPermission(dialog.resultSet.getBoolean("permiso_material"));
      Session.getInstance().setUserPermission(dialog.resultSet.getBoolean("permiso_usuario"));
      Session.getInstance().setConfigPermission(dialog.resultSet.getBoolean("permiso_configuracion"));
    }
    else {
      // On no match the fields keep their text and the dialog stays open for another try.
      JOptionPane.showMessageDialog(null, "Usuario o contraseña incorrectos", "Error", JOptionPane.ERROR_MESSAGE);
    }

    // go to main screen
    if(validUser) {
      // Old tabs are removed first so a previous user's tabs don't remain next to the new ones.
      mainScreen.limpiarPestanas();

      // The eight flags are passed in the same order they were read from the row: agenda,
      // provider, client, employee, truck, material, user, config.
      mainScreen.agregarPestanas(
        Session.getInstance().getAgendaPermission(),
        Session.getInstance().getProviderPermission(),
        Session.getInstance().getClientPermission(),
        Session.getInstance().getEmployeePermission(),
        Session.getInstance().getTruckPermission(),
        Session.getInstance().getMaterialPermission(),
        Session.getInstance().getUserPermission(),
        Session.getInstance().getConfigPermission()
      );

      // The main screen is shown before the modal dialog is disposed, so a window stays on screen
      // while the dialog closes.
      mainScreen.setVisible(true);
      // Cleared before dispose so the typed password is not left in the component.
      dialog.clearFields();
      dialog.dispose();
    }
  }
}
