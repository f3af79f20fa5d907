/*
 * Handles the employee form's accept button. It saves the form and, if that succeeds, resets the
 * form and the main window's buttons, then returns to a freshly reloaded employee list.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class AceptarListener implements ActionListener {
	
	private EmployeeFormPanel panel;
	
	AceptarListener(EmployeeFormPanel p) {
		panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			// When save reports failure, the handler returns at once, so the form keeps its values
			// and the buttons stay as they were.
			if (panel.save() == false) {
				return;
			}
			panel.clear();
			panel.parent.setAddReportEnabled(true);
			panel.parent.setEditEnabled(false);
			
			// A failed reload only shows an error dialog; the list card is still shown afterwards
			// with whatever rows it already held.
			try {
				panel.parent.listPanel.loadEmployees();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null,  e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			
			panel.parent.showCard(panel.parent.listPanel.listName);
			
		} catch (HeadlessException e) {
			JOptionPane.showMessageDialog(null,  e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
