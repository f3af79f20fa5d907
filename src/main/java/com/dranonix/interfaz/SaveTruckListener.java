/*
 * Saves the truck form and continues only when save reports success. It then clears the form,
 * resets the parent window's buttons, reloads the truck list and returns to the list card. An
 * exception from saving or from these steps goes to an error dialog and skips the remaining steps.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class SaveTruckListener implements ActionListener {
    private TruckFormPanel owner;
    private final TruckTabPanel mainFrame;

    SaveTruckListener(TruckFormPanel owner, TruckTabPanel mainFrame) {
        this.owner = owner;
        this.mainFrame = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            // A false result stops here, so the form keeps its entries and no buttons change.
            if (!owner.save()) {
                return;
            }
            owner.clearForm();
            owner.parentWindow.setAddAndReportEnabled(true);
            owner.parentWindow.setEditDeleteEnabled(false);
            // The reload has its own catch, so a failed list load still enables both voucher
            // buttons and shows the list card.
            try {
                owner.parentWindow.truckListPanel.loadTrucks();
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException
                    | IllegalAccessException | SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
            owner.parentWindow.setSupplierVoucherEnabled(true);
            owner.parentWindow.setOtherVoucherEnabled(true);
            // The card is shown on parentWindow, but its name is read from mainFrame's truck list
            // panel.
            owner.parentWindow.showCard(this.mainFrame.truckListPanel.panelName);
        } catch (HeadlessException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException | IOException | ParseException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }
}
