// Stand-in for org.freixas.jcalendar (FLib JCalendar), which no registry serves.
package org.freixas.jcalendar;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A month calendar: buttons to change month and year, and a grid with a button per day.
 * Clicking a day picks it: getDate() returns it (keeping the time of day) and DateListeners
 * and a "date" property change are fired. Only the date part is drawn (the callers use
 * DISPLAY_DATE and isTodayDisplayed false), so the time font has nothing to apply to.
 */
public class JCalendar extends JPanel {
	public static final int DISPLAY_DATE = 1;

	private final Calendar date = Calendar.getInstance();
	private final Calendar shown = Calendar.getInstance(); // first day of the month on view
	private final JLabel title = new JLabel("", SwingConstants.CENTER);
	private final JPanel grid = new JPanel(new GridLayout(0, 7));
	private Font dayFont, dayOfWeekFont, todayFont;

	public JCalendar(int selectedComponents, boolean isTodayDisplayed) {
		super(new BorderLayout());
		shown.setTime(date.getTime());
		shown.set(Calendar.DAY_OF_MONTH, 1);
		JPanel top = new JPanel(new BorderLayout());
		JPanel left = new JPanel(new GridLayout(1, 2)), right = new JPanel(new GridLayout(1, 2));
		left.add(navigation("<<", Calendar.YEAR, -1));
		left.add(navigation("<", Calendar.MONTH, -1));
		right.add(navigation(">", Calendar.MONTH, 1));
		right.add(navigation(">>", Calendar.YEAR, 1));
		top.add(left, BorderLayout.WEST);
		top.add(title, BorderLayout.CENTER);
		top.add(right, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(grid, BorderLayout.CENTER);
		fill();
	}

	public Date getDate() {
		return date.getTime();
	}

	public void addDateListener(DateListener l) {
		listenerList.add(DateListener.class, l);
	}

	public void setDayFont(Font f) {
		dayFont = f;
		fill();
	}

	public void setDayOfWeekFont(Font f) {
		dayOfWeekFont = f;
		fill();
	}

	public void setTimeFont(Font f) {
		// no time part is drawn
	}

	public void setTitleFont(Font f) {
		title.setFont(f);
	}

	public void setTodayFont(Font f) {
		todayFont = f;
		fill();
	}

	private JButton navigation(String text, int field, int amount) {
		JButton b = new JButton(text);
		b.setMargin(new Insets(1, 2, 1, 2));
		b.addActionListener(e -> {
			shown.add(field, amount);
			fill();
		});
		return b;
	}

	/** Redraws the title and the day grid of the month on view. */
	private void fill() {
		title.setText(new SimpleDateFormat("MMMM yyyy", getLocale()).format(shown.getTime()));
		grid.removeAll();
		String[] names = new DateFormatSymbols(getLocale()).getShortWeekdays();
		int first = shown.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
			grid.add(font(new JLabel(names[(first - 1 + i) % 7 + 1], SwingConstants.CENTER), dayOfWeekFont));
		int blanks = (shown.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
		for (int i = 0; i < blanks; i++)
			grid.add(new JLabel());
		Calendar today = Calendar.getInstance();
		for (int day = 1; day <= shown.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			JToggleButton b = new JToggleButton(String.valueOf(day));
			b.setMargin(new Insets(1, 1, 1, 1));
			b.setSelected(same(date, day));
			font(b, same(today, day) && todayFont != null ? todayFont : dayFont);
			int picked = day;
			b.addActionListener(e -> pick(picked));
			grid.add(b);
		}
		for (int i = blanks + shown.getActualMaximum(Calendar.DAY_OF_MONTH); i < 42; i++)
			grid.add(new JLabel()); // always six weeks, so the size stays put
		grid.revalidate();
		grid.repaint();
	}

	private boolean same(Calendar c, int day) {
		return c.get(Calendar.YEAR) == shown.get(Calendar.YEAR) && c.get(Calendar.MONTH) == shown.get(Calendar.MONTH)
				&& c.get(Calendar.DAY_OF_MONTH) == day;
	}

	private static JComponent font(JComponent c, Font f) {
		if (f != null)
			c.setFont(f);
		return c;
	}

	private void pick(int day) {
		Date old = getDate();
		date.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), day);
		fill();
		if (!old.equals(getDate())) {
			firePropertyChange("date", old, getDate());
			DateEvent e = new DateEvent(this);
			for (DateListener l : listenerList.getListeners(DateListener.class))
				l.dateChanged(e);
		}
	}
}
