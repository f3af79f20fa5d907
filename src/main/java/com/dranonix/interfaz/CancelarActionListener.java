/*
 * Cancels the current form operation. Any open cell edit is ended first, then the user is asked to
 * confirm. Only on a yes does it re-enable and clear the form, reset the window's add/edit
 * buttons, reload trips for the selected date and switch back to the table view.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelarActionListener implements ActionListener {
	private ViajeExternoPanel formulario;
	private final ReceptionPanel ventana;

	CancelarActionListener(ViajeExternoPanel formulario, ReceptionPanel ventana) {
		this.formulario = formulario;
		this.ventana=ventana;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The editor is ended before the dialog and before clearing, so no open cell editor stays
		// on a table that is about to be emptied.
		if(formulario.tablaMateriales.getCellEditor()!=null){
			formulario.tablaMateriales.getCellEditor().stopCellEditing();
		}
		formulario.respuesta=JOptionPane.showConfirmDialog(null,"Desea cancelar la operaci\u00F3n actual?","Cancelar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(formulario.respuesta==JOptionPane.YES_OPTION){
			formulario.habilitarCampos(true);
			formulario.limpiarFormulario();
			ventana.setEditEnabled(false);
			ventana.setAddEnabled(true);
			formulario.botonGuardar.setEnabled(true);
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
