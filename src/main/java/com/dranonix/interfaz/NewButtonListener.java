package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An {@code ActionListener} class that defines the behavior when pushing the
 * {@code addButton} button.
 */
final class NewButtonListener implements ActionListener {
	/**
	 * Parent EmployeeTabPanel.
	 */
	private EmployeeTabPanel owner;

	/**
	 * Constructor method.
	 * 
	 * @param mainPanel
	 *            [IN] EmployeeTabPanel associated with the listener.
	 */
	NewButtonListener(EmployeeTabPanel mainPanel) {
		owner = mainPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Add and report actions are disabled while the registration card is up. The title is set
		// before showCard so the card appears with the right heading.
		owner.setAddReportEnabled(false);
		owner.employeePanel.titleLabel.setText("Registrar Empleado");
		owner.showCard(owner.employeePanel.panelName);
	}
}
