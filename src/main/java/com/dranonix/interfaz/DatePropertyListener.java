/*
 * Copies the calendar's date into selectedDate on every property change, keeping it in step like
 * the date listener.
 */
package com.dranonix.interfaz;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class DatePropertyListener implements PropertyChangeListener {
	private AgendaPanel agendaPanel = null;
	DatePropertyListener(AgendaPanel agendaPanel) {
		this.agendaPanel = agendaPanel;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		agendaPanel.selectedDate = agendaPanel.calendar.getDate();
	}
}
