/*
 * Switches the agenda to the supplier reception list after retitling its table with the selected
 * date.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

final class RecepcionesListListener implements ActionListener {
	private AgendaPanel agendaPanel = null;
	private final AgendaTabPanel mainPanel;
	
	RecepcionesListListener(AgendaPanel agendaPanel, AgendaTabPanel mainPanel) {
		this.agendaPanel = agendaPanel;
		this.mainPanel = mainPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The title ends with selectedDate as dd/MM/yyyy, the same format the dispatch and request
		// lists use.
		mainPanel.externalTripPanel.receptionTable.etiquetaTitulo.setText("Lista de Recepciones de Material desde Proveedores "
				+ new SimpleDateFormat("dd/MM/yyyy").format(agendaPanel.selectedDate));
		mainPanel.showPanel(mainPanel.externalTripPanel.panelName);
	}
}
