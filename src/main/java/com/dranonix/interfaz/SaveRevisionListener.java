/*
 * Handles the panel's save button by delegating to save(). Only a true result clears the form,
 * resets the tab panel's add, edit and delete buttons, reloads the revision list and shows the
 * list card.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

/**
 * Listener del panel de edicion de revisiones mecanicas.
 */
final class SaveRevisionListener implements ActionListener {
	private RevisionCamionPanel panel;
	private final TruckTabPanel tabPanel;

	SaveRevisionListener(RevisionCamionPanel panel, TruckTabPanel tabPanel) { 
		this.panel=panel;
		this.tabPanel=tabPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		try{
			if(panel.save()){
				panel.clearForm();
				tabPanel.enableAdd(true);
				tabPanel.setEditDeleteEnabled(false);
				try {
					tabPanel.maintenanceListPanel.loadRevisiones();
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException
						| IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
				} 
				tabPanel.showCard(tabPanel.maintenanceListPanel.panelName);
			}
		}catch(HeadlessException ex){
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}
	
}
