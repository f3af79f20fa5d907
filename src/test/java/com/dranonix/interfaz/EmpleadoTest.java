/*
 * Drives the employee tab with robot clicks and checks the form, the empleado rows and the audit
 * table. Helpers insert an employee with surname Prueba and a fixed address and phone, open it
 * from the list by name, and leave the form through Cancelar and its confirmation. Tests cover
 * viewing, adding a driver, editing with a reason, the exit report with its selection and date
 * checks, and the form's validation messages. All panels are read from fields of the shared main
 * window instance.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;

import org.assertj.swing.fixture.JButtonFixture;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

import net.sf.jasperreports.view.JasperViewer;

class EmpleadoTest {

	/**
	 * Passing through CLIENTE makes EMPLEADO a real tab change even when it is already selected.
	 */
	static EmployeeTabPanel panel() {
		admin().tabbedPane().selectTab("CLIENTE").selectTab("EMPLEADO"); // switching reloads the list
		return PantallaPrincipal.instance.empleadoPanel;
	}

	/** A unique name the form accepts (letters only). */
	static String nombre() {
		StringBuilder s = new StringBuilder(unique("Emp"));
		for (int i = 0; i < s.length(); i++)
			if (Character.isDigit(s.charAt(i)))
				s.setCharAt(i, (char) ('A' + s.charAt(i) - '0'));
		return s.toString();
	}

	static void empleado(String nombre, String tipo) {
		// Every seeded employee has surname Prueba, so the report combo item is the name followed
		// by " Prueba", and the validation test can repeat the full name.
		update("INSERT INTO empleado (nombre_empleado, apellido_empleado, tipo_empleado, domclio_empleado, telf_empleado) "
				+ "VALUES (?, 'Prueba', ?, 'Av. Norte 1', '0991234567')", nombre, tipo);
	}

	/** Finds the employee with the list's search and opens it with a double click. */
	static EmployeeFormPanel ver(EmployeeTabPanel p, String nombre) {
		TestSupport.abrir(p.listPanel, nombre);
		return p.employeePanel;
	}

	static void cancelar(EmployeeTabPanel p) {
		button(p.employeePanel, "Cancelar", 0).click();
		yes();
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void verEmpleado() {
		String n = nombre();
		empleado(n, "Estibador");
		EmployeeTabPanel p = panel();
		EmployeeFormPanel f = ver(p, n);
		assertTrue(f.isShowing());
		assertEquals(n, f.nameField.getText());
		assertEquals("Estibador", f.typeComboBox.getSelectedItem());
		assertEquals("0991234567", f.phoneField.getText());
		assertFalse(f.nameField.isEditable());
		assertTrue(p.editButton.isEnabled());
		cancelar(p);
	}

	@Test
	void agregarChofer() {
		String n = nombre();
		EmployeeTabPanel p = panel();
		button(p, "Agregar", 0).click();
		EmployeeFormPanel f = p.employeePanel;
		edt(() -> {
			f.nameField.setText(n);
			f.lastNameField.setText("Nuevo");
			f.phoneField.setText("2345678");
			f.addressField.setText("Calle 5");
			// Chofer makes the new employee a driver; the count below checks every field, type
			// included, in one row.
			f.typeComboBox.setSelectedItem("Chofer");
		});
		new JButtonFixture(robot, f.saveButton).click();
		yes();
		assertEquals("Datos Guardados correctamente", ok());
		assertEquals(1, count("SELECT * FROM empleado WHERE nombre_empleado = ? AND apellido_empleado = 'Nuevo' "
				+ "AND tipo_empleado = 'Chofer' AND telf_empleado = '2345678' AND domclio_empleado = 'Calle 5'", n));
		assertTrue(p.listPanel.isShowing());
		assertTrue(robot.finder().findByType(p.listPanel, JXTable.class, true).getSearchable().search(n) >= 0);
	}

	@Test
	void modificarEmpleadoConRazon() {
		String n = nombre();
		empleado(n, "Chofer");
		EmployeeTabPanel p = panel();
		EmployeeFormPanel f = ver(p, n);
		// Edit is the tab's button, not the form's, and must be pressed before the form takes
		// changes.
		new JButtonFixture(robot, p.editButton).click();
		edt(() -> {
			f.phoneField.setText("123456789");
			f.typeComboBox.setSelectedItem("Estibador");
		});
		new JButtonFixture(robot, f.saveButton).click();
		// An edit is confirmed first, then asks for the reason that ends up in auditoria.
		yes();
		reason("cambio de cargo");
		assertEquals("Datos Actualizados correctamente", ok());
		// Looked up by name alone, which only this test's employee has.
		Object id = value("SELECT id_empleado FROM empleado WHERE nombre_empleado = ?", n);
		assertEquals("Estibador", value("SELECT tipo_empleado FROM empleado WHERE id_empleado = ?", id));
		assertEquals("123456789", value("SELECT telf_empleado FROM empleado WHERE id_empleado = ?", id));
		assertEquals("cambio de cargo", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE "
				+ "id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'empleado'", id));
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void reporteDeSalidasDeEmpleado() throws Exception {
		String n = nombre();
		empleado(n, "Chofer");
		EmployeeTabPanel p = panel();
		button(p, "Generar Reporte", 0).click();
		EmployeeReportPanel r = p.reportPanel;
		assertTrue(r.isShowing());
		JButtonFixture mostrar = button(r, "Mostrar Reporte", 0);
		mostrar.click();
		// With no employee chosen, Mostrar Reporte gives this message before anything else is
		// checked.
		assertTrue(ok().contains("Debe seleccionar al menos un Empleado"));
		// Choosing the driver radio enables the driver combo, which the next assertion checks.
		new org.assertj.swing.fixture.JRadioButtonFixture(robot, r.choferRadio).click();
		assertTrue(r.choferCombo.isEnabled());
		edt(() -> {
			r.choferCombo.setSelectedItem(n + " Prueba");
			r.startDateCombo.setDate(new Date());
			// 86400000 ms is one day, so the end date lies three days before the start date and
			// the range must be rejected.
			r.endDateCombo.setDate(new Date(System.currentTimeMillis() - 3L * 86400000));
		});
		mostrar.click();
		assertTrue(ok().contains("Debe seleccionar un rango de fechas adecuado"));
		// Moving the start back 30 days puts it before the end date, making the range valid.
		edt(() -> r.startDateCombo.setDate(new Date(System.currentTimeMillis() - 30L * 86400000)));
		mostrar.click();
		// the viewer opens, and no error dialog comes before it
		Window shown = null;
		// Every 200 ms, for up to a minute, scans all open windows and stops at the first that is
		// a JasperViewer or contains a JOptionPane, so an error dialog fails the assertion instead
		// of letting the wait run out.
		for (long end = System.currentTimeMillis() + 60000; shown == null && System.currentTimeMillis() < end; Thread.sleep(200))
			for (Window w : Window.getWindows())
				if (w.isShowing() && (w instanceof JasperViewer || robot.finder().findAll(w,
						new org.assertj.swing.core.TypeMatcher(JOptionPane.class, true)).size() > 0))
					shown = w;
		assertTrue(shown instanceof JasperViewer, "el visor del reporte se abre sin error");
		Window viewer = shown;
		// Only the viewer is closed; the report panel stays open, and its own Cancelar returns to
		// the list.
		edt(viewer::dispose);
		button(r, "Cancelar", 0).click();
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void validacionesDelFormulario() {
		String n = nombre();
		empleado(n, "Chofer");
		EmployeeTabPanel p = panel();
		button(p, "Agregar", 0).click();
		EmployeeFormPanel f = p.employeePanel;
		// Only a five-digit phone is entered, so one save reports the three empty text fields and
		// the wrong phone together.
		edt(() -> f.phoneField.setText("12345"));
		new JButtonFixture(robot, f.saveButton).click();
		String m = ok();
		for (String campo : new String[] { "'Nombre' se encuentra vacío", "'Apellido' se encuentra vacío",
				"'Domicilio' se encuentra vacío", "'Teléfono' no es correcto" })
			assertTrue(m.contains(campo), m);
		edt(() -> { // a driver or stevedore of the same full name exists
			// The upper-cased name still has to be caught as a repeat, so the name check ignores
			// case; the type differs from the seeded Chofer.
			f.nameField.setText(n.toUpperCase());
			f.lastNameField.setText("Prueba");
			f.phoneField.setText("0987654321");
			f.addressField.setText("Calle 5");
			f.typeComboBox.setSelectedItem("Estibador");
		});
		new JButtonFixture(robot, f.saveButton).click();
		m = ok();
		assertTrue(m.contains("Un empleado con el mismo nombre ya se encuentra registrado"), m);
		// The phone is valid now, so only the repeat message may appear.
		assertFalse(m.contains("Teléfono"), m);
		// The rejected save added no row under this name.
		assertEquals(1, count("SELECT * FROM empleado WHERE nombre_empleado = ?", n));
		cancelar(p);
	}
}
