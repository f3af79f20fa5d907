/*
 * Recomputes the reception panel's time used each time the calendar date changes, by delegating to
 * SupplierReceptionPanel.updateTimeUsed.
 */
package com.dranonix.interfaz;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;

final class DateChangeListener implements DateListener {

	private SupplierReceptionPanel panel;

	DateChangeListener(SupplierReceptionPanel panel) {
		this.panel=panel;
	}

	public final void dateChanged(DateEvent objDateEvent) {
		SupplierReceptionPanel.updateTimeUsed(panel);
	}
}
