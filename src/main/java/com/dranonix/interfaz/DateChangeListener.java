package com.dranonix.interfaz;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;

final class DateChangeListener implements DateListener {

	private SupplierReceptionPanel frame;

	DateChangeListener(SupplierReceptionPanel ac1) {
		frame=ac1;
	}

	public final void dateChanged(DateEvent objDateEvent) {
		SupplierReceptionPanel.updateTimeUsed(frame);
	}
}
