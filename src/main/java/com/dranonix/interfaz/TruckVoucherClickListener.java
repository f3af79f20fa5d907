/*
 * On a double click in a truck's voucher table, has the list panel load the selected row into its
 * voucher and into the voucher form. It then makes the form read-only with edit and delete enabled
 * and add and report disabled, and shows it. If loading throws, an error dialog appears and the
 * current card stays as it was.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class TruckVoucherClickListener extends MouseAdapter {

    private final TruckTabPanel tabPanel;
    private TruckVoucherListPanel panel;

    TruckVoucherClickListener(TruckVoucherListPanel panel, final TruckTabPanel tabPanel) {
        this.panel = panel;
        this.tabPanel = tabPanel;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        final JTable table = (JTable)e.getSource();
        
        if (e.getClickCount() == 2) {
            try {
                // showVoucher itself writes the form fields, so no separate fill step follows.
                panel.showVoucher(table.getSelectedRow());
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
                return;
            }
            // Se configura la vista del formulario de Vouchers
            tabPanel.voucherFormPanel.setFieldsEnabled(false);
            tabPanel.setEditDeleteEnabled(true);
            tabPanel.setAddAndReportEnabled(false);
            tabPanel.voucherFormPanel.saveButton.setEnabled(false);
            tabPanel.voucherFormPanel.titleLabel.setText("Datos de Voucher");
            tabPanel.showCard(tabPanel.voucherFormPanel.panelName);
        }
    }
}
