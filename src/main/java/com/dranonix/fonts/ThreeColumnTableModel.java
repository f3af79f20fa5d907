/*
 * Table model with three columns that report RegexTextField as their class, so the table picks
 * renderers and editors registered for it. The first two columns are editable, the third is
 * read-only, and it starts with zero rows.
 */
package com.dranonix.fonts;

import javax.swing.table.DefaultTableModel;

public final class ThreeColumnTableModel extends DefaultTableModel {

	private boolean[] editableColumns = { true, true, false };
	private Class[] columnClasses = { RegexTextField.class,
			RegexTextField.class, RegexTextField.class };

	public ThreeColumnTableModel(String[] columns, int rows) {
		super(columns, 0);
	}

	@Override
	public final Class getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		// Editability is per column and shared by every row, e.g. any cell in column 2 is
		// read-only.
		return editableColumns[column];
	}
}
