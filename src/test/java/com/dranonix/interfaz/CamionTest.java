/*
 * GUI tests that drive the CAMIÓN tab of the shared main screen through an AssertJ Swing robot and
 * check the results in the database. Most tests first insert a truck or revision straight into the
 * tables and reload the list on the event thread. They then find buttons by tooltip, answer
 * confirmation, reason and message dialogs through TestSupport, and compare rows and audit entries
 * with count and value. Revision tests move from the truck list to a truck's revision list and
 * back, and report tests step through each report tab waiting for a JasperViewer window. Every
 * test shares one main screen and one database, so each one makes its own plate, and the AfterEach
 * hook closes dialogs and puts the truck list back for the next test.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.count;
import static com.dranonix.interfaz.TestSupport.ok;
import static com.dranonix.interfaz.TestSupport.yes;
import static com.dranonix.interfaz.TestSupport.edt;
import static com.dranonix.interfaz.TestSupport.reason;
import static com.dranonix.interfaz.TestSupport.robot;
import static com.dranonix.interfaz.TestSupport.update;
import static com.dranonix.interfaz.TestSupport.value;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JPanelFixture;
import org.assertj.swing.fixture.JTabbedPaneFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.freixas.jcalendar.JCalendarCombo;
import org.junit.jupiter.api.Test;

import com.dranonix.fonts.ReasonDialog;
import com.dranonix.model.Transport;

import net.sf.jasperreports.view.JasperViewer;

class CamionTest {
	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, computed as long because of 24L;
	 * used to push a date two days back.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Every helper reaches the truck tab through the single main-screen instance, so all of them
	 * act on the same panel and its cards.
	 */
	private static TruckTabPanel c() {
		return PantallaPrincipal.instance.camionPanel;
	}

	/** CAMIÓN tab, showing the truck list. */
	private static void open() {
		TestSupport.admin();
		// The tab is chosen by its exact title text, so this string must match the tab label,
		// accent included.
		new JTabbedPaneFixture(robot, PantallaPrincipal.instance.tabbedPane).selectTab("CAMIÓN");
	}

	/** The showing button with this tooltip inside a container (side buttons, Guardar, Cancelar…). */
	private static JButtonFixture btn(Container in, String tip) {
		// The container is cast to JPanel, so callers pass panels such as the truck tab, a form or
		// a list card.
		return new JPanelFixture(robot, (javax.swing.JPanel) in).button(new GenericTypeMatcher<JButton>(JButton.class) {
			@Override
			protected boolean isMatching(JButton b) {
				// Several cards carry buttons with the same tooltip, such as Agregar on both the
				// truck list and the revision list. Matching only showing buttons picks the one on
				// the visible card; without it the lookup could find more than one and fail.
				return tip.equals(b.getToolTipText()) && b.isShowing();
			}
		});
	}

	/**
	 * Builds a plate from the microsecond clock: three letters from successive base-26 digits,
	 * then 1000 plus the remainder mod 9000. For n = 1000: 1000 % 26 = 12 gives 'M' and n becomes
	 * 38, 38 % 26 = 12 gives 'M' and n becomes 1, and 1 gives 'B' with n left at 0, so the plate
	 * is "MMB-1000".
	 */
	private static String plate() {
		long n = System.nanoTime() / 1000;
		String s = "";
		for (int i = 0; i < 3; i++, n /= 26)
			s += (char) ('A' + n % 26);
		return s + "-" + (1000 + n % 9000);
	}

	private static byte[] jpg() throws Exception {
		// These bytes are stored as all four images, and their length is later compared with the
		// stored column to show the bytes were kept unchanged.
		try (InputStream in = CamionTest.class.getResourceAsStream("/images/camion_predeterminado.jpg")) {
			return in.readAllBytes();
		}
	}

	/** A truck made in the database, shown in the list; returns its id. */
	private static int truck(String plate) throws Exception {
		byte[] img = jpg();
		// Revision dates are set relative to CURDATE with state 1, and the four image names
		// plate_1.jpg to plate_4.jpg are the ones t1 later expects as files under
		// imagenes_transporte.
		update("INSERT INTO transporte (placa_transporte, marca_transporte, modelo_transporte, anio_transporte, cap_max_carga_transporte,"
				+ " peso_vacio_transporte, fecha_actual_rev_transporte, num_meses_rest_rev_transporte, fecha_sig_rev_transporte,"
				+ " fecha_cad_mat_transporte, tipo_seguro, fecha_cad_seguro, kilometraje_transporte, estado_transporte,"
				+ " imagen_uno_transporte, imagen_dos_transporte, imagen_tres_transporte, imagen_cuatro_transporte,"
				+ " nombre_imagen_uno_transporte, nombre_imagen_dos_transporte, nombre_imagen_tres_transporte, nombre_imagen_cuatro_transporte)"
				+ " VALUES (?, 'Hino', 'GH8', '2015', 9000, 4000, CURDATE(), 6, CURDATE() + INTERVAL 6 MONTH, CURDATE(), 'SOAT', CURDATE(),"
				+ " '1000', 1, ?, ?, ?, ?, ?, ?, ?, ?)", plate, img, img, img, img, plate + "_1.jpg", plate + "_2.jpg", plate + "_3.jpg",
				plate + "_4.jpg");
		open();
		// The row was inserted without the GUI, so the list is reloaded on the event thread;
		// otherwise row() would not find the plate.
		GuiActionRunner.execute(() -> c().truckListPanel.loadTrucks());
		return ((Number) value("SELECT id_transporte FROM transporte WHERE placa_transporte = ?", plate)).intValue();
	}

	private static int revision(int truck, String taller) {
		update("INSERT INTO revision_mecanica (transporte_id_transporte, fecha_ing_revision_mecanica, fecha_sal_revision_mecanica,"
				+ " nombre_taller_revision_mecanica, detalle_revision_mecanica, costo_revision_mecanica) VALUES (?, CURDATE(), CURDATE(), ?, 'Frenos', 120)",
				truck, taller);
		// The new revision's id is taken as the highest id for that truck, which depends on ids
		// growing with each insert.
		return ((Number) value("SELECT MAX(id_revision_mecanica) FROM revision_mecanica WHERE transporte_id_transporte = ?", truck)).intValue();
	}

	private static TableCell row(JTable table, String text) {
		// Reads the table on the event thread and matches the text against column 0 or column 1,
		// so it finds trucks by plate and revisions by workshop name. Only the row matters: the
		// returned cell is always in column 0.
		int r = GuiActionRunner.execute(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (text.equals(String.valueOf(table.getValueAt(i, 0))) || text.equals(String.valueOf(table.getValueAt(i, 1))))
					return i;
			return -1;
		});
		assertTrue(r >= 0, text + " not in the list");
		return TableCell.row(r).column(0);
	}

	private static JTableFixture trucks() {
		return new JTableFixture(robot, c().truckListPanel.truckTable);
	}

	/** Waits (the listener may still run after the last dialog closes) until the panel is shown. */
	private static void shown(java.awt.Component panel) {
		// Polls the condition until the panel is showing and fails with a timeout after 20000 ms.
		org.assertj.swing.timing.Pause.pause(new org.assertj.swing.timing.Condition("shown") {
			@Override
			public boolean test() {
				return panel.isShowing();
			}
		}, 20000);
	}

	private static JTableFixture revisions() {
		// The fixture is built only once the revision list card is visible, so it looks up the
		// table on the card that is actually showing.
		shown(c().maintenanceListPanel);
		return new JPanelFixture(robot, c().maintenanceListPanel).table();
	}

	/** Selects the truck in the list and opens its revisions. */
	private static void toRevisions(String plate) {
		// The truck row is clicked first so that the revisions button, looked up on the tab panel,
		// opens the revisions of that truck.
		trucks().cell(row(c().truckListPanel.truckTable, plate)).click();
		btn(c(), "Revisiones Mecánicas").click();
	}

	private static void backFromRevisions() {
		shown(c().maintenanceListPanel);
		btn(c().maintenanceListPanel, "Regresar a Lista de Revisiones").click();
		shown(c().truckListPanel);
	}

	/** After a failure: no dialog left open, the truck list shown. */
	@org.junit.jupiter.api.AfterEach
	void neutral() {
		// Runs on the event thread: disposes every showing dialog, and if another card is still
		// up, shows the list card and sets the buttons as the list expects, with add and report
		// enabled and modify and delete disabled.
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
			if (!c().truckListPanel.isShowing()) {
				c().showCard(c().truckListPanel.panelName);
				c().setAddAndReportEnabled(true);
				c().setEditDeleteEnabled(false);
			}
		});
	}

	@Test
	void t1BuscarYVerCamionConSusFotos() throws Exception {
		String plate = plate();
		truck(plate);
		// Typing the plate into the list's search box selects the matching row, which the next
		// lines check. The box is then cleared so the whole list is back before row() searches it.
		new JPanelFixture(robot, c().truckListPanel).textBox().setText(plate);
		JTable table = c().truckListPanel.truckTable;
		assertEquals(plate, GuiActionRunner.execute(() -> String.valueOf(table.getValueAt(table.getSelectedRow(), 0))));
		new JPanelFixture(robot, c().truckListPanel).textBox().setText("");
		trucks().cell(row(table, plate)).doubleClick();
		TruckFormPanel f = c().truckFormPanel;
		shown(f);
		assertEquals("Hino", f.brandField.getText());
		assertEquals("9000", f.capacityField.getText());
		// Opening the truck shows an icon for each of the four images, and a file named
		// plate_i.jpg must exist for i from 1 to 4.
		for (javax.swing.JLabel l : new javax.swing.JLabel[] { f.image1Label, f.image2Label, f.image3Label, f.image4Label })
			assertNotNull(l.getIcon());
		for (int i = 1; i <= 4; i++)
			assertTrue(new File("imagenes_transporte", plate + "_" + i + ".jpg").isFile());
		// Cancelling asks for confirmation, which yes() answers before the list shows again.
		btn(f, "Cancelar").click();
		yes();
		shown(c().truckListPanel);
	}

	/** Fills the new-truck form's fields as a user types them. */
	private static void fill(TruckFormPanel f, String plate, String brand) {
		edt(() -> {
			f.plateField.setText(plate);
			f.brandField.setText(brand);
			f.modelField.setText("FH");
			f.yearField.setText("2018");
			f.capacityField.setText("12000");
			f.emptyWeightField.setText("5000");
			f.revisionMonthField.setText("6");
			f.mileageField.setText("150");
			// Index 1 of the insurance combo is expected to be SOAT, as the database check in t2
			// requires.
			f.insuranceCombo.setSelectedIndex(1);
		});
	}

	@Test
	void t2AgregarCamionConCuatroImagenes() throws Exception {
		open();
		String plate = plate();
		Path img = Files.createTempFile("camion", ".jpg");
		// The resource bytes are copied to a real temporary file because the file chooser can only
		// select files on disk.
		Files.copy(new java.io.ByteArrayInputStream(jpg()), img, StandardCopyOption.REPLACE_EXISTING);
		btn(c(), "Agregar").click();
		TruckFormPanel f = c().truckFormPanel;
		fill(f, plate, "Volvo");
		// 1200 KB of zero bytes, which is over the 1 MB limit the form checks.
		Path big = Files.write(Files.createTempFile("grande", ".jpg"), new byte[1200 * 1024]);
		for (int i = 1; i <= 5; i++) { // the fifth, a picture over 1 MB for image 4, is refused
			// Math.min sends the fifth pass to "Cargar Imagen 4" again: i = 1 to 4 load the valid
			// picture into each slot, and i = 5 offers the big file for slot 4.
			new JPanelFixture(robot, f).button(withText("Cargar Imagen " + Math.min(i, 4))).click();
			JFileChooserFixture chooser = JFileChooserFinder.findFileChooser().withTimeout(10000).using(robot);
			chooser.selectFile((i < 5 ? img : big).toFile());
			chooser.approve();
		}
		assertEquals("El tamaño máximo permitido para la imagen es de 1MB", ok());
		// After the refusal, slot 4 still holds the path of the picture loaded on the fourth pass.
		assertEquals(img.toString(), f.image4Path);
		btn(f, "Guardar").click();
		yes();
		assertTrue(ok().contains("Guardados"));
		// The saved row must have the SOAT insurance, image names built from the plate, and a
		// third image exactly as long as the uploaded file.
		assertEquals(1, count("SELECT 1 FROM transporte WHERE placa_transporte = ? AND marca_transporte = 'Volvo' AND tipo_seguro = 'SOAT'"
				+ " AND nombre_imagen_uno_transporte = ? AND nombre_imagen_cuatro_transporte = ? AND LENGTH(imagen_tres_transporte) = ?",
				plate, plate + "_1.jpg", plate + "_4.jpg", jpg().length));
		for (int i = 1; i <= 4; i++)
			assertTrue(new File("imagenes_transporte", plate + "_" + i + ".jpg").isFile());
		shown(c().truckListPanel);
		row(c().truckListPanel.truckTable, plate);
	}

	@Test
	void t3ModificarCamionConRazon() throws Exception {
		String plate = plate();
		int id = truck(plate);
		// Double-clicking opens the truck form, and Modificar then switches it to editing.
		trucks().cell(row(c().truckListPanel.truckTable, plate)).doubleClick();
		btn(c(), "Modificar").click();
		TruckFormPanel f = c().truckFormPanel;
		edt(() -> f.brandField.setText("Scania"));
		btn(f, "Guardar").click();
		yes();
		// Saving an edit asks for a reason after the confirmation, and that reason must appear in
		// one audit row for this truck.
		reason("cambio de marca");
		assertTrue(ok().contains("Actualizados"));
		assertEquals("Scania", value("SELECT marca_transporte FROM transporte WHERE id_transporte = ?", id));
		assertEquals(1, count("SELECT 1 FROM auditoria WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'transporte'"
				+ " AND razon_modificacion_auditoria = 'cambio de marca'", id));
		shown(c().truckListPanel);
	}

	@Test
	void camionRechazaPlacaRepetidaAnioEImagenFaltante() throws Exception {
		String plate = plate();
		truck(plate);
		btn(c(), "Agregar").click();
		TruckFormPanel f = c().truckFormPanel;
		// Sets three errors at once: a plate that already exists, year 1850, and no icon in image
		// slot 2. The next message must report all three together.
		edt(() -> {
			f.plateField.setText(plate);
			f.brandField.setText("Volvo");
			f.modelField.setText("FH");
			f.yearField.setText("1850");
			f.capacityField.setText("12000");
			f.emptyWeightField.setText("5000");
			f.revisionMonthField.setText("6");
			f.mileageField.setText("150");
			f.image2Label.setIcon(null);
		});
		btn(f, "Guardar").click();
		String m = ok();
		assertTrue(m.contains("Placa de 'transporte' ya se encuentra"), m);
		assertTrue(m.contains("Año"), m);
		assertTrue(m.contains("No se ha cargado la imagen 2"), m);
		// A three-digit year is still rejected, and at no point is a second row with this plate
		// written.
		edt(() -> f.yearField.setText("199"));
		btn(f, "Guardar").click();
		assertTrue(ok().contains("Año"));
		assertEquals(1, count("SELECT 1 FROM transporte WHERE placa_transporte = ?", plate));
		btn(f, "Cancelar").click();
		yes();
		shown(c().truckListPanel);
	}

	@Test
	void camionQueLaBaseRechazaSigueEnElFormulario() throws Exception {
		open();
		TruckFormPanel f = c().truckFormPanel;
		String plate = plate(), other = plate();
		int id;
		// A CHECK constraint makes the database refuse the brand FALLA, so both the insert and the
		// update fail inside the database. The finally block drops the constraint even if an
		// assertion fails.
		update("ALTER TABLE transporte ADD CONSTRAINT prueba_falla_camion CHECK (marca_transporte <> 'FALLA')");
		try {
			btn(c(), "Agregar").click();
			fill(f, plate, "FALLA");
			btn(f, "Guardar").click();
			yes();
			assertTrue(ok().contains("prueba_falla_camion"));
			// After the database error the form stays open with the typed plate and nothing is
			// written.
			shown(f);
			assertEquals(plate, f.plateField.getText());
			assertEquals(0, count("SELECT 1 FROM transporte WHERE placa_transporte = ?", plate));
			btn(f, "Cancelar").click();
			yes();
			// id is set inside the try block; any exception leaves the method after the finally
			// block, so id is assigned by the time it is used below.
			id = truck(other);
			trucks().cell(row(c().truckListPanel.truckTable, other)).doubleClick();
			btn(c(), "Modificar").click();
			edt(() -> f.brandField.setText("FALLA"));
			btn(f, "Guardar").click();
			yes();
			reason("marca rechazada");
			assertTrue(ok().contains("prueba_falla_camion"));
			shown(f);
			// A failed update keeps the form in edit mode, so the same form can be saved again
			// once the constraint is gone.
			assertTrue(f.editMode);
		} finally {
			update("ALTER TABLE transporte DROP CONSTRAINT prueba_falla_camion");
		}
		edt(() -> f.brandField.setText("Scania"));
		btn(f, "Guardar").click();
		yes();
		reason("cambio de marca");
		assertTrue(ok().contains("Actualizados"));
		assertEquals("Scania", value("SELECT marca_transporte FROM transporte WHERE id_transporte = ?", id));
		shown(c().truckListPanel);
	}

	@Test
	void transporteSinFotosElegidasSeGuardaConservandoLasSuyas() throws Exception {
		String plate = plate(), other = plate();
		int id = truck(plate);
		Date today = new Date();
		// Calls the model directly without the GUI: a Transport with no images set must keep the
		// stored image bytes and names when updated. Inserting it under a second plate must also
		// succeed.
		Transport t = new Transport();
		t.setPlate(plate);
		t.setBrand("Isuzu");
		t.setCurrentInspectionDate(today);
		t.setNextInspectionDate(today);
		t.setRegistrationExpiry(today);
		t.setInsuranceType("SOAT");
		t.setInsuranceDate(today);
		t.setVehicleId(id);
		t.updateTransport();
		assertEquals(1, count("SELECT 1 FROM transporte WHERE id_transporte = ? AND marca_transporte = 'Isuzu' AND LENGTH(imagen_uno_transporte) = ?"
				+ " AND nombre_imagen_cuatro_transporte = ?", id, jpg().length, plate + "_4.jpg"));
		t.setPlate(other);
		t.registerTransport();
		assertEquals(1, count("SELECT 1 FROM transporte WHERE placa_transporte = ? AND marca_transporte = 'Isuzu'", other));
		// The second row exists only for this check and is removed afterwards.
		update("DELETE FROM transporte WHERE placa_transporte = ?", other);
	}

	@Test
	void t16ListarRevisionesDeUnCamion() throws Exception {
		String plate = plate();
		revision(truck(plate), "Taller Lista");
		toRevisions(plate);
		assertEquals(plate, c().maintenanceListPanel.placaLabel.getText());
		revisions().requireRowCount(1);
		// Column 1 of the revision table holds the workshop name.
		assertEquals("Taller Lista", revisions().valueAt(TableCell.row(0).column(1)));
		backFromRevisions();
	}

	@Test
	void t17AgregarRevision() throws Exception {
		String plate = plate();
		int id = truck(plate);
		toRevisions(plate);
		btn(c(), "Agregar").click();
		RevisionCamionPanel f = c().maintenanceFormPanel;
		assertEquals(plate, f.plateLabel.getText());
		edt(() -> {
			f.workshopField.setText("Taller Norte");
			// The cost 250.5 must be stored as 250.50, with today as the entry date.
			f.costField.setValue(250.5);
			f.detailArea.setText("Cambio de aceite");
		});
		btn(f, "Guardar").click();
		yes();
		assertTrue(ok().contains("Guardados"));
		assertEquals(1, count("SELECT 1 FROM revision_mecanica WHERE transporte_id_transporte = ? AND nombre_taller_revision_mecanica = 'Taller Norte'"
				+ " AND detalle_revision_mecanica = 'Cambio de aceite' AND costo_revision_mecanica = 250.50 AND fecha_ing_revision_mecanica = CURDATE()", id));
		revisions().requireRowCount(1);
		backFromRevisions();
	}

	@Test
	void t18ModificarRevisionConRazon() throws Exception {
		String plate = plate();
		int rev = revision(truck(plate), "Taller Viejo");
		toRevisions(plate);
		// Double-clicking the only revision opens its form showing the stored workshop; Modificar
		// then allows editing.
		revisions().cell(TableCell.row(0).column(1)).doubleClick();
		RevisionCamionPanel f = c().maintenanceFormPanel;
		assertEquals("Taller Viejo", f.workshopField.getText());
		btn(c(), "Modificar").click();
		edt(() -> f.workshopField.setText("Taller Sur"));
		btn(f, "Guardar").click();
		yes();
		reason("otro taller");
		assertTrue(ok().contains("Actualizados"));
		assertEquals("Taller Sur", value("SELECT nombre_taller_revision_mecanica FROM revision_mecanica WHERE id_revision_mecanica = ?", rev));
		assertEquals(1, count("SELECT 1 FROM auditoria WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'revision_mecanica'"
				+ " AND razon_modificacion_auditoria = 'otro taller'", rev));
		backFromRevisions();
	}

	@Test
	void t19EliminarRevisionConSuAuditoriaYNingunaOtra() throws Exception {
		String plate = plate();
		int id = truck(plate), rev = revision(id, "Taller Borrar");
		revision(id, "Taller Sin Cambios");
		// Both the truck and the revision get an audit row. Deleting the revision must remove only
		// the revision's audit rows and leave the truck's single row.
		TestSupport.audit(id, "transporte");
		TestSupport.audit(rev, "revision_mecanica");
		trucks().cell(row(c().truckListPanel.truckTable, plate)).doubleClick(); // the truck's audit row is the last one read
		btn(c().truckFormPanel, "Cancelar").click();
		yes();
		toRevisions(plate);
		// The revision with no audit row is deleted first, then the audited one. After both, the
		// truck has no revisions and exactly one transporte audit row.
		for (String taller : new String[] { "Taller Sin Cambios", "Taller Borrar" }) {
			revisions().cell(row(revisions().target(), taller)).doubleClick();
			btn(c(), "Eliminar").click();
			yes();
			assertTrue(ok().contains("Eliminados"));
		}
		assertEquals(0, count("SELECT 1 FROM revision_mecanica WHERE transporte_id_transporte = ?", id));
		assertEquals(0, TestSupport.audits(rev, "revision_mecanica"));
		assertEquals(1, TestSupport.audits(id, "transporte"));
		revisions().requireRowCount(0);
		backFromRevisions();
	}

	@Test
	void revisionesSeOrdenanPorCosto() throws Exception {
		String plate = plate();
		int id = truck(plate);
		revision(id, "Taller Caro");
		// The second revision is made cheaper, 95 against 120, and dated a day earlier. After
		// clicking header column 2 it must be the top row.
		update("UPDATE revision_mecanica SET costo_revision_mecanica = 95, fecha_ing_revision_mecanica = CURDATE() - INTERVAL 1 DAY"
				+ " WHERE id_revision_mecanica = ?", revision(id, "Taller Barato"));
		toRevisions(plate);
		revisions().tableHeader().clickColumn(2);
		assertEquals("Taller Barato", revisions().valueAt(TableCell.row(0).column(1)));
		backFromRevisions();
	}

	@Test
	void revisionRechazaFechasTallerCostoYDetalle() throws Exception {
		String plate = plate();
		int id = truck(plate);
		toRevisions(plate);
		btn(c(), "Agregar").click();
		RevisionCamionPanel f = c().maintenanceFormPanel;
		// The exit date is set two days before the entry date while workshop, cost and detail stay
		// empty. The one message must name the bad date range, the workshop, a cost of $0,00 and
		// the detail.
		edt(() -> f.exitDateCombo.setDate(new Date(f.entryDateCombo.getDate().getTime() - 2 * DAY)));
		btn(f, "Guardar").click();
		String m = ok();
		assertTrue(m.contains("El rango de fechas no es válido"), m);
		assertTrue(m.contains("'Taller'"), m);
		assertTrue(m.contains("$0,00"), m);
		assertTrue(m.contains("Detalle"), m);
		edt(() -> {
			f.workshopField.setText("Taller Caro");
			// With the other fields valid, a cost of 100000 is still refused with a maximum-size
			// message, and no revision is stored.
			f.costField.setValue(100000.0);
			f.detailArea.setText("Motor");
		});
		btn(f, "Guardar").click();
		m = ok();
		assertTrue(m.contains("tamaño máximo"), m);
		assertEquals(0, count("SELECT 1 FROM revision_mecanica WHERE transporte_id_transporte = ?", id));
		btn(f, "Cancelar").click();
		yes();
		backFromRevisions();
	}

	// ---- reports

	private static Object field(Object o, String name) throws Exception {
		// The report panels keep these members private, so they are read by reflection.
		// getDeclaredField only looks at the object's own class, so each name must be declared
		// there.
		java.lang.reflect.Field fd = o.getClass().getDeclaredField(name);
		fd.setAccessible(true);
		return fd.get(o);
	}

	/**
	 * The order matches the report tab indices: tab i is selected and field TABS[i] is read for
	 * it.
	 */
	private static final String[] TABS = { "dateRangePanel", "truckReportPanel", "supplierReportPanel", "otherReportPanel",
			"mechanicalReviewPanel" };

	/** Waits for the report viewer and closes it; fails on an error dialog instead. */
	private static void awaitViewer() throws InterruptedException {
		// Checks all windows every 250 ms for up to 60 s. A showing report viewer is disposed on
		// the event thread and ends the wait; a showing owned dialog that is not a ReasonDialog
		// counts as an error and fails with its message.
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(250))
			for (Window w : Window.getWindows()) {
				if (w instanceof JasperViewer && w.isShowing()) {
					edt(w::dispose);
					return;
				}
				if (w instanceof JDialog && !(w instanceof ReasonDialog) && w.isShowing() && w.getOwner() != null)
					fail("error dialog: " + ok());
			}
		fail("no report viewer");
	}

	private static JTabbedPaneFixture reports() {
		open();
		// The reports button is on the truck list, so the list is opened first and the wait lasts
		// until the report card is showing.
		btn(c(), "Generar Reporte").click();
		shown(c().reportPanel);
		return new JTabbedPaneFixture(robot, c().reportPanel.tabbedPane);
	}

	private static void closeReports() {
		btn(c().reportPanel, "Cancelar").click();
		shown(c().truckListPanel);
	}

	@Test
	void t20aT24ReportesSeLlenanDesdeLaBase() throws Exception {
		String plate = plate();
		revision(truck(plate), "Taller Reporte");
		String supplier = TestSupport.unique("Prov Reporte ");
		// A supplier is inserted so the supplier report's combo has an item to choose.
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('0990000000001', ?)", supplier);
		JTabbedPaneFixture tabs = reports();
		FuelReportPanel r = c().reportPanel;
		// Aligned with TABS: the truck and revision tabs choose the new plate, the supplier tab
		// chooses the new supplier, and the date-range and other tabs choose nothing.
		String[] pick = { null, plate, supplier, null, plate };
		for (int i = 0; i < TABS.length; i++) {
			int t = i;
			edt(() -> tabs.target().setSelectedIndex(t)); // long wrapped titles move under the mouse
			if (pick[i] != null)
				new JPanelFixture(robot, (javax.swing.JPanel) field(r, TABS[i])).comboBox(new GenericTypeMatcher<JComboBox>(JComboBox.class) {
					@Override
					protected boolean isMatching(JComboBox cb) {
						return !(cb instanceof JCalendarCombo);
					}
				}).selectItem(pick[i]);
			btn(r, "Mostrar Reporte").click();
			awaitViewer();
		}
		closeReports();
	}

	@Test
	void reportesRechazanFechaFinalAnteriorALaInicial() throws Exception {
		JTabbedPaneFixture tabs = reports();
		FuelReportPanel r = c().reportPanel;
		for (int i = 0; i < TABS.length; i++) {
			int t = i;
			edt(() -> tabs.target().setSelectedIndex(t)); // long wrapped titles move under the mouse
			Object tab = field(r, TABS[i]);
			JCalendarCombo start = (JCalendarCombo) field(tab, "startDateCombo"), end = (JCalendarCombo) field(tab, "endDateCombo");
			// On each tab the end date is set two days before the start date.
			edt(() -> end.setDate(new Date(start.getDate().getTime() - 2 * DAY)));
			btn(r, "Mostrar Reporte").click();
			// TABS[i] is passed as the failure message so a failure names the tab that accepted
			// the bad range.
			assertTrue(ok().contains("Debe seleccionar un rango de fechas adecuado"), TABS[i]);
		}
		closeReports();
	}
}
