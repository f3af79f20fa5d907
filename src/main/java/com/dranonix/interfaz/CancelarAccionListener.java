package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelarAccionListener implements ActionListener{

	private ClienteViajePanel formulario;
	private final DispatchPanel controlBotones;

	/**
	 * Constructor del detector del botón de cancelar de un formulario de viaje de cliente
	 * @param formulario Formulario a cargo de la operación
	 * @param controlBotones Panel de botones al cual afecta la operación
	 */
	CancelarAccionListener(ClienteViajePanel formulario, DispatchPanel controlBotones) {
		this.formulario = formulario;
		this.controlBotones = controlBotones;
	}

	public final void actionPerformed(ActionEvent e) {
		formulario.stopMaterialEditing();

		formulario.confirmResult = JOptionPane
				.showConfirmDialog(
						null,
						"Desea cancelar la operación actual?",
						"Cancelar",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE
				);
		if (formulario.confirmResult == JOptionPane.YES_OPTION) {
			formulario.isNew = true;	//ahora cualquier transacción será nueva de nuevo

			formulario.setFieldsEnabled(true);	//habilita todos los campos
			formulario.clearFields();
			controlBotones.setEditEnabled(false);
			controlBotones.setAddEnabled(true);
			formulario.saveButton.setEnabled(true);

			try {
				controlBotones.dispatchTable.loadTripsByDate(controlBotones.selectedDate);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
			controlBotones.showCard(controlBotones.dispatchTable.viewName);	//regresa al panel principal
		}//if confirmResult
	}
}//class CancelarAccionListener
