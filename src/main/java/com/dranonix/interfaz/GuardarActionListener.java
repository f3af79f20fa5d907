/*
 * Saves the form. Any open cell edit is committed, then the form's own confirm-and-save step runs.
 * Only when that returns true does it clear the form, reset the window's add/edit buttons, reload
 * that date's trips and return to the table view.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class GuardarActionListener implements ActionListener {
	private ViajeExternoPanel formulario;
	private final ReceptionPanel ventana;

	GuardarActionListener(ViajeExternoPanel formulario, ReceptionPanel ventana) {
		this.formulario = formulario;
		this.ventana=ventana;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Stopping the editor commits the typed value into the model, so the save sees it.
		if(formulario.tablaMateriales.getCellEditor()!=null){
			formulario.tablaMateriales.getCellEditor().stopCellEditing();
		}
		if(formulario.confirmarGuardado()){
			formulario.limpiarFormulario();
			ventana.setAddEnabled(true);
			ventana.setEditEnabled(false);
			try {
				ventana.receptionTable.cargarViajes(ventana.selectedDate);
			}catch(FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex){
				JOptionPane.showMessageDialog(null,ex.toString(),"Error",JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			ventana.showCard(ventana.receptionTable.viewName);
		}
	}

}
