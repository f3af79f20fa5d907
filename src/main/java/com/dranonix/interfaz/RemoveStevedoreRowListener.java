package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Clase que define la accion a ejecutar al presionar el boton -
 *   en el panel de datos del despacho, de manera que se elimina la fila seleccionada
 *   en la tabla de trabajadores del bodegaje */
final class RemoveStevedoreRowListener implements ActionListener {
	
	private DespachoPanel owner;

	RemoveStevedoreRowListener(DespachoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// Nothing is removed unless a row is selected in the stevedore table.
		if(owner.modelStevedore.getRowCount() >= 0){
			if(owner.tableStevedore.getSelectedRow() != -1){
				if(owner.tableStevedore.isEditing()){
					// Cancel rather than stop the edit, so a half-typed value is thrown away
					// together with its row.
					owner.tableStevedore.getCellEditor().cancelCellEditing();
				}
				owner.modelStevedore.removeRow(owner.tableStevedore.getSelectedRow());
			}
		}
	}

}
