/*
 * Handles the cancel button on the customer form. It asks the user to confirm, and on "yes" it
 * resets the form and the tab's buttons. It then reloads the client list and switches the tab
 * panel back to the list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelListener implements ActionListener {
    private CustomerPanel form;
    private final ClientTabPanel tabPanel;
    
    CancelListener(CustomerPanel form, ClientTabPanel tabPanel) {
        this.form = form;
        this.tabPanel = tabPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        CustomerPanel.stopTableEditing(this.form);
        // The answer is kept in the form's shared confirmResult field rather than a local, so
        // other code holding the form can read it.
        this.form.confirmResult = JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?", 
                "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer other than yes, including closing the dialog, leaves the form and buttons
        // exactly as they were.
        if (this.form.confirmResult == JOptionPane.YES_OPTION) {
            // Fields and buttons are re-enabled so the next new or edited client starts from a
            // usable form.
            this.form.setFieldsEnabled(true);
            this.form.clear();
            this.tabPanel.setEditEnabled(false);
            this.tabPanel.setNewAndReportEnabled(true);
            this.form.saveButton.setEnabled(true);
            this.form.setButtonsEnabled(true);

            try {
                // The list is reloaded so it shows the current stored clients. A load failure is
                // only reported, and the switch to the list card below still happens.
                this.tabPanel.listPanel.loadClients();
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | 
                    IllegalAccessException | SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }

            this.tabPanel.showCard(this.tabPanel.listPanel.listName);
        }

    }
}
