package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SupplierIdSyncListener implements ItemListener {

	private MainWindow form;

	SupplierIdSyncListener(MainWindow mainWindow) {
		form = mainWindow;
	}

	@Override
	public final void itemStateChanged(ItemEvent ie) {
		form.targetCombo.setSelectedIndex(form.sourceCombo.getSelectedIndex());
	}
}
