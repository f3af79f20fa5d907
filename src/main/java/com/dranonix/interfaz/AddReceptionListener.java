/*
 * Opens the reception form for a new entry. It disables the add and back buttons, titles the form
 * and shows its card, then loads the supplier list and sets the arrival date from the panel's
 * selected date.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class AddReceptionListener implements ActionListener {

	private ReceptionPanel panel;
	
	AddReceptionListener(final ReceptionPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
//DISABLE THE BUTTONS' PANEL
		this.panel.setAddEnabled(false);
		this.panel.receptionForm.habilitarBotones(true);
		this.panel.receptionForm.tituloPanel.setText("Registrar Recepción de Material desde un Proveedor");
		// The card is switched before loading, so the form stays visible even if cargarProveedores
		// throws. In that case the arrival date is left unset, because the throw skips setDate.
		panel.showCard(this.panel.receptionForm.nombrePanel);
		try {
			this.panel.receptionForm.cargarProveedores();
			this.panel.receptionForm.fechaLlegada.setDate(panel.selectedDate);
		} catch (java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}

}
