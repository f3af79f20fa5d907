/*
 * Handles cancelling the reception detail form. Once the user confirms, it resets the form and the
 * parent panel's buttons, reloads the trips for the parent's selected date and switches back to
 * the calendar card. Both panels are shared state, read and changed directly through their fields.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelDetailListener implements ActionListener {
    private SupplierReceptionPanel frame;
    private final DespachoRecepcionPanel detailController;

    CancelDetailListener(SupplierReceptionPanel panel, DespachoRecepcionPanel controller) {
        frame=panel;
        detailController=controller;
    }

    public final void actionPerformed(ActionEvent evt) {
        // Ending the table edit first keeps a half-typed cell from surviving the clear below.
        SupplierReceptionPanel.stopMaterialEditing(frame); //Loosing focus
        frame.confirmResult=JOptionPane.showConfirmDialog(null,"Desea cancelar la operación actual?","Cancelar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
        if(frame.confirmResult==JOptionPane.YES_OPTION) {//If the user confirmed the cancellation
            frame.setFieldsEnabled(true); //Enable all fields
            frame.clearForm(); //Clear form
            detailController.setEditDeleteEnabled(false); //Disable the "Edit" and "Delete" buttons
            detailController.setRecepcionAddEnabled(false); //Disable "New" button
            detailController.setSolicitudAddAndBackEnabled(true); //Enable the "Back" and "New" buttons
            frame.saveButton.setEnabled(true); //Enable the "Save" button
            try {
                    // The reload runs before the card is shown, so the calendar list is current;
                    // if the reload fails, the error is shown and the switch at the end still
                    // happens.
                    detailController.calendarPanel.loadViajes(detailController.selectedDate);
            }
            catch (FileNotFoundException |ClassNotFoundException |InstantiationException |IllegalAccessException | SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
            detailController.showCard(detailController.calendarPanel.panelName);
        }
    }
}
