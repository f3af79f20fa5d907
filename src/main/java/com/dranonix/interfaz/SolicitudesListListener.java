/*
 * Refreshes the agenda's supplier trip data for the selected date, retitles the request calendar
 * with that date and switches to the dispatch panel.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

final class SolicitudesListListener implements ActionListener {
	private AgendaPanel agendaPanel = null;
	private final AgendaTabPanel mainPanel;
	
	SolicitudesListListener(AgendaPanel agendaPanel, AgendaTabPanel mainPanel) {
		this.agendaPanel = agendaPanel;
		this.mainPanel = mainPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			// The refresh runs before the title changes. If it throws, the error is shown, but the
			// title and the panel switch still happen, so the panel may show data that was not
			// refreshed.
			AgendaPanel.updateSupplierTripDate(agendaPanel);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		mainPanel.dispatchPanel.calendarPanel.titleLabel.setText("Lista de Solicitudes, Despachos y Recepciones "
				+ new SimpleDateFormat("dd/MM/yyyy").format(agendaPanel.selectedDate));
		mainPanel.showPanel(mainPanel.dispatchPanel.panelName);
	}
}
