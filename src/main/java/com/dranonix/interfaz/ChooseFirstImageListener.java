/*
 * Button handler that passes the form's first image label and stored path to chooseImage and keeps
 * the returned path as image1Path.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChooseFirstImageListener implements ActionListener {
    private TruckFormPanel owner;

    ChooseFirstImageListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.image1Path = owner.chooseImage(owner.image1Label, owner.image1Path);
    }
}
