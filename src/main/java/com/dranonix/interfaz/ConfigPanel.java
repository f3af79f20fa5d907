/*
 * Builds a Swing form with a masked departure-hour input and five database connection inputs (IP,
 * port, database name, user, password), stacked in a two-column grid above a save button and a
 * status label. The save button passes the panel itself to SaveConfigListener, which reads the
 * package-private fields and status label directly. loadConfig fills the fields from
 * configuracion.properties and then calls applySettings, which copies whatever the fields hold
 * into the ConfigHolder singleton, so the fields must be filled before applySettings runs.
 * testConnection is static and does not read the fields.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.MaskFormatter;

import com.dranonix.database.Database;
import com.dranonix.fonts.ConfigHolder;
import com.dranonix.fonts.UiUtils;

/**
 * Panel for the configuration frame.
 */
@SuppressWarnings("serial")
public final class ConfigPanel extends JPanel {
	/**
	 * Input for the server IP.
	 */
	JFormattedTextField ipField;

	/**
	 * Input for the server port.
	 */
	JFormattedTextField portField;

	/**
	 * Input for the database name.
	 */
	JFormattedTextField databaseField;

	/**
	 * Input for the server username.
	 */
	JFormattedTextField userField;

	/**
	 * Input for the server password.
	 */
	JPasswordField passwordField;

	/**
	 * Displays info about the saved configuration.
	 */
	JLabel statusLabel;

	/**
	 * Input for the departure hour.
	 */
	JFormattedTextField hourField;

	/**
	 * Draws the config panel.
	 * 
	 * @throws ParseException
	 *             exception thrown when parsing an invalid value.
	 */
	public ConfigPanel() throws ParseException {
		// Set the Main Panel
		final GridBagLayout mainLayout = new GridBagLayout();
		// The form goes in row 0, which is at least 135 pixels tall, and the button panel goes in
		// row 1; the column weight of 1.0 gives the single column all extra width.
		mainLayout.columnWidths = new int[] { 0, 0 };
		mainLayout.rowHeights = new int[] { 135, 0, 0 };
		mainLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		mainLayout.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		setLayout(mainLayout);

		// Configuration Panel
		final JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		// A 5-pixel bottom inset separates the form from the button panel below it.
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		add(panel, gbc_panel);
		final GridBagLayout configLayout = new GridBagLayout();
		// Labels sit in column 0 at their natural width (weight 0.0), and fields sit in column 1,
		// which takes all extra width (weight 1.0); rows 0 to 5 hold the six inputs.
		configLayout.columnWidths = new int[] { 0, 0, 0 };
		configLayout.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		configLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		configLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		panel.setLayout(configLayout);
		
		// Hour Label and Field
		final JLabel hourLabel = new JLabel("Hora de Salida:");
		hourLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_hourLabel = new GridBagConstraints();
		gbc_hourLabel.anchor = GridBagConstraints.WEST;
		gbc_hourLabel.insets = new Insets(0, 0, 5, 5);
		gbc_hourLabel.gridx = 0;
		gbc_hourLabel.gridy = 0;
		panel.add(hourLabel, gbc_hourLabel);
		// The mask "##:##" accepts digits in exactly four positions around a fixed colon, for
		// example "07:30"; the MaskFormatter constructor can throw ParseException, which is why
		// this constructor declares it.
		this.hourField = new JFormattedTextField(new MaskFormatter("##:##"));
		GridBagConstraints gbc_hourField = new GridBagConstraints();
		gbc_hourField.insets = new Insets(0, 0, 5, 0);
		gbc_hourField.fill = GridBagConstraints.HORIZONTAL;
		gbc_hourField.gridx = 1;
		gbc_hourField.gridy = 0;
		panel.add(hourField, gbc_hourField);
		final JLabel ipLabel = new JLabel("IP Servidor:");
		ipLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_ipLabel = new GridBagConstraints();
		gbc_ipLabel.anchor = GridBagConstraints.WEST;
		gbc_ipLabel.insets = new Insets(0, 0, 5, 5);
		gbc_ipLabel.gridx = 0;
		gbc_ipLabel.gridy = 1;
		panel.add(ipLabel, gbc_ipLabel);

		// Server IP
		ipField = new JFormattedTextField();
		GridBagConstraints gbc_ipField = new GridBagConstraints();
		gbc_ipField.fill = GridBagConstraints.HORIZONTAL;
		gbc_ipField.insets = new Insets(0, 0, 5, 0);
		gbc_ipField.gridx = 1;
		gbc_ipField.gridy = 1;
		panel.add(ipField, gbc_ipField);
		// setColumns(10) only sets the preferred width; the HORIZONTAL fill still stretches the
		// field across column 1.
		ipField.setColumns(10);

		// Server Port
		final JLabel portLabel = new JLabel("Puerto Servidor:");
		portLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_portLabel = new GridBagConstraints();
		gbc_portLabel.anchor = GridBagConstraints.WEST;
		gbc_portLabel.insets = new Insets(0, 0, 5, 5);
		gbc_portLabel.gridx = 0;
		gbc_portLabel.gridy = 2;
		panel.add(portLabel, gbc_portLabel);
		portField = new JFormattedTextField();
		GridBagConstraints gbc_portField = new GridBagConstraints();
		gbc_portField.insets = new Insets(0, 0, 5, 0);
		gbc_portField.fill = GridBagConstraints.HORIZONTAL;
		gbc_portField.gridx = 1;
		gbc_portField.gridy = 2;
		panel.add(portField, gbc_portField);
		portField.setColumns(10);

		// Database Name
		final JLabel databaseLabel = new JLabel("Nombre Base de Datos:");
		databaseLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_databaseLabel = new GridBagConstraints();
		// Unlike the other labels, which are anchored WEST, this label is right-aligned in its
		// cell.
		gbc_databaseLabel.anchor = GridBagConstraints.EAST;
		gbc_databaseLabel.insets = new Insets(0, 0, 5, 5);
		gbc_databaseLabel.gridx = 0;
		gbc_databaseLabel.gridy = 3;
		panel.add(databaseLabel, gbc_databaseLabel);
		this.databaseField = new JFormattedTextField();
		GridBagConstraints gbc_databaseField = new GridBagConstraints();
		gbc_databaseField.anchor = GridBagConstraints.NORTH;
		gbc_databaseField.insets = new Insets(0, 0, 5, 0);
		gbc_databaseField.fill = GridBagConstraints.HORIZONTAL;
		gbc_databaseField.gridx = 1;
		gbc_databaseField.gridy = 3;
		panel.add(databaseField, gbc_databaseField);

		// Server Username
		final JLabel userLabel = new JLabel("Usuario Servidor:");
		userLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_userLabel = new GridBagConstraints();
		gbc_userLabel.anchor = GridBagConstraints.WEST;
		gbc_userLabel.insets = new Insets(0, 0, 5, 5);
		gbc_userLabel.gridx = 0;
		gbc_userLabel.gridy = 4;
		panel.add(userLabel, gbc_userLabel);
		userField = new JFormattedTextField();
		GridBagConstraints gbc_userField = new GridBagConstraints();
		gbc_userField.insets = new Insets(0, 0, 5, 0);
		gbc_userField.fill = GridBagConstraints.HORIZONTAL;
		gbc_userField.gridx = 1;
		gbc_userField.gridy = 4;
		panel.add(userField, gbc_userField);
		userField.setColumns(10);

		// Server Password
		final JLabel passwordLabel = new JLabel("Contraseña Servidor:");
		passwordLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_passwordLabel = new GridBagConstraints();
		gbc_passwordLabel.anchor = GridBagConstraints.WEST;
		// The password row is the last one, so it has no bottom inset.
		gbc_passwordLabel.insets = new Insets(0, 0, 0, 5);
		gbc_passwordLabel.gridx = 0;
		gbc_passwordLabel.gridy = 5;
		panel.add(passwordLabel, gbc_passwordLabel);
		passwordField = new JPasswordField();
		GridBagConstraints gbc_passwordField = new GridBagConstraints();
		gbc_passwordField.fill = GridBagConstraints.HORIZONTAL;
		gbc_passwordField.gridx = 1;
		gbc_passwordField.gridy = 5;
		panel.add(passwordField, gbc_passwordField);
		passwordField.setColumns(10);

		// Button Panel
		final JPanel buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 0;
		gbc_buttonPanel.gridy = 1;
		add(buttonPanel, gbc_buttonPanel);
		final GridBagLayout buttonLayout = new GridBagLayout();
		buttonLayout.columnWidths = new int[] { 0, 0 };
		buttonLayout.rowHeights = new int[] { 0, 0, 0 };
		buttonLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		buttonLayout.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		buttonPanel.setLayout(buttonLayout);

		// Save Button
		final JButton saveButton = new JButton("Guardar Configuración");
		// The listener keeps a reference to this panel so it can read the inputs and write to
		// statusLabel when the button is pressed.
		saveButton.addActionListener(new SaveConfigListener(this));
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_saveButton = new GridBagConstraints();
		gbc_saveButton.insets = new Insets(0, 0, 5, 0);
		gbc_saveButton.gridx = 0;
		gbc_saveButton.gridy = 0;
		buttonPanel.add(saveButton, gbc_saveButton);

		// Status Label
		statusLabel = new JLabel();
		statusLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_statusLabel = new GridBagConstraints();
		gbc_statusLabel.gridx = 0;
		gbc_statusLabel.gridy = 1;
		buttonPanel.add(statusLabel, gbc_statusLabel);
		
		// Add support for ENTER key
		UiUtils.addEnterFocusKey(this);
	}
	

	/**
	 * Load the configuration from the config file and update ConfigHolder
	 * 
	 * @return true if the configuration was loaded, false otherwise.
	 */
	public final boolean loadConfig() {
		final Properties props = new Properties();
		InputStream contFile = null;
		// The relative name resolves against the process working directory, the same file
		// SaveConfigListener writes.
		final File configFile = new File("configuracion.properties");
		
		try {
			// If the file is absent, the fields and ConfigHolder are left unchanged, a dialog asks
			// the user to configure the connection, and the method falls through to return false.
			if (configFile.exists()) {
				contFile = new FileInputStream(configFile);
				props.load(contFile);
				// The keys are the ones SaveConfigListener stores, so a file written by a
				// successful save fills all six fields.
				hourField.setText(props.getProperty("horaSalida"));
				ipField.setText(props.getProperty("ipServidor"));
				portField.setText(props.getProperty("puertoServidor"));
				databaseField.setText(props.getProperty("nombreBaseDatos"));
				userField.setText(props.getProperty("usuarioServidor"));
				passwordField.setText(props.getProperty("contrasenaServidor"));
				// This call must follow the setText calls because applySettings reads the fields,
				// not props.
				applySettings();
				// The finally block still runs after this return, so the stream is closed on
				// success too.
				return true;
			}
			JOptionPane.showMessageDialog(null, "Configure la informacion de conexión al servidor de la base de datos", "Error", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException from opening or parsing the file is shown as a dialog and leads to
			// return false; fields already set before the failure keep their new text.
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			// contFile stays null when the file did not exist or the FileInputStream constructor
			// threw, so closing is skipped in those cases.
			if (contFile != null) {
				try {
					contFile.close();
				} catch (IOException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		// This line is reached only when the file is missing or reading it failed.
		return false;
	}
	
	
	/**
	 * Apply the settings to the ConfigHolder
	 */
	final void applySettings() {
		// Each value is taken from the current field text, so calling this before the fields are
		// filled would push their initial contents.
		ConfigHolder.getInstance().setHour(hourField.getText());
		ConfigHolder.getInstance().setIp(ipField.getText());
		ConfigHolder.getInstance().setPort(portField.getText());
		ConfigHolder.getInstance().setDatabase(databaseField.getText());
		ConfigHolder.getInstance().setUser(userField.getText());
		// getPassword returns a char array, and String.valueOf builds a String from its
		// characters.
		ConfigHolder.getInstance().setPassword(String.valueOf(passwordField.getPassword()));
	}


	/**
	 * Test the connection to the database.
	 * 
	 * @return true if the connection was a success, false otherwise.
	 * @throws ClassNotFoundException
	 *             If the class corresponding to the connection driver was not found.
	 * @throws InstantiationException
	 *             if this Object represents an abstract class, an interface, an array
	 *             class, a primitive type, or void; or if the class has no
	 *             nullary constructor; the instantiation fails for some other reason.
	 * @throws IllegalAccessException
	 *             if the currently executing method does not have access to the
	 *             definition of the specified class, field, method or constructor.
	 */
	public static boolean testConnection() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		new Database();
		try {
			// The connection is closed at once because only whether it opens matters. An
			// SQLException is reported in a dialog and gives false; the driver-related exceptions
			// are not caught and propagate to the caller.
			Database.connect().close();
		} catch (SQLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
