/*
 * Puts the material form into edit mode: the name becomes editable, save is enabled, the editMode
 * flag is set, and the edit button is disabled.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditMaterialListener implements ActionListener {
	
	private MaterialTabPanel panel;
	
	EditMaterialListener(MaterialTabPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.formPanel.setNameEditable(true);
		panel.formPanel.saveButton.setEnabled(true);
		panel.formPanel.editMode = true;
		panel.editButton.setEnabled(false);
	}

}
