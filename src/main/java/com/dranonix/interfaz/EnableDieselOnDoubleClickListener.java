package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableDieselOnDoubleClickListener extends MouseAdapter {

	private ExternalVoucherFormPanel panel;

	EnableDieselOnDoubleClickListener(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.cashField.setEnabled(false);
			panel.cashField.setText("$0,00");
			panel.cashField.setValue(0d);
			panel.transferField.setEnabled(false);
			panel.transferField.setText("$0,00");
			panel.transferField.setValue(0d);
			panel.checkField.setEnabled(true);
		}
	}

}
