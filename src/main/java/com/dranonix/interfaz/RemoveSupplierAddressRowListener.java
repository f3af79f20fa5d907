/*
 * Removes the currently selected row from the supplier panel's address table, and does nothing
 * when no row is selected.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveSupplierAddressRowListener implements ActionListener {
	private SupplierPanel supplierPanel;
	
	RemoveSupplierAddressRowListener(SupplierPanel supplierPanel) {
		this.supplierPanel = supplierPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (supplierPanel.addressModel.getRowCount() >= 0) {
			if (supplierPanel.addressTable.getSelectedRow() != -1) {
				// An open edit is cancelled first so the editor's pending text is not written back
				// after its row has been removed.
				if (supplierPanel.addressTable.isEditing()) {
					supplierPanel.addressTable.getCellEditor().cancelCellEditing();
				}
				supplierPanel.addressModel.removeRow(supplierPanel.addressTable.getSelectedRow());
			}
		}
	}
}
