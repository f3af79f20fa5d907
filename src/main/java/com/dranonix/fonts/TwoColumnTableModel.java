/*
 * Table model with two editable columns. The first reports String, and the second reports
 * JFormattedTextField, so the table uses whatever renderer and editor are registered for that
 * class.
 */
package com.dranonix.fonts;

import javax.swing.JFormattedTextField;
import javax.swing.table.DefaultTableModel;

public final class TwoColumnTableModel extends DefaultTableModel {

	private boolean[] editableColumns = { true, true };
	private Class[] columnClasses = { String.class, JFormattedTextField.class };

	public TwoColumnTableModel(String[] columns, int rows) {
		// The model starts with zero rows.
		super(columns, 0);
	}

	@Override
	public final Class getColumnClass(int column) {
		return columnClasses[column];
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
