package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class ExternalVoucherClickListener extends MouseAdapter {

    private final TruckTabPanel mainWindow;
    private ExternalVoucherListPanel panel;

    ExternalVoucherClickListener(ExternalVoucherListPanel panel, final TruckTabPanel mainWindow) {
        this.panel = panel;
        this.mainWindow = mainWindow;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        final JTable jtb = (JTable)e.getSource();
        
        if (e.getClickCount() == 2) {
            try {
                panel.showVoucher(jtb.getSelectedRow());
                mainWindow.externalVoucherFormPanel.fillForm(panel.externalVoucher, panel.audit);
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
                return;
            }
            // Se configura la vista del formulario de Vouchers
            mainWindow.externalVoucherFormPanel.setFieldsEnabled(false);
            mainWindow.setEditDeleteEnabled(true);
            mainWindow.setAddAndReportEnabled(false);
            mainWindow.externalVoucherFormPanel.saveButton.setEnabled(false);
            mainWindow.externalVoucherFormPanel.titleLabel.setText("Datos de Voucher Externo");
            mainWindow.showCard(mainWindow.externalVoucherFormPanel.panelName);
        }
    }
}
