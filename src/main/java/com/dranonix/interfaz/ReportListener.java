/*
 * Hands the report button's action to the report panel's generateReport, without changing which
 * card is shown.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportListener implements ActionListener {

	private ClientTabPanel panel;

	ReportListener(ClientTabPanel actionPanel) {
		panel = actionPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		panel.reportPanel.generateReport();
	}
}
