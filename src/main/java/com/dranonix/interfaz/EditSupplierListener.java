package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditSupplierListener implements ActionListener {
	
	private SupplierPanel2 panel;
	
	EditSupplierListener(SupplierPanel2 panel) {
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
