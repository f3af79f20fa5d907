/*
 * Drives the supplier tab with robot clicks and checks the form against the proveedor,
 * telefono_proveedor, domicilio_proveedor and auditoria tables. Helpers insert a supplier with one
 * phone and one address, open it from the list by name, and leave the form through Cancelar and
 * its confirmation. Besides viewing, adding, editing with a reason and validation, one test calls
 * Provider directly to update a phone and an address by their own row ids, and another shows that
 * a database error on save keeps the form open with its data. The supplier report goes through a
 * report panel before the viewer opens.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;

import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.JButtonFixture;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

import com.dranonix.model.Provider;

import net.sf.jasperreports.view.JasperViewer;

class ProveedorTest {

	/**
	 * Going through CLIENTE forces a real tab change even when PROVEEDOR is already selected.
	 */
	static SupplierTabPanel panel() {
		admin().tabbedPane().selectTab("CLIENTE").selectTab("PROVEEDOR"); // switching reloads the list
		return PantallaPrincipal.instance.proveedorPanel;
	}

	static String cedula() {
		// The low 13 decimal digits of the nanosecond clock, zero-padded, so a remainder of 7
		// gives 0000000000007.
		return String.format("%013d", System.nanoTime() % 10_000_000_000_000L);
	}

	/** A supplier with one phone and one address, written to the database. */
	static int proveedor(String nombre, String ced) {
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES (?, ?)", ced, nombre);
		// The id is read back by cédula, so this relies on no other supplier having it.
		int id = ((Number) value("SELECT id_proveedor FROM proveedor WHERE ruc_ced_proveedor = ?", ced)).intValue();
		// These rows give ver's checks their expected row 0 values and give the row-id test one
		// phone and one address to update.
		update("INSERT INTO telefono_proveedor (proveedor_id_proveedor, num_telf_proveedor, nombre_cnto_telf_proveedor) VALUES (?, '0991234567', 'Gerente')", id);
		update("INSERT INTO domicilio_proveedor (proveedor_id_proveedor, dir_domclio_proveedor, nombre_domclio_proveedor) VALUES (?, 'Av. Siempre Viva 1', 'Matriz')", id);
		return id;
	}

	/** Searches the supplier as the list's find bar does and opens it with a double click. */
	static SupplierPanel ver(SupplierTabPanel p, String nombre) {
		TestSupport.abrir(p.listPanel, nombre);
		return p.formPanel;
	}

	static void cancelar(SupplierPanel form) {
		button(form, "Cancelar", 0).click();
		yes();
		assertTrue(PantallaPrincipal.instance.proveedorPanel.listPanel.isShowing());
	}

	@Test
	void listaBuscaYMuestraUnProveedor() {
		String nombre = unique("Prov "), ced = cedula();
		proveedor(nombre, ced);
		SupplierPanel form = ver(panel(), nombre);
		assertTrue(form.isShowing());
		assertEquals(nombre, form.nameField.getText());
		assertEquals(ced, form.cedulaField.getText());
		assertEquals("0991234567", form.phoneModel.getValueAt(0, 1));
		assertEquals("Av. Siempre Viva 1", form.addressModel.getValueAt(0, 1));
		assertFalse(form.nameField.isEditable());
		assertTrue(PantallaPrincipal.instance.proveedorPanel.editButton.isEnabled());
		cancelar(form);
	}

	@Test
	void agregaUnProveedorConDireccionesYTelefonos() {
		SupplierTabPanel p = panel();
		button(p, "Agregar", 0).click();
		SupplierPanel form = p.formPanel;
		String nombre = unique("Prov "), ced = cedula();
		// Index 0 is the address table's add button and index 1 the phone table's; two phone rows
		// let the test check that both are saved.
		button(form, "Agregar", 0).click(); // a row of addresses
		button(form, "Agregar", 1).click(); // a row of phones
		button(form, "Agregar", 1).click();
		edt(() -> {
			form.nameField.setText(nombre);
			form.cedulaField.setText(ced);
			form.addressModel.setValueAt("Bodega", 0, 0);
			form.addressModel.setValueAt("Calle 10", 0, 1);
			form.phoneModel.setValueAt("Oficina", 0, 0);
			form.phoneModel.setValueAt("2345678", 0, 1);
			form.phoneModel.setValueAt("Celular", 1, 0);
			form.phoneModel.setValueAt("0987654321", 1, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		// A new supplier is confirmed with 'guardar los datos'; an edit asks a different question
		// and then for a reason.
		assertTrue(yes().contains("¿Desea guardar los datos?"));
		assertEquals("Datos Guardados correctamente", ok());
		// Matching both cédula and name finds only the row this form saved.
		Object id = value("SELECT id_proveedor FROM proveedor WHERE ruc_ced_proveedor = ? AND razon_social_proveedor = ?", ced, nombre);
		assertNotNull(id);
		assertEquals(2, count("SELECT * FROM telefono_proveedor WHERE proveedor_id_proveedor = ?", id));
		assertEquals("Calle 10", value("SELECT dir_domclio_proveedor FROM domicilio_proveedor WHERE proveedor_id_proveedor = ?", id));
		assertTrue(p.listPanel.isShowing());
		JXTable table = robot.finder().findByType(p.listPanel, JXTable.class, true);
		// The true flag accepts only a showing table; search returns a row index or a negative
		// value, so >= 0 means the new supplier is listed.
		assertTrue(table.getSearchable().search(nombre) >= 0);
	}

	@Test
	void modificaUnProveedorConRazon() {
		String nombre = unique("Prov "), ced = cedula();
		int id = proveedor(nombre, ced);
		SupplierTabPanel p = panel();
		SupplierPanel form = ver(p, nombre);
		new JButtonFixture(robot, p.editButton).click();
		// The seeded supplier has one phone, so the added row is row 1, and the count of two below
		// shows the original was kept.
		button(form, "Agregar", 1).click();
		edt(() -> {
			form.nameField.setText(nombre + " SA");
			form.phoneModel.setValueAt("Bodega", 1, 0);
			form.phoneModel.setValueAt("072345678", 1, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		assertTrue(yes().contains("¿Desea guardar los cambios realizados?"));
		// The reason is stored in auditoria under the supplier id and the table name proveedor.
		reason("Cambio de razón social");
		assertEquals("Datos Actualizados correctamente", ok());
		assertEquals(nombre + " SA", value("SELECT razon_social_proveedor FROM proveedor WHERE id_proveedor = ?", id));
		assertEquals(2, count("SELECT * FROM telefono_proveedor WHERE proveedor_id_proveedor = ?", id));
		assertEquals("Cambio de razón social", value("SELECT razon_modificacion_auditoria FROM auditoria"
				+ " WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'proveedor'", id));
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void reporteDeProveedoresActivos() {
		SupplierTabPanel p = panel();
		button(p, "Generar Reporte", 0).click();
		// Generar Reporte first shows a report panel, which must be visible before Mostrar Reporte
		// opens the viewer.
		assertTrue(p.reportPanel.isShowing());
		button(p.reportPanel, "Mostrar Reporte", 0).click();
		// Waits up to 20 seconds for the viewer frame and disposes it on the event thread before
		// leaving the report panel.
		Frame viewer = WindowFinder.findFrame(JasperViewer.class).withTimeout(20000).using(robot).target();
		edt(viewer::dispose);
		button(p.reportPanel, "Cancelar", 0).click();
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void formularioRechazaDatosIncompletosYRepetidos() {
		String ced = cedula();
		proveedor(unique("Prov "), ced);
		SupplierTabPanel p = panel();
		button(p, "Agregar", 0).click();
		SupplierPanel form = p.formPanel;
		// empty name, short cédula
		edt(() -> form.cedulaField.setText("12345"));
		new JButtonFixture(robot, form.saveButton).click();
		String errores = ok();
		assertTrue(errores.contains("Campo 'Nombre del Proveedor' se encuentra vacío"), errores);
		assertTrue(errores.contains("Campo 'Cédula/RUC' no es correcto"), errores);
		// a blank address cell, a wrong phone length, a cédula already registered
		button(form, "Agregar", 0).click();
		button(form, "Agregar", 1).click();
		String nombre = unique("Prov ");
		edt(() -> {
			form.nameField.setText(nombre);
			// The cédula of the supplier seeded above, so the repeat check must fire.
			form.cedulaField.setText(ced);
			form.addressModel.setValueAt("Matriz", 0, 0);
			form.phoneModel.setValueAt("Oficina", 0, 0);
			form.phoneModel.setValueAt("12345", 0, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		errores = ok();
		assertTrue(errores.contains("Cédula/RUC de 'proveedor' ya se encuentra en la Base de datos"), errores);
		assertTrue(errores.contains("Tabla Direcciones contiene al menos un elemento vacío en la fila 1"), errores);
		assertTrue(errores.contains("contiene un teléfono incorrecto en la fila 1"), errores);
		// With a name set, no name message may remain from the first attempt.
		assertFalse(errores.contains("Nombre"), errores);
		cancelar(form);
		// Cancelling after the errors must leave no row under the new name.
		assertEquals(0, count("SELECT * FROM proveedor WHERE razon_social_proveedor = ?", nombre));
	}

	@Test
	void telefonoYDireccionSeActualizanPorSuPropioId() throws Exception {
		int id = proveedor(unique("Prov "), cedula());
		panel(); // the program's settings are loaded
		// Each seeded supplier has exactly one phone and one address, so each lookup finds a
		// single id.
		int tel = ((Number) value("SELECT id_telf_proveedor FROM telefono_proveedor WHERE proveedor_id_proveedor = ?", id)).intValue();
		int dom = ((Number) value("SELECT id_domclio_proveedor FROM domicilio_proveedor WHERE proveedor_id_proveedor = ?", id)).intValue();
		// A fresh Provider carries only the values and row ids set here, and the assertions read
		// back by those ids, so each update must have hit the row with that id.
		Provider prov = new Provider();
		prov.setPhone("072999888");
		prov.setCellphone("Bodega");
		prov.setPhoneId(tel);
		prov.updatePhones();
		prov.setStreet("Calle 2");
		prov.setZone("Sucursal");
		prov.setAddressId(dom);
		prov.updateAddresses();
		assertEquals("072999888", value("SELECT num_telf_proveedor FROM telefono_proveedor WHERE id_telf_proveedor = ?", tel));
		assertEquals("Calle 2", value("SELECT dir_domclio_proveedor FROM domicilio_proveedor WHERE id_domclio_proveedor = ?", dom));
	}

	@Test
	void unErrorAlGuardarDejaElFormularioAbierto() {
		String largo = "x".repeat(101); // a contact name longer than the database takes
		String otro = unique("Prov ");
		// A second supplier gives the edit half of the test an existing record to open.
		proveedor(otro, cedula());
		SupplierTabPanel p = panel();
		button(p, "Agregar", 0).click();
		SupplierPanel form = p.formPanel;
		String nombre = unique("Prov ");
		button(form, "Agregar", 0).click();
		button(form, "Agregar", 1).click();
		edt(() -> {
			form.nameField.setText(nombre);
			form.cedulaField.setText(cedula());
			form.addressModel.setValueAt("Bodega", 0, 0);
			form.addressModel.setValueAt("Calle 10", 0, 1);
			form.phoneModel.setValueAt(largo, 0, 0);
			form.phoneModel.setValueAt("2345678", 0, 1);
		});
		new JButtonFixture(robot, form.saveButton).click();
		yes();
		// The save was confirmed, so the error comes from writing the row; the form must stay open
		// with the typed name.
		assertTrue(ok().contains("too long"));
		assertTrue(form.isShowing());
		assertEquals(nombre, form.nameField.getText());
		cancelar(form);
		// an edit
		ver(p, otro);
		new JButtonFixture(robot, p.editButton).click();
		// The seeded supplier's only phone is row 0, so its contact name is overwritten with the
		// long text.
		edt(() -> form.phoneModel.setValueAt(largo, 0, 0));
		new JButtonFixture(robot, form.saveButton).click();
		yes();
		reason("Contacto nuevo");
		assertTrue(ok().contains("too long"));
		assertTrue(form.isShowing());
		// After the failed update the form must still be in edit mode, so the user can correct the
		// data and save again.
		assertTrue(form.editMode);
		cancelar(form);
	}
}
