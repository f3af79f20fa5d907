/*
 * Table model for the client list that fixes each column's Java type and keeps every cell
 * read-only.
 */
package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

/**
 * Sets up the model for the Client List JTable.
 */
final class ClientTableModel extends DefaultTableModel {

    /**
     * JTable picks a renderer from these classes, so the fourth column draws as a checkbox; a
     * column index beyond three would throw an array index exception.
     */
    private Class[] columnClasses = new Class[] { String.class, Integer.TYPE, String.class, Boolean.class };
    /**
     * Every entry is false, so no client cell can be edited in place.
     */
    private boolean[] editableColumns = new boolean[] { false, false, false, false };

    ClientTableModel(final ClientListPanel parent,final Object[][] data, final Object[] header) {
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
