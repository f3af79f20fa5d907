/*
 * Appends a row of two empty strings to the given SupplierReceptionPanel's material table model
 * whenever the action fires.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddReceptionMaterialRowListener implements ActionListener {
	private SupplierReceptionPanel panel;

	AddReceptionMaterialRowListener(SupplierReceptionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent evt) {
		panel.materialModel.addRow(new Object[] {"",""});
	}
}
