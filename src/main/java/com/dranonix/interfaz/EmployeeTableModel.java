/*
 * Table model for the employee list that declares each of its seven column types and makes all
 * cells read-only.
 */
package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

/**
 * Sets up the model for the Employee List JTable.
 */
final class EmployeeTableModel extends DefaultTableModel {

    /**
     * The sixth column renders as a checkbox and the seventh as an int. getColumnClass indexes
     * this array directly, so the header must not exceed seven columns.
     */
    private Class[] columnClasses = new Class[] { String.class, String.class, String.class, String.class, String.class, Boolean.class , Integer.TYPE };
    /**
     * All seven entries are false, so editing is disabled for every cell.
     */
    private boolean[] editableColumns = new boolean[] { false, false, false, false, false, false, false };

    EmployeeTableModel(final EmployeeListPanel parent, final Object[][] data, final Object[] header) {
	super(data, header);
    }
    
    @Override
    public final Class getColumnClass(final int columnIndex) {
	return this.columnClasses[columnIndex];
    }

    @Override
    public final boolean isCellEditable(final int rowIndex,
	    final int columnIndex) {
	return this.editableColumns[columnIndex];
    }
};
