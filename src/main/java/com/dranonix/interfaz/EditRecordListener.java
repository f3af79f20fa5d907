/*
 * Switches the customer form into edit mode by unlocking its fields, its save and other buttons
 * and its editing flag, and disables the tab's edit button so it cannot be pressed again mid-edit.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditRecordListener implements ActionListener {

	private ClientTabPanel panel;

	EditRecordListener(ClientTabPanel actionPanel) {
		panel = actionPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		panel.formPanel.setFieldsEnabled(true);
		panel.formPanel.saveButton.setEnabled(true);
		panel.formPanel.editing = true;
		panel.formPanel.setButtonsEnabled(true);
		panel.editButton.setEnabled(false);
	}
}
