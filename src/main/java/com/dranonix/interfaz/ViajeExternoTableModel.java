/*
 * Table model that fixes the types of six columns, with column 2 as java.sql.Date; every
 * cellEditable entry keeps its default false, so no cell in columns 0 to 5 is editable.
 */
package com.dranonix.interfaz;

import java.sql.Date;

import javax.swing.table.DefaultTableModel;

final class ViajeExternoTableModel extends DefaultTableModel {
	private Class[] columnClasses = new Class[] { String.class, String.class,
			Date.class, String.class, String.class, String.class };
	private boolean[] cellEditable = new boolean[6];

	ViajeExternoTableModel(PanelViajesExternos panel, Object[][] viajesList,
			Object[] columnNames) {
		super(viajesList, columnNames);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnindex) {
		return cellEditable[columnindex];
	}
}
