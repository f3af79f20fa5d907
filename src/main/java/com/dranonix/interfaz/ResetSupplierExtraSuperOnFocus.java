/*
 * When the watched component gains focus, zeroes and disables the second and first amount fields
 * of the supplier voucher form, leaving the third field's enabled state untouched.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetSupplierExtraSuperOnFocus extends FocusAdapter {

	private SupplierVoucherFormPanel form;

	ResetSupplierExtraSuperOnFocus(SupplierVoucherFormPanel voucherForm) {
		form = voucherForm;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		form.secondAmount.setEnabled(false);
		form.secondAmount.setText("$0,00");
		form.secondAmount.setValue((double) 0);
		form.firstAmount.setEnabled(false);
		form.firstAmount.setText("$0,00");
		form.firstAmount.setValue((double) 0);
	}
}
