/*
 * On a double click, zeroes and disables both gasoline fields and enables diesel, leaving one fuel
 * amount editable.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableExternalDieselOnDoubleClick extends MouseAdapter {

	private ExternalVoucherFormPanel panel;

	EnableExternalDieselOnDoubleClick(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.gasExtraField.setEnabled(false);
			// Text and value are both reset so the display and the value agree.
			panel.gasExtraField.setText("$0,00");
			panel.gasExtraField.setValue(0d);
			panel.gasSuperField.setEnabled(false);
			panel.gasSuperField.setText("$0,00");
			panel.gasSuperField.setValue(0d);
			panel.dieselField.setEnabled(true);
		}
	}

}
