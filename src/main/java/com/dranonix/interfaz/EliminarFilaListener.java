package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EliminarFilaListener implements ActionListener{
	private SupplierPanel panel;
	
	/**
	 * Constructor para el detector del botón de eliminar de la tabla de teléfonos de
	 * un proveedor
	 * @param panel Formulario al que pertenece esta tabla de teléfonos
	 */
	EliminarFilaListener(SupplierPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		if (panel.phoneModel.getRowCount() >= 0 && panel.phoneTable.getSelectedRow() != -1) {
			if (panel.phoneTable.isEditing()) {
				panel.phoneTable.getCellEditor().cancelCellEditing();
			}
			panel.phoneModel.removeRow(panel.phoneTable.getSelectedRow());
		}
	}
}
