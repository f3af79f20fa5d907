/*
 * Backs the user table the same way: fixed types for 13 columns (four strings, eight flags, one
 * number) and no editable cell.
 */
package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de datos de la tabla de usuarios: tipos de cada columna, ninguna editable.
 */
final class UserTableModel extends DefaultTableModel {

	private Class[] columnClasses = new Class[]{
		String.class, String.class, String.class, String.class, Boolean.class, Boolean.class, Boolean.class,
		Boolean.class, Boolean.class, Boolean.class, Boolean.class, Boolean.class, Integer.class
	};

	UserTableModel (final UserListPanel panel, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		// A column index of 13 or more falls outside columnClasses and throws
		// ArrayIndexOutOfBoundsException.
		return columnClasses[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
