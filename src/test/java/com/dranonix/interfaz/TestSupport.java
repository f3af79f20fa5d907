package com.dranonix.interfaz;

import static org.assertj.swing.core.matcher.JButtonMatcher.withText;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;

import com.dranonix.fonts.ReasonDialog;
import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

/**
 * Starts the program once as its main does, logs in through LoginDialog, answers its modal dialogs
 * and reads the database the program writes to (the settings of configuracion.properties).
 */
final class TestSupport {
	static final String ADMIN = "admin", ADMIN_PASSWORD = "admin123";
	static Robot robot;
	private static FrameFixture window;
	/**
	 * Compared with the user passed to as(), so a repeated call for the same user keeps the
	 * session.
	 */
	private static String loggedIn; // the login name (Session keeps the user's full name)

	/** The main window, logged in as the seed administrator. */
	static FrameFixture admin() {
		return as(ADMIN, ADMIN_PASSWORD);
	}

	/** The main window, logged in as the given user (closing the session of another one first). */
	static synchronized FrameFixture as(String user, String password) {
		if (robot == null) {
			robot = BasicRobot.robotWithCurrentAwtHierarchy();
			// A short pause between events keeps the robot in step with the program's dialogs.
			robot.settings().delayBetweenEvents(10);
			// On the first call main opens the login dialog itself, so the session button is not
			// pressed.
			PantallaPrincipal.main(new String[0]);
		} else if (Session.getInstance().getState() == SessionState.LOGUEADO) {
			if (user.equals(loggedIn))
				return window;
			// Another user's session is closed before the dialog opens for the new one.
			logout();
			sessionButton().click();
		} else
			sessionButton().click();
		login(user, password);
		return window;
	}

	/** Types the user and password into the login dialog and presses "Entrar". */
	static DialogFixture login(String user, String password) {
		DialogFixture dialog = WindowFinder.findDialog(LoginDialog.class).withTimeout(20000).using(robot);
		LoginDialog login = (LoginDialog) dialog.target();
		GuiActionRunner.execute(() -> {
			login.userField.setText(user);
			login.passwordField.setText(password);
		});
		dialog.button(withText("Entrar")).click();
		// A failed login leaves loggedIn null and the window fixture unchanged, and the dialog is
		// returned to the caller still open.
		loggedIn = Session.getInstance().getState() == SessionState.LOGUEADO ? user : null;
		if (loggedIn != null)
			window = WindowFinder.findFrame(PantallaPrincipal.class).withTimeout(10000).using(robot);
		return dialog;
	}

	/** Closes the session with the banner's session button, as a user does. */
	static void logout() {
		// closing the session closes the main window, which ends the program: keep the tests' JVM
		NoExitSecurityManagerInstaller noExit = NoExitSecurityManagerInstaller.installNoExitSecurityManager(status -> { });
		try {
			sessionButton().click();
			yes();
		} finally {
			// Uninstalled even when a step fails, so later tests exit the way the program does.
			noExit.uninstall();
		}
	}

	/** The banner's button that opens and closes the session. */
	static JButtonFixture sessionButton() {
		return new JButtonFixture(robot, PantallaPrincipal.instance.loginButton);
	}

	static JOptionPaneFixture pane() {
		return JOptionPaneFinder.findOptionPane().withTimeout(10000).using(robot);
	}

	/** Answers the message dialog that is open with OK and returns its message. */
	static String ok() {
		JOptionPaneFixture pane = pane();
		// The message is read before answering, while the pane still exists.
		String message = String.valueOf(pane.target().getMessage());
		answer(pane, pane.okButton());
		return message;
	}

	/** Answers the confirmation dialog that is open with Yes and returns its message. */
	static String yes() {
		JOptionPaneFixture pane = pane();
		String message = String.valueOf(pane.target().getMessage());
		answer(pane, pane.yesButton());
		return message;
	}

	/** Presses the pane's button (as its mnemonic key would: a mouse click on a dialog just shown can be lost under load). */
	private static void answer(JOptionPaneFixture pane, JButtonFixture button) {
		press(pane.target(), button.target());
	}

	/** Gives the reason the edit dialog asks for. */
	static void reason(String text) {
		DialogFixture dialog = WindowFinder.findDialog(ReasonDialog.class).withTimeout(10000).using(robot);
		dialog.textBox().setText(text);
		press(dialog.target(), dialog.button(withText("Aceptar")).target());
	}

	/** Presses a dialog's button later on the event thread (what it opens may be modal) and waits until the dialog closes. */
	private static void press(java.awt.Component dialog, javax.swing.JButton button) {
		// doClick is queued on the event thread, since a modal dialog it opens would block a
		// direct call until it closed.
		javax.swing.SwingUtilities.invokeLater(button::doClick);
		// Waits at most 10 s for the dialog to hide, then for the event queue to settle.
		for (long end = System.currentTimeMillis() + 10000; dialog.isShowing() && System.currentTimeMillis() < end;)
			org.assertj.swing.timing.Pause.pause(20);
		robot.waitForIdle();
	}

	/** The index-th showing button with this tooltip inside a container (in component-tree order). */
	static JButtonFixture button(java.awt.Container in, String tooltip, int index) {
		java.util.List<javax.swing.JButton> found = new java.util.ArrayList<>(robot.finder().findAll(in,
				new org.assertj.swing.core.GenericTypeMatcher<javax.swing.JButton>(javax.swing.JButton.class, true) {
					@Override
					protected boolean isMatching(javax.swing.JButton b) {
						return tooltip.equals(b.getToolTipText());
					}
				}));
		// Throws IndexOutOfBoundsException when fewer than index + 1 such buttons show.
		return new JButtonFixture(robot, found.get(index));
	}

	/** Finds a row with the list's search (as its find bar does) and opens it with a double click. */
	static void abrir(java.awt.Container list, String text) {
		org.jdesktop.swingx.JXTable table = robot.finder().findByType(list, org.jdesktop.swingx.JXTable.class, true);
		int[] row = new int[1];
		// The search runs on the event thread and returns a view row, or a negative number when no
		// row matches.
		edt(() -> row[0] = table.getSearchable().search(text));
		org.junit.jupiter.api.Assertions.assertTrue(row[0] >= 0, "la lista muestra " + text);
		new org.assertj.swing.fixture.JTableFixture(robot, table).cell(org.assertj.swing.data.TableCell.row(row[0]).column(0)).doubleClick();
	}

	/** Runs a task on the event thread (e.g. to fill a form's fields). */
	static void edt(Runnable task) {
		GuiActionRunner.execute(task::run);
	}

	/** The first column of the first row of a query, or null. */
	static Object value(String sql, Object... args) {
		try (Connection cn = connect(); PreparedStatement st = cn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			ResultSet rs = st.executeQuery();
			// null when the query returns no rows; every SQL or file error becomes an
			// IllegalStateException.
			return rs.next() ? rs.getObject(1) : null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static int count(String sql, Object... args) {
		// Wraps the query as a derived table, e.g. "SELECT * FROM material WHERE tipo_material =
		// ?" becomes "SELECT COUNT(*) FROM (SELECT * FROM material WHERE ...) t".
		return ((Number) value("SELECT COUNT(*) FROM (" + sql + ") t", args)).intValue();
	}

	static void update(String sql, Object... args) {
		try (Connection cn = connect(); PreparedStatement st = cn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			st.executeUpdate();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** An audit row for a record, written by the procedure an edit with a reason calls. */
	static void audit(Object id, String table) {
		update("CALL registrar_auditoria(?, ?, 'admin', 'Prueba', CURDATE(), CURTIME(), 0)", id, table);
	}

	/** How many audit rows a record has (0 or 1). */
	static int audits(Object id, String table) {
		return count("SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = ?", id, table);
	}

	/** A name no earlier run has used. */
	static String unique(String prefix) {
		// The remainder of nanoTime in base 36, at most 6 characters; e.g. 12345678 gives "Arena
		// 7CLZI".
		return prefix + Long.toString(System.nanoTime() % 100000000L, 36).toUpperCase();
	}

	private static Connection connect() throws Exception {
		Properties p = new Properties();
		// Reads the same settings file as the program, so the tests use its database.
		try (FileInputStream in = new FileInputStream("configuracion.properties")) {
			p.load(in);
		}
		return DriverManager.getConnection("jdbc:mysql://" + p.getProperty("ipServidor") + ":" + p.getProperty("puertoServidor")
				+ "/" + p.getProperty("nombreBaseDatos"), p.getProperty("usuarioServidor"), p.getProperty("contrasenaServidor"));
	}
}
