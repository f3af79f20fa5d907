package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRowListener2 implements ActionListener {
    private CustomerPanel form;
    
    AddRowListener2(CustomerPanel b) {
        this.form = b;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.form.phoneModel.addRow(new Object[]{"", ""});
    }
}
