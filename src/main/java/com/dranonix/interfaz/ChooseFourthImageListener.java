/*
 * Button handler that passes the form's fourth image label and stored path to chooseImage and
 * keeps the returned path as image4Path.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseFourthImageListener implements ActionListener {
    private TruckFormPanel owner;

    ChooseFourthImageListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.image4Path = owner.chooseImage(owner.image4Label, owner.image4Path);
    }
}
