package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class GuardarAccionListener implements ActionListener{

	private ClienteViajePanel formulario;
	private final DispatchPanel controlBotones;

	/**
	 * Constructor del detector del botón de guardar de un formulario de viaje de cliente
	 * @param formulario Formulario a cargo de la operación
	 * @param controlBotones Panel de botones al cual afecta la operación
	 */
	GuardarAccionListener(ClienteViajePanel formulario, DispatchPanel controlBotones) {
		this.formulario = formulario;
		this.controlBotones = controlBotones;
	}

	public final void actionPerformed(ActionEvent e) {
		formulario.stopMaterialEditing();

		//si se confirmó la operación
		if (formulario.confirmSave()) {
			formulario.clearFields();
			controlBotones.setAddEnabled(true);
			controlBotones.setEditEnabled(false);
			
			try {
				controlBotones.dispatchTable.loadTripsByDate(controlBotones.selectedDate);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
			controlBotones.showCard(controlBotones.dispatchTable.viewName);	//regresa al panel principal

		}//if confirmSave
	}
}///class GuardarAccionListener
