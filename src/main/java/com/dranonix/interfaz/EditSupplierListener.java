/*
 * Puts the supplier form into edit mode: its fields and form buttons become usable, save is
 * enabled, editMode is set, and the tab's edit button is disabled.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditSupplierListener implements ActionListener {
	
	private SupplierTabPanel panel;
	
	EditSupplierListener(SupplierTabPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.formPanel.setFieldsEditable(true);
		panel.formPanel.saveButton.setEnabled(true);
		panel.formPanel.editMode = true;
		panel.formPanel.setButtonsEnabled(true);
		panel.editButton.setEnabled(false);
	}

}
