/*
 * Appends a blank row to the address table model of the CustomerPanel it was built with, each time
 * the add-address button fires.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddClientAddressRowListener implements ActionListener {
            private CustomerPanel panel;
        
            AddClientAddressRowListener(CustomerPanel panel) {
                
                this.panel=panel;
            }

            @Override
            public final void actionPerformed(ActionEvent e) {
                panel.addressModel.addRow(new Object[]{"",""});
            }
        
        }
