package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An {@code ActionListener} class that defines the behavior when pushing the
 * {@code editButton}.
 */
final class EditButtonListener implements ActionListener {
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
	EditButtonListener(EmployeeTabPanel mainPanel) {
		owner = mainPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// set the text fields to be editable and save button to be enabled
		owner.employeePanel.setFieldsEditable(true);
		// Unlocks the fields and saving for the employee currently shown.
		owner.employeePanel.saveButton.setEnabled(true);

		owner.employeePanel.editMode = true;
		// editButton stays disabled until other code re-enables it, which prevents entering edit
		// mode twice.
		owner.editButton.setEnabled(false);
	}
}
