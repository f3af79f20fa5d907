// Stand-in for org.freixas.jcalendar (FLib JCalendar), which no registry serves.
package org.freixas.jcalendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * An editable combo box holding a date, a time (style 2) or both (style 3), shown in its format.
 * The user types a value in that format and presses Enter (or leaves the field), or picks one of
 * the neighbouring days (neighbouring half hours for a time) from the popup. setDate and a changed
 * choice fire the DateListeners; text that does not parse is put back to the current value.
 */
public class JCalendarCombo extends JComboBox<String> {
	public static final int DISPLAY_DATE = JCalendar.DISPLAY_DATE;

	private final Calendar date;
	private final int step; // popup spacing in minutes
	private DateFormat format;
	private boolean updating;

	public JCalendarCombo(int selectedComponents, boolean isTodayDisplayed) {
		this(Calendar.getInstance(), Locale.getDefault(), selectedComponents, isTodayDisplayed, "HH:mm");
	}

	public JCalendarCombo(Calendar calendar, Locale locale, int selectedComponents, boolean isTodayDisplayed) {
		this(calendar, locale, selectedComponents, isTodayDisplayed, "HH:mm");
	}

	public JCalendarCombo(Calendar calendar, Locale locale, int selectedComponents, boolean isTodayDisplayed,
			String timePattern) {
		date = (Calendar) calendar.clone();
		int style = selectedComponents & 3;
		String pattern = style == 2 ? timePattern : style == 3 ? "dd/MM/yyyy " + timePattern : "dd/MM/yyyy";
		step = style == 2 ? 30 : 24 * 60;
		format = new SimpleDateFormat(pattern, locale);
		setEditable(true);
		addActionListener(e -> commit());
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				Object typed = getEditor().getItem(); // take text typed but not yet committed
				if (typed != null && !typed.equals(getSelectedItem()))
					setSelectedItem(typed);
				fillChoices();
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
		fillChoices();
	}

	public Date getDate() {
		return date.getTime();
	}

	/** Shows the given date and fires the DateListeners; null leaves the value as it is. */
	public void setDate(Date d) {
		if (d == null)
			return;
		date.setTime(d);
		display(format.format(d));
		fireDateChanged();
	}

	public void setDateFormat(DateFormat f) {
		format = f;
		fillChoices();
	}

	public void addDateListener(DateListener l) {
		listenerList.add(DateListener.class, l);
	}

	/** The list: the value and the 15 (date) or 24 (time) steps before and after it. */
	private void fillChoices() {
		int n = step == 30 ? 24 : 15;
		String[] items = new String[2 * n + 1];
		Calendar c = (Calendar) date.clone();
		c.add(Calendar.MINUTE, -n * step);
		for (int i = 0; i < items.length; i++, c.add(Calendar.MINUTE, step))
			items[i] = format.format(c.getTime());
		updating = true;
		setModel(new DefaultComboBoxModel<>(items));
		updating = false;
		display(format.format(date.getTime()));
	}

	private void display(String text) {
		updating = true;
		setSelectedItem(text);
		updating = false;
	}

	/** Takes the typed or picked text: the fields its format shows replace those of the value. */
	private void commit() {
		if (updating)
			return;
		Object text = getSelectedItem();
		String current = format.format(date.getTime());
		if (text == null || text.toString().trim().equals(current))
			return;
		Date typed;
		try {
			format.setLenient(false);
			typed = format.parse(text.toString().trim());
		} catch (ParseException e) {
			UIManager.getLookAndFeel().provideErrorFeedback(this);
			display(current);
			return;
		}
		Calendar t = Calendar.getInstance();
		t.setTime(typed);
		String p = format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern().replaceAll("'[^']*'", "") : "yMdHm";
		if (p.matches(".*[yMd].*"))
			date.set(t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH));
		if (p.matches(".*[HhKk].*"))
			date.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		if (p.contains("m")) {
			date.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
			date.set(Calendar.SECOND, 0);
			date.set(Calendar.MILLISECOND, 0);
		}
		display(format.format(date.getTime()));
		fireDateChanged();
	}

	private void fireDateChanged() {
		DateEvent e = new DateEvent(this);
		for (DateListener l : listenerList.getListeners(DateListener.class))
			l.dateChanged(e);
	}
}
