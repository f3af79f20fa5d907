/*
 * Unlocks the user form for changing the loaded record: fields and save are enabled, editing is
 * set and the panel's edit button is disabled.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditUserListener implements ActionListener {

	private UserPanel panel;

	EditUserListener(UserPanel userPanel) {
		this.panel = userPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		panel.userForm.setFieldsEnabled(true);
		panel.userForm.saveButton.setEnabled(true);
		panel.userForm.editing = true;
		panel.editButton.setEnabled(false);
	}

}
