/*
 * Handles the back button of a truck's voucher list: it shows the truck list card again and turns
 * the supplier voucher, other voucher and report menus back on.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TruckBackListener implements ActionListener {

    private final TruckTabPanel tabPanel;

    TruckBackListener(TruckVoucherListPanel panel, final TruckTabPanel tabPanel) {
        this.tabPanel = tabPanel;
    }

    @Override
    public final void actionPerformed(@SuppressWarnings("UnusedParameters") ActionEvent event) {
        tabPanel.showCard(tabPanel.truckListPanel.panelName);
        // Se habilitan los menus
        tabPanel.setSupplierVoucherEnabled(true);
        tabPanel.setOtherVoucherEnabled(true);
        tabPanel.setReportEnabled(true);
    }
}
