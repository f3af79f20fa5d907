/*
 * Prepares the dispatch form for a new entry when the add button fires. It locks the panel's add
 * and back buttons, titles the form, and seeds both date pickers with the panel's selected date.
 * It then loads the form's combos and switches the card area to the form.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class AddDispatchListener implements ActionListener {

	private DispatchPanel panel;
	
	AddDispatchListener(final DispatchPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
//DISABLE THE BUTTONS' PANEL
		this.panel.setAddEnabled(false);
		this.panel.dispatchForm.setButtonsEnabled(true);
		this.panel.dispatchForm.titleLabel.setText("Registrar Despacho de Material hacia un Cliente");
//SET THE SELECTED DATE IN THE FORM
		this.panel.dispatchForm.fechaSalidaCombo.setDate(panel.selectedDate);
		this.panel.dispatchForm.fechaRegresoCombo.setDate(panel.selectedDate);
//FILL THE FORM'S COMBOS
		try {
			// The flag is raised before loadCombos runs, so it is already true while the combos
			// fill. isNew is only assigned if loading finishes without an exception.
			this.panel.dispatchForm.pendingClienteSelection = true;
			this.panel.dispatchForm.loadCombos();
			this.panel.dispatchForm.isNew = false;
		} catch (java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		// This runs whether or not loading failed, so the form card is shown even after an error
		// dialog.
		panel.showCard(this.panel.dispatchForm.panelName);
	}

}
