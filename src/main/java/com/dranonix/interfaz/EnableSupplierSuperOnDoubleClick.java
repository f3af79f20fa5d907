/*
 * On a double click, zeroes and disables the first and third amount fields of the supplier voucher
 * form and enables the second, leaving only that amount open for entry.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableSupplierSuperOnDoubleClick extends MouseAdapter {

	private SupplierVoucherFormPanel form;

	EnableSupplierSuperOnDoubleClick(SupplierVoucherFormPanel form) {
		this.form = form;
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		if (me.getClickCount() == 2) {
			form.firstAmount.setEnabled(false);
			form.firstAmount.setText("$0,00");
			// Both the shown text and the stored value are set, so the display and the value read
			// later agree at zero.
			form.firstAmount.setValue((double) 0);
			form.thirdAmount.setEnabled(false);
			form.thirdAmount.setText("$0,00");
			form.thirdAmount.setValue((double) 0);
			form.secondAmount.setEnabled(true);
		}
	}
}
