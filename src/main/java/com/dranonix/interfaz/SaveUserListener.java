/*
 * Handles the save button by asking the form to validate and save. Only on success does it clear
 * the form, re-enable Add, disable Edit, reload the user table and switch back to the table card.
 * A reload failure is shown in an error dialog, but the card still switches.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class SaveUserListener implements ActionListener{
	
	private UserFieldsPanel form;
	private final UserPanel parentWindow;
	
	SaveUserListener(UserFieldsPanel form, UserPanel parentWindow){
		this.form = form;
		this.parentWindow = parentWindow;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		try {
			if(!form.confirmSave()){
				return;
			}
			// Clearing first resets editing and originalUsername, so the next use of the form
			// starts as a new user.
			form.clearForm();
			parentWindow.setAddEnabled(true);
			parentWindow.setEditEnabled(false);
			try {
				parentWindow.userTable.loadUsers();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
				JOptionPane.showMessageDialog(null, exception.toString(),"Error", JOptionPane.ERROR_MESSAGE);  
				exception.printStackTrace();
			}
			this.parentWindow.showCard(this.parentWindow.userTable.viewName);

		} catch (HeadlessException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}	
}
