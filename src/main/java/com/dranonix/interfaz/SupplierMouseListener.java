/*
 * Double-clicking a supplier row asks the list panel to fill the shared form with that supplier's
 * fields, phones, addresses and latest audit. It then switches the tab to read-only viewing: edit
 * on; add, report, save and form buttons off; the form card shown. A failed load shows the
 * exception text in a dialog, and the view switch still runs.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class SupplierMouseListener extends MouseAdapter {
    private SupplierListPanel panel;
    private final SupplierTabPanel frame;

    SupplierMouseListener(SupplierListPanel panel, SupplierTabPanel frame) {
        this.panel = panel;
        this.frame = frame;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        final JTable table = (JTable) e.getSource();
        // Only the second press of a double-click acts; by then the first press has selected the
        // row.
        if (e.getClickCount() == 2) {
            try {
                panel.showDetails(table.getSelectedRow());
            } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
                    | SQLException e1) {
                // Execution continues after the dialog, so the form may show partly loaded data.
                JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                e1.printStackTrace();
            }

            // hacer el formato uneditable
            frame.formPanel.setFieldsEditable(false);

            // activar el edit y desactivar el add
            frame.setEditEnabled(true);
            frame.setAddAndReportEnabled(false);

            // bloquear el boton de eliminar
            frame.formPanel.saveButton.setEnabled(false);

            // Unlike the material listener, this also calls setButtonsEnabled(false) on the form.
            frame.formPanel.setButtonsEnabled(false);

            frame.formPanel.titleLabel.setText("Datos de Proveedor");

            // mostrar el panel de mostrar datos
            frame.showCard(frame.formPanel.formName);
        }
    }
}
