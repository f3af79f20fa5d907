package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener4 implements ActionListener {
	private SupplierReceptionPanel frame;

	RemoveRowListener4(SupplierReceptionPanel ac1) {
		frame=ac1;
	}

	public final void actionPerformed(ActionEvent evt) {
		if(frame.materialModel.getRowCount()>=0&&frame.materialTable.getSelectedRow()!=-1) {//Si puede eliminar registro
			if(frame.materialTable.isEditing()) frame.materialTable.getCellEditor().cancelCellEditing();
			frame.materialModel.removeRow(frame.materialTable.getSelectedRow());
		}
	}
}
