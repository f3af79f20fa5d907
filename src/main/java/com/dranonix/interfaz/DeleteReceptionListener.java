/*
 * Asks for confirmation and, on yes, removes the reception by calling restaurarViaje on the form.
 * It then clears the form, returns the buttons to their add state, reloads the table for the
 * selected date and shows the table card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteReceptionListener implements ActionListener {

	private ReceptionPanel panel;

	DeleteReceptionListener(final ReceptionPanel receptionPanel) {
		this.panel = receptionPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		// The reply is stored in the panel's option field. Only YES_OPTION proceeds; NO or closing
		// the dialog returns with nothing changed.
		panel.option = JOptionPane.showConfirmDialog(null, "Desea borrar el registro seleccionado?", "Eliminar Recepción", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if(panel.option == JOptionPane.YES_OPTION){
			try {
				this.panel.receptionForm.restaurarViaje();
			} catch (java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			// Reached even if restaurarViaje threw, after the error dialog. The form ends editable
			// and empty, edit and delete disabled, add, back and save enabled.
			this.panel.receptionForm.habilitarCampos(true);
			this.panel.receptionForm.limpiarFormulario();
			this.panel.setEditEnabled(false);
			this.panel.setAddEnabled(true);
			this.panel.receptionForm.botonGuardar.setEnabled(true);
			this.panel.receptionForm.habilitarBotones(true);
			try {
				// The table reload runs after every confirmed delete, and its own failure has a
				// separate error dialog before the table card is shown anyway.
				this.panel.receptionTable.cargarViajes(panel.selectedDate);
			} catch (java.io.FileNotFoundException | java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			panel.showCard(this.panel.receptionTable.viewName);
		}

	}

}
