/*
 * Appends a blank row to the supplier panel's address table model whenever the add-address button
 * fires, giving the user an empty row to fill in.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddSupplierAddressRowListener implements ActionListener {
	private SupplierPanel supplierPanel;
	
	AddSupplierAddressRowListener(SupplierPanel supplierPanel) {
		this.supplierPanel = supplierPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		supplierPanel.addressModel.addRow(new Object[] { "", "" });
	}

}
