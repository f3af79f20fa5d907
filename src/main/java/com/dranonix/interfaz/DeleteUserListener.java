/*
 * Asks for confirmation, then deletes the record loaded in the panel's user form, re-enables the
 * form and add button, disables editing and reloads the user table. When the deleted name matches
 * the session user, it logs the session out, resets its permissions, clears the main screen's tabs
 * and stops there. Otherwise it clears the form and returns to the table card. Driver-loading,
 * file and SQL exceptions are shown in an error dialog.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

final class DeleteUserListener implements ActionListener {

	private UserPanel panel;
	private final PantallaPrincipal mainScreen;

	DeleteUserListener(UserPanel userPanel,final PantallaPrincipal pantallaPrincipal) {
		this.panel = userPanel;
		this.mainScreen = pantallaPrincipal;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// The answer is kept on the panel, so panel.option holds the last choice made in this
		// dialog.
		panel.option = JOptionPane.showConfirmDialog(null, "Desea borrar el registro seleccionado?", "Eliminar Usuario", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if(panel.option == JOptionPane.YES_OPTION){
			
			try {
				// A false result returns before any button or table change, leaving the panel as
				// it was.
				if(!panel.userForm.deleteUser()){
					return;
				}
			
				panel.userForm.setFieldsEnabled(true);
				panel.setEditEnabled(false);
				panel.setAddEnabled(true);
				panel.userForm.saveButton.setEnabled(true);
				panel.userTable.loadUsers();
				
//WHAT IF THE USER DELETED ITS OWN USER RECORD? LOGOUT!
				if(panel.userForm.nameField.getText().trim().equals(Session.getInstance().getUserName()) && panel.userForm.deleted){
					// Runs only after the name comparison above, because clearing first would
					// empty the name field that comparison reads.
					panel.userForm.clearForm();
					Session.getInstance().setState(SessionState.DESLOGUEADO);
					Session.getInstance().setUserName("");
					Session.getInstance().setAgendaPermission(false);
					Session.getInstance().setProviderPermission(false);
					Session.getInstance().setClientPermission(false);
					Session.getInstance().setEmployeePermission(false);
					Session.getInstance().setTruckPermission(false);
					Session.getInstance().setMaterialPermission(false);
					Session.getInstance().setUserPermission(false);
					Session.getInstance().setConfigPermission(false);
					
					mainScreen.limpiarPestanas();
					mainScreen.loginButton.setToolTipText("Iniciar Sesión");
					return;
				}
				
				panel.userForm.clearForm();
				panel.showCard(panel.userTable.viewName);
			} catch (java.io.FileNotFoundException | java.lang.ClassNotFoundException | java.lang.InstantiationException | java.lang.IllegalAccessException | java.sql.SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
				return;
			}
		}

	}

}
