package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ClearExtraAndSuperOnFocusListener extends FocusAdapter {

	private ExternalVoucherFormPanel panel;

	ClearExtraAndSuperOnFocusListener(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		panel.cashField.setEnabled(false);
		panel.cashField.setText("$0,00");
		panel.cashField.setValue(0d);
		panel.transferField.setEnabled(false);
		panel.transferField.setText("$0,00");
		panel.transferField.setValue(0d);
	}

}
