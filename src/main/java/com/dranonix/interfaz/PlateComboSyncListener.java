package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/* Clase que define la accion a ejecutar al cambiar la seleccion del combo de vehiculos
 *   en el panel de campos de la solicitud de despacho, de manera que el combo de ids queda
 *   sincronizado */
final class PlateComboSyncListener implements ItemListener{
	
	/**
	 * The owning dispatch panel; both combos are read from it on every selection change.
	 */
	private DespachoPanel owner;
	
	PlateComboSyncListener(DespachoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		// Copies the plate index onto the id combo, so both combos must list entries in the same
		// order.
		owner.truckIdCombo.setSelectedIndex(owner.plateCombo.getSelectedIndex());
	}
	
}
