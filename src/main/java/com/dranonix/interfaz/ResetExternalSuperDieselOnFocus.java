/*
 * When the watched component gains focus, zeroes and disables the diesel and super fields, leaving
 * the extra field's state unchanged.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetExternalSuperDieselOnFocus extends FocusAdapter {

	private ExternalVoucherFormPanel panel;

	ResetExternalSuperDieselOnFocus(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		panel.dieselField.setEnabled(false);
		// Each focus gain repeats the reset.
		panel.dieselField.setText("$0,00");
		panel.dieselField.setValue(0d);
		panel.gasSuperField.setEnabled(false);
		panel.gasSuperField.setText("$0,00");
		panel.gasSuperField.setValue(0d);
	}

}
