/*
 * Handles the save action of the supplier voucher form. Only when validateForm returns true does
 * it clear the form, re-enable adding, disable edit and delete on the truck tab, reload the
 * voucher list and switch to the list card. When validateForm returns false, nothing else happens.
 * A ParseException or HeadlessException from these steps is shown in an error dialog and printed.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class SaveSupplierVoucherListener implements ActionListener {

	private SupplierVoucherFormPanel form;
	private final TruckTabPanel controller;

	SaveSupplierVoucherListener(SupplierVoucherFormPanel form,
			TruckTabPanel tabPanel) {
		this.form = form;
		controller = tabPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		try {
			if (form.validateForm()) {
				form.clearFields();
				controller.enableAdd(true);
				controller.setEditDeleteEnabled(false);

				// A failed reload is shown and printed but does not stop the switch to the list
				// card that follows.
				try {
					controller.supplierVoucherListPanel.loadVouchers();
				} catch (   FileNotFoundException
						  | ClassNotFoundException
						  | InstantiationException
						  | IllegalAccessException
						  | SQLException exep    ) {
							  JOptionPane.showMessageDialog(null, exep.toString(), "Error", JOptionPane.ERROR_MESSAGE);
							  exep.printStackTrace();
				}

				controller.showCard(controller.supplierVoucherListPanel.panelName);
			}
		}
		catch (ParseException | HeadlessException e1) {
			JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}
}
