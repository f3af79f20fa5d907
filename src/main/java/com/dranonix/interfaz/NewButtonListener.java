package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An {@code ActionListener} class that defines the behavior when pushing the
 * {@code addButton} button.
 */
final class NewButtonListener implements ActionListener {
	/**
	 * Parent MainPanel.
	 */
	private MainPanel owner;

	/**
	 * Constructor method.
	 * 
	 * @param mainPanel
	 *            [IN] MainPanel associated with the listener.
	 */
	NewButtonListener(MainPanel mainPanel) {
		owner = mainPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		owner.setAddReportEnabled(false);
		owner.employeePanel.titleLabel.setText("Registrar Empleado");
		owner.showCard(owner.employeePanel.panelName);
	}
}
