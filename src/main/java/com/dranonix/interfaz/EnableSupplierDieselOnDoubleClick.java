/*
 * On a double click, zeroes and disables the first and second amount fields of the supplier
 * voucher form and enables the third, leaving only that amount open for entry.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableSupplierDieselOnDoubleClick extends MouseAdapter {

	private SupplierVoucherFormPanel form;

	EnableSupplierDieselOnDoubleClick(SupplierVoucherFormPanel form) {
		this.form = form;
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		// Only a press reporting exactly two clicks matches, so a third rapid press reports 3 and
		// does nothing.
		if (me.getClickCount() == 2) {
			form.secondAmount.setEnabled(false);
			form.secondAmount.setText("$0,00");
			form.secondAmount.setValue((double) 0);
			form.firstAmount.setEnabled(false);
			form.firstAmount.setText("$0,00");
			form.firstAmount.setValue((double) 0);
			form.thirdAmount.setEnabled(true);
		}
	}
}
