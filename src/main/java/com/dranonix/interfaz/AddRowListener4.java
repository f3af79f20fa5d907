package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRowListener4 implements ActionListener {
	private SupplierPanel supplierPanel;
	
	AddRowListener4(SupplierPanel supplierPanel) {
		this.supplierPanel = supplierPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		supplierPanel.addressModel.addRow(new Object[] { "", "" });
	}

}
