/*
 * Handles the panel's cancel button. After a yes/no confirmation, it returns the revision form to
 * a blank, editable insert state, resets the tab panel's add, edit and delete buttons, reloads the
 * revision list and shows the list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Listener del panel de edicion/visualizacion de datos de una revision mecanica
 */
final class RevisionCancelListener  implements ActionListener{
	private RevisionCamionPanel panel;
	private final TruckTabPanel tabPanel;

	RevisionCancelListener(RevisionCamionPanel panel, TruckTabPanel tabPanel) { 
		this.panel=panel;
		this.tabPanel=tabPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.cancelOption=JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?","Cancelar",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		// A failed reload is reported in a dialog, but the list card is still shown; choosing No
		// or closing the dialog leaves everything unchanged.
		if(panel.cancelOption==JOptionPane.OK_OPTION){
			panel.setFieldsEnabled(true);
			panel.clearForm();				
			tabPanel.setEditDeleteEnabled(false);
			tabPanel.enableAdd(true);
			panel.saveButton.setEnabled(true);
			try {
				tabPanel.maintenanceListPanel.loadRevisiones();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException
					| IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			} 
			tabPanel.showCard(tabPanel.maintenanceListPanel.panelName);
		}
	}
	
}
