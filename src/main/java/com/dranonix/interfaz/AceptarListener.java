package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

final class AceptarListener implements ActionListener {
	
	private EmployeeFormPanel panel;
	
	AceptarListener(EmployeeFormPanel p) {
		panel = p;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			if (panel.save() == false) {
				return;
			}
			panel.clear();
			panel.parent.habilitarLista(true);
			panel.parent.habilitarFormulario(false);
			
			try {
				panel.parent.listPanel.cargarDatos();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				JOptionPane.showMessageDialog(null,  e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			
			panel.parent.mostrarDatos(panel.parent.listPanel.datos);
			
		} catch (HeadlessException | FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | ParseException e) {
			JOptionPane.showMessageDialog(null,  e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
