/*
 * Holds shared look-and-feel constants, the Spanish column headers used by table models, a global
 * logged-in user name and the company logo resource, plus small helpers. The helpers make Enter
 * move focus forward in a container, cut a date down to the day or minute in the default time
 * zone, and wrap the current instant as SQL time and date values.
 */
package com.dranonix.fonts;

import com.dranonix.interfaz.FuelReportPanel;

import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.net.URL;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;

public final class UiUtils {

	public static final String[] imageExtensions = { "jpg", "jpeg", "png" };
	/**
	 * Mutable global shared by all callers; it starts empty until something assigns it.
	 */
	public static String loggedUserName = "";

	public static final Font boldSmallFont = new Font(Font.DIALOG, Font.BOLD, 12);
	public static final Font plainSmallFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static final Font boldMediumFont = new Font(Font.DIALOG, Font.BOLD, 16);
	public static final Font labelFont = new Font(Font.DIALOG, Font.BOLD, 12);

	public static final String[] contactColumns = { "Nombre del Contacto",
			"Teléfono", "" };
	public static final String[] localColumns = { "Nombre del Local",
			"Dirección", "" };
	public static final String[] materialColumns = { "Material", "Peso (kg)" };
	public static final String[] stevedoreColumns = { "Estibador" };

	/**
	 * The leading slash resolves the path from the classpath root; getResource gives null when the
	 * image is not found.
	 */
	public static final URL logoUrl = FuelReportPanel.class
			.getResource("/imagenes/logoEmpresa.jpg");

	/**
	 * Registering an additional focus-forward key for Enter.
	 */
	public static void addEnterFocusKey(Container container) {
		// Create a set of keys based on a clone of the current forward focus
		// traversal keys.
		Set<AWTKeyStroke> forwardTraversalKeys = container
				.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		// A copy is required because the set returned by getFocusTraversalKeys cannot be modified.
		Set<AWTKeyStroke> keys = new HashSet<AWTKeyStroke>(forwardTraversalKeys);

		// Add the KeyStroke we want to add.
		keys.add(KeyStroke.getKeyStroke("pressed ENTER"));

		// Set the (cloned, modified) set of keys on the component:
		container.setFocusTraversalKeys(
				KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
	}

	/**
	 * Uses the default time zone; 14:37:22.500 becomes 00:00:00.000 on the same day.
	 */
	public static Date truncateToDay(Date dateTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateTime);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		return calendar.getTime();
	}

	/**
	 * Keeps hours and minutes: 14:37:22.500 becomes 14:37:00.000.
	 */
	public static Date truncateToMinute(Date dateTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateTime);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		return calendar.getTime();
	}

	public static Time currentSqlTime() {
		java.util.Date currentTime = new java.util.Date();
		// The Time wraps the full current millisecond value, date included, though its toString
		// shows only the time.
		Time sqlTime = new Time(currentTime.getTime());
		return sqlTime;
	}

	public static java.sql.Date currentSqlDate() {
		java.util.Date currentDate = new java.util.Date();
		java.sql.Date sqlDate = new java.sql.Date(currentDate.getTime());
		return sqlDate;
	}
}
