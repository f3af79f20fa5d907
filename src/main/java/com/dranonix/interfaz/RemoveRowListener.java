package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener implements ActionListener {
    private CustomerPanel form;
    
    RemoveRowListener(CustomerPanel b) {
        this.form = b;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (this.form.phoneModel.getRowCount() >= 0 && this.form.phoneTable.getSelectedRow() != -1) {
            // Discard any pending cell edit before the row is removed
            if (this.form.phoneTable.isEditing()) {
                this.form.phoneTable.getCellEditor().cancelCellEditing();
            }

            this.form.phoneModel.removeRow(this.form.phoneTable.getSelectedRow());
        }

    }
}
