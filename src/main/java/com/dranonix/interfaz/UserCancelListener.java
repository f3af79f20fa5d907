/*
 * Asks for confirmation and, if the user agrees, resets the user form for a new entry and returns
 * to the refreshed user list.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Cancels current operation for user form
 */
final class UserCancelListener implements ActionListener {

    private final UserPanel parent;

    private UserFieldsPanel userPanel;

    UserCancelListener(final UserFieldsPanel userPanel,
	    final UserPanel parent) {
	this.userPanel = userPanel;
	this.parent = parent;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
	
	// The answer is kept in userPanel.confirmOption; choosing No or closing the dialog leaves the
	// form and the view unchanged.
	this.userPanel.confirmOption = JOptionPane.showConfirmDialog(null,
		"Desea cancelar la operaci\u00f3n actual?", "Cancelar",
		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	if (this.userPanel.confirmOption == JOptionPane.YES_OPTION) {

	    // Puts the form back in its new-entry state: fields enabled and cleared, edit off, add on
	    // and save on.
	    userPanel.setFieldsEnabled(true);
	    userPanel.clearForm();
	    parent.setEditEnabled(false);
	    parent.setAddEnabled(true);
	    userPanel.saveButton.setEnabled(true);
	    
	    try {
		// The list is reloaded before its card is shown; if reloading fails, an error dialog
		// appears and the list card is still shown.
		parent.userTable.loadUsers();
	    } catch (final FileNotFoundException | ClassNotFoundException
		    | InstantiationException | IllegalAccessException
		    | SQLException e1) {

		JOptionPane.showMessageDialog(null, e1.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		e1.printStackTrace();
	    }
	    parent.showCard(parent.userTable.viewName);
	}
    }
}
