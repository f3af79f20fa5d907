/*
 * Handles the side Edit button. It finds the visible form card, unlocks its fields, enables its
 * save button and sets the form's edit flag. On cards other than the five forms, it only disables
 * the edit button.
 */
package com.dranonix.interfaz;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TruckTabEditListener implements ActionListener {
	private TruckTabPanel ventana = null;
	TruckTabEditListener(TruckTabPanel ventana) {
		this.ventana = ventana;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The edit button is turned off first, so a second click cannot rerun this while the form
		// is already unlocked.
		ventana.editButton.setEnabled(false);
		final Component[] componentes = ventana.cardPanel.getComponents();
		String name = "";
		for (Component comp : componentes)
			if (comp.isVisible())
				name = comp.getName();

		if (name.equals(ventana.truckFormPanel.panelName)) {
			ventana.truckFormPanel.setFormEditable(true);
			ventana.truckFormPanel.saveButton.setEnabled(true);
			// The truck form keeps its edit flag in editMode. The voucher and revision forms use a
			// field named editing.
			ventana.truckFormPanel.editMode = true;
		} else if (name.equals(ventana.voucherFormPanel.panelName)) {
			// Seteo modo de edición
			ventana.voucherFormPanel.editing = true;
			ventana.voucherFormPanel.setFieldsEnabled(true);
			ventana.voucherFormPanel.saveButton.setEnabled(true);
		} else if(name.equals(ventana.supplierVoucherFormPanel.panelName)) {
			//Este el modo de edición
			ventana.supplierVoucherFormPanel.editing = true;
			ventana.supplierVoucherFormPanel.setFieldsEnabled(true);
			ventana.supplierVoucherFormPanel.saveButton.setEnabled(true);
		} else if(name.equals(ventana.externalVoucherFormPanel.panelName)) {
			//Modo de edicion
			ventana.externalVoucherFormPanel.editing = true;
			ventana.externalVoucherFormPanel.setFieldsEnabled(true);
			ventana.externalVoucherFormPanel.saveButton.setEnabled(true);
		} else if (name.equals(ventana.maintenanceFormPanel.panelName)) {
			// Habilito campos
			ventana.maintenanceFormPanel.setFieldsEnabled(true);
			ventana.maintenanceFormPanel.saveButton.setEnabled(true);
			ventana.maintenanceFormPanel.editing = true;
		}
	}
}
