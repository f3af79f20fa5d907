package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de datos personalizado usado en la tabla de revisiones mecánicas,
 * para definir los tipos de datos de cada columna y las celdas editables.
 *
 */
final class RevisionTableModel extends DefaultTableModel {

	// Fechas y números: Comparable, para ordenarlos por su valor y mostrarlos como texto.
	private Class[] columnClasses = new Class[]{
		Comparable.class, String.class, Comparable.class, String.class, Comparable.class, Comparable.class,
		Integer.class
	};

	/**
	 * Every column is read-only, so a double click reaches the row listener instead of starting a
	 * cell editor.
	 */
	private boolean[] editableColumns = new boolean[]{
		false, false, false, false, false, false, false
	};

	RevisionTableModel (final RevisionesCamionPanel panel, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public final Class getColumnClass(int columnIndex) {
		// Both arrays hold seven entries, one per column; a model with more columns throws
		// ArrayIndexOutOfBoundsException here.
		return columnClasses[columnIndex];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
