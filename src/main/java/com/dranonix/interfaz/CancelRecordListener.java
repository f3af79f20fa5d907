package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class CancelRecordListener implements ActionListener {
	private SupplierPanel frame;
	private final SupplierTabPanel controller;

	CancelRecordListener(SupplierPanel panel, SupplierTabPanel controller) {
		frame=panel;
		this.controller=controller;
	}

	/**
	 * Answering no or closing the dialog leaves the form untouched.
	 */
	public final void actionPerformed(ActionEvent evt) {
		// Ends any open cell edit before the dialog, so clear() below sees no pending editor.
		SupplierPanel.stopCellEditing(frame);
		frame.cancelResult=JOptionPane.showConfirmDialog(null,"Desea cancelar la operación actual?","Cancelar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(frame.cancelResult==JOptionPane.YES_OPTION) {
			frame.setFieldsEditable(true); //Habilita todos los campos
			frame.clear(); //Limpia los campos
			// Disabled first, then set again from hasRecords once the list has been reloaded.
			controller.setEditEnabled(false); //Desactiva botón de editar
			controller.setAddAndReportEnabled(true); //Activa reportes y añadir
			frame.saveButton.setEnabled(true); //Activa el botón para salvar datos
			frame.setButtonsEnabled(true); //Activa los clickeadores de fecha y descargar archivo
			try {//Se actualiza la lista
				controller.listPanel.loadSuppliers();
			}
			catch (FileNotFoundException |ClassNotFoundException |InstantiationException |IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			// Read after the reload so "Editar" shows only when the list has entries.
			controller.setEditEnabled(controller.listPanel.hasRecords); //Si debe mostrarse el botón "Editar"
			controller.showCard(controller.listPanel.listName);
		}
	}
}
