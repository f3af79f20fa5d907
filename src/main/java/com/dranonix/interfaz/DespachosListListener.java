/*
 * Switches the agenda to the client dispatch list and first sets its title to end with the
 * selected date.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

final class DespachosListListener implements ActionListener {
	private AgendaPanel agendaPanel = null;
	private final AgendaTabPanel mainPanel;
	
	DespachosListListener(AgendaPanel agendaPanel, AgendaTabPanel mainPanel) {
		this.agendaPanel = agendaPanel;
		this.mainPanel = mainPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The date is formatted as dd/MM/yyyy with a two-digit day and month, so selectedDate must
		// be set before this runs.
		mainPanel.clientTripPanel.dispatchTable.titleLabel.setText("Lista de Despachos de Material hacia Clientes "
				+ new SimpleDateFormat("dd/MM/yyyy").format(agendaPanel.selectedDate));
		mainPanel.showPanel(mainPanel.clientTripPanel.panelName);
	}
}
