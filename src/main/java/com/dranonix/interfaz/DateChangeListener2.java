package com.dranonix.interfaz;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;

final class DateChangeListener2 implements DateListener {
	private AgendaPanel agendaPanel = null;
	DateChangeListener2(AgendaPanel agendaPanel) {
		this.agendaPanel = agendaPanel;
	}
	
	@Override
	public void dateChanged(DateEvent e) {
		agendaPanel.selectedDate = agendaPanel.calendar.getDate();
	}
}
