/*
 * Shows the supplier vouchers in a searchable table inside the truck tab and turns a chosen row
 * into a VoucherProveedor plus its audit entry. loadVouchers fills a 13-column model from the
 * recuperar_voucher_proveedor procedure, showing five columns and keeping eight at zero width.
 * selectVoucher reads those cells back by column index, so the column order in loadVouchers,
 * selectVoucher and SupplierVoucherTableModel must match. A back button returns the tab to the
 * truck list.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.VoucherProveedor;

public class SupplierVoucherListPanel extends JPanel {
  private JXTable table;
  /**
   * Also applied as the component name in the constructor.
   */
  public String panelName = "InterfazListaVouchersProveedores";
  private ResultSet resultSet;
  private JXFindBar findBar;
  /**
   * Filled by selectVoucher and read by SupplierVoucherClickListener; the same objects are reused
   * for every selection.
   */
  public VoucherProveedor voucher;
  Audit audit;
  /**
   * Starts with one all-null row so the table shows its headers before loadVouchers runs; the
   * eight blank-named columns hold the hidden details.
   */
  private DefaultTableModel tableModel = new SupplierVoucherTableModel(
      this,
      new Object[][] {
        new Object[] {null, null, null, null, null, null, null, null, null, null, null, null, null}
      },
      new String[] {"Placa", "Propietario", "Número de Voucher", "Fecha", "Total", "", "", "", "", "", "", "", ""}
      );

  public SupplierVoucherListPanel(final TruckTabPanel tabPanel) {
    audit = new Audit();
    voucher = new VoucherProveedor();
    
    setName(panelName);
    
    GridBagLayout gridBagLayout_2 = new GridBagLayout();
    gridBagLayout_2.columnWidths = new int[]{123, 0};
    gridBagLayout_2.rowHeights = new int[]{0, 0, 0, 0, 0};
    gridBagLayout_2.columnWeights = new double[]{1.0, Double.MIN_VALUE};
    gridBagLayout_2.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
    setLayout(gridBagLayout_2);
    
    JLabel titleLabel = new JLabel("Lista de Vouchers Entregados a Proveedores");
    titleLabel.setFont(UiUtils.labelFont);
    GridBagConstraints gbc_titleLabel = new GridBagConstraints();
    gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
    gbc_titleLabel.gridx = 0;
    gbc_titleLabel.gridy = 0;
    add(titleLabel, gbc_titleLabel);
    
    JScrollPane scrollPane = new JScrollPane();
    GridBagConstraints gbc_scrollPane = new GridBagConstraints();
    gbc_scrollPane.insets = new Insets(0, 0, 5, 0);
    gbc_scrollPane.fill = GridBagConstraints.BOTH;
    gbc_scrollPane.gridx = 0;
    gbc_scrollPane.gridy = 2;
    add(scrollPane, gbc_scrollPane);
    
    table = new JXTable();
    // Single selection means getSelectedRow names exactly one voucher.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.addMouseListener(new SupplierVoucherClickListener(this, tabPanel));
    table.getTableHeader().setFont(UiUtils.plainSmallFont);
    table.setModel(tableModel);
    // Reordering is off because selectVoucher reads cells by view column index; a dragged column
    // would shift those indexes.
    table.getTableHeader().setReorderingAllowed(false);
    // The five visible columns can't be resized by the user; the hidden ones get zero width in
    // loadVouchers.
    table.getColumnModel().getColumn(0).setResizable(false);
    table.getColumnModel().getColumn(1).setResizable(false);
    table.getColumnModel().getColumn(2).setResizable(false);
    table.getColumnModel().getColumn(3).setResizable(false);
    table.getColumnModel().getColumn(4).setResizable(false);
    
    // barra de busqueda sobre la tabla
    findBar = new JXFindBar(table.getSearchable());
    
    // The find bar sits in row 1, above the table in row 2, and searches the table's contents.
    GridBagConstraints gbc_findBar = new GridBagConstraints();
    gbc_findBar.fill = GridBagConstraints.HORIZONTAL;
    gbc_findBar.insets = new Insets(0, 0, 5, 0);
    gbc_findBar.gridx = 0;
    gbc_findBar.gridy = 1; 
    
    add(findBar, gbc_findBar);
    
    scrollPane.setViewportView(table);
    
    JPanel panel = new JPanel();
    GridBagConstraints gbc_panel = new GridBagConstraints();
    gbc_panel.fill = GridBagConstraints.BOTH;
    gbc_panel.gridx = 0;
    gbc_panel.gridy = 3;
    add(panel, gbc_panel);
    
    JButton backButton = new JButton("");
    backButton.setBorder(null);
    backButton.setContentAreaFilled(false);
    backButton.addActionListener(new SupplierVoucherBackListener(this, tabPanel));
    backButton.setToolTipText("Regresar a Lista de Camiones");
    backButton.setIcon(new ImageIcon(SupplierVoucherListPanel.class.getResource("/images/Boton_Back.png")));
    panel.add(backButton);
  }
  
  /**
   * Reloads the whole list on each call: the row count is set to match the result, then every row
   * is overwritten.
   */
  public final void loadVouchers() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
      IllegalAccessException, SQLException {
    int row = 0;
    resultSet = new ProcedureExecutor().query("recuperar_voucher_proveedor");
    // countRows moves the cursor past the last row, so the cursor has to be rewound before
    // reading. This needs a result set that can move backwards.
    tableModel.setNumRows(countRows(resultSet));

    resultSet.beforeFirst();
    while (resultSet.next()) {
      // Columns 0 to 4 are shown. Columns 5 to 10 hold the per-item amounts, 11 the supplier id,
      // and 12 the voucher id that selectVoucher uses for the audit lookup.
      tableModel.setValueAt(resultSet.getString("placa_voucher_proveedor"), row, 0);
      tableModel.setValueAt(resultSet.getString("razon_social_proveedor"), row, 1);
      tableModel.setValueAt(resultSet.getInt("numero_voucher_proveedor"), row, 2);
      tableModel.setValueAt(resultSet.getDate("fecha_emision_voucher_proveedor"), row, 3);
      tableModel.setValueAt(resultSet.getDouble("valor_total_voucher_proveedor"), row, 4);
      tableModel.setValueAt(resultSet.getDouble("valor_gas_extra_voucher_proveedor"), row, 5);
      tableModel.setValueAt(resultSet.getDouble("valor_gas_super_voucher_proveedor"), row, 6);
      tableModel.setValueAt(resultSet.getDouble("valor_diesel_voucher_proveedor"), row, 7);
      tableModel.setValueAt(resultSet.getDouble("valor_aceite_voucher_proveedor"), row, 8);
      tableModel.setValueAt(resultSet.getDouble("valor_filtros_voucher_proveedor"), row, 9);
      tableModel.setValueAt(resultSet.getDouble("valor_varios_voucher_proveedor"), row, 10);
      tableModel.setValueAt(resultSet.getInt("proveedor_id_proveedor"), row, 11);
      tableModel.setValueAt(resultSet.getInt("id_voucher_proveedor"), row, 12);

      row++;
    }
    table.getTableHeader().setFont(UiUtils.plainSmallFont);
    table.setModel(tableModel);
    
    // hide the detail columns
    for(int col = 5; col <= 12; col++) {
      table.getColumnModel().getColumn(col).setMinWidth(0);
      table.getColumnModel().getColumn(col).setMaxWidth(0);
      table.getColumnModel().getColumn(col).setWidth(0);
      table.getColumnModel().getColumn(col).setPreferredWidth(0);
    }
  }
  
  /**
   * Counts by stepping through every row, which leaves the cursor after the last one; callers call
   * beforeFirst before reading. On an SQLException it shows the error and returns the rows counted
   * so far.
   */
  private static int countRows(ResultSet rs) {
    int rows = 0;
    try {
      while (rs.next()) {
        rows++;
      }
    }
    catch (SQLException e) {
      e.getStackTrace();
      JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    return rows;
  }
  
  /**
   * selectedRow is a view index, and table.getValueAt takes view coordinates, so the clicked row
   * is read even after the user sorts the table.
   */
  public final void selectVoucher(final int selectedRow) throws FileNotFoundException, ClassNotFoundException,
      InstantiationException, IllegalAccessException, SQLException {
    // Each cell is turned into text and parsed back, for example 57 to "57" to 57, or 12.5 to
    // "12.5" to 12.5. A null cell becomes "null" and the parse throws.
    voucher.setNumeroVoucherProveedor(Integer.parseInt(String.valueOf(table.getValueAt(selectedRow, 2))));
    // A java.sql.Date prints as yyyy-mm-dd, the form Date.valueOf accepts, so the date survives
    // the round trip.
    voucher.setFechaEmision(Date.valueOf(String.valueOf(table.getValueAt(selectedRow, 3))));
    voucher.setGasExtra(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 5))));
    voucher.setGasSuper(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 6))));
    voucher.setDiesel(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 7))));
    voucher.setAceite(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 8))));
    voucher.setFiltros(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 9))));
    voucher.setVarios(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 10))));
    voucher.setValorTotal(Double.parseDouble(String.valueOf(table.getValueAt(selectedRow, 4))));
    voucher.setIdProveedor(Integer.parseInt(String.valueOf(table.getValueAt(selectedRow, 11))));
    voucher.setPlacaTransporte(String.valueOf(table.getValueAt(selectedRow, 0)));
    voucher.setIdVoucherProveedor(Integer.parseInt(String.valueOf(table.getValueAt(selectedRow, 12))));
    
    // recuperar auditoria
    int voucherId = voucher.getIdVoucherProveedor();

    ProcedureExecutor dataAccess = new ProcedureExecutor();
    List<Object> params = new ArrayList<>();

    // add parameters
    params.add(voucherId);
    params.add("voucher_proveedor");

    resultSet = dataAccess.queryWithList("recuperar_auditoria", params);

    // The audit is filled only when exactly one row comes back. For zero or several rows it keeps
    // whatever it held from a previous selection or from construction.
    if(countRows(resultSet) == 1) {
      resultSet.beforeFirst();
      resultSet.next();

      audit.setId(resultSet.getInt("id_auditoria"));
      audit.setRecordId(resultSet.getInt("id_registro_modificado_auditoria"));
      audit.setTable(resultSet.getString("nombre_tabla_modificada_auditoria"));
      audit.setUser(resultSet.getString("usuario_responsable_auditoria"));
      audit.setDetail(resultSet.getString("razon_modificacion_auditoria"));
      audit.setDate(resultSet.getDate("fecha_modificacion_auditoria"));
      audit.setTime(resultSet.getTime("hora_modificacion_auditoria"));
    }
  }
}
