/*
 * Handles cancel on the supplier voucher form by asking for confirmation. On yes, it resets the
 * form and the truck tab, reloads the voucher list and shows the list card. Choosing no or closing
 * the dialog changes nothing but the stored answer.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class SupplierVoucherCancelListener implements ActionListener {

	private SupplierVoucherFormPanel form;
	private final TruckTabPanel controller;

	SupplierVoucherCancelListener(SupplierVoucherFormPanel voucherForm,
			TruckTabPanel controlador) {
		form = voucherForm;
		controller = controlador;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		// The answer is kept in the form's confirmResult field, so it holds the most recent choice
		// after this handler returns.
		form.confirmResult
				= JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?", "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		if (form.confirmResult == JOptionPane.YES_OPTION) {
			// Fields and the save button are re-enabled before clearing, so the form is editable
			// again the next time it is shown.
			form.setFieldsEnabled(true);
			form.clearFields();
			controller.setEditDeleteEnabled(false);
			controller.enableAdd(true);
			form.saveButton.setEnabled(true);

			// A failed reload is shown and printed, but the list card is still shown afterwards.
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
}
