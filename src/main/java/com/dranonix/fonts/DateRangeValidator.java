package com.dranonix.fonts;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.freixas.jcalendar.JCalendarCombo;

/**
 * Valida la selección de empleado y el rango de fechas, y muestra los errores
 * acumulados.
 */
public final class DateRangeValidator {

	private String errors = "";

	public final void requireEmployeeType(final JRadioButton chofer,
			final JRadioButton estibador) {

		if (!chofer.isSelected() && !estibador.isSelected()) {
			this.errors += "Debe seleccionar al menos un Empleado\n";
		}

	}

	public final void checkDateOrder(final JCalendarCombo salida,
			final JCalendarCombo llegada) {

		// Variable para almacenar rango de fechas en días
		final int restaFechas;

		final long difference = llegada.getDate().getTime()
				- salida.getDate().getTime();
		// Convierte el rango de fechas a días
		restaFechas = (int) (difference / (1000 * 60 * 60 * 24));

		if (restaFechas < 0) {
			this.errors += "Debe seleccionar un rango de fechas adecuado\n";
		}

	}

	public final boolean showErrors() {
		if (!this.errors.equals("")) {
			JOptionPane.showMessageDialog(null, this.errors, "Error",
					JOptionPane.ERROR_MESSAGE);

			// Limpia los errores después de mostrarlos
			this.errors = "";
			return true;
		} else {
			this.errors = "";
			return false;
		}
	}

}
