/*
 * Mirror of ChoferSelectionListener: when fired, enables estibadorCombo and disables choferCombo
 * on the same panel, so each action leaves exactly one of the two combos enabled.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EstibadorSelectionListener implements ActionListener {
	private EmployeeReportPanel panel;

	EstibadorSelectionListener(EmployeeReportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.estibadorCombo.setEnabled(true);
		panel.choferCombo.setEnabled(false);
	}
}
