/*
 * When the watched component gains focus, zeroes and disables the second and third amount fields
 * of the supplier voucher form, leaving the first field's enabled state untouched.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetSupplierSuperDieselOnFocus extends FocusAdapter {

	private SupplierVoucherFormPanel form;

	ResetSupplierSuperDieselOnFocus(SupplierVoucherFormPanel voucherForm) {
		form = voucherForm;
	}

	@Override
	public final void focusGained(FocusEvent fe) {
		form.secondAmount.setEnabled(false);
		form.secondAmount.setText("$0,00");
		form.secondAmount.setValue((double) 0);
		form.thirdAmount.setEnabled(false);
		form.thirdAmount.setText("$0,00");
		form.thirdAmount.setValue((double) 0);
	}
}
