/*
 * When fired, enables the panel's choferCombo and disables estibadorCombo, so only the chofer
 * combo then accepts input; EstibadorSelectionListener does the reverse.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChoferSelectionListener implements ActionListener {
	private EmployeeReportPanel panel;

	ChoferSelectionListener(EmployeeReportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.choferCombo.setEnabled(true);
		panel.estibadorCombo.setEnabled(false);
	}
}
