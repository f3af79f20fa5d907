/*
 * On a double click, zeroes and disables the second and third amount fields of the supplier
 * voucher form and enables the first, leaving only that amount open for entry.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableSupplierExtraOnDoubleClick extends MouseAdapter {

	private SupplierVoucherFormPanel form;

	EnableSupplierExtraOnDoubleClick(SupplierVoucherFormPanel form) {
		this.form = form;
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		if (me.getClickCount() == 2) {
			// Prints the second amount's value and text to standard output before they are
			// cleared.
			System.out.println(form.secondAmount.getValue() + "   " + form.secondAmount.getText());
			form.secondAmount.setEnabled(false);
			form.secondAmount.setText("$0,00");
			form.secondAmount.setValue((double) 0);
			form.thirdAmount.setEnabled(false);
			form.thirdAmount.setText("$0,00");
			form.thirdAmount.setValue((double) 0);
			form.firstAmount.setEnabled(true);
		}
	}
}
