/*
 * Table model for the supplier voucher list. It gives each of the 13 columns a class for sorting
 * and rendering, and it makes every cell read-only.
 */
package com.dranonix.interfaz;

import java.sql.Date;

import javax.swing.table.DefaultTableModel;

final class SupplierVoucherTableModel extends DefaultTableModel {
  // Número y total: Comparable, para ordenarlos por su valor y mostrarlos como texto.
  private Class[] columnTypes = new Class[] {
    String.class, String.class, Comparable.class, Date.class, Comparable.class, Double.class, Double.class, 
    Double.class, Double.class, Double.class, Double.class, Integer.class, Integer.class
  };
  private boolean[] editableColumns = new boolean[] { 
    false, false, false, false, false, false, false, false, false, false, false, false, false, false
  };

  SupplierVoucherTableModel(SupplierVoucherListPanel panel, Object[][] data, Object[] names) {
    super(data, names);
  }
  
  /**
   * col is a model column index with one array entry per column; Date.class for column 3 lets the
   * table sort and render the issue date as a date.
   */
  public final Class getColumnClass(final int col) {
    return columnTypes[col];
  }
  /**
   * Every entry is false, so a double-click opens no cell editor.
   */
  public final boolean isCellEditable(final int row, final int col) {
    return editableColumns[col];
  }
}
