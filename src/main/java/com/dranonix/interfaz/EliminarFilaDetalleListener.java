package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EliminarFilaDetalleListener implements ActionListener{

	private ClienteViajePanel formulario;
	
	/**
	 * Operador de eliminar fila del formulario de viajes del cliente
	 * @param formulario Formulario a cargo de la operación
	 */
	EliminarFilaDetalleListener(ClienteViajePanel formulario) {
		this.formulario = formulario;
	}

	public final void actionPerformed(ActionEvent e) {
		//elimina una fila nada más si hay alguna seleccionada
		if (formulario.materialTableModel.getRowCount() >= 0 && formulario.materialTable.getSelectedRow() != -1) {
			if (formulario.materialTable.isEditing()) {
				formulario.materialTable.getCellEditor().cancelCellEditing();
			}
			formulario.materialTableModel.removeRow(formulario.materialTable.getSelectedRow());
		}
	}
}//clase EliminarFilaDetalleListener
