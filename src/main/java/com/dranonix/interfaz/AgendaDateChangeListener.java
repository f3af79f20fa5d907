/*
 * Copies the calendar's date into the agenda panel's selectedDate on every date change, for the
 * list listeners to read.
 */
package com.dranonix.interfaz;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;

final class AgendaDateChangeListener implements DateListener {
	private AgendaPanel agendaPanel = null;
	AgendaDateChangeListener(AgendaPanel agendaPanel) {
		this.agendaPanel = agendaPanel;
	}
	
	@Override
	public void dateChanged(DateEvent e) {
		agendaPanel.selectedDate = agendaPanel.calendar.getDate();
	}
}
