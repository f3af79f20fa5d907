/*
 * Table model for client trip rows with a fixed type per column and no editable cells; rows and
 * headers go straight to DefaultTableModel.
 */
package com.dranonix.interfaz;

import java.util.Date;

import javax.swing.table.DefaultTableModel;

final class ClientTripTableModel extends DefaultTableModel {
	/**
	 * Indexed by column, so these eleven entries must match the header count or getColumnClass
	 * fails.
	 */
	private Class[] columnTypes = new Class[] { String.class, Date.class, Date.class, int.class, int.class,
			String.class, String.class, String.class, String.class, String.class, String.class };
	/**
	 * Every entry is false, so all cells are read-only.
	 */
	private boolean[] editableColumns = new boolean[] { false, false, false, false, false, false, false, false, false,
			false, false };

	ClientTripTableModel(ClientTripListPanel panel, Object[][] data, Object[] columns) {
		super(data, columns);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnTypes[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		return editableColumns[columnIndex];
	}
}
