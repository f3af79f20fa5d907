package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ClearSuperAndDieselOnFocusListener extends FocusAdapter {

	private ExternalVoucherFormPanel panel;

	ClearSuperAndDieselOnFocusListener(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		panel.checkField.setEnabled(false);
		panel.checkField.setText("$0,00");
		panel.checkField.setValue(0d);
		panel.transferField.setEnabled(false);
		panel.transferField.setText("$0,00");
		panel.transferField.setValue(0d);
	}

}
