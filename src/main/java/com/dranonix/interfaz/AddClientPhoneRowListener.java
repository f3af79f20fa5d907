/*
 * Adds a blank row to the customer form's phone table each time its button fires.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddClientPhoneRowListener implements ActionListener {
    private CustomerPanel form;
    
    AddClientPhoneRowListener(CustomerPanel form) {
        this.form = form;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Both cells start as empty strings for the user to fill in.
        this.form.phoneModel.addRow(new Object[]{"", ""});
    }
}
