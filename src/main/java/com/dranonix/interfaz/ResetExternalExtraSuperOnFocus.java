/*
 * When the watched component gains focus, zeroes and disables the extra and super gasoline fields;
 * diesel is left as it is, enabled or not.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ResetExternalExtraSuperOnFocus extends FocusAdapter {

	private ExternalVoucherFormPanel panel;

	ResetExternalExtraSuperOnFocus(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		panel.gasExtraField.setEnabled(false);
		panel.gasExtraField.setText("$0,00");
		panel.gasExtraField.setValue(0d);
		panel.gasSuperField.setEnabled(false);
		panel.gasSuperField.setText("$0,00");
		panel.gasSuperField.setValue(0d);
	}

}
