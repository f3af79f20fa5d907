package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * An {@code ActionListener} class that defines the behavior when pushing the
 * {@code reportButton}.
 */
final class ReportButtonListener implements ActionListener {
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
	ReportButtonListener(EmployeeTabPanel mainPanel) {
		owner = mainPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			// A failed load is only reported. The report card is still shown, holding whatever the
			// report panel had before, and add/report stay disabled.
			owner.reportPanel.loadEmployees();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| SQLException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		owner.showCard(owner.reportPanel.reportName);
		owner.setAddReportEnabled(false);
	}
}
