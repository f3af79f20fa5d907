package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class ShowTruckVouchersListener implements ActionListener {
    private MainPanel2 owner;

    ShowTruckVouchersListener(MainPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        MainPanel2.prepareCardChange(this.owner);
        try {
            owner.voucherListPanel.voucher.setIdTransporte(owner.modeIndex);
            owner.voucherListPanel.loadVouchers();
            owner.voucherListPanel.truckLabel.setText(owner.cachedText);
        } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
        owner.showCard(this.owner.voucherListPanel.panelName);
    }
}
