/*
 * Opens the user form for a double-pressed row of the user list. selectUser copies the row and its
 * audit entry into the list panel, loadUser shows them, and the user panel then switches to the
 * form with fields locked and editing offered. If selectUser throws, an error dialog appears and
 * nothing else changes.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class UserListMouseListener extends MouseAdapter {
	private final UserPanel container;
	private UserListPanel userPanel;
	
	UserListMouseListener(UserListPanel listPanel, UserPanel parent) {
		this.container = parent;
		this.userPanel = listPanel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if (e.getClickCount() == 2) {
			try {
				userPanel.selectUser(table.getSelectedRow());
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
					| SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
				return;
			}
			// Both records are read only after selectUser, which replaces auditRecord with a new
			// object.
			container.userForm.loadUser(userPanel.userRecord, userPanel.auditRecord);
			container.userForm.setFieldsEnabled(false);
			container.setEditEnabled(true);
			container.setAddEnabled(false);
			container.userForm.saveButton.setEnabled(false);
			container.userForm.titleLabel.setText("Datos de Usuario");
			container.showCard(container.userForm.panelName);
		}
	}
}
