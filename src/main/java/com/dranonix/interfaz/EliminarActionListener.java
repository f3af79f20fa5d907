/*
 * Removes the selected row from the form's materials table model, and does nothing when no row is
 * selected.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EliminarActionListener implements ActionListener {
	private ViajeExternoPanel formulario;

	EliminarActionListener(ViajeExternoPanel formulario) {
		this.formulario = formulario;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		if((formulario.modeloMateriales.getRowCount()>=0) && (formulario.tablaMateriales.getSelectedRow()!=-1)){
			// An open editor is cancelled, dropping its pending value, so it stays attached to no
			// row once that row is removed.
			if(formulario.tablaMateriales.isEditing()){
				formulario.tablaMateriales.getCellEditor().cancelCellEditing();
			}
			formulario.modeloMateriales.removeRow(formulario.tablaMateriales.getSelectedRow());
		}
	}

}
