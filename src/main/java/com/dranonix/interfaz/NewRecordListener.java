/*
 * Opens the customer form for a new record by disabling the new and report buttons, titling the
 * form, and then showing the form card under its registered name.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewRecordListener implements ActionListener {

	private ClientTabPanel panel;

	NewRecordListener(ClientTabPanel actionPanel) {
		panel = actionPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		panel.setNewAndReportEnabled(false);
		panel.formPanel.titleLabel
				.setText("Registrar Cliente");
		panel.showCard(panel.formPanel.moduleName);
	}
}
