/*
 * Handles the material tab's add button by disabling add, retitling the shared form for
 * registration and switching the card layout to the form.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddMaterialListener implements ActionListener {
	
	private MaterialTabPanel panel;
	
	AddMaterialListener(MaterialTabPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.setAddEnabled(false);
		panel.formPanel.titleLabel.setText("Registrar Material");
		panel.showCard(panel.formPanel.fieldsName);
	}

}
