/*
 * Opens a revision in the maintenance form when a row of the revisions table is double-clicked:
 * RevisionesCamionPanel.editRevision copies that row into the form, then the form and the frame's
 * buttons are switched to a read-only view with edit and delete enabled.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Clase auxiliar para procesar los click del mouse en la tabla de revisiones mecánicas.
 *
 */
final class RevisionRowClickListener extends MouseAdapter {

	private RevisionesCamionPanel panel;
	private final TruckTabPanel frame;

	RevisionRowClickListener (RevisionesCamionPanel p, TruckTabPanel f) {
		super ();
		panel = p;
		frame = f;
	}

	@Override
	public final void mousePressed(MouseEvent me) {
		JTable table =(JTable) me.getSource();
		if (me.getClickCount() == 2) {
			try {
				panel.editRevision(table.getSelectedRow());
			} catch (FileNotFoundException | ClassNotFoundException |
					InstantiationException | IllegalAccessException | SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
			// These steps run even when editRevision threw, so the form card is still shown with
			// whatever values it then held.
			frame.maintenanceFormPanel.setFieldsEnabled(false);
			frame.setEditDeleteEnabled(true);
			frame.setAddAndReportEnabled(false);
			frame.maintenanceFormPanel.saveButton.setEnabled(false);
			frame.maintenanceFormPanel.titleLabel.setText("Datos de Revisión Mecánica");
			frame.showCard(frame.maintenanceFormPanel.panelName);
		}
	}
}
