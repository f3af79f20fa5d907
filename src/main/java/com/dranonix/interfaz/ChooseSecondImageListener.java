/*
 * Button handler that passes the form's second image label and stored path to chooseImage and
 * keeps the returned path as image2Path.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseSecondImageListener implements ActionListener {
    private TruckFormPanel owner;

    ChooseSecondImageListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.image2Path = owner.chooseImage(owner.image2Label, owner.image2Path);
    }
}
