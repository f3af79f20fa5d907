// Stand-in for org.freixas.jcalendar (FLib JCalendar), which no registry serves.
package org.freixas.jcalendar;

import java.util.EventListener;

/** Told when the date of a JCalendar or JCalendarCombo changes. */
public interface DateListener extends EventListener {
	void dateChanged(DateEvent e);
}
