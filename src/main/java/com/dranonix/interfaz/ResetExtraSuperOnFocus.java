/*
 * Each time its component gains focus, disables the left and middle amount fields and zeroes their
 * text and value. The right field's enabled state is left untouched.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetExtraSuperOnFocus extends FocusAdapter {

	private TruckVoucherFormPanel form;

	ResetExtraSuperOnFocus(TruckVoucherFormPanel form) { this.form = form; }
	
	@Override
	public final void focusGained(FocusEvent focusEvent) {
		// This runs on every focus gain, so any amounts typed earlier in these fields are lost.
		this.form.leftAmount.setEnabled(false);
		this.form.leftAmount.setText("$0,00");
		this.form.leftAmount.setValue(0d);
		this.form.middleAmount.setEnabled(false);
		this.form.middleAmount.setText("$0,00");
		this.form.middleAmount.setValue(0d);
	}
}
