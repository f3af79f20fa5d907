/*
 * Removes the first selected row of the address table in the CustomerPanel when an action fires,
 * and does nothing when no row is selected.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class DeleteRowListener implements ActionListener {
     private CustomerPanel  panel;
        DeleteRowListener(CustomerPanel panel){
            this.panel=panel;
        }
        @Override
        public final void actionPerformed(ActionEvent e) {
            if (panel.addressModel.getRowCount() >= 0)
            {
                if (panel.addressTable.getSelectedRow() != -1) {
                    if (panel.addressTable.isEditing()) {
                        // Any cell edit in progress is discarded first, so the editor does not
                        // write its value into the table after the row under it is removed.
                        panel.addressTable.getCellEditor().cancelCellEditing();
                    };

                    panel.addressModel.removeRow(panel.addressTable.getSelectedRow());

                }
            }
            
       }
        
  }
