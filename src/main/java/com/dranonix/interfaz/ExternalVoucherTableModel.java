/*
 * Read-only table model for the external voucher list. It gives each of the 12 columns a fixed
 * class, which JTable uses to choose a renderer and, when sorting, how that column's values are
 * compared.
 */
package com.dranonix.interfaz;

import java.sql.Date;

import javax.swing.table.DefaultTableModel;

final class ExternalVoucherTableModel extends DefaultTableModel {

    private Class[] columnClasses;

    private boolean[] editableColumns;

    ExternalVoucherTableModel(final ExternalVoucherListPanel panel, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
        // A new boolean array is all false, so isCellEditable returns false and no cell can be
        // edited.
        editableColumns = new boolean[14];
        // Número y total: Comparable, para ordenarlos por su valor y mostrarlos como texto.
        columnClasses = new Class[]{
            String.class, String.class, Comparable.class, Date.class, Comparable.class,
            Double.class, Double.class, Double.class, Double.class, Double.class, Double.class,
            String.class
        };
    }

    @Override
    public final Class getColumnClass(final int columnIndex) {
        return columnClasses[columnIndex];
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return editableColumns[columnIndex];
    }
}
