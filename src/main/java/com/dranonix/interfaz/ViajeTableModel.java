package com.dranonix.interfaz;

import java.sql.Date;
import java.sql.Time;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de datos personalizado usado en la tabla de viajes,
 * para definir los tipos de datos de cada columna y las celdas editables.
 *
 */
final class ViajeTableModel extends DefaultTableModel {

	private Class[] columnClasses = new Class[]{
		String.class, String.class,  String.class, Boolean.class, Boolean.class, String.class, String.class, String.class,
		Date.class, Date.class, String.class, String.class, String.class, Time.class, Time.class, String.class, String.class
	};

	private boolean[] editableColumns = new boolean[]{
		false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
	};

	ViajeTableModel(final ViajeListPanel panel, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
