/*
 * Runs form validation when its action fires. Only if validateForm returns true does it clear the
 * form, enable add, disable edit/delete, reload the voucher list and switch the card to it. A
 * false result leaves everything as it is so the user can correct it. Errors from the reload are
 * reported separately, so the list is still shown.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class SaveTruckVoucherListener implements ActionListener {
	
	private TruckVoucherFormPanel form;
	private final TruckTabPanel controller;
	
	SaveTruckVoucherListener(TruckVoucherFormPanel form, TruckTabPanel controller) { 
		this.form = form;
		this.controller = controller;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			// Parse or headless errors raised here skip the reset entirely and go to the outer
			// catch.
			if(this.form.validateForm()) {
				this.form.resetForm();
				this.controller.enableAdd(true);
				this.controller.setEditDeleteEnabled(false);
				// The inner catch keeps a reload failure from stopping showCard below.
				try{this.controller.voucherListPanel.loadVouchers();} 
				catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e){
					JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}
				this.controller.showCard(this.controller.voucherListPanel.panelName);
			}
		} catch (HeadlessException | ParseException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
