package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelListener implements ActionListener {
    private CustomerPanel form;
    private final ClientTabPanel buttons;
    
    CancelListener(CustomerPanel b1, ClientTabPanel bn1) {
        this.form = b1;
        this.buttons = bn1;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        CustomerPanel.stopTableEditing(this.form);
        this.form.pendingCount = JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?", 
                "Cancelar", 0, 3);
        if (this.form.pendingCount == 0) {
            this.form.setFieldsEnabled(true);
            this.form.clear();
            this.buttons.setEditEnabled(false);
            this.buttons.setNewAndReportEnabled(true);
            this.form.saveButton.setEnabled(true);
            this.form.setButtonsEnabled(true);

            try {
                this.buttons.itemPanel.loadClients();
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | 
                    IllegalAccessException | SQLException e) {
                JOptionPane.showMessageDialog(null, e.toString(), "Error", 0);
                e.printStackTrace();
            }

            this.buttons.showCard(this.buttons.itemPanel.listName);
        }

    }
}
