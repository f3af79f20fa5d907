/*
 * Holds rows for a four-column supplier table in which every column is typed String and no cell
 * can be edited in place.
 */
package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

final class SupplierTableModel extends DefaultTableModel {
    private Class[] columnClasses = new Class[] { String.class, String.class, String.class, String.class };
    private boolean[] editableColumns = new boolean[] { false, false, false, false };

    SupplierTableModel(SupplierListPanel panel, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public Class getColumnClass(int columnIndex) {
        // Indices outside 0 to 3 throw ArrayIndexOutOfBoundsException instead of falling back to
        // Object.
        return columnClasses[columnIndex];
    }

    public boolean isCellEditable(int row, int column) {
        return editableColumns[column];
    }
}
