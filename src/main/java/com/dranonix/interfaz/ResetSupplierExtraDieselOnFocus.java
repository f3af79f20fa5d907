/*
 * When the watched component gains focus, zeroes and disables the first and third amount fields of
 * the supplier voucher form, leaving the second field's enabled state untouched.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetSupplierExtraDieselOnFocus extends FocusAdapter {

	private SupplierVoucherFormPanel form;

	ResetSupplierExtraDieselOnFocus(SupplierVoucherFormPanel voucherForm) {
		form = voucherForm;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		form.firstAmount.setEnabled(false);
		form.firstAmount.setText("$0,00");
		form.firstAmount.setValue((double) 0);
		form.thirdAmount.setEnabled(false);
		form.thirdAmount.setText("$0,00");
		form.thirdAmount.setValue((double) 0);
	}
}
