package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TruckBackListener implements ActionListener {

    private final TruckTabPanel mainWindow;

    TruckBackListener(TruckVoucherListPanel panel, final TruckTabPanel mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override
    public final void actionPerformed(@SuppressWarnings("UnusedParameters") ActionEvent event) {
        mainWindow.showCard(mainWindow.truckListPanel.panelName);
        // Se habilitan los menus
        mainWindow.setSupplierVoucherEnabled(true);
        mainWindow.setOtherVoucherEnabled(true);
        mainWindow.setReportEnabled(true);
    }
}
