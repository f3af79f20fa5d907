/*
 * Handles the configuration save button by reading the owning ConfigPanel's connection fields,
 * building a MySQL JDBC URL and opening and closing a connection to check it. Only when that
 * connection succeeds does it write all six fields, including the hour, to
 * configuracion.properties and call applySettings to push them into ConfigHolder. A failed
 * connection shows a dialog and sets the status label to failure; driver loading errors only show
 * a dialog.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JOptionPane;

import com.dranonix.database.Database;

/**
 * An {@code ActionListener} that defines the behavior when saving the new
 * configuration.
 */
final class SaveConfigListener implements ActionListener {
	/**
	 * Parent ConfigPanel.
	 */
	private ConfigPanel owner;

	/**
	 * Constructor method.
	 * 
	 * @param dataPanel
	 *            [IN] ConfigPanel associated to the listener.
	 */
	SaveConfigListener(ConfigPanel dataPanel) {
		owner = dataPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			new Database();
			final Properties props = new Properties();
			OutputStream contFile = null;
			String ip, port, database, user, password;
			try {
				ip = owner.ipField.getText();
				port = owner.portField.getText();
				database = owner.databaseField.getText();
				user = owner.userField.getText();
				password = String.valueOf(owner.passwordField.getPassword());

				final String url = "jdbc:mysql://" + ip + ":" + port + "/" + database;
				final String driver = "com.mysql.jdbc.Driver";
				// Failures here (ClassNotFoundException, InstantiationException,
				// IllegalAccessException) skip the rest and are caught by the outer catch.
				Class.forName(driver).newInstance();
				// Only checks that the connection can be established
				DriverManager.getConnection(url, user, password).close();
				System.out.println("Se logro efectuar la conexion exitosamente");
				owner.statusLabel.setText("Conexión exitosa con la base de datos.\nConfiguración guardada correctamente.");
				
				try {
					// Opening the stream creates or truncates the file before any property is set.
					contFile = new FileOutputStream("configuracion.properties");
					props.setProperty("horaSalida", owner.hourField.getText());
					props.setProperty("ipServidor", owner.ipField.getText());
					props.setProperty("puertoServidor", owner.portField.getText());
					props.setProperty("nombreBaseDatos", owner.databaseField.getText());
					props.setProperty("usuarioServidor", owner.userField.getText());
					props.setProperty("contrasenaServidor", String.valueOf(owner.passwordField.getPassword()));
					// A null comment means store writes only its date comment line before the
					// key=value pairs.
					props.store(contFile, null);
					// The call runs only after store succeeds, so an IOException leaves
					// ConfigHolder unchanged.
					owner.applySettings();
				} catch (IOException e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				} finally {
					if (contFile != null) {
						try {
							contFile.close();
						} catch (IOException e) {
							e.printStackTrace();
							JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				}

			} catch (SQLException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				// Because the connection check failed, neither the file nor ConfigHolder is
				// touched.
				owner.statusLabel.setText("Conexión fallida");
			}

		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

}
