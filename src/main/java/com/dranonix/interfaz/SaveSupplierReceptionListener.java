package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Saves a supplier reception, then returns to the calendar for the selected date.
 */
final class SaveSupplierReceptionListener implements ActionListener {
    private SupplierReceptionPanel frame;
    private final DespachoRecepcionPanel detailController;

    SaveSupplierReceptionListener(SupplierReceptionPanel form,DespachoRecepcionPanel parent) {
        frame=form;
        detailController=parent;
    }

    public final void actionPerformed(ActionEvent evt) {
        // Must run before save() so the last typed material cell is included.
        SupplierReceptionPanel.stopMaterialEditing(frame); //Loosing focus
        // When save() returns false nothing else changes and the form stays open.
        if(frame.save()) {//If the record is saved
            frame.clearForm(); //Clear form
            detailController.setRecepcionAddEnabled(false); //Disable "New" button
            detailController.setSolicitudAddAndBackEnabled(true); //Enable the "Back" and "New" buttons
            detailController.setEditDeleteEnabled(false); //Disable the "Edit" and "Delete" buttons
            try {
                    detailController.calendarPanel.loadViajes(detailController.selectedDate); //Get the list of operations for the selected date
            }
            catch (FileNotFoundException |ClassNotFoundException |InstantiationException |IllegalAccessException | SQLException e) {
                // A reload failure is only reported; the calendar card is still shown below.
                JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
            detailController.showCard(detailController.calendarPanel.panelName);
        }
    }
}
