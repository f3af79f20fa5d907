package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComputeEndDateListener implements ActionListener {
    private TruckFormPanel owner;

    ComputeEndDateListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.image2Path = owner.chooseImage(owner.image2Label, owner.image2Path);
    }
}
