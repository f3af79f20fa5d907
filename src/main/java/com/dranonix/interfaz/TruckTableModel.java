/*
 * Backs the transport table: it keeps the given rows and headers, reports a fixed type for each of
 * 19 columns so dates, flags and numbers render by type, and refuses all editing.
 */
package com.dranonix.interfaz;

import java.util.Date;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de datos de la tabla de transportes: tipos de cada columna, ninguna editable.
 */
final class TruckTableModel extends DefaultTableModel {

	private Class[] columnClasses = new Class[]{
		String.class, String.class, String.class, String.class, String.class, String.class, Date.class,
		String.class, Date.class, Date.class, String.class, Date.class, String.class, Boolean.class,
		Integer.class, String.class, String.class, String.class, String.class
	};

	TruckTableModel (final TruckListPanel panel, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		// Indexes the 19 entries by position, so a column index of 19 or more throws
		// ArrayIndexOutOfBoundsException.
		return columnClasses[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
