package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

/**
 * Saves the supplier form, then returns to a freshly loaded supplier list.
 */
final class SaveSupplierListener implements ActionListener {
	private SupplierPanel frame;
	private final SupplierTabPanel controller;

	SaveSupplierListener(SupplierPanel form, SupplierTabPanel tabPanel) {
		frame=form;
		controller=tabPanel;
	}

	public final void actionPerformed(ActionEvent evt) {
		// Must run before save() so a cell still being edited is part of the saved data.
		SupplierPanel.stopCellEditing(frame);
		try {
			if(!frame.save()) return; //Valida y guarda el registro
			frame.clear(); //Limpia la forma
			controller.setAddAndReportEnabled(true); //Activa los  botones para agregar y reportes
			controller.setEditEnabled(false); //Desactiva el botón para editar
			try {
				controller.listPanel.loadSuppliers(); //Limpia y vuelve a generar la lista
			}
			catch (FileNotFoundException |ClassNotFoundException |InstantiationException |IllegalAccessException | SQLException e) {
				// A reload failure is only reported; the list card is still shown below.
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			controller.setEditEnabled(controller.listPanel.hasRecords); //Si debe mostrarse el botón "Editar"
			controller.showCard(controller.listPanel.listName);
		} catch (HeadlessException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
