/*
 * Handles the back button of the external voucher list: it shows the truck list card again and
 * turns the supplier voucher, other voucher and report menus back on.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExternalBackListener implements ActionListener {

    private final TruckTabPanel truckTabPanel;

    ExternalBackListener(ExternalVoucherListPanel panel, final TruckTabPanel truckTabPanel) {
        this.truckTabPanel = truckTabPanel;
    }

    @Override
    public final void actionPerformed(@SuppressWarnings("UnusedParameters") ActionEvent e) {
        truckTabPanel.showCard(truckTabPanel.truckListPanel.panelName);
        // Se habilitan los menus
        truckTabPanel.setSupplierVoucherEnabled(true);
        truckTabPanel.setOtherVoucherEnabled(true);
        truckTabPanel.setReportEnabled(true);
    }
}
