/*
 * Handles the save button on the customer form. It lets the form save itself, and only after a
 * successful save does it clear the form, reset the tab's buttons, reload the client list and show
 * the list card.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class SaveClientListener implements ActionListener {
    private CustomerPanel form;
    private final ClientTabPanel tabPanel;
    
    SaveClientListener(CustomerPanel form, ClientTabPanel tabPanel) {
        this.form = form;
        this.tabPanel = tabPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Table editing is ended before saving so that save() works with the table's current
        // contents.
        CustomerPanel.stopTableEditing(this.form);

        try {
            // When save() returns false, nothing else runs and the filled-in form stays on screen
            // for correction.
            if (this.form.save()) {
                this.form.clear();
                this.tabPanel.setNewAndReportEnabled(true);
                this.tabPanel.setEditEnabled(false);

                try {
                    // A failed reload is shown in an error dialog but does not undo the save or
                    // block the switch to the list card.
                    this.tabPanel.listPanel.loadClients();
                } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | 
                        IllegalAccessException | SQLException e) {
                    JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                    e.printStackTrace();
                }

                this.tabPanel.showCard(this.tabPanel.listPanel.listName);
            }

        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }
}
