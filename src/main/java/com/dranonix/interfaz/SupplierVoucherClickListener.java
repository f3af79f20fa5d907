/*
 * Opens a supplier voucher when a row of the list is double-clicked. The panel copies the row and
 * its audit record into its voucher and audit objects, and the form loads them. The truck tab then
 * switches to the form in a read-only view. A load failure is shown as an error and leaves the
 * list on screen.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class SupplierVoucherClickListener extends MouseAdapter {
  private SupplierVoucherListPanel panel;
  private final TruckTabPanel owner;
  
  SupplierVoucherClickListener(final SupplierVoucherListPanel panel, final TruckTabPanel owner) {
    this.panel = panel;
    this.owner = owner;
  }
  
  public final void mousePressed(final MouseEvent e) {
    JTable table = (JTable) e.getSource();
    
    // The count rises with each press of a quick series, so the second press of a double-click
    // runs this and a single click only selects.
    if(e.getClickCount() == 2) {
      try {
        panel.selectVoucher(table.getSelectedRow());
        owner.supplierVoucherFormPanel.loadVoucher(panel.voucher, panel.audit);
      }
      catch(FileNotFoundException | ClassNotFoundException
          | InstantiationException | IllegalAccessException | SQLException ex) {
        JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        ex.printStackTrace();
        return;
      }

      // Read-only view: fields and save are off and edit and delete are offered, while add and
      // report stay off.
      owner.supplierVoucherFormPanel.setFieldsEnabled(false);
      owner.setEditDeleteEnabled(true);
      owner.setAddAndReportEnabled(false);
      owner.supplierVoucherFormPanel.saveButton.setEnabled(false);
      
      // update title label
      owner.supplierVoucherFormPanel.titleLabel.setText("Datos de Voucher de Proveedor");
      
      owner.showCard(owner.supplierVoucherFormPanel.panelName);
    }
  }
}
