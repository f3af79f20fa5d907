/*
 * Reloads the supplier list of the report panel and then shows that panel. Loading errors appear
 * in a dialog. The panel is shown even when loading failed, so it may hold the previous list.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Recarga las listas del panel de solicitudes y lo muestra.
 */
final class AgendaReportButtonListener implements ActionListener {
	private final AgendaTabPanel mainPanel;
	
	AgendaReportButtonListener(AgendaPanel agendaPanel, AgendaTabPanel mainPanel) {
		this.mainPanel = mainPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			mainPanel.reportPanel.providerReportPanel.loadProviders();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		mainPanel.showPanel(mainPanel.reportPanel.panelName);
	}
}
