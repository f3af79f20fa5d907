/*
 * Switches the tab to the current truck's voucher list. It prepares the card change, loads the
 * vouchers and labels the panel with the truck plate before showing its card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class ShowTruckVouchersListener implements ActionListener {
    private TruckTabPanel owner;

    ShowTruckVouchersListener(TruckTabPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TruckTabPanel.prepareCardChange(this.owner);
        try {
            // The truck id is set on the panel's voucher before loadVouchers runs, so the load
            // uses the current truck's id. If loading throws, the plate label is not updated.
            owner.voucherListPanel.voucher.setIdTransporte(owner.truckId);
            owner.voucherListPanel.loadVouchers();
            owner.voucherListPanel.truckLabel.setText(owner.truckPlate);
        } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
        owner.showCard(this.owner.voucherListPanel.panelName);
    }
}
