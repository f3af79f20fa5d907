/*
 * Holds rows for a two-column table whose cells are all read-only, reporting String and int as the
 * column types that a JTable uses to pick renderers.
 */
package com.dranonix.interfaz;

import javax.swing.table.DefaultTableModel;

final class MaterialTableModel extends DefaultTableModel {
    private Class[] columnClasses = new Class[] { String.class, int.class };
    private boolean[] editableColumns = new boolean[] { false, false };

    MaterialTableModel(MaterialListPanel panel, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    public boolean isCellEditable(int row, int column) {
        // A column index past the two-entry array throws ArrayIndexOutOfBoundsException instead of
        // defaulting.
        return editableColumns[column];
    }
}
