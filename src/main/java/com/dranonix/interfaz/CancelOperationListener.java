/*
 * Asks the user to confirm cancelling the current voucher operation and, on Yes, returns the UI to
 * its idle state. It re-enables and clears the form, turns edit/delete off and add on, and
 * re-enables the save button. It then reloads the voucher list and switches the controller's card
 * to that list. A load failure is shown in an error dialog, but the card switch still happens.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelOperationListener implements ActionListener {

	private TruckVoucherFormPanel form;
	private final TruckTabPanel controller;
	
	CancelOperationListener(TruckVoucherFormPanel form, TruckTabPanel controller) {
		this.form = form;
		this.controller = controller;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		// The answer is kept on the form rather than in a local. Closing the dialog counts as No,
		// because only YES_OPTION proceeds.
		this.form.confirmResult = JOptionPane.showConfirmDialog(null, "Desea cancelar la operaci\u00f3n actual?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(this.form.confirmResult == JOptionPane.YES_OPTION) {
			// The fields are re-enabled before resetForm, so a form left read-only by an edit or
			// view is usable again.
			this.form.setFieldsEnabled(true);
			this.form.resetForm();
			this.controller.setEditDeleteEnabled(false);
			this.controller.enableAdd(true);
			this.form.saveButton.setEnabled(true);
			// This is caught here so that a failed reload still reaches showCard below.
			try{this.controller.voucherListPanel.loadVouchers();} 
			catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e ){
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			this.controller.showCard(this.controller.voucherListPanel.panelName);
		}
	}
}
