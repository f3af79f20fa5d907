/*
 * Exercises the USUARIO tab. Users seeded into the usuario table or typed into the form are
 * listed, viewed, added, edited with a reason, deleted and validated, and each outcome is checked
 * on the form and in the database. panel() brings the tab up under the administrator and reloads
 * its list. ver opens a user from the list into the panel's single UserFieldsPanel, llenar fills
 * it, guardar with TestSupport's Yes and OK answers drives the save, and cancelar returns to the
 * list. Logins come from unique, and tests that log in as someone else log the administrator back
 * in inside a finally.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.assertj.swing.core.TypeMatcher;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.junit.jupiter.api.Test;

import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

class UsuarioTest {

	static UserPanel panel() {
		// Selecting CLIENTE first forces a real tab change even when USUARIO is already on screen.
		admin().tabbedPane().selectTab("CLIENTE").selectTab("USUARIO"); // switching reloads the list
		return PantallaPrincipal.instance.usuarioPanel;
	}

	/** A unique name the "Nombre" field accepts (letters only). */
	static String nombre() {
		// unique ends in an upper-case base-36 suffix that can hold digits; each digit d becomes
		// the letter 'A' + d, so 7 turns into 'H' and the name is letters only.
		StringBuilder s = new StringBuilder(unique("Usu"));
		for (int i = 0; i < s.length(); i++)
			if (Character.isDigit(s.charAt(i)))
				s.setCharAt(i, (char) ('A' + s.charAt(i) - '0'));
		return s.toString();
	}

	/** A user written to the database, its password hashed as LoginDialog does. */
	static void usuario(String login, String nombre, String rol) throws Exception {
		// Hashed as SesionTest does: the SHA-256 digest of clave123, decoded as UTF-8 text and
		// trimmed, so these users can log in with clave123.
		String hash = new String(MessageDigest.getInstance("SHA-256").digest("clave123".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).trim();
		// admin is 1 for an Administrador and 0 otherwise and fills every permission but
		// permiso_cliente, which is always 1, so a plain user gets CLIENTE alone.
		int admin = rol.equals("Administrador") ? 1 : 0;
		update("INSERT INTO usuario (username_usuario, password_usuario, nombre_usuario, rol_usuario, permiso_agenda, "
				+ "permiso_proveedor, permiso_cliente, permiso_empleado, permiso_material, permiso_camion, permiso_usuario, "
				+ "permiso_configuracion) VALUES (?, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?)",
				login, hash, nombre, rol, admin, admin, admin, admin, admin, admin, admin);
	}

	/** Finds the user with the list's search and opens it with a double click. */
	static UserFieldsPanel ver(UserPanel p, String login) {
		// abrir searches the list and double-clicks the row; the form that opens is the panel's
		// one userForm, returned for the caller's checks.
		TestSupport.abrir(p.userTable, login);
		return p.userForm;
	}

	/** Fills Nombre, Usuario, Contraseña, Confirmar and Rol, and ticks the given modules. */
	static void llenar(UserFieldsPanel f, String nombre, String login, String clave, String confirmar, String rol,
			String... modulos) {
		// The form's showing text fields in component-tree order; they are set by index as Nombre,
		// Usuario, Contraseña and Confirmar, so that order must hold.
		List<java.awt.Component> t = new ArrayList<>(robot.finder().findAll(f, new TypeMatcher(JTextField.class, true)));
		edt(() -> {
			((JTextField) t.get(0)).setText(nombre);
			((JTextField) t.get(1)).setText(login);
			((JTextField) t.get(2)).setText(clave);
			((JTextField) t.get(3)).setText(confirmar);
			f.roleComboBox.setSelectedItem(rol);
		});
		// Each click toggles a box, so a module that is already ticked would be cleared; callers
		// name only the boxes to switch.
		for (String m : modulos)
			new JCheckBoxFixture(robot, caja(f, m)).click();
	}

	static JCheckBox caja(UserFieldsPanel f, String modulo) {
		// Matches the showing checkbox whose label equals the module name; find fails when none or
		// more than one match.
		return robot.finder().find(f, new GenericTypeMatcher<JCheckBox>(JCheckBox.class, true) {
			@Override
			protected boolean isMatching(JCheckBox c) {
				return modulo.equals(c.getText());
			}
		});
	}

	static void guardar(UserFieldsPanel f) {
		new JButtonFixture(robot, f.saveButton).click();
	}

	static void cancelar(UserPanel p) {
		button(p.userForm, "Cancelar", 0).click();
		// Cancelar asks for confirmation, and after Yes the list must be on screen again.
		yes();
		assertTrue(p.userTable.isShowing());
	}

	@Test
	void verUsuario() throws Exception {
		String login = unique("u"), n = nombre();
		usuario(login, n, "Usuario");
		UserPanel p = panel();
		UserFieldsPanel f = ver(p, login);
		assertTrue(f.isShowing());
		assertEquals(n, f.nameField.getText());
		assertEquals("Usuario", f.roleComboBox.getSelectedItem());
		assertTrue(f.permissionsPanel.isShowing());
		// The seeded user has only permiso_cliente set, so Cliente is ticked and Material is not.
		assertTrue(caja(f, "Cliente").isSelected());
		assertFalse(caja(f, "Material").isSelected());
		// Viewing a user enables Modificar, the way into the edit mode the other tests use.
		assertTrue(p.editButton.isEnabled());
		cancelar(p);
	}

	@Test
	void agregarUsuarioConModulosYEntrar() {
		String login = unique("u"), n = nombre();
		UserPanel p = panel();
		// The first showing button with the Agregar tooltip opens an empty form.
		button(p, "Agregar", 0).click();
		llenar(p.userForm, n, login, "clave123", "clave123", "Usuario", "Cliente", "Material");
		guardar(p.userForm);
		// Yes confirms the save and OK answers the success message, in that order.
		yes();
		assertEquals("Datos Guardados correctamente", ok());
		// The permission columns are tested as booleans, so a row counts only if Cliente and
		// Material are set and none of the other six are.
		assertEquals(1, count("SELECT * FROM usuario WHERE username_usuario = ? AND nombre_usuario = ? AND rol_usuario = 'Usuario' "
				+ "AND permiso_cliente AND permiso_material AND NOT (permiso_agenda OR permiso_proveedor OR permiso_empleado "
				+ "OR permiso_camion OR permiso_usuario OR permiso_configuracion)", login, n));
		assertTrue(p.userTable.isShowing());
		try {
			// as() closes the administrator's session before logging the new user in; the finally
			// reopens the administrator's.
			as(login, "clave123");
			javax.swing.JTabbedPane tabs = PantallaPrincipal.instance.tabbedPane;
			assertEquals(2, tabs.getTabCount());
			assertEquals("CLIENTE", tabs.getTitleAt(0));
			assertEquals("MATERIAL", tabs.getTitleAt(1));
		} finally {
			admin();
		}
	}

	@Test
	void modificarUsuarioConRazon() throws Exception {
		String login = unique("u"), n = nombre();
		usuario(login, n, "Usuario");
		// The id ties the updated row to its audit row below.
		Object id = value("SELECT id_usuario FROM usuario WHERE username_usuario = ?", login);
		UserPanel p = panel();
		UserFieldsPanel f = ver(p, login);
		new JButtonFixture(robot, p.editButton).click();
		// Agenda is ticked on top of the seeded Cliente, so both must be set after the save.
		llenar(f, n + "x", login, "nueva123", "nueva123", "Usuario", "Agenda");
		guardar(f);
		yes();
		// An edit asks for a reason after the Yes; the reason is stored in the audit table.
		reason("cambio de puesto");
		assertEquals("Datos Actualizados correctamente", ok());
		// The new password must be stored with the same digest-to-text hashing the seeded users
		// use.
		assertEquals(1, count("SELECT * FROM usuario WHERE id_usuario = ? AND nombre_usuario = ? AND permiso_agenda "
				+ "AND permiso_cliente AND password_usuario = ?", id, n + "x",
				new String(MessageDigest.getInstance("SHA-256").digest("nueva123".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).trim()));
		assertEquals("cambio de puesto", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE "
				+ "id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'usuario'", id));
		assertTrue(p.userTable.isShowing());
	}

	@Test
	void eliminarUsuarioYASiMismo() throws Exception {
		String login = unique("u"), otro = unique("u"), editado = unique("u"), n = nombre();
		usuario(otro, nombre(), "Usuario");
		usuario(editado, nombre(), "Usuario");
		Object editadoId = value("SELECT id_usuario FROM usuario WHERE username_usuario = ?", editado);
		// Only editado gets an audit row; otro, the user deleted below, has none.
		audit(editadoId, "usuario");
		UserPanel p = panel();
		ver(p, editado); // its audit row is the last one read
		cancelar(p);
		ver(p, otro);
		// Deleting otro must leave editado's audit row, and the audits count of 1 below shows that
		// it does.
		button(p, "Eliminar", 0).click();
		yes();
		assertEquals("Datos Eliminados correctamente", ok());
		assertEquals(0, count("SELECT * FROM usuario WHERE username_usuario = ?", otro));
		assertEquals(1, audits(editadoId, "usuario"));
		assertTrue(p.userTable.isShowing());
		// an administrator who deletes its own record is logged out
		usuario(login, n, "Administrador");
		try {
			as(login, "clave123").tabbedPane().selectTab("CLIENTE").selectTab("USUARIO");
			p = PantallaPrincipal.instance.usuarioPanel;
			ver(p, login);
			button(p, "Eliminar", 0).click();
			yes();
			assertEquals("Datos Eliminados correctamente", ok());
			assertEquals(0, count("SELECT * FROM usuario WHERE username_usuario = ?", login));
			// The delete closed the session and emptied the tab pane.
			assertEquals(SessionState.DESLOGUEADO, Session.getInstance().getState());
			assertEquals(0, PantallaPrincipal.instance.tabbedPane.getTabCount());
		} finally {
			admin();
		}
	}

	@Test
	void ultimoAdministradorNoSeBorra() {
		UserPanel p = panel();
		// assumeTrue skips the test, rather than failing it, unless the seed administrator is the
		// only Administrador.
		assumeTrue(count("SELECT * FROM usuario WHERE rol_usuario = 'Administrador'") == 1, "solo un administrador");
		// The stored hash is kept so the finally can rebuild the seed administrator with the same
		// password.
		Object clave = value("SELECT password_usuario FROM usuario WHERE username_usuario = ?", ADMIN);
		try {
			ver(p, ADMIN);
			button(p, "Eliminar", 0).click();
			yes();
			// The guard answers with its message and the administrator's row stays in the table.
			assertTrue(ok().contains("Solo existe un usuario con Rol de Administrador"));
			assertEquals(1, count("SELECT * FROM usuario WHERE username_usuario = ?", ADMIN));
			cancelar(p);
		} finally { // should the guard fail, the seed administrator comes back for the other tests
			// The row is written by position: a null id, the login, the kept hash, two text
			// columns and eight permission flags.
			if (count("SELECT * FROM usuario WHERE username_usuario = ?", ADMIN) == 0)
				update("INSERT INTO usuario VALUES (NULL, ?, ?, 'Administrador', 'Administrador', 1, 1, 1, 1, 1, 1, 1, 1)", ADMIN, clave);
		}
	}

	@Test
	void guardadoRechazadoDejaElFormularioAbierto() throws Exception { // the database refuses the insert, then the update
		String login = unique("u"), otro = unique("u"), n = nombre();
		UserPanel p = panel();
		button(p, "Agregar", 0).click();
		UserFieldsPanel f = p.userForm;
		llenar(f, n, login, "clave123", "clave123", "Usuario", "Cliente");
		guardar(f);
		// pane() only waits for the confirmation pane to show; the login is inserted while it is
		// open, so the save that follows Yes meets a taken name.
		pane(); // the name was free when checked; another administrator takes it before "Sí"
		usuario(login, nombre(), "Usuario");
		yes();
		// The refusal's message names the login that clashed.
		assertTrue(ok().contains(login));
		// After a refusal the form stays open and keeps what was typed.
		assertTrue(f.isShowing());
		assertEquals(n, f.nameField.getText());
		cancelar(p);
		// the same for an edit: the form stays open in edit mode and the record keeps its name
		f = ver(p, login);
		new JButtonFixture(robot, p.editButton).click();
		llenar(f, n, otro, "clave123", "clave123", "Usuario", "Agenda");
		guardar(f);
		pane();
		usuario(otro, nombre(), "Usuario");
		yes();
		reason("cambio de usuario");
		assertTrue(ok().contains(otro));
		assertTrue(f.isShowing());
		// The failed update leaves the form in edit mode, and the record still has its old login.
		assertTrue(f.editing);
		assertEquals(1, count("SELECT * FROM usuario WHERE username_usuario = ?", login));
		cancelar(p);
	}

	@Test
	void validacionesDelFormulario() {
		UserPanel p = panel();
		button(p, "Agregar", 0).click();
		UserFieldsPanel f = p.userForm;
		// Saving an empty form lists all four empty fields in a single message.
		guardar(f);
		String m = ok();
		for (String s : new String[] { "'Nombre' se encuentra vacío", "'Usuario' se encuentra vacío",
				"'Contraseña' se encuentra vacío", "'Confirmación de contraseña' se encuentra vacío" })
			assertTrue(m.contains(s), m);
		// a user name that exists, a short password, passwords that differ, role "Usuario" with no module
		llenar(f, nombre(), ADMIN, "abc", "abcd", "Usuario");
		// Choosing the Usuario role shows the module boxes.
		assertTrue(f.permissionsPanel.isShowing());
		guardar(f);
		m = ok();
		for (String s : new String[] { "Usuario ya existe", "'Contraseña' no cumple con el número mínimo de caracteres (6)",
				"Contraseñas no coinciden", "Debe seleccionar al menos un módulo" })
			assertTrue(m.contains(s), m);
		cancelar(p);
	}
}
