/*
 * Keeps the supplier id combo at the same index as the supplier name combo whenever the name
 * selection changes, so both combos must list suppliers in the same order.
 */
package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SupplierIdSyncListener implements ItemListener {

	private SupplierVoucherFormPanel form;

	SupplierIdSyncListener(SupplierVoucherFormPanel voucherForm) {
		form = voucherForm;
	}

	@Override
	public final void itemStateChanged(ItemEvent ie) {
		form.supplierIdCombo.setSelectedIndex(form.supplierNameCombo.getSelectedIndex());
	}
}
