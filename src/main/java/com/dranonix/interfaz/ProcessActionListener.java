package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/* Clase que define la accion a ejecutar al presionar el boton aceptar en el panel de datos del despacho,
 *   de manera que se efectue lo requerido para guardar la solicitud */
final class ProcessActionListener implements ActionListener{ 
	
	private DespachoPanel owner;
	private final DespachoRecepcionPanel controller;

	ProcessActionListener(DespachoPanel origin, DespachoRecepcionPanel controllerReference) {
		owner = origin;
		controller = controllerReference;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		/* Se procede con la validacion de los datos */
		DespachoPanel.stopTableEditing(owner);
		if(owner.validateAndSave()){
			owner.clearFields();
			/* Se regresa a la vista de calendario sin botones de edicion */
			controller.setDespachoAddEnabled(false);
			controller.setRecepcionAddEnabled(false);
			controller.setSolicitudAddAndBackEnabled(true);
			controller.setEditDeleteEnabled(false);
			/* Se refresca el arreglo de busqueda y se repinta el calendario */
			try {
				controller.calendarPanel.loadViajes(controller.selectedDate);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			controller.showCard(controller.calendarPanel.panelName);
		}
	}
	
}
