/*
 * Switches the tab to the maintenance list card. It prepares the card change, loads the revisions,
 * labels the list with the current truck plate, and then shows the card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class RevisionButtonListener implements ActionListener {
    private TruckTabPanel owner;

    RevisionButtonListener(TruckTabPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        TruckTabPanel.prepareCardChange(this.owner);
        // If loading fails, the error goes to a dialog and the plate label is not updated, but the
        // card is still shown.
        try {
            this.owner.maintenanceListPanel.loadRevisiones();
            this.owner.maintenanceListPanel.placaLabel.setText(owner.truckPlate);
        } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
        this.owner.showCard(this.owner.maintenanceListPanel.panelName);
    }
}
