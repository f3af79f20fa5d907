/*
 * Collects validation messages for a Swing form into one shared error string and then shows them
 * together in a dialog. Each check method takes a component or value, tests one rule and appends a
 * line to that string when the rule fails; none of them throws for a failed rule or shows anything
 * itself. Some checks query the database through ProcedureExecutor stored procedures to detect
 * existing usernames, duplicate identifiers or the last administrator. Callers run the checks they
 * need and then call showErrors, which reports and clears everything gathered since the previous
 * call.
 */
package com.dranonix.fonts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.model.ProcedureExecutor;

import lombok.SneakyThrows;

/**
 * Acumula los errores de validación de un formulario y los muestra juntos.
 */
public final class FormValidator {

	/**
	 * Shared accumulator for every check; an empty string means no rule has failed since the last
	 * showErrors call.
	 */
	private String errors = "";

	public FormValidator() {
	}

	public final void requireField(final JFormattedTextField field,
			final String name) {

		if (field.getText().trim().equals("")) {
			this.errors += "Campo '" + name + "' se encuentra vacío \n";
		}

	}

	/**
	 * The literal text "null" also counts as empty, so a value built with String.valueOf(null) is
	 * rejected like a blank one.
	 */
	public final void requireText(final String field, final String name) {
		if (field.trim().equals("") || field.trim().equals("null")) {
			this.errors += "Campo '" + name + "' se encuentra vacío \n";
		}
	}

	public final void requireSelection(final JComboBox field,
			final String name) {


		// String.valueOf turns a null selection into "null", so the first test alone does not
		// catch it; the second test does.
		if (String.valueOf(field.getSelectedItem()).equals("")
				|| field.getSelectedItem() == null) {
			this.errors += "Campo '" + name + "' se encuentra vacío \n";
		}

	}

	public final void checkIdLength(final JFormattedTextField field,
			final String name) {

		// Spaces are stripped before counting, so "17 1234 5678" has 10 characters and passes;
		// only lengths of exactly 10 or 13 are accepted.
		if ((field.getText().trim().replaceAll("\\s", "").length() != 10
				&& field.getText().trim().replaceAll("\\s", "").length() != 13)
				|| field.getText().trim().equals("")) {
			this.errors += "Campo '" + name + "' no es correcto \n";
		}

	}

	/**
	 * Returns true when the form is valid and false after showing the dialog; both branches reset
	 * the accumulator so the next round starts empty.
	 */
	public final boolean showErrors() {
		if (!this.errors.equals("")) {
			JOptionPane.showMessageDialog(null, this.errors, "Error",
					JOptionPane.ERROR_MESSAGE);

			// Limpia los errores después de mostrarlos
			this.errors = "";
			return false;
		} else {
			this.errors = "";
			return true;
		}
	}

	public final void requirePassword(final JPasswordField passfield,
			final String name) {

		if (String.valueOf(passfield.getPassword()).trim().equals("")) {
			this.errors += "Campo '" + name + "' se encuentra vacío \n";
		}

	}

	/**
	 * Compares the full passwords without trimming, so a trailing space on one side makes them
	 * differ.
	 */
	public final void checkPasswordsMatch(final JPasswordField passfield1,
			final JPasswordField passfield2) {

		if (!String.valueOf(passfield1.getPassword())
				.equals(String.valueOf(passfield2.getPassword()))) {
			this.errors += "Contraseñas no coinciden \n";
		}

	}

	public final void requireModuleSelected(final JCheckBox chk1,
			final JCheckBox chk2, final JCheckBox chk3, final JCheckBox chk4,
			final JCheckBox chk5, final JCheckBox chk6) {

		if (!chk1.isSelected() && !chk2.isSelected() && !chk3.isSelected()
				&& !chk4.isSelected() && !chk5.isSelected()
				&& !chk6.isSelected()) {
			this.errors += "Debe seleccionar al menos un módulo \n";
		}

	}

	/**
	 * Any row returned by the procedure for this username means it is already taken.
	 */
	public final void checkUsernameUnique(final String username)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, SQLException {

		final ProcedureExecutor proc = new ProcedureExecutor();
		final ResultSet rs = proc.queryWithParam(
				"recuperar_username_existente", username);

		if (rs.next() == true) {
			this.errors += "Usuario ya existe \n";
		}

	}

	/**
	 * With hours, the raw timestamps are compared and equal times are rejected (difference 0);
	 * without hours, both dates are passed through UiUtils.truncateToDay first and a difference of
	 * 0 is accepted.
	 */
	public final void checkDateRange(final JCalendarCombo salida,
			final JCalendarCombo llegada, final boolean inlcuyeHoras) {

		// Diferencia en milisegundos entre llegada y salida
		final long difference;

		final Date date1 = UiUtils.truncateToDay(salida.getDate());
		final Date date2 = UiUtils.truncateToDay(llegada.getDate());

		if (inlcuyeHoras == true) {
			difference = llegada.getDate().getTime()
					- salida.getDate().getTime();

			if (difference <= 0) {

				this.errors += "El rango de fechas u horas no es válido\n";
			}

		} else {
			difference = date2.getTime() - date1.getTime();
			if (difference < 0) {

				this.errors += "El rango de fechas no es válido\n";
			}
		}

		// Debug output only; it prints the truncated dates and the computed difference, and the
		// stored result does not depend on it.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");
		System.out.println("\nVALIDANDO FECHA");
		System.out.println("SALIDA: "
				+ sdf.format(UiUtils.truncateToDay(salida.getDate())));
		System.out.println("LLEGADA: "
				+ sdf.format(UiUtils.truncateToDay(llegada.getDate())));
		System.out.println(difference);

	}

	public final void checkDuplicateRows(final DefaultTableModel model) {
		// Este método tiene como objetivo verificar si en una tabla existe
		// un registro colocado 2 veces
		// en la misma tabla

		for (int i = 0; i < model.getRowCount(); i++) {
			// Compares row i with every later row via j+1; for rows A, B, A, row 0 matches row 2,
			// reports "A" once and stops scanning for that row. Rows whose first column is empty
			// are never reported as duplicates.
			for (int j = i; j < model.getRowCount() - 1; j++) {

				if (String.valueOf(model.getValueAt(i, 0)).equals(
						String.valueOf(model.getValueAt(j + 1, 0)))
						&& (!String.valueOf(model.getValueAt(j + 1, 0))
								.equals(""))) {
					this.errors += "Se repite registro: "
							+ model.getValueAt(i, 0) + "\n";
					break;
				}
			}
		}
	}

	/**
	 * Lombok's SneakyThrows lets checked exceptions such as SQLException escape without a throws
	 * clause. The tipo string selects which table to scan; any other value checks nothing.
	 */
	@SneakyThrows
	public final void checkUniqueRecord(final JFormattedTextField cedula_ruc,
			final String tipo) {

		final ProcedureExecutor proc = new ProcedureExecutor();

		// PROVEEDORES
		if (tipo.equals("proveedor")) {

			final ResultSet data = proc.query("recuperar_proveedores");

			while (data.next()) {
				// Whitespace is removed from the input but not from the database value, and one
				// message is appended for every matching row.
				if (cedula_ruc.getText().trim().replaceAll("\\s", "")
						.equals(data.getString("ruc_ced_proveedor"))) {
					this.errors += "Cédula/RUC de '" + tipo
							+ "' ya se encuentra en la Base de datos \n";
				}
			}

		}

		// CLIENTES
		if (tipo.equals("cliente")) {
			final ResultSet data = proc.query("recuperar_clientes");

			while (data.next()) {
				if (cedula_ruc.getText().trim().replaceAll("\\s", "")
						.equals(data.getString("ruc_ced_cliente"))) {
					this.errors += "Cédula/RUC de '" + tipo
							+ "' ya se encuentra en la Base de datos \n";
				}
			}

		}

		// TRANSPORTE
		if (tipo.equals("transporte")) {
			final ResultSet data = proc.query("recuperar_transporte");

			while (data.next()) {
				// Plates are compared trimmed but with inner spaces kept and case preserved.
				if (cedula_ruc.getText().trim()
						.equals(data.getString("placa_transporte"))) {
					this.errors += "Placa de '" + tipo
							+ "' ya se encuentra en la Base de datos \n";
				}
			}

		}

		// MATERIAL
		if (tipo.equals("material")) {
			final ResultSet data = proc.query("recuperar_material");

			while (data.next()) {
				// Material names match case-insensitively, so "arena" equals "ARENA".
				if (cedula_ruc.getText().trim().toUpperCase()
						.equals(data.getString("tipo_material")
								.toUpperCase()))
				 {
					this.errors += "Material ya se encuentra en la Base de datos \n";
				}

			}

		}

		// CHOFER / ESTIBADOR
		if (tipo.equals("empleado")) {
			// CHOFERES
			final ResultSet data_choferes = proc
					.query("recuperar_choferes");
			while (data_choferes.next()) {
				System.out
						.println(cedula_ruc.getText().trim()
								.replaceAll("\\s", "").toUpperCase()
								+ data_choferes
										.getString("nombre_completo_chofer")
										.trim().replaceAll("\\s", "")
										.toUpperCase());
				// Both names lose all whitespace and are uppercased, so "Juan Perez" matches
				// "JUANPEREZ".
				if (cedula_ruc.getText().trim().replaceAll("\\s", "")
						.toUpperCase()
						.equals(data_choferes
								.getString("nombre_completo_chofer").trim()
								.replaceAll("\\s", "").toUpperCase())) {
					this.errors += "Un empleado con el mismo nombre ya se encuentra registrado \n";
				}

			}

			// ESTIBADORES
			final ResultSet data_estibadores = proc
					.query("recuperar_estibadores");
			while (data_estibadores.next()) {
				if (cedula_ruc.getText().trim().replaceAll("\\s", "")
						.toUpperCase()
						.equals(data_estibadores
								.getString("nombre_completo_estibador")
								.trim().replaceAll("\\s", "")
								.toUpperCase())) {
					this.errors += "Un empleado con el mismo nombre ya se encuentra registrado \n";
				}

			}
		}

	}

	public final void checkLastAdmin(final String rol)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, SQLException {

		final ProcedureExecutor proc = new ProcedureExecutor();
		final ResultSet rs = proc.query("recuperar_usuarios");
		int count = 0;

		while (rs.next()) {

			// Administrators are counted only when the role being removed is itself Administrador;
			// otherwise count stays 0 and no error is added.
			if (rs.getString("rol_usuario").equals("Administrador")
					&& rol.equals("Administrador")) {
				count += 1;
			}
		}

		// Only exactly one administrator blocks deletion; zero or several add nothing.
		if (count == 1) {
			this.errors += "Solo existe un usuario con Rol de Administrador\n"
					+ "No puede eliminar el registro! \n";
		}

	}

	public final void checkTotal(final double total) {

		// Limit matches five integer and two decimal digits; totals of exactly zero are rejected,
		// while negative totals pass both tests.
		if (total > 99999.99) {
			this.errors += "Se ha superado el tamaño máximo permitido (5 dígitos enteros y 2 dígitos decimales)\n"
					+ "El total es erróneo \n";
		} else {
			if (total == 0) {
				this.errors += "El total es igual a $0,00. \n";
			}
		}

	}

	public final void checkTableRows(final DefaultTableModel table,
			final String tableName, final int numberColumns,
			final boolean required) {

		// An empty table is an error only when required is true; with no rows the loop below does
		// nothing.
		if (table.getRowCount() <= 0) {
			if (required == true) {
				this.errors += "Tabla " + tableName + "se encuentra vacía \n";
			}
		}

		for (int row = 0; row < table.getRowCount(); row++) {
			int cont = 0;
			for (int col = 0; col < numberColumns; col++) {

				// Only the first numberColumns columns are checked; a null cell becomes the text
				// "null" and counts as empty.
				if (String.valueOf(table.getValueAt(row, col)).trim().equals("")
						|| String.valueOf(table.getValueAt(row, col)).trim()
								.equals("null")) {
					cont += 1;
				}

			}

			if (cont > 0) {
				this.errors += "Tabla " + tableName
						+ "contiene al menos un elemento vacío en la fila "
						+ (row + 1) + "\n";
			}

		}

	}

	public final void checkPasswordLength(final JPasswordField passfield,
			final String tipo) {

		// Empty passwords are skipped here, leaving that case to requirePassword; otherwise fewer
		// than 6 characters fail.
		if (!(String.valueOf(passfield.getPassword()).equals(""))) {

			if (String.valueOf(passfield.getPassword()).length() < 6) {
				this.errors += "Campo '" + tipo
						+ "' no cumple con el número mínimo de caracteres (6)\n";
			}
		}
	}

	public final void checkImageLoaded(final JLabel imagen) {

		if (imagen.getIcon() == null) {
			this.errors += "No se ha cargado la imagen " + imagen.getName()
					+ " \n";
		}

	}

	public final void checkYear(final JFormattedTextField input,
			final String tipo) {

		// Blank text short-circuits before parsing; non-numeric text makes Integer.valueOf throw
		// NumberFormatException. Years up to 1889 fail.
		if ((input.getText().trim().replaceAll("\\s", "").equals(""))
				|| (Integer.valueOf(input.getText().trim()
						.replaceAll("\\s", "")) <= 1889)
				|| (input.getText().trim().replaceAll("\\s", "").length() < 4)) {
			this.errors += "Campo '" + tipo + "' no es correcto \n";
		}

	}

	public final void checkPhone(final JFormattedTextField telefono,
			final String tipo) {

		// Because && binds tighter than ||, this reads as "length is not 7, 9 or 10, or the text
		// is blank".
		if ((telefono.getText().trim().replaceAll("\\s", "").length() != 7)
				&& (telefono.getText().trim().replaceAll("\\s", "").length() != 9)
				&& (telefono.getText().trim().replaceAll("\\s", "").length() != 10)
				|| (telefono.getText().trim().equals(""))) {
			this.errors += "Campo '" + tipo + "' no es correcto \n";
		}

	}

	public final void checkTablePhones(final DefaultTableModel table,
			final String tableName, final int numberColumns) {

		for (int row = 0; row < table.getRowCount(); row++) {
			int cont = 0;

			// El teléfono está en la segunda columna; vacío se acepta
			if ((String.valueOf(table.getValueAt(row, 1)).trim()
					.replaceAll("\\s", "").length() != 0)
					&& (String.valueOf(table.getValueAt(row, 1)).trim()
							.replaceAll("\\s", "").length() != 7)
					&& (String.valueOf(table.getValueAt(row, 1)).trim()
							.replaceAll("\\s", "").length() != 9)
					&& (String.valueOf(table.getValueAt(row, 1)).trim()
							.replaceAll("\\s", "").length() != 10)) {
				cont += 1;
			}

			if (cont > 0) {
				this.errors += "Tabla " + tableName
						+ " contiene un teléfono incorrecto en la fila "
						+ (row + 1) + "\n";
			}

		}

	}

	public final void checkPlate(final JTextField placa, final String tipo) {

		// Three uppercase letters, a hyphen and three or four digits, e.g. "ABC-1234".
		final Pattern regexPlacas = Pattern.compile("([A-Z]{3})-\\d{3,4}");
		final Matcher matcher = regexPlacas.matcher(placa.getText().trim());

		// find() searches for the pattern anywhere in the trimmed text rather than requiring the
		// whole text to match.
		if (!matcher.find() || (placa.getText().trim().equals(""))) {
			this.errors += "Campo '" + tipo + "' no es correcto\n";
		}

	}

}
