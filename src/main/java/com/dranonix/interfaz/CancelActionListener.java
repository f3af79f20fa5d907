package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/* Clase que define la accion a ejecutar al presionar el boton cancelar en el panel de datos del despacho,
 *   de manera que se ofrece regresar al calendario */
final class CancelActionListener implements ActionListener{
	
	private DespachoPanel owner;
	private final DespachoRecepcionPanel controller;

	CancelActionListener(DespachoPanel origin, DespachoRecepcionPanel controllerReference) {
		owner = origin;
		controller = controllerReference;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Table editing is stopped before the dialog opens so no cell stays in edit mode while the
		// form is cleared.
		DespachoPanel.stopTableEditing(owner);
		/* Se ofrece la opcion de regresar al calendario sin botones de edicion */
		owner.confirmar = JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?",
				"Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Only YES resets the form; NO or closing the dialog leaves the current data untouched.
		if(owner.confirmar == JOptionPane.YES_OPTION){
			owner.setFieldsEnabled(true);
			owner.clearFields();
			controller.setEditDeleteEnabled(false);
			controller.setDespachoAddEnabled(false);
			controller.setRecepcionAddEnabled(false);
			controller.setSolicitudAddAndBackEnabled(true);
			owner.saveTrip.setEnabled(true);
			try {
				// A failed reload is reported but not rethrown, so the calendar card is still
				// shown afterwards.
				controller.calendarPanel.loadViajes(controller.selectedDate);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			controller.showCard(controller.calendarPanel.panelName);
		}
	}
	
}
