/*
 * Removes the selected material row from the reception table; with no selection it does nothing.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveReceptionMaterialRowListener implements ActionListener {
	private SupplierReceptionPanel frame;

	RemoveReceptionMaterialRowListener(SupplierReceptionPanel panel) {
		frame=panel;
	}

	public final void actionPerformed(ActionEvent evt) {
		if(frame.materialModel.getRowCount()>=0&&frame.materialTable.getSelectedRow()!=-1) {//Si puede eliminar registro
			// Cancelling an active edit first discards its pending value instead of applying it
			// after the rows shift.
			if(frame.materialTable.isEditing()) frame.materialTable.getCellEditor().cancelCellEditing();
			frame.materialModel.removeRow(frame.materialTable.getSelectedRow());
		}
	}
}
