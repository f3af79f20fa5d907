/*
 * Returns the employee report form to its starting state on cancel: clears the radio choice,
 * empties and disables both employee combos, resets both dates to now, then shows the tab window's
 * list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

final class EmployeeReportCancelListener implements ActionListener {
	private EmployeeReportPanel panel;
	private final EmployeeTabPanel window;

	EmployeeReportCancelListener(EmployeeReportPanel panel, EmployeeTabPanel window) {
		this.panel = panel;
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		window.setAddReportEnabled(true);
		panel.employeeGroup.clearSelection();

		panel.choferCombo.removeAllItems();
		panel.choferCombo.setEnabled(false);
		panel.estibadorCombo.removeAllItems();
		panel.estibadorCombo.setEnabled(false);

		panel.today = new Date();
		panel.startDateCombo.setDate(panel.today);
		panel.endDateCombo.setDate(panel.today);

		window.showCard(window.listPanel.listName);
	}
}
