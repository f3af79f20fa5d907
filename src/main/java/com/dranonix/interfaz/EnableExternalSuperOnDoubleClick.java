/*
 * On a double click, zeroes and disables the diesel and extra fields and enables super, leaving
 * one fuel amount editable.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableExternalSuperOnDoubleClick extends MouseAdapter {

	private ExternalVoucherFormPanel panel;

	EnableExternalSuperOnDoubleClick(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// A triple click reports 3 and is ignored.
		if (e.getClickCount() == 2) {
			panel.dieselField.setEnabled(false);
			panel.dieselField.setText("$0,00");
			panel.dieselField.setValue(0d);
			panel.gasExtraField.setEnabled(false);
			panel.gasExtraField.setText("$0,00");
			panel.gasExtraField.setValue(0d);
			panel.gasSuperField.setEnabled(true);
		}
	}

}
