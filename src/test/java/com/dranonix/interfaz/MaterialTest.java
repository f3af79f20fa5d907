/*
 * Drives the material tab, where a material has only a name, and checks the form and the material
 * and auditoria tables. Tests insert rows directly under unique names, open them from the list,
 * add, edit with a reason, and reject empty and repeated names. The last test checks that the
 * tab's auditId and the form's message area are reset when a material without an audit row is
 * opened after one that has one.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.assertj.swing.fixture.JButtonFixture;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

class MaterialTest {

	static MaterialTabPanel panel() {
		// Going through CLIENTE makes MATERIAL a real tab change even when it is already selected.
		admin().tabbedPane().selectTab("CLIENTE").selectTab("MATERIAL"); // switching reloads the list
		return PantallaPrincipal.instance.materialPanel;
	}

	static JXTable tabla(MaterialTabPanel p) {
		// The true flag accepts only a showing table, so this fails if the list is hidden.
		return robot.finder().findByType(p.listPanel, JXTable.class, true);
	}

	/** Finds the material with the list's search and opens it with a double click. */
	static MaterialPanel ver(MaterialTabPanel p, String nombre) {
		TestSupport.abrir(p.listPanel, nombre);
		return p.formPanel;
	}

	static void guardar(MaterialPanel f) {
		new JButtonFixture(robot, f.saveButton).click();
	}

	@Test
	void verMaterial() {
		String n = unique("Arena ");
		update("INSERT INTO material (tipo_material) VALUES (?)", n);
		MaterialTabPanel p = panel();
		MaterialPanel f = ver(p, n);
		assertTrue(f.isShowing());
		assertEquals(n, f.nameField.getText());
		assertFalse(f.nameField.isEditable());
		assertTrue(p.editButton.isEnabled());
		button(f, "Cancelar", 0).click();
		yes();
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void agregarMaterial() {
		String n = unique("Ripio ");
		MaterialTabPanel p = panel();
		button(p, "Agregar", 0).click();
		MaterialPanel f = p.formPanel;
		edt(() -> f.nameField.setText(n));
		guardar(f);
		// Confirms the save; a new material gets no reason prompt.
		yes();
		assertEquals("Datos Guardados correctamente", ok());
		assertEquals(1, count("SELECT * FROM material WHERE tipo_material = ?", n));
		assertTrue(p.listPanel.isShowing());
		assertTrue(tabla(p).getSearchable().search(n) >= 0);
	}

	@Test
	void modificarMaterialConRazon() {
		String n = unique("Piedra ");
		update("INSERT INTO material (tipo_material) VALUES (?)", n);
		Object id = value("SELECT id_material FROM material WHERE tipo_material = ?", n);
		MaterialTabPanel p = panel();
		MaterialPanel f = ver(p, n);
		new JButtonFixture(robot, p.editButton).click();
		// Edit, on the tab, must be pressed before the name field takes the new text.
		edt(() -> f.nameField.setText(n + " fina"));
		guardar(f);
		yes();
		reason("nombre comercial");
		assertEquals("Datos Actualizados correctamente", ok());
		assertEquals(n + " fina", value("SELECT tipo_material FROM material WHERE id_material = ?", id));
		assertEquals("nombre comercial", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE "
				+ "id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'material'", id));
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void nombreVacioODuplicado() {
		String n = unique("Grava ");
		update("INSERT INTO material (tipo_material) VALUES (?)", n);
		MaterialTabPanel p = panel();
		button(p, "Agregar", 0).click();
		MaterialPanel f = p.formPanel;
		guardar(f);
		assertTrue(ok().contains("Campo 'Material' se encuentra vacío"));
		// A lower-case copy must still count as a repeat, so the name check ignores case.
		edt(() -> f.nameField.setText(n.toLowerCase())); // the same name, other case
		guardar(f);
		assertTrue(ok().contains("Material ya se encuentra en la Base de datos"));
		// Neither failed save added a row; only the seeded one exists.
		assertEquals(1, count("SELECT * FROM material WHERE tipo_material = ?", n));
		button(f, "Cancelar", 0).click();
		yes();
		assertTrue(p.listPanel.isShowing());
	}

	@Test
	void abrirOtroMaterialOlvidaLaAuditoriaDelAnterior() {
		String a = unique("Cal "), b = unique("Yeso ");
		update("INSERT INTO material (tipo_material) VALUES (?)", a);
		update("INSERT INTO material (tipo_material) VALUES (?)", b);
		// Only material a gets an audit row, so opening a must load it and opening b must not.
		audit(value("SELECT id_material FROM material WHERE tipo_material = ?", a), "material");
		MaterialTabPanel p = panel();
		ver(p, a);
		// A non-zero auditId shows that a's audit row was loaded.
		assertNotEquals(0, p.auditId);
		button(p.formPanel, "Cancelar", 0).click();
		yes();
		MaterialPanel f = ver(p, b); // no audit row
		assertEquals(0, p.auditId);
		// An empty message area shows that nothing from a's audit stays on the form.
		assertEquals("", f.messageArea.getText());
		button(f, "Cancelar", 0).click();
		yes();
	}
}
