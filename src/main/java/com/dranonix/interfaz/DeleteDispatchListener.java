/*
 * Asks for confirmation and, on yes, deletes the dispatch through the form. It then resets the
 * form and buttons to their add state, reloads the table for the panel's selected date and shows
 * the table card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class DeleteDispatchListener implements ActionListener {

	private DispatchPanel panel;

	DeleteDispatchListener(final DispatchPanel dispatchPanel) {
		this.panel = dispatchPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		// The answer is kept in the panel's option field. Any reply other than yes, including
		// closing the dialog, leaves the form, buttons and table untouched.
		panel.option = JOptionPane.showConfirmDialog(null, "Desea borrar el registro seleccionado?", "Eliminar Despacho", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if(panel.option == JOptionPane.YES_OPTION){
			try {
				this.panel.dispatchForm.deleteViaje();
			} catch (java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			// This reset runs even when deleteViaje threw, right after its error dialog. Edit and
			// delete end disabled while add, back and save end enabled.
			this.panel.dispatchForm.setFieldsEnabled(true);
			this.panel.dispatchForm.clearFields();
			this.panel.setEditEnabled(false);
			this.panel.setAddEnabled(true);
			this.panel.dispatchForm.saveButton.setEnabled(true);
			this.panel.dispatchForm.setButtonsEnabled(true);
			try {
				// The table reload and the switch back to it happen after every confirmed delete,
				// whether it succeeded or not.
				this.panel.dispatchTable.loadTripsByDate(panel.selectedDate);
			} catch (java.io.FileNotFoundException | java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			panel.showCard(this.panel.dispatchTable.viewName);
		}

	}

}
