package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener para el botón de regreso en el panel de revisiones por camión.
 *
 */
final class BackButtonListener implements ActionListener {

	private final TruckTabPanel frame;

	BackButtonListener(RevisionesCamionPanel r, TruckTabPanel f) {
		frame = f;
	}

	@Override
	public final void actionPerformed (ActionEvent ae) {
		// Returning to the truck list turns the report and voucher actions back on.
		frame.showCard(frame.truckListPanel.panelName);
		frame.setReportEnabled(true);
		frame.setSupplierVoucherEnabled(true);
		frame.setOtherVoucherEnabled(true);
	}
}
