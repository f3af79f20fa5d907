package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SupplierReportButtonListener implements ActionListener {
	SupplierReportButtonListener(SupplierPanel2 owner){
		this.owner=owner;			
	}
	private SupplierPanel2 owner;
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		owner.showCard(owner.reportPanel.reportPanelName);
		owner.setAddAndReportEnabled(false);
	}
}
