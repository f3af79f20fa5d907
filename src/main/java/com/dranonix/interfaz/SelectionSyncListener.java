package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionSyncListener implements ItemListener {

	private SupplierVoucherFormPanel form;

	SelectionSyncListener(SupplierVoucherFormPanel mainWindow) {
		form = mainWindow;
	}

	@Override
	public final void itemStateChanged(ItemEvent ie) {
		form.supplierIdCombo.setSelectedIndex(form.supplierNameCombo.getSelectedIndex());
	}
}
