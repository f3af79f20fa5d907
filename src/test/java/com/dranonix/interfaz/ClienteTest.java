/*
 * Drives the client tab of the shared main window with robot clicks and checks what it shows and
 * saves against the database. Helpers insert a client with one phone and one address straight into
 * the tables, open it from the list by name, and leave the form through Cancelar and its
 * confirmation. Tests then assert on form fields, table models and rows in cliente,
 * telefono_cliente, domicilio_cliente and auditoria. Tests that write rows make their own name and
 * cédula, so lookups by them find only that test's row. Every test enters through panel(), and all
 * panels are read from fields of the main window instance.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;

import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.JButtonFixture;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

import net.sf.jasperreports.view.JasperViewer;

class ClienteTest {

	/**
	 * Going through PROVEEDOR first means a tab change happens even when CLIENTE is already
	 * selected.
	 */
	static ClientTabPanel panel() {
		admin().tabbedPane().selectTab("PROVEEDOR").selectTab("CLIENTE"); // switching reloads the list
		return PantallaPrincipal.instance.clientePanel;
	}

	/** A unique name the client form accepts (letters and spaces only). */
	static String nombre() {
		StringBuilder s = new StringBuilder(unique("Cliente "));
		for (int i = 0; i < s.length(); i++)
			if (Character.isDigit(s.charAt(i)))
				s.setCharAt(i, (char) ('A' + s.charAt(i) - '0'));
		return s.toString();
	}

	static String cedula() {
		// Keeps the low 13 decimal digits of the nanosecond clock and left-pads them with zeros,
		// so a remainder of 42 gives 0000000000042; 13 digits is what these tests use as a valid
		// cédula/RUC.
		return String.format("%013d", System.nanoTime() % 10_000_000_000_000L);
	}

	/** A client with one phone and one address, written to the database. */
	static int cliente(String nombre, String ced) {
		update("INSERT INTO cliente (ruc_ced_cliente, razon_social_cliente) VALUES (?, ?)", ced, nombre);
		// The id is read back by cédula, so this relies on the cédula matching only the row just
		// inserted.
		int id = ((Number) value("SELECT id_cliente FROM cliente WHERE ruc_ced_cliente = ?", ced)).intValue();
		// These fixed values are what listaBuscaYMuestraUnCliente expects in row 0, column 1, of
		// the phone and address models.
		update("INSERT INTO telefono_cliente (cliente_id_cliente, num_telf_cliente, nom_cnto_telf_cliente) VALUES (?, '0991234567', 'Gerente')", id);
		update("INSERT INTO domicilio_cliente (cliente_id_cliente, dir_domclio_cliente, nombre_domclio_cliente) VALUES (?, 'Av. Siempre Viva 1', 'Matriz')", id);
		return id;
	}

	/** Searches the client as the list's find bar does and opens it with a double click. */
	static CustomerPanel ver(ClientTabPanel p, String nombre) {
		TestSupport.abrir(p.listPanel, nombre);
		return p.formPanel;
	}

	static void cancelar(CustomerPanel form) {
		// Index 0 picks the first button labelled Cancelar; the cancel asks for confirmation,
		// which yes() answers, and only then is the list showing again.
		button(form, "Cancelar", 0).click();
		yes();
		assertTrue(PantallaPrincipal.instance.clientePanel.listPanel.isShowing());
	}

	@Test
	void listaBuscaYMuestraUnCliente() {
		String nombre = nombre(), ced = cedula();
		cliente(nombre, ced);
		CustomerPanel form = ver(panel(), nombre);
		assertTrue(form.isShowing());
		assertEquals(nombre, form.nameField.getText());
		assertEquals(ced, form.idField.getText());
		// Column 1 of each model holds the number or the street, and column 0 the contact or place
		// name, as the add test fills them.
		assertEquals("0991234567", form.phoneModel.getValueAt(0, 1));
		assertEquals("Av. Siempre Viva 1", form.addressModel.getValueAt(0, 1));
		// An opened record is read-only until the tab's edit button is pressed, so that button
		// must be enabled here.
		assertFalse(form.nameField.isEditable());
		assertTrue(PantallaPrincipal.instance.clientePanel.editButton.isEnabled());
		cancelar(form);
	}

	@Test
	void agregaUnClienteConDireccionesYTelefonos() {
		ClientTabPanel p = panel();
		button(p, "Agregar", 0).click();
		CustomerPanel form = p.formPanel;
		String nombre = nombre(), ced = cedula();
		// Index 0 is the add button of the address table and index 1 that of the phone table; two
		// phone rows let the test check that both are saved.
		button(form, "Agregar", 0).click(); // a row of addresses
		button(form, "Agregar", 1).click(); // a row of phones
		button(form, "Agregar", 1).click();
		// Fields and models are changed inside edt so that Swing components are only touched on
		// the event dispatch thread.
		edt(() -> {
			form.nameField.setText(nombre);
			form.idField.setText(ced);
			form.addressModel.setValueAt("Bodega", 0, 0);
			form.addressModel.setValueAt("Calle 10", 0, 1);
			form.phoneModel.setValueAt("Oficina", 0, 0);
			form.phoneModel.setValueAt("2345678", 0, 1);
			form.phoneModel.setValueAt("Celular", 1, 0);
			form.phoneModel.setValueAt("0987654321", 1, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		// A new client is confirmed with 'guardar los datos', whereas an edit asks 'guardar los
		// cambios realizados' and then for a reason.
		assertTrue(yes().contains("¿Desea guardar los datos?"));
		assertEquals("Datos Guardados correctamente", ok());
		// Matching both cédula and name finds only the row this form saved.
		Object id = value("SELECT id_cliente FROM cliente WHERE ruc_ced_cliente = ? AND razon_social_cliente = ?", ced, nombre);
		assertNotNull(id);
		assertEquals(2, count("SELECT * FROM telefono_cliente WHERE cliente_id_cliente = ?", id));
		assertEquals("Calle 10", value("SELECT dir_domclio_cliente FROM domicilio_cliente WHERE cliente_id_cliente = ?", id));
		assertTrue(p.listPanel.isShowing());
		// The true flag accepts only a showing table; search returns a row index, or a negative
		// number when nothing matches, so >= 0 means the new client is listed.
		JXTable table = robot.finder().findByType(p.listPanel, JXTable.class, true);
		assertTrue(table.getSearchable().search(nombre) >= 0);
	}

	@Test
	void modificaUnClienteConRazon() {
		String nombre = nombre(), ced = cedula();
		int id = cliente(nombre, ced);
		ClientTabPanel p = panel();
		CustomerPanel form = ver(p, nombre);
		// Edit is the tab's button, not the form's, and must be pressed before the form's fields
		// take changes.
		new JButtonFixture(robot, p.editButton).click();
		// The seeded client already has one phone, so the added row is row 1.
		button(form, "Agregar", 1).click();
		edt(() -> {
			form.nameField.setText(nombre + " SA");
			form.phoneModel.setValueAt("Bodega", 1, 0);
			form.phoneModel.setValueAt("072345678", 1, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		assertTrue(yes().contains("¿Desea guardar los cambios realizados?"));
		// The reason typed here is stored in auditoria under the client id and the table name
		// cliente, which the last assertion reads back.
		reason("Cambio de razón social");
		assertEquals("Datos Actualizados correctamente", ok());
		assertEquals(nombre + " SA", value("SELECT razon_social_cliente FROM cliente WHERE id_cliente = ?", id));
		// Two phones means the seeded one was kept and the new one added, not that the list was
		// replaced.
		assertEquals(2, count("SELECT * FROM telefono_cliente WHERE cliente_id_cliente = ?", id));
		assertEquals("Cambio de razón social", value("SELECT razon_modificacion_auditoria FROM auditoria"
				+ " WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'cliente'", id));
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void reporteDeClientesActivos() {
		button(panel(), "Generar Reporte", 0).click();
		// The report opens in its own JasperViewer frame; the finder waits up to 20 seconds for
		// it, and disposing it on the event thread leaves only the list showing.
		Frame viewer = WindowFinder.findFrame(JasperViewer.class).withTimeout(20000).using(robot).target();
		edt(viewer::dispose);
		assertTrue(PantallaPrincipal.instance.clientePanel.listPanel.isShowing());
	}

	@Test
	void formularioRechazaDatosIncompletosYRepetidos() {
		String ced = cedula();
		cliente(nombre(), ced);
		ClientTabPanel p = panel();
		button(p, "Agregar", 0).click();
		CustomerPanel form = p.formPanel;
		// empty name, short cédula
		edt(() -> form.idField.setText("12345"));
		new JButtonFixture(robot, form.saveButton).click();
		String errores = ok();
		assertTrue(errores.contains("Campo 'Nombre del cliente ' se encuentra vacío"), errores);
		assertTrue(errores.contains("Campo 'Cédula/RUC ' no es correcto"), errores);
		// a blank address cell, a wrong phone length, a cédula already registered
		button(form, "Agregar", 0).click();
		button(form, "Agregar", 1).click();
		String nombre = nombre();
		edt(() -> {
			form.nameField.setText(nombre);
			// The cédula of the client seeded at the start of this test, so the repeat check must
			// fire.
			form.idField.setText(ced);
			form.addressModel.setValueAt("Matriz", 0, 0);
			form.phoneModel.setValueAt("Oficina", 0, 0);
			form.phoneModel.setValueAt("12345", 0, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		errores = ok();
		assertTrue(errores.contains("Cédula/RUC de 'cliente' ya se encuentra en la Base de datos"), errores);
		assertTrue(errores.contains("Tabla Direcciones contiene al menos un elemento vacío en la fila 1"), errores);
		assertTrue(errores.contains("contiene un teléfono incorrecto en la fila 1"), errores);
		// With a valid name now set, no name message may remain from the first attempt.
		assertFalse(errores.contains("Nombre"), errores);
		cancelar(form);
		// Cancelling after the errors must leave no row under the new name.
		assertEquals(0, count("SELECT * FROM cliente WHERE razon_social_cliente = ?", nombre));
	}

	/** Each list the program loads closes the connection that read it, so connections do not pile up on the server. */
	@Test
	void listarNoDejaConexionesAbiertas() {
		panel();
		// The baseline is taken after one load, so connections from the first entry to the tab are
		// not counted as growth.
		int antes = conexiones();
		for (int i = 0; i < 3; i++)
			panel();
		// Polls every 100 ms for up to 3 seconds while the count is above the baseline, giving the
		// server time to drop closed sessions before the final check.
		for (long fin = System.currentTimeMillis() + 3000; conexiones() > antes && System.currentTimeMillis() < fin;)
			org.assertj.swing.timing.Pause.pause(100);
		assertTrue(conexiones() <= antes, "conexiones abiertas: antes " + antes + ", después " + conexiones());
	}

	private static int conexiones() {
		// Counts server sessions of the database user transportes in MySQL's PROCESSLIST view;
		// sessions of other users are left out.
		return count("SELECT * FROM information_schema.PROCESSLIST WHERE USER = 'transportes'");
	}
}
