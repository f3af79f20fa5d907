/*
 * Button handler that passes the form's third image label and stored path to chooseImage and keeps
 * the returned path as image3Path.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseThirdImageListener implements ActionListener {
    private TruckFormPanel owner;

    ChooseThirdImageListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.image3Path = owner.chooseImage(owner.image3Label, owner.image3Path);
    }
}
