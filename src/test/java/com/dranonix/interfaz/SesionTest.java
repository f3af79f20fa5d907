/*
 * Drives the running program's main window through the shared TestSupport robot to check the
 * session. It covers which tabs each role sees, a failed and a cancelled login, logout, a start
 * without configuracion.properties, the configuration panel's test-and-save, and the help and
 * about buttons. It also checks the windows that other classes' own main methods open. The tests
 * reach the window through the static PantallaPrincipal.instance, so they share one program and
 * one session; most start with admin(), which reuses an open administrator session or logs in
 * again. Data is seeded by SQL, and results are read from widgets, answered option panes and
 * queries.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Desktop;
import java.awt.EventQueue;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.event.HyperlinkEvent;

import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;

import com.dranonix.ejemploscodigo.EjemploTabla;
import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

class SesionTest {

	/**
	 * Read on every call rather than stored, so a test always gets whatever window the program
	 * last put in that static field.
	 */
	static PantallaPrincipal main() {
		return PantallaPrincipal.instance;
	}

	/**
	 * Polls the supplier until it returns true and fails with the given description after 20
	 * seconds; it is used where a window comes up from an invokeLater task the test did not wait
	 * for.
	 */
	static void esperar(String what, java.util.function.BooleanSupplier ok) {
		Pause.pause(new Condition(what) {
			@Override
			public boolean test() {
				return ok.getAsBoolean();
			}
		}, 20000);
	}

	@Test
	void administradorVeTodasLasPestanas() {
		TestSupport.admin();
		// Eight tabs is the full administrator session; other tests compare with the same count to
		// show that such a session came back.
		assertEquals(8, main().tabbedPane.getTabCount());
	}

	@Test
	void cerrarSesionQuitaLasPestanas() {
		TestSupport.admin();
		TestSupport.logout();
		assertEquals(0, main().tabbedPane.getTabCount());
		// Logging in again after logout must rebuild the tabs, so the count goes 8, 0, 8 over the
		// cycle.
		TestSupport.admin();
		assertEquals(8, main().tabbedPane.getTabCount());
	}

	@Test
	void claveIncorrectaYCancelarElIngreso() {
		TestSupport.admin();
		TestSupport.logout();
		// With no session open, the same button opens the login dialog instead of closing a
		// session.
		sessionButton().click();
		// A wrong password leaves the session closed, so login records no logged-in user and does
		// not look for the main frame; the error pane is answered on the next line.
		DialogFixture dialog = login(ADMIN, "otra-clave");
		assertEquals("Usuario o contraseña incorrectos", ok());
		assertEquals(SessionState.DESLOGUEADO, Session.getInstance().getState());
		// "Cancelar" closes the dialog and leaves the session closed
		dialog.button(withText("Cancelar")).click();
		assertFalse(main().loginDialog.isShowing());
		assertEquals(SessionState.DESLOGUEADO, Session.getInstance().getState());
		TestSupport.admin();
		assertEquals(8, main().tabbedPane.getTabCount());
	}

	@Test
	void usuarioVeSoloSusModulos() throws Exception {
		String user = unique("prov"), clave = "clave123", proveedor = unique("Prov G1 ");
		// The unique name lets the list search below match only this run's supplier row.
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('0999999999', ?)", proveedor);
		// The password column holds the SHA-256 digest of the clave, decoded as UTF-8 text and
		// trimmed; as() types the plain clave, so the login passes only if the program derives the
		// same string.
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.update(clave.getBytes(StandardCharsets.UTF_8));
		// Only the proveedor and material permissions are set here, and the assertions expect
		// exactly their two tabs, PROVEEDOR first.
		update("INSERT INTO usuario (username_usuario, password_usuario, nombre_usuario, rol_usuario, permiso_proveedor, permiso_material)"
				+ " VALUES (?, ?, ?, 'Usuario', 1, 1)", user, new String(digest.digest(), StandardCharsets.UTF_8).trim(), user);
		try {
			TestSupport.as(user, clave);
			assertEquals(2, main().tabbedPane.getTabCount());
			assertEquals("PROVEEDOR", main().tabbedPane.getTitleAt(0));
			assertEquals("MATERIAL", main().tabbedPane.getTitleAt(1));
			// The table is looked up inside the supplier list panel among showing components;
			// search returns -1 when no row matches, hence the >= 0 check.
			JXTable table = robot.finder().findByType(main().proveedorPanel.listPanel, JXTable.class, true);
			assertTrue(table.getSearchable().search(proveedor) >= 0, "the tab shown at login lists its records");
		} finally {
			// as() left another user's session open, so the administrator is logged back in for
			// the tests that follow.
			TestSupport.admin();
		}
	}

	@Test
	void inicioSinConfiguracionMuestraSoloConfiguracion() throws Exception {
		// The program and TestSupport.connect both read configuracion.properties from the working
		// directory; moving it aside stands for a first start, and a finally moves it back.
		Path conf = Path.of("configuracion.properties"), aside = Path.of("configuracion.properties.test");
		// A one-element array lets lambdas run on the event thread hand the new window back to the
		// test thread.
		PantallaPrincipal[] extra = new PantallaPrincipal[1];
		TestSupport.admin();
		TestSupport.logout(); // as at a start, no one is logged in
		// with the file and a reachable server the window stays hidden for the login dialog
		edt(() -> {
			try {
				extra[0] = new PantallaPrincipal();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// With the file present the window needs no configuration and keeps its tabs hidden while
		// it waits for a login.
		assertFalse(extra[0].configRequired);
		assertFalse(extra[0].tabbedPane.isVisible());
		// The extra window is disposed so the robot's finders do not meet two PantallaPrincipal
		// frames.
		edt(extra[0]::dispose);
		Files.move(conf, aside, StandardCopyOption.REPLACE_EXISTING);
		try {
			// Queued without waiting, because building the window here brings up message panes
			// that only the test thread, through ok(), can answer.
			EventQueue.invokeLater(() -> {
				try {
					extra[0] = new PantallaPrincipal();
					if (extra[0].configRequired)
						extra[0].setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			// The same message comes up twice and both panes are answered before the file is
			// restored, so the checks below run with the configuration back in place.
			assertEquals("Configure la informacion de conexión al servidor de la base de datos", ok());
			assertEquals("Configure la informacion de conexión al servidor de la base de datos", ok());
		} finally {
			Files.move(aside, conf, StandardCopyOption.REPLACE_EXISTING);
		}
		try {
			// setVisible runs only when configRequired is true, so waiting for isShowing also
			// proves the flag was set.
			esperar("la ventana sin configuración", () -> extra[0] != null && extra[0].isShowing());
			assertEquals(1, extra[0].tabbedPane.getTabCount());
			assertEquals("CONFIGURACIÓN", extra[0].tabbedPane.getTitleAt(0));
			// logging in from that window brings the user's tabs
			new JButtonFixture(robot, extra[0].loginButton).click();
			DialogFixture dialog = WindowFinder.findDialog(LoginDialog.class).withTimeout(20000).using(robot);
			// The dialog's fields are filled on the event thread, as TestSupport.login does.
			edt(() -> {
				((LoginDialog) dialog.target()).userField.setText(ADMIN);
				((LoginDialog) dialog.target()).passwordField.setText(ADMIN_PASSWORD);
			});
			dialog.button(withText("Entrar")).click();
			// Logging in from the configuration-only window must bring the full administrator tab
			// set to that same window.
			assertEquals(8, extra[0].tabbedPane.getTabCount());
		} finally {
			edt(extra[0]::dispose);
			// logout clicks the session button and answers Yes, which fits only an open session,
			// so it runs only if the login above took effect.
			if (Session.getInstance().getState() == SessionState.LOGUEADO)
				TestSupport.logout();
		}
	}

	@Test
	void verProbarYGuardarLaConfiguracion() throws Exception {
		admin().tabbedPane().selectTab("CONFIGURACIÓN");
		ConfigPanel panel = main().configuracionPanel;
		// The panel shows the test environment's saved settings: a local server and the
		// transportes_norte database.
		assertEquals("127.0.0.1", panel.ipField.getText());
		assertEquals("transportes_norte", panel.databaseField.getText());
		Path conf = Path.of("configuracion.properties");
		// The file's text is kept so the finally can write it back, since a successful save
		// rewrites the file.
		String original = Files.readString(conf);
		// The working password is kept to put back after the wrong one.
		String clave = String.valueOf(panel.passwordField.getPassword());
		try {
			edt(() -> panel.passwordField.setText("mala"));
			// Guardar tries the connection first; the three runs below fail on the password, fail
			// on the host, and then succeed.
			Runnable guardar = () -> new JButtonFixture(robot, robot.finder().find(panel, withText("Guardar Configuración"))).click();
			guardar.run();
			ok(); // the driver's error
			assertEquals("Conexión fallida", panel.statusLabel.getText());
			edt(() -> {
				// The label is cleared so that the second failure has to write the text again
				// rather than leave the old one.
				panel.statusLabel.setText("");
				panel.passwordField.setText(clave);
				panel.ipField.setText("nohost.invalid");
			});
			guardar.run();
			ok();
			assertEquals("Conexión fallida", panel.statusLabel.getText());
			// Neither failed attempt wrote the file: it still equals the text read before.
			assertEquals(original, Files.readString(conf));
			edt(() -> {
				panel.ipField.setText("127.0.0.1");
				panel.hourField.setText("17:30");
			});
			guardar.run();
			// Properties escapes a colon in a stored value as \:, so 17:30 is written as
			// horaSalida=17\:30; the file's text is given as the failure message.
			assertTrue(Files.readString(conf).contains("horaSalida=17\\:30"), Files.readString(conf));
			assertTrue(panel.statusLabel.getText().startsWith("Conexión exitosa"));
		} finally {
			Files.writeString(conf, original);
			// After the original text is written back, loadConfig refills the panel's fields from
			// it for the following tests.
			edt(panel::loadConfig);
		}
	}

	@Test
	void ayudaAbreElManualSinQuitarLasPestanas() {
		TestSupport.admin();
		// The manual is looked up relative to the working directory; the test first requires that
		// it exists.
		File manual = new File("Ayuda", "Manual de usuario AB Logística.pdf");
		assertTrue(manual.isFile());
		button(main(), "Ayuda", 0).click();
		// Desktop.open finds the manual; with no PDF viewer (Xvfb) the program points to the manual's folder
		String mensaje = ok();
		// The message must name the manual's absolute folder, so the user can find the file
		// without a viewer.
		assertTrue(mensaje.startsWith("No se dispone de un visor de pdf") && mensaje.contains(manual.getAbsoluteFile().getParent()), mensaje);
		// The help button must not touch the session, so the full tab set is still there.
		assertEquals(8, main().tabbedPane.getTabCount());
	}

	@Test
	void acercaDeYSusEnlaces() throws Exception {
		TestSupport.admin();
		button(main(), "Acerca De", 0).click();
		// The about dialog is found by its class within 10 seconds.
		DialogFixture about = WindowFinder.findDialog(InterfazAcercaDe.class).withTimeout(10000).using(robot);
		JEditorPane html = robot.finder().findByType(about.target(), JEditorPane.class);
		assertTrue(html.getText().contains("JasperReports"));
		URL link = new URL("http://opensource.org/licenses/MIT");
		// The link event is fired on the event thread without waiting, since the listener may
		// bring up a modal pane that a waiting call would block on.
		EventQueue.invokeLater(() -> html.fireHyperlinkUpdate(new HyperlinkEvent(html, HyperlinkEvent.EventType.ACTIVATED, link)));
		// The error pane is expected only when the desktop cannot browse; otherwise no pane is
		// answered.
		if (!Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			assertTrue(ok().contains("UnsupportedOperationException")); // no browser under Xvfb: the program says so
		about.close();
		// Closing the fixture must hide the main window's own about dialog.
		assertFalse(main().acercaDeDialog.isShowing());
	}

	@Test
	void cambiarDePestanaRecargaSuLista() {
		String nombre = unique("Prov G6 ");
		// The row is written straight to the database after the program may already have loaded
		// the list.
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('0999999999', ?)", nombre);
		// Moving to CLIENTE and back to PROVEEDOR is the tab change that must reload the list, so
		// the new row shows.
		admin().tabbedPane().selectTab("CLIENTE").selectTab("PROVEEDOR");
		JXTable table = robot.finder().findByType(main().proveedorPanel.listPanel, JXTable.class, true);
		assertTrue(table.getSearchable().search(nombre) >= 0);
	}

	@Test
	void programasAparteMuestranSuVentana() {
		// InterfazAcercaDe's own main opens a second about dialog; the matcher skips the main
		// window's instance so that only the new one is closed.
		InterfazAcercaDe.main(new String[0]);
		DialogFixture about = WindowFinder.findDialog(new org.assertj.swing.core.GenericTypeMatcher<InterfazAcercaDe>(InterfazAcercaDe.class) {
			@Override
			protected boolean isMatching(InterfazAcercaDe d) {
				return d.isShowing() && d != main().acercaDeDialog;
			}
		}).withTimeout(10000).using(robot);
		about.close();
		EjemploTabla.main(new String[0]);
		FrameFixture ejemplo = WindowFinder.findFrame(EjemploTabla.class).withTimeout(10000).using(robot);
		JFormattedTextField placa = robot.finder().findByType(ejemplo.target(), JFormattedTextField.class);
		// The plate field keeps text of the form ABC-123 and clears text that does not fit it,
		// such as abc-12.
		edt(() -> placa.setText("ABC-123"));
		assertEquals("ABC-123", placa.getText());
		edt(() -> placa.setText("abc-12"));
		assertEquals("", placa.getText());
		// The example frame is disposed on the event thread so it does not stay among the robot's
		// windows.
		edt(ejemplo.target()::dispose);
	}
}
