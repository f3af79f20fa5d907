/*
 * Starts adding a user in a UserPanel by disabling the add button, retitling the shared user form
 * for registration and showing that form's card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddUserListener implements ActionListener {

	private UserPanel panel;

	AddUserListener(final UserPanel userPanel) {
		this.panel = userPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		panel.setAddEnabled(false);
		panel.userForm.titleLabel.setText("Registrar Usuario");
		panel.showCard(panel.userForm.panelName);
	}

}
