/*
 * Builds the agenda tab as a three-column grid: an empty spacer, a JCalendar that sends its date
 * and property changes to listeners holding this panel, and a column of icon-only buttons. The
 * buttons open the request, dispatch, reception and report views through listeners that get both
 * this panel and the owning AgendaTabPanel. The static helpers reduce the current time and the
 * configured time to hour and minute on the same base day, so their millisecond values compare as
 * times of day. updateSupplierTripDate uses that comparison to move the supplier trip date forward
 * through a stored procedure once the configured time has been reached.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.freixas.jcalendar.JCalendar;

import com.dranonix.fonts.ConfigHolder;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;

public class AgendaPanel extends JPanel {
	public String agendaName = "InterfazCalendarioAgenda";
	JCalendar calendar;
	/**
	 * Starts as null, and nothing in this class assigns it, so any code reading it must handle
	 * null.
	 */
	public Date selectedDate = null;
	
	/**
	 * Create the panel.
	 */
	public AgendaPanel(AgendaTabPanel mainCardPanel) {
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only column 1 has weight, so the calendar column absorbs all extra width while the
		// spacer and button columns keep their preferred size.
		gridBagLayout.columnWidths = new int[]{0, 507, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		JPanel spacerPanel = new JPanel();
		GridBagConstraints gbc_spacerPanel = new GridBagConstraints();
		gbc_spacerPanel.insets = new Insets(0, 0, 0, 5);
		gbc_spacerPanel.fill = GridBagConstraints.BOTH;
		gbc_spacerPanel.gridx = 0;
		gbc_spacerPanel.gridy = 0;
		add(spacerPanel, gbc_spacerPanel);
		
		JPanel calendarPanel = new JPanel();
		GridBagConstraints gbc_calendarPanel = new GridBagConstraints();
		gbc_calendarPanel.fill = GridBagConstraints.BOTH;
		gbc_calendarPanel.insets = new Insets(0, 0, 0, 5);
		gbc_calendarPanel.gridx = 1;
		gbc_calendarPanel.gridy = 0;
		add(calendarPanel, gbc_calendarPanel);
		GridBagLayout gbl_calendarPanel = new GridBagLayout();
		gbl_calendarPanel.columnWidths = new int[]{0, 0};
		gbl_calendarPanel.rowHeights = new int[]{0, 0};
		gbl_calendarPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_calendarPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		calendarPanel.setLayout(gbl_calendarPanel);
		
		// Both listeners receive this panel, so a date change can reach the panel's state and its
		// owner through them.
		calendar = new JCalendar(JCalendar.DISPLAY_DATE, false);
		calendar.addPropertyChangeListener(new DatePropertyListener(this));
		calendar.addDateListener(new AgendaDateChangeListener(this));
		// Every part of the calendar gets the same small plain font, so no part falls back to the
		// look-and-feel default.
		calendar.setFont(UiUtils.plainSmallFont);
		calendar.setDayFont(UiUtils.plainSmallFont);
		calendar.setDayOfWeekFont(UiUtils.plainSmallFont);
		calendar.setTimeFont(UiUtils.plainSmallFont);
		calendar.setTitleFont(UiUtils.plainSmallFont);
		calendar.setTodayFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_calendar = new GridBagConstraints();
		gbc_calendar.fill = GridBagConstraints.BOTH;
		gbc_calendar.gridx = 0;
		gbc_calendar.gridy = 0;
		calendarPanel.add(calendar, gbc_calendar);
						
		JPanel buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		gbl_buttonPanel.columnWidths = new int[]{137, 0};
		// The buttons sit on rows 1, 3, 5 and 7 of these ten rows, so the empty rows between them
		// act as vertical gaps.
		gbl_buttonPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_buttonPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		buttonPanel.setLayout(gbl_buttonPanel);
		
		// Each button shows only its icon, with empty text, no border and no filled background,
		// and its label comes only from the tooltip.
		JButton solicitudButton = new JButton("");
		solicitudButton.setBorder(null);
		solicitudButton.setContentAreaFilled(false);
		solicitudButton.setIcon(new ImageIcon(AgendaPanel.class.getResource("/images/Lista-solicitud-despacho-y-recepcion.png")));
		solicitudButton.setToolTipText("Solicitud, Despacho y Recepción");
		// The list listeners get this panel and the owning tab panel, so they can read the
		// calendar state here and act on the owner.
		solicitudButton.addActionListener(new SolicitudesListListener(this, mainCardPanel));
		GridBagConstraints gbc_solicitudButton = new GridBagConstraints();
		gbc_solicitudButton.insets = new Insets(0, 0, 5, 0);
		gbc_solicitudButton.gridx = 0;
		gbc_solicitudButton.gridy = 1;
		buttonPanel.add(solicitudButton, gbc_solicitudButton);
		
		JButton despachoButton = new JButton("");
		despachoButton.setBorder(null);
		despachoButton.setContentAreaFilled(false);
		despachoButton.setIcon(new ImageIcon(AgendaPanel.class.getResource("/images/Despacho-de-material-hacia-cliente.png")));
		despachoButton.setToolTipText("Despachos de Material hacia Clientes");
		despachoButton.addActionListener(new DespachosListListener(this, mainCardPanel));
		GridBagConstraints gbc_despachoButton = new GridBagConstraints();
		gbc_despachoButton.insets = new Insets(0, 0, 5, 0);
		gbc_despachoButton.gridx = 0;
		gbc_despachoButton.gridy = 3;
		buttonPanel.add(despachoButton, gbc_despachoButton);
		
		JButton recepcionButton = new JButton("");
		recepcionButton.setBorder(null);
		recepcionButton.setContentAreaFilled(false);
		recepcionButton.setIcon(new ImageIcon(AgendaPanel.class.getResource("/images/Recepcion-de-material-desde-proveedor.png")));
		recepcionButton.setToolTipText("Recepciones de Material desde Proveedores");
		recepcionButton.addActionListener(new RecepcionesListListener(this, mainCardPanel));
		GridBagConstraints gbc_recepcionButton = new GridBagConstraints();
		gbc_recepcionButton.insets = new Insets(0, 0, 5, 0);
		gbc_recepcionButton.gridx = 0;
		gbc_recepcionButton.gridy = 5;
		buttonPanel.add(recepcionButton, gbc_recepcionButton);
		
		JButton reportButton = new JButton("");
		reportButton.setBorder(null);
		reportButton.setContentAreaFilled(false);
		reportButton.addActionListener(new AgendaReportButtonListener(this, mainCardPanel));
		reportButton.setIcon(new ImageIcon(AgendaPanel.class.getResource("/images/Boton_Report.png")));
		reportButton.setToolTipText("Reporte");
		GridBagConstraints gbc_reportButton = new GridBagConstraints();
		gbc_reportButton.insets = new Insets(0, 0, 5, 0);
		gbc_reportButton.gridx = 0;
		gbc_reportButton.gridy = 7;
		buttonPanel.add(reportButton, gbc_reportButton);
	}
	
	/**
	 * Returns the current time of day with only hour and minute kept. Formatting with kk:mm and
	 * parsing the result back drops the date and seconds, so the value lands on the parser's
	 * default day of 1 January 1970. For example, at 14:37:52 the result is that default day at
	 * 14:37, directly comparable with configuredTime.
	 */
	static Date currentTime() {
		Date now = new Date();
		Date formatedNow = null;
		SimpleDateFormat formatter = new SimpleDateFormat("kk:mm");
		String nowString = formatter.format(now);
		try {
			// If parsing fails, the error is shown in a dialog and printed, and null is returned.
			formatedNow = formatter.parse(nowString);
		} catch (ParseException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		return formatedNow;
	}
	
	/**
	 * Parses the configured hour-and-minute string with the same kk:mm pattern as currentTime, so
	 * both values share the same base day. For example, a configured 17:30 against a current 18:05
	 * compares as earlier. A string that doesn't match the pattern shows an error dialog and
	 * yields null.
	 */
	static Date configuredTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("kk:mm");
		String configuredTime = ConfigHolder.getInstance().getConfiguredTime();
		System.out.println(configuredTime);
		Date configuredDate = null;
		try {
			configuredDate = formatter.parse(configuredTime);
		} catch (ParseException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		return configuredDate;
	}
	
	/**
	 * Once the configured time of day has passed, moves the supplier trip date to the next working day
	 */
	static void updateSupplierTripDate(AgendaPanel panel) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
			SQLException {
		ProcedureExecutor database = new ProcedureExecutor();
		Date configured = configuredTime();
		// A null configured time skips the update. Reaching the configured minute counts as
		// passed: with 17:30 configured, the update runs at 17:30 and does nothing at 17:29.
		if (configured != null && currentTime().getTime() >= configured.getTime()) {
			Calendar nextDay = Calendar.getInstance();
			// The day shift starts from the real current date and time, not from the stripped
			// value that currentTime returns.
			nextDay.setTime(new Date());
			// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so the range check covers 2 to 5,
			// and each of the seven days matches exactly one branch.
			int dayOfWeek = nextDay.get(Calendar.DAY_OF_WEEK);
			//Monday to Thursday and Sunday move one day, Friday skips to Monday, Saturday skips to Monday
			if (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.THURSDAY) {
				nextDay.add(Calendar.DAY_OF_MONTH, 1);
			} else if (dayOfWeek == Calendar.FRIDAY) {
				// Adding to DAY_OF_MONTH rolls over month ends: a Friday 30th in a 31-day month
				// becomes Monday the 2nd of the next month.
				nextDay.add(Calendar.DAY_OF_MONTH, 3);
			} else if (dayOfWeek == Calendar.SATURDAY) {
				nextDay.add(Calendar.DAY_OF_MONTH, 2);
			} else if (dayOfWeek == Calendar.SUNDAY) {
				nextDay.add(Calendar.DAY_OF_MONTH, 1);
			}
			System.out.println("DIA A ACTUALIZAR: " + new SimpleDateFormat("yyyy-MM-dd").format(nextDay.getTime()));
			// The Calendar's millisecond value is wrapped as a java.sql.Date so it can be passed
			// as the stored procedure's date argument.
			java.sql.Date date = new java.sql.Date(nextDay.getTimeInMillis());
			// Any failure from the database call is not caught here and propagates to the caller
			// through the declared exceptions.
			database.queryWithParam("actualizar_fecha_viaje_proveedor", date);
		}
	}
}
