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
    private final ActionPanel buttons;
    
    SaveClientListener(CustomerPanel b1, ActionPanel bn1) {
        this.form = b1;
        this.buttons = bn1;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        CustomerPanel.stopTableEditing(this.form);

        try {
            if (this.form.save()) {
                this.form.clear();
                this.buttons.setNewAndReportEnabled(true);
                this.buttons.setEditEnabled(false);

                try {
                    this.buttons.itemPanel.loadClients();
                } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | 
                        IllegalAccessException | SQLException e) {
                    JOptionPane.showMessageDialog(null, e.toString(), "Error", 0);
                    e.printStackTrace();
                }

                this.buttons.showCard(this.buttons.itemPanel.listName);
            }

        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", 0);
            e.printStackTrace();
        }
    }
}
