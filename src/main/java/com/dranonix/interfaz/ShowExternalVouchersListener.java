/*
 * Switches the tab to the external voucher list. It prepares the card change, reloads that panel's
 * vouchers, and then shows its card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class ShowExternalVouchersListener implements ActionListener {
    private TruckTabPanel owner;

    ShowExternalVouchersListener(TruckTabPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TruckTabPanel.prepareCardChange(this.owner);
        // A load failure is reported in an error dialog and printed as a stack trace. The card is
        // still shown afterwards.
        try {
            this.owner.externalVoucherListPanel.loadVouchers();
        } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
        this.owner.showCard(this.owner.externalVoucherListPanel.panelName);
    }
}
