package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CloseButtonListener implements ActionListener {
    private ControladorFormulario owner;

    CloseButtonListener(ControladorFormulario owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ControladorFormulario.prepareCardChange(this.owner);
        try {
            this.owner.externalVoucherListPanel.loadData();
        } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                | SQLException e) {
            JOptionPane.showMessageDialog(null, e.toString(), "Error", 0);
            e.printStackTrace();
        }
        this.owner.showCard(this.owner.externalVoucherListPanel.panel);
    }
}
