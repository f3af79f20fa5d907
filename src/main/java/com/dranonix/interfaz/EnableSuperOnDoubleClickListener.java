package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EnableSuperOnDoubleClickListener extends MouseAdapter {

	private ExternalVoucherFormPanel panel;

	EnableSuperOnDoubleClickListener(ExternalVoucherFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.checkField.setEnabled(false);
			panel.checkField.setText("$0,00");
			panel.checkField.setValue(0d);
			panel.cashField.setEnabled(false);
			panel.cashField.setText("$0,00");
			panel.cashField.setValue(0d);
			panel.transferField.setEnabled(true);
		}
	}

}
