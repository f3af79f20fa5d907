/*
 * After a yes/no confirmation, resets the truck form to an empty editable state and switches the
 * surrounding window back to its list mode. It re-enables the add, report, save and voucher
 * controls, disables edit/delete, reloads the truck list and shows the list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelAction implements ActionListener {
	
	private TruckFormPanel form;
	private final TruckTabPanel panel;
	
	CancelAction(TruckFormPanel form, TruckTabPanel mainPanel) {
		this.form = form;
		panel = mainPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		form.selectedIndex = JOptionPane.showConfirmDialog(
				null, "Desea cancelar la operación actual?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Only YES_OPTION proceeds; NO or closing the dialog leaves the form as it is.
		if (form.selectedIndex == JOptionPane.YES_OPTION) {
			form.setFormEditable(true);
			form.clearForm();
			form.parentWindow.setEditDeleteEnabled(false);
			form.parentWindow.setAddAndReportEnabled(true);
			form.saveButton.setEnabled(true);
			try {
				// A failed reload is shown in an error dialog, but the remaining reset steps still
				// run.
				form.parentWindow.truckListPanel.loadTrucks();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
					| SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
			form.parentWindow.setSupplierVoucherEnabled(true);
			form.parentWindow.setOtherVoucherEnabled(true);
			form.parentWindow.showCard(panel.truckListPanel.panelName);
		}
		
	}

}
