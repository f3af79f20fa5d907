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
		panel.clientPanel.setFieldsEnabled(true);
		panel.clientPanel.saveButton.setEnabled(true);
		panel.clientPanel.editing = true;
		panel.clientPanel.setButtonsEnabled(true);
		panel.editButton.setEnabled(false);
	}
}
