/*
 * Handles the employee form's cancel button. After a yes/no confirmation it throws away the form's
 * contents and returns the main window to a reloaded employee list.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelarListener implements ActionListener {
	
	private EmployeeFormPanel panel;
	
	CancelarListener(EmployeeFormPanel p) {
		panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The answer is stored in the panel's cancelResult field. Any answer other than YES,
		// including closing the dialog, leaves the form untouched.
		panel.cancelResult = JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (panel.cancelResult == JOptionPane.YES_OPTION) {
			// The fields and the save button are re-enabled, so the next use of the form starts
			// editable whatever state it was left in.
			panel.setFieldsEditable(true);
			panel.clear();
			panel.parent.setEditEnabled(false);
			panel.parent.setAddReportEnabled(true);
			panel.saveButton.setEnabled(true);
			try {
				panel.parent.listPanel.loadEmployees();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null,  e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			panel.parent.showCard(panel.parent.listPanel.listName);
		}	
	}
}
