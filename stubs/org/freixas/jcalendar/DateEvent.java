// Stand-in for org.freixas.jcalendar (FLib JCalendar), which no registry serves.
package org.freixas.jcalendar;

import java.util.EventObject;

/** A date change; the source is the JCalendar or JCalendarCombo whose getDate() holds the new date. */
public class DateEvent extends EventObject {
	public DateEvent(Object source) {
		super(source);
	}
}
