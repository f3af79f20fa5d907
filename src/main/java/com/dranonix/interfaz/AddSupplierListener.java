/*
 * Handles the supplier tab's add button by disabling add and report, retitling the form for
 * registration and showing the form card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddSupplierListener implements ActionListener {
	
	private SupplierTabPanel panel;
	
	AddSupplierListener(SupplierTabPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		panel.setAddAndReportEnabled(false);
		panel.formPanel.titleLabel.setText("Registrar Proveedor");
		panel.showCard(panel.formPanel.formName);
	}

}
