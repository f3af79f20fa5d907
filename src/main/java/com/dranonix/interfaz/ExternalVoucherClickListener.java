/*
 * On a double click in the external voucher table, loads the selected row into the list panel's
 * voucher and audit objects, fills the external voucher form from them, and shows that form
 * read-only with edit and delete enabled and add and report disabled. If loading throws, an error
 * dialog appears and the current card stays as it was.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class ExternalVoucherClickListener extends MouseAdapter {

    private final TruckTabPanel truckTabPanel;
    private ExternalVoucherListPanel panel;

    ExternalVoucherClickListener(ExternalVoucherListPanel panel, final TruckTabPanel truckTabPanel) {
        this.panel = panel;
        this.truckTabPanel = truckTabPanel;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // The handler is registered on the list panel's JXTable, so the event source is that
        // table.
        final JTable jtb = (JTable)e.getSource();
        
        // Only a click count of exactly 2 acts; a third rapid press reports 3 and is ignored.
        if (e.getClickCount() == 2) {
            try {
                // This must run before fillForm, which reads the externalVoucher and audit objects
                // that showVoucher has just filled.
                panel.showVoucher(jtb.getSelectedRow());
                truckTabPanel.externalVoucherFormPanel.fillForm(panel.externalVoucher, panel.audit);
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
                return;
            }
            // Se configura la vista del formulario de Vouchers
            truckTabPanel.externalVoucherFormPanel.setFieldsEnabled(false);
            truckTabPanel.setEditDeleteEnabled(true);
            truckTabPanel.setAddAndReportEnabled(false);
            truckTabPanel.externalVoucherFormPanel.saveButton.setEnabled(false);
            truckTabPanel.externalVoucherFormPanel.titleLabel.setText("Datos de Voucher Externo");
            truckTabPanel.showCard(truckTabPanel.externalVoucherFormPanel.panelName);
        }
    }
}
