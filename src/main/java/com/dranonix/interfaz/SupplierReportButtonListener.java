/*
 * Button handler that switches the supplier tab to its report card and disables the add and report
 * buttons.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SupplierReportButtonListener implements ActionListener {
	SupplierReportButtonListener(SupplierTabPanel owner){
		this.owner=owner;			
	}
	private SupplierTabPanel owner;
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		owner.showCard(owner.reportPanel.reportPanelName);
		owner.setAddAndReportEnabled(false);
	}
}
