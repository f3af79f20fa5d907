/*
 * Refreshes the main window's selected tab on every change event by passing the stored window to
 * PantallaPrincipal's static refresh method.
 */
package com.dranonix.interfaz;

import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabRefreshListener implements ChangeListener {
	
	private PantallaPrincipal principal;
	
	TabRefreshListener(PantallaPrincipal principal) {
		this.principal = principal;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		try {
			PantallaPrincipal.actualizarPestanaSeleccionada(principal);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | IOException e1) {
			// Each checked failure from the refresh is shown in an error dialog and printed, so no
			// exception escapes the change notification.
			JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}

}
