/*
 * Puts the reception form into edit mode. It enables fields, save and form buttons, and sets
 * modoEdicion. It disables only the edit button, leaving delete as it was.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditReceptionListener implements ActionListener {

	private ReceptionPanel panel;
	
	EditReceptionListener(final ReceptionPanel receptionPanel) {
		this.panel = receptionPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		this.panel.receptionForm.habilitarCampos(true);
		this.panel.receptionForm.botonGuardar.setEnabled(true);
		this.panel.receptionForm.modoEdicion = true;
		this.panel.receptionForm.habilitarBotones(true);
		this.panel.editButton.setEnabled(false);
	}

}
