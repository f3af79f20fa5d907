/*
 * Handles the cancel button of the supplier request form. It asks the user to confirm and does
 * nothing unless the answer is yes. On yes it re-enables the form fields and the save button, so a
 * form opened read-only is editable again next time. It clears the form, switches the parent's
 * buttons back to the add state and reloads the calendar trips for the selected date. It then
 * shows the calendar card, even when the reload failed and its error was shown in a dialog.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class SolicitudCancelListener implements ActionListener {
	private SolicitudPanel parentPanel;
	private final DespachoRecepcionPanel parentCard;

	SolicitudCancelListener(SolicitudPanel panel, DespachoRecepcionPanel parent) {
		parentPanel = panel;
		parentCard = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent ame) {
		// The answer is stored on the panel's shared dialogResult field rather than in a local
		// variable, so it overwrites whatever confirmSave last left there.
		parentPanel.dialogResult = JOptionPane.showConfirmDialog(null,
				"Desea cancelar la operación actual?", "Cancelar",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (parentPanel.dialogResult == JOptionPane.YES_OPTION) {
			parentPanel.supplierReloadEnabled = true;
			parentPanel.setFieldsEnabled(true);
			parentPanel.clearForm();
			parentCard.setEditDeleteEnabled(false);
			parentCard.setDespachoAddEnabled(false);
			parentCard.setSolicitudAddAndBackEnabled(true);
			parentPanel.saveButton.setEnabled(true);
			try {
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
