/*
 * Handles the main window's session button according to the state held by the Session singleton.
 * When logged out, it shows the login dialog. When logged in, it asks for confirmation and, on
 * yes, marks the session logged out, clears the user name and all eight permission flags, clears
 * the tabs, resets the tooltip and sends a window-closing event.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

final class LogoutListener implements ActionListener {
	
	private PantallaPrincipal principal;
	
	LogoutListener(PantallaPrincipal principal) {
		this.principal = principal;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Only these two states trigger anything, so any other state value leaves the click
		// without effect.
		if (Session.getInstance().getState() == SessionState.DESLOGUEADO) {
			principal.loginDialog.setVisible(true);
		} else if (Session.getInstance().getState() == SessionState.LOGUEADO) {
			principal.loginDialog.setVisible(false);
			// The answer is stored on the main window in confirmResult, so it stays readable there
			// after this handler returns.
			principal.confirmResult = JOptionPane.showConfirmDialog(null, "Desea salir de la sesión actual?", "Salir", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (principal.confirmResult == JOptionPane.YES_OPTION) {
				Session.getInstance().setState(SessionState.DESLOGUEADO);
				Session.getInstance().setUserName("");
				Session.getInstance().setAgendaPermission(false);
				Session.getInstance().setProviderPermission(false);
				Session.getInstance().setClientPermission(false);
				Session.getInstance().setEmployeePermission(false);
				Session.getInstance().setTruckPermission(false);
				Session.getInstance().setMaterialPermission(false);
				Session.getInstance().setUserPermission(false);
				Session.getInstance().setConfigPermission(false);
				principal.limpiarPestanas();
				principal.loginButton.setToolTipText("Iniciar Sesión");
				// Dispatching WINDOW_CLOSING runs the window's registered close handling, just as
				// if the user had closed it.
				PantallaPrincipal.instance.dispatchEvent(new WindowEvent(PantallaPrincipal.instance, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

}
