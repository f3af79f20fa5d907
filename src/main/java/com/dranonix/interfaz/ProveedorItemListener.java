/*
 * Copies the selected index of comboProveedor into comboIdProveedor on each item change, keeping
 * the two combo boxes aligned.
 */
package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ProveedorItemListener implements ItemListener {

	private ViajeExternoPanel formulario;

	ProveedorItemListener(ViajeExternoPanel formulario) {
		this.formulario = formulario;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		// This assumes both combos list their items in the same order.
		formulario.comboIdProveedor.setSelectedIndex(formulario.comboProveedor.getSelectedIndex());
	}
}
