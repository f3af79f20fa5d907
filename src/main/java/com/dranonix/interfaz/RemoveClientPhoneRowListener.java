/*
 * Removes the selected row from the customer form's phone table when its button fires, and does
 * nothing when no row is selected.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveClientPhoneRowListener implements ActionListener {
    private CustomerPanel form;
    
    RemoveClientPhoneRowListener(CustomerPanel customerPanel) {
        this.form = customerPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (this.form.phoneModel.getRowCount() >= 0 && this.form.phoneTable.getSelectedRow() != -1) {
            // Discard any pending cell edit before the row is removed
            if (this.form.phoneTable.isEditing()) {
                this.form.phoneTable.getCellEditor().cancelCellEditing();
            }

            // getSelectedRow returns the first selected index, so only one row is removed per
            // click even if several are selected.
            this.form.phoneModel.removeRow(this.form.phoneTable.getSelectedRow());
        }

    }
}
