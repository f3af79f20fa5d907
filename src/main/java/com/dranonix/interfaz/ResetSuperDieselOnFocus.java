/*
 * Each time its component gains focus, disables the middle and right amount fields and sets their
 * text and value to zero. The left field's state is not changed.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetSuperDieselOnFocus extends FocusAdapter {

	private TruckVoucherFormPanel form;
	
	ResetSuperDieselOnFocus(TruckVoucherFormPanel form) { this.form = form; }
	
	@Override
	public final void focusGained(FocusEvent focusEvent) {
		// Because this fires on every focus gain, earlier middle or right entries are discarded.
		this.form.middleAmount.setEnabled(false);
		this.form.middleAmount.setText("$0,00");
		this.form.middleAmount.setValue(0d);
		this.form.rightAmount.setEnabled(false);
		this.form.rightAmount.setText("$0,00");
		this.form.rightAmount.setValue(0d);		
	}
}
