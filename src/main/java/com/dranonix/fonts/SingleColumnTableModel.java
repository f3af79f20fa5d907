/*
 * Table model with one editable column reported as String; it starts with zero rows.
 */
package com.dranonix.fonts;

import javax.swing.table.DefaultTableModel;

public final class SingleColumnTableModel extends DefaultTableModel {

	private boolean[] editableColumns = { true };
	private Class[] columnClasses = { String.class };

	public SingleColumnTableModel(String[] columns, int rows) {
		super(columns, 0);
	}

	@Override
	public final Class getColumnClass(int column) {
		// Any column index other than 0 throws ArrayIndexOutOfBoundsException, since both arrays
		// hold one entry.
		return columnClasses[column];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
