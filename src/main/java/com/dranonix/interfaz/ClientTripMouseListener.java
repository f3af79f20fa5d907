/*
 * Handles a double press on the client trip table. It clears the dispatch form and refills its
 * combos, copies the selected row into the list panel's trip and audit records, and shows them in
 * the form. It then switches the dispatch panel to that form in read-only mode. A failure shows an
 * error dialog and leaves the current card and buttons as they were.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class ClientTripMouseListener extends MouseAdapter {
	private final DispatchPanel container;
	private ClientTripListPanel tripPanel;

	ClientTripMouseListener(ClientTripListPanel listPanel, DispatchPanel parent) {
		this.container = parent;
		this.tripPanel = listPanel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if (e.getClickCount() == 2) {
			try {
				container.dispatchForm.clearFields();
				container.dispatchForm.loadCombos();
				// selectTrip must run before showViaje reads auditRecord, since it replaces that
				// field with a new object.
				tripPanel.selectTrip(table.getSelectedRow());
				container.dispatchForm.showViaje(tripPanel.tripRecord, tripPanel.auditRecord);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
					| SQLException ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			container.dispatchForm.isNew = true;
			container.dispatchForm.setFieldsEnabled(false);
			container.setEditEnabled(true);
			container.setAddEnabled(false);
			container.dispatchForm.saveButton.setEnabled(false);
			container.dispatchForm.setButtonsEnabled(false);
			container.dispatchForm.titleLabel.setText("Datos de Despacho de Material hacia un Cliente");
			container.showCard(container.dispatchForm.panelName);
		}
	}
}
