/*
 * Wires the save button of the supplier request form to its parent card. It sets the reload flag
 * and then asks the form to validate and save. Only when confirmSave reports success does it clear
 * the form, switch the parent's add, edit and delete buttons, reload the trips for the selected
 * date and return to the calendar card. A load error is shown in a dialog, but the calendar card
 * is still shown.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class SaveSolicitudListener implements ActionListener {
	private SolicitudPanel parentPanel;
	private final  DespachoRecepcionPanel parentCard;

	SaveSolicitudListener(SolicitudPanel panel, DespachoRecepcionPanel parent) {
		parentPanel = panel;
		parentCard = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		parentPanel.supplierReloadEnabled = true;
		if (parentPanel.confirmSave()) {
			parentPanel.clearForm();
			parentCard.setDespachoAddEnabled(false);
			parentCard.setSolicitudAddAndBackEnabled(true);
			parentCard.setEditDeleteEnabled(false);
			try {
				// Reloading after a successful save lets the calendar list the trip that was just
				// stored; the reload uses the date the parent card has selected.
				parentCard.calendarPanel.loadViajes(parentCard.selectedDate);
			} catch (FileNotFoundException | ClassNotFoundException
					| InstantiationException | IllegalAccessException
					| SQLException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			parentCard.showCard(parentCard.calendarPanel.panelName);
		}
	}
}
