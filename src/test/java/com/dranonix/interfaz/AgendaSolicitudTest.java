/*
 * Drives the AGENDA tab's list of supplier requests, truck dispatches and material receptions
 * through the AssertJ Swing robot, and checks both the dialogs shown and the rows left in the
 * database. setUp runs once. It seeds a supplier with one address, a truck, a driver, two
 * stevedores and two materials, and moves the agenda one month ahead to the 15th. Each test
 * inserts the trips it needs with trip, opens the list, works a form and asserts on the messages
 * and tables. The static fields and the selected agenda date are shared by all tests.
 * backToCalendar returns the panel to its calendar card between them.
 */
package com.dranonix.interfaz;

import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dranonix.fonts.ConfigHolder;
import com.dranonix.fonts.ReasonDialog;

/** AGENDA: the day's supplier requests, truck dispatches and material receptions. */
class AgendaSolicitudTest {
	/**
	 * Set once in setUp: the AGENDA tab found by type, and its dispatchPanel, which holds the
	 * calendar card, the list table and the request, dispatch and reception forms.
	 */
	static AgendaTabPanel main;
	static DespachoRecepcionPanel panel;
	static String supplier, address, plate, driver, stevedore1, stevedore2, material1, material2;
	/**
	 * Database ids of the seeded rows. Only the first stevedore and the first material keep an id;
	 * the second of each is used by name only.
	 */
	static int supplierId, truckId, driverId, stevedoreId, materialId;

	@BeforeAll
	static void setUp() {
		// Every later lookup searches inside this tab, so it must be selected before the robot
		// looks for AgendaTabPanel.
		TestSupport.admin().tabbedPane().selectTab("AGENDA");
		main = TestSupport.robot.finder().findByType(AgendaTabPanel.class);
		panel = main.dispatchPanel;
		// Rows are later looked up again by these names with a plain equality SELECT, so each name
		// must match only the row inserted here.
		supplier = TestSupport.unique("PROV ");
		address = TestSupport.unique("Matriz ");
		TestSupport.update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('1790000000001', ?)", supplier);
		supplierId = id("SELECT id_proveedor FROM proveedor WHERE razon_social_proveedor = ?", supplier);
		// A single address for the supplier, which registraSolicitudYLaLista expects the address
		// combo to fill in by itself once the supplier is chosen.
		TestSupport.update("INSERT INTO domicilio_proveedor (proveedor_id_proveedor, dir_domclio_proveedor, nombre_domclio_proveedor)"
				+ " VALUES (?, 'Av. Norte 1', ?)", supplierId, address);
		plate = TestSupport.unique("T-");
		// All revision, registration and insurance dates are set to today and the image columns
		// are left empty. Only the plate-based image names differ between runs.
		TestSupport.update("INSERT INTO transporte (placa_transporte, fecha_actual_rev_transporte, fecha_sig_rev_transporte,"
				+ " fecha_cad_mat_transporte, tipo_seguro, fecha_cad_seguro, imagen_uno_transporte, imagen_dos_transporte,"
				+ " imagen_tres_transporte, imagen_cuatro_transporte, nombre_imagen_uno_transporte, nombre_imagen_dos_transporte,"
				+ " nombre_imagen_tres_transporte, nombre_imagen_cuatro_transporte) VALUES (?, CURDATE(), CURDATE(), CURDATE(), 'Total',"
				+ " CURDATE(), '', '', '', '', CONCAT(?, '_1.jpg'), CONCAT(?, '_2.jpg'), CONCAT(?, '_3.jpg'), CONCAT(?, '_4.jpg'))",
				plate, plate, plate, plate, plate);
		truckId = id("SELECT id_transporte FROM transporte WHERE placa_transporte = ?", plate);
		// The assignment inside the call stores the generated name for later combo and table
		// checks. employee then returns the new row's id.
		driverId = employee(driver = TestSupport.unique("Chof"), "Chofer");
		stevedoreId = employee(stevedore1 = TestSupport.unique("Est"), "Estibador");
		employee(stevedore2 = TestSupport.unique("Est"), "Estibador");
		materialId = material(material1 = TestSupport.unique("Arena "));
		material(material2 = TestSupport.unique("Ripio "));
		pickDay(); // a day well after today: the roll of pending requests never reaches it
	}

	@AfterEach
	void backToCalendar() {
		// A form card is open when the panel shows but its calendar card does not. It is cancelled
		// first, because "Regresar al Calendario" is looked up outside the card panel.
		if (panel.isShowing() && !panel.calendarPanel.isShowing()) // a failed test left a form open
			cancel(panel.cardPanel);
		click(panel, "Regresar al Calendario");
	}

	@Test
	void eligeFechaYRuedaSolicitudesPendientesTrasLaHoraDeSalida() {
		// Each pickDay selects the 15th, so the date before plus one month is the expected new
		// date. For example, 15 March becomes 15 April.
		Date before = main.agendaPanel.selectedDate;
		pickDay();
		Calendar picked = Calendar.getInstance();
		picked.setTime(before);
		picked.add(Calendar.MONTH, 1);
		assertEquals(day(picked.getTime()), day(main.agendaPanel.selectedDate));
		// An undispatched request dated in the past, long before any agenda date, used to see
		// whether opening the list moves it forward.
		int old = trip("2000-01-03", 0, 0);
		String hour = ConfigHolder.getInstance().getConfiguredTime();
		// Sets the configured departure hour to midnight so that it has always passed. The finally
		// block restores the old hour even if opening the list fails.
		ConfigHolder.getInstance().setHour("00:00"); // the departure hour has passed
		try {
			openList();
		} finally {
			ConfigHolder.getInstance().setHour(hour);
		}
		// Expected new date: the next working day after today. Friday adds 3 days and Saturday
		// adds 2, both landing on Monday; any other day, Sunday included, adds 1. For example, a
		// run on Friday the 10th expects Monday the 13th.
		Calendar next = Calendar.getInstance();
		int dow = next.get(Calendar.DAY_OF_WEEK);
		next.add(Calendar.DAY_OF_MONTH, dow == Calendar.FRIDAY ? 3 : dow == Calendar.SATURDAY ? 2 : 1);
		// The stored departure date is compared as text, so String.valueOf of the column value
		// must read as yyyy-MM-dd, the same form day() writes.
		assertEquals(day(next.getTime()), String.valueOf(TestSupport.value(
				"SELECT fecha_salida_viaje_proveedor FROM viaje_proveedor WHERE id_viaje_proveedor = ?", old)));
		// The calendar card's title ends with the selected agenda date in dd/MM/yyyy form.
		assertTrue(panel.calendarPanel.titleLabel.getText().endsWith(new SimpleDateFormat("dd/MM/yyyy").format(main.agendaPanel.selectedDate)));
		TestSupport.update("DELETE FROM viaje_proveedor WHERE id_viaje_proveedor = ?", old);
	}

	@Test
	void registraSolicitudYLaLista() {
		openList();
		click(panel, "Agregar Solicitud");
		SolicitudPanel form = panel.solicitudPanel;
		// Combo changes go through TestSupport.edt because Swing components are changed on the
		// event thread.
		TestSupport.edt(() -> form.supplierNameCombo.setSelectedItem(supplier));
		assertEquals(address, form.addressNameCombo.getSelectedItem());
		notes(form, "Retirar temprano");
		save(form);
		// yes() confirms the save dialog and returns its text; ok() closes the result message and
		// returns its text.
		assertTrue(TestSupport.yes().contains("¿Desea guardar los datos?"));
		assertEquals("Datos Guardados correctamente", TestSupport.ok());
		assertEquals(1, TestSupport.count("SELECT * FROM viaje_proveedor WHERE proveedor_id_proveedor = ? AND direccion_proveedor = ?"
				+ " AND fecha_salida_viaje_proveedor = ? AND observaciones_viaje_proveedor = 'Retirar temprano'", supplierId, address,
				day(main.agendaPanel.selectedDate)));
		// MAX picks the newest trip of the seeded supplier, which is the one just saved.
		int id = id("SELECT MAX(id_viaje_proveedor) FROM viaje_proveedor WHERE proveedor_id_proveedor = ?", supplierId);
		// Column 1 of the list holds the supplier name. row() finds the line by the trip id kept
		// in model column 5.
		assertEquals(supplier, table().target().getValueAt(row(id), 1));
	}

	@Test
	void modificaSolicitudConRazon() {
		int id = trip(null, 0, 0);
		openList();
		// A double click opens the existing request in its form. Editing stays off until
		// "Modificar" is clicked.
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		assertEquals(address, panel.solicitudPanel.addressNameCombo.getSelectedItem());
		click(panel, "Modificar");
		notes(panel.solicitudPanel, "Cambio de hora");
		save(panel.solicitudPanel);
		TestSupport.yes();
		// An edit asks for a reason after the confirmation; the reason is stored in the auditoria
		// row for this trip.
		TestSupport.reason("Pedido del proveedor");
		assertEquals("Datos Actualizados correctamente", TestSupport.ok());
		assertEquals("Cambio de hora", TestSupport.value("SELECT observaciones_viaje_proveedor FROM viaje_proveedor WHERE id_viaje_proveedor = ?", id));
		assertEquals("Pedido del proveedor", TestSupport.value("SELECT razon_modificacion_auditoria FROM auditoria"
				+ " WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'viaje_proveedor'", id));
	}

	@Test
	void eliminaSolicitud() {
		int id = trip(null, 0, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		click(panel, "Eliminar");
		TestSupport.yes();
		assertEquals("Datos Eliminados correctamente", TestSupport.ok());
		assertEquals(0, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ?", id));
		// row() returns -1 once the deleted trip has left the reloaded list.
		assertEquals(-1, row(id));
	}

	@Test
	void registraDespachoConChoferYEstibadoresTrasVerOtro() {
		// viewed is already dispatched (dispatched = 1) and id is still a pending request, so only
		// id can take a new dispatch.
		int viewed = trip(null, 1, 0), id = trip(null, 0, 0);
		openList();
		table().cell(TableCell.row(row(viewed)).column(1)).doubleClick(); // read-only, row buttons off
		cancel(panel.despachoPanel);
		// After a dispatched trip is opened and the view cancelled, the edit button of the row bar
		// stays disabled.
		assertFalse(panel.editButton.isEnabled());
		table().cell(TableCell.row(row(id)).column(1)).click();
		click(panel, "Agregar Despacho");
		DespachoPanel form = panel.despachoPanel;
		TestSupport.edt(() -> {
			form.plateCombo.setSelectedItem(plate);
			// Combo items are full names. employee() stores every surname as "Prueba", so the
			// driver shows as "<name> Prueba".
			form.driverCombo.setSelectedItem(driver + " Prueba");
		});
		// Each "Agregar" click adds one empty stevedore row; the two rows are then filled at
		// indexes 0 and 1.
		click(form, "Agregar");
		click(form, "Agregar");
		TestSupport.edt(() -> {
			form.modelStevedore.setValueAt(stevedore1 + " Prueba", 0, 0);
			form.modelStevedore.setValueAt(stevedore2 + " Prueba", 1, 0);
		});
		click(form, "Guardar");
		TestSupport.yes();
		assertEquals("Datos Guardados correctamente", TestSupport.ok());
		assertEquals(truckId, id("SELECT transporte_id_transporte FROM viaje_proveedor WHERE id_viaje_proveedor = ? AND estado_despacho = 1", id));
		// Three links are expected: the driver plus the two stevedores, all kept in the same
		// employee link table.
		assertEquals(3, TestSupport.count("SELECT * FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = ?", id));
		assertEquals(1, TestSupport.count("SELECT * FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = ?"
				+ " AND empleado_id_empleado = ?", id, driverId));
		// Column 3 of the list shows the dispatch state as a Boolean.
		assertEquals(Boolean.TRUE, table().target().getValueAt(row(id), 3));
		assertFalse(panel.editButton.isEnabled());
	}

	@Test
	void modificaDespachoConRazon() {
		// trip(null, 1, 0) links the driver and the first stevedore, so the form must show both
		// when it opens.
		int id = trip(null, 1, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		DespachoPanel form = panel.despachoPanel;
		assertEquals(driver + " Prueba", form.driverCombo.getSelectedItem());
		assertEquals(stevedore1 + " Prueba", form.modelStevedore.getValueAt(0, 0));
		click(panel, "Modificar");
		// Swaps the one stevedore row from the first stevedore to the second; the driver link must
		// survive the update.
		TestSupport.edt(() -> form.modelStevedore.setValueAt(stevedore2 + " Prueba", 0, 0));
		click(form, "Guardar");
		TestSupport.yes();
		TestSupport.reason("Cambio de personal");
		assertEquals("Datos Actualizados correctamente", TestSupport.ok());
		assertEquals(1, TestSupport.count("SELECT * FROM empleado_has_viaje_proveedor h JOIN empleado e ON e.id_empleado = h.empleado_id_empleado"
				+ " WHERE viaje_proveedor_id_viaje_proveedor = ? AND nombre_empleado = ?", id, stevedore2));
		assertEquals(1, TestSupport.count("SELECT * FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = ?"
				+ " AND empleado_id_empleado = ?", id, driverId));
		assertEquals(1, TestSupport.count("SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND razon_modificacion_auditoria = 'Cambio de personal'", id));
	}

	@Test
	void eliminaDespacho() {
		int id = trip(null, 1, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		click(panel, "Eliminar");
		TestSupport.yes();
		assertEquals("Datos Eliminados correctamente", TestSupport.ok());
		assertEquals(0, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ?", id));
		// Deleting a dispatched trip must also remove its employee links.
		assertEquals(0, TestSupport.count("SELECT * FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = ?", id));
	}

	@Test
	void registraRecepcionDeMaterialesTrasVerOtra() {
		// viewed already has a reception (received = 1). id is dispatched but not received, so
		// only id can take a new reception.
		int viewed = trip(null, 1, 1), id = trip(null, 1, 0);
		openList();
		table().cell(TableCell.row(row(viewed)).column(1)).doubleClick(); // read-only, row buttons off
		SupplierReceptionPanel form = panel.recepcionPanel;
		cancel(form);
		table().cell(TableCell.row(row(id)).column(1)).click();
		click(panel, "Agregar Recepcion");
		click(form, "Agregar");
		click(form, "Agregar");
		TestSupport.edt(() -> {
			// The seeded departure is 08:00, so an arrival at 10:30 gives the "2h30m" shown in the
			// time-used label and stored in horas_promedio_viaje.
			form.arrivalCombo.setDate(at("10:30"));
			form.materialModel.setValueAt(material1, 0, 0);
			form.materialModel.setValueAt("1500", 0, 1);
			form.materialModel.setValueAt(material2, 1, 0);
			form.materialModel.setValueAt("700", 1, 1);
		});
		assertEquals("2h30m", form.timeUsedLabel.getText());
		click(form, "Guardar");
		TestSupport.yes();
		assertEquals("Datos Guardados correctamente", TestSupport.ok());
		assertEquals(1, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ? AND estado_recepcion = 1"
				+ " AND hora_llegada_viaje_proveedor = '10:30:00' AND horas_promedio_viaje = '2h30m'", id));
		// id() reads any numeric column, here the stored weight of the first material, as an int.
		assertEquals(1500, id("SELECT peso_material FROM viaje_proveedor_has_material WHERE viaje_proveedor_id_viaje_proveedor = ?"
				+ " AND material_id_material = ?", id, materialId));
		assertEquals(2, TestSupport.count("SELECT * FROM viaje_proveedor_has_material WHERE viaje_proveedor_id_viaje_proveedor = ?", id));
		assertFalse(panel.editButton.isEnabled());
	}

	@Test
	void modificaRecepcionConRazon() {
		int id = trip(null, 1, 1);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		SupplierReceptionPanel form = panel.recepcionPanel;
		// trip(null, 1, 1) links the first material with weight 900, so it fills row 0 of the
		// material table.
		assertEquals(material1, form.materialModel.getValueAt(0, 0));
		click(panel, "Modificar");
		TestSupport.edt(() -> form.materialModel.setValueAt("2500", 0, 1));
		click(form, "Guardar");
		TestSupport.yes();
		TestSupport.reason("Pesaje corregido");
		assertEquals("Datos Actualizados correctamente", TestSupport.ok());
		assertEquals(2500, id("SELECT peso_material FROM viaje_proveedor_has_material WHERE viaje_proveedor_id_viaje_proveedor = ?"
				+ " AND material_id_material = ?", id, materialId));
		assertEquals(1, TestSupport.count("SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND razon_modificacion_auditoria = 'Pesaje corregido'", id));
	}

	@Test
	void despachoRechazaEstibadorVacioORepetido() {
		// A pending request, so the dispatch form opens empty.
		int id = trip(null, 0, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).click();
		click(panel, "Agregar Despacho");
		DespachoPanel form = panel.despachoPanel;
		// One empty stevedore row. Saving is refused and the message names row 1.
		click(form, "Agregar");
		click(form, "Guardar");
		assertTrue(TestSupport.ok().contains("Tabla Estibador contiene al menos un elemento vacío en la fila 1"));
		click(form, "Agregar");
		TestSupport.edt(() -> {
			form.modelStevedore.setValueAt(stevedore1 + " Prueba", 0, 0);
			// The same stevedore in both rows. The repeat message names only the first name,
			// without the surname.
			form.modelStevedore.setValueAt(stevedore1 + " Prueba", 1, 0);
		});
		click(form, "Guardar");
		assertTrue(TestSupport.ok().contains("Se repite registro: " + stevedore1));
		cancel(form);
		// Nothing was saved, so the trip is still not marked as dispatched.
		assertEquals(0, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ? AND estado_despacho = 1", id));
	}

	@Test
	void recepcionRechazaMaterialVacioRepetidoYLlegadaNoPosterior() {
		int id = trip(null, 1, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).click();
		click(panel, "Agregar Recepcion");
		SupplierReceptionPanel form = panel.recepcionPanel;
		// An arrival at 08:00 equals the seeded 08:00 departure, which the form refuses as an
		// invalid range, together with the empty material table.
		TestSupport.edt(() -> form.arrivalCombo.setDate(at("08:00")));
		click(form, "Guardar");
		String message = TestSupport.ok();
		assertTrue(message.contains("Tabla Material se encuentra vacía"), message);
		assertTrue(message.contains("El rango de fechas u horas no es válido"), message);
		click(form, "Agregar");
		click(form, "Agregar");
		click(form, "Agregar");
		// Arrival 09:00 is after departure, so the range message must disappear. Rows 1 and 2
		// repeat the second material, and row 3 has a name but no weight.
		TestSupport.edt(() -> {
			form.arrivalCombo.setDate(at("09:00"));
			form.materialModel.setValueAt(material2, 0, 0);
			form.materialModel.setValueAt("10", 0, 1);
			form.materialModel.setValueAt(material2, 1, 0);
			form.materialModel.setValueAt("20", 1, 1);
			form.materialModel.setValueAt(material1, 2, 0);
		});
		click(form, "Guardar");
		message = TestSupport.ok();
		assertTrue(message.contains("Tabla Material contiene al menos un elemento vacío en la fila 3"), message);
		assertTrue(message.contains("Se repite registro: " + material2), message);
		assertTrue(!message.contains("El rango"), message);
		cancel(form);
		assertEquals(0, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ? AND estado_recepcion = 1", id));
	}

	@Test
	void modificarExigeRazon() {
		int id = trip(null, 0, 0);
		openList();
		table().cell(TableCell.row(row(id)).column(1)).doubleClick();
		click(panel, "Modificar");
		notes(panel.solicitudPanel, "Sin razón");
		save(panel.solicitudPanel);
		TestSupport.yes();
		// An empty reason brings up an error JOptionPane with the message below. The matcher also
		// requires that the pane is showing.
		TestSupport.reason("");
		JOptionPane error = TestSupport.robot.finder().find(new GenericTypeMatcher<JOptionPane>(JOptionPane.class) {
			@Override
			protected boolean isMatching(JOptionPane p) {
				return "Debe ingresar la razón de modificación.".equals(p.getMessage()) && p.isShowing();
			}
		});
		new JOptionPaneFixture(TestSupport.robot, error).okButton().click();
		// After the error is closed, the ReasonDialog is still open and is cancelled, which leaves
		// the stored notes as seeded.
		WindowFinder.findDialog(ReasonDialog.class).withTimeout(10000).using(TestSupport.robot).button(withText("Cancelar")).click();
		cancel(panel.solicitudPanel);
		// trip() seeds every observation as "Carga", so the edit was not stored.
		assertEquals("Carga", TestSupport.value("SELECT observaciones_viaje_proveedor FROM viaje_proveedor WHERE id_viaje_proveedor = ?", id));
	}

	@Test
	void guardadoQueLaBaseRechaza_dejaAbiertosSolicitudDespachoYRecepcion() {
		// A CHECK constraint that refuses the text "FALLA" in either notes column makes each save
		// below fail in the database. IFNULL lets rows with no notes pass. The finally block drops
		// the constraint even when an assertion fails.
		TestSupport.update("ALTER TABLE viaje_proveedor ADD CONSTRAINT prueba_falla CHECK (IFNULL(observaciones_viaje_proveedor, '') <> 'FALLA'"
				+ " AND IFNULL(observaciones_viaje_proveedor_recepcion, '') <> 'FALLA')");
		try {
			int requested = trip(null, 0, 0), dispatched = trip(null, 1, 0);
			openList();
			click(panel, "Agregar Solicitud");
			SolicitudPanel request = panel.solicitudPanel;
			TestSupport.edt(() -> request.supplierNameCombo.setSelectedItem(supplier));
			notes(request, "FALLA");
			save(request);
			TestSupport.yes();
			// The error message shown for the refused save contains the constraint name.
			assertTrue(TestSupport.ok().contains("prueba_falla"));
			assertTrue(request.isShowing(), "the refused request stays in its form");
			cancel(request);

			table().cell(TableCell.row(row(requested)).column(1)).click();
			click(panel, "Agregar Despacho");
			DespachoPanel dispatch = panel.despachoPanel;
			notes(dispatch, "FALLA");
			click(dispatch, "Guardar");
			TestSupport.yes();
			assertTrue(TestSupport.ok().contains("prueba_falla"));
			assertTrue(dispatch.isShowing(), "the refused dispatch stays in its form");
			cancel(dispatch);

			table().cell(TableCell.row(row(dispatched)).column(1)).click();
			click(panel, "Agregar Recepcion");
			SupplierReceptionPanel reception = panel.recepcionPanel;
			click(reception, "Agregar");
			TestSupport.edt(() -> {
				reception.arrivalCombo.setDate(at("10:30"));
				reception.materialModel.setValueAt(material1, 0, 0);
				reception.materialModel.setValueAt("100", 0, 1);
			});
			notes(reception, "FALLA");
			click(reception, "Guardar");
			TestSupport.yes();
			assertTrue(TestSupport.ok().contains("prueba_falla"));
			assertTrue(reception.isShowing(), "the refused reception stays in its form");
			cancel(reception);
			// AND binds tighter than OR, so this counts the requested trip if it is dispatched or
			// the dispatched trip if it is received; both must be 0.
			assertEquals(0, TestSupport.count("SELECT * FROM viaje_proveedor WHERE id_viaje_proveedor = ? AND estado_despacho = 1"
					+ " OR id_viaje_proveedor = ? AND estado_recepcion = 1", requested, dispatched));
		} finally {
			TestSupport.update("ALTER TABLE viaje_proveedor DROP CONSTRAINT prueba_falla");
		}
	}

	// ---- helpers

	/** Shows the next month in the agenda's calendar and picks its 15th. */
	static void pickDay() {
		// The ">" button moves the calendar one month forward. The toggle labelled "15" is then
		// that month's 15th day.
		click(main.agendaPanel.calendar, ">");
		JToggleButton day = TestSupport.robot.finder().find(main.agendaPanel.calendar, new GenericTypeMatcher<JToggleButton>(JToggleButton.class) {
			@Override
			protected boolean isMatching(JToggleButton b) {
				return "15".equals(b.getText());
			}
		});
		TestSupport.robot.click(day);
		// Waits for the event thread, so the selected date is updated before callers read
		// selectedDate.
		TestSupport.robot.waitForIdle();
	}

	/** The agenda's "Solicitud, Despacho y Recepción" button. */
	static void openList() {
		click(main.agendaPanel, "Solicitud, Despacho y Recepción");
	}

	/**
	 * Finds one showing JButton by tooltip or text. When searching the whole panel, buttons inside
	 * the card panel are skipped, so a form button with the same label, such as "Agregar" or
	 * "Cancelar", is not taken for the list bar's button.
	 */
	static void click(Container in, String tipOrText) {
		AbstractButton b = TestSupport.robot.finder().find(in, new GenericTypeMatcher<JButton>(JButton.class) {
			@Override
			protected boolean isMatching(JButton b) {
				return (tipOrText.equals(b.getToolTipText()) || tipOrText.equals(b.getText())) && b.isShowing()
						&& (in != panel || !SwingUtilities.isDescendingFrom(b, panel.cardPanel));
			}
		});
		new JButtonFixture(TestSupport.robot, (JButton) b).click();
	}

	/** Types into the form's editable notes area. */
	static void notes(Container form, String text) {
		// Only the editable, showing text area counts, so read-only areas in the form are passed
		// over.
		JTextArea area = TestSupport.robot.finder().find(form, new GenericTypeMatcher<JTextArea>(JTextArea.class) {
			@Override
			protected boolean isMatching(JTextArea a) {
				return a.isEditable() && a.isShowing();
			}
		});
		TestSupport.edt(() -> area.setText(text));
	}

	static void save(SolicitudPanel form) {
		// The request form's save button is clicked through its field instead of being looked up
		// by tooltip or text.
		new JButtonFixture(TestSupport.robot, form.saveButton).click();
	}

	static void cancel(Container form) {
		click(form, "Cancelar");
		// Cancelling asks for confirmation, which is accepted so that the form closes.
		TestSupport.yes();
	}

	static JTableFixture table() {
		// A fixture for the list table inside the calendar card, built again on each call.
		return new JTableFixture(TestSupport.robot, TestSupport.robot.finder().findByType(panel.calendarPanel, JXTable.class));
	}

	/** The list row of a trip, or -1. */
	static int row(int id) {
		JTable t = table().target();
		// Scans model rows for the id as text in model column 5, then converts the match to a view
		// index, because the table's view order can differ from the model.
		for (int r = 0; r < t.getModel().getRowCount(); r++)
			if (String.valueOf(id).equals(t.getModel().getValueAt(r, 5)))
				return t.convertRowIndexToView(r);
		return -1;
	}

	/** A supplier trip on the agenda date (or the given one), dispatched at 08:00 with driver and stevedore, received. */
	static int trip(String date, int dispatched, int received) {
		// Departure at 08:00 on the given date, or on the agenda date when the date is null.
		// Arrival is always on the agenda date at 10:00, with priority 2, notes "Carga" and
		// "2h00m". The two flags are stored as given.
		TestSupport.update("INSERT INTO viaje_proveedor (proveedor_id_proveedor, direccion_proveedor, transporte_id_transporte,"
				+ " fecha_salida_viaje_proveedor, hora_salida_viaje_proveedor, fecha_llegada_viaje_proveedor, hora_llegada_viaje_proveedor,"
				+ " prioridad_viaje_proveedor, observaciones_viaje_proveedor, estado_despacho, estado_recepcion, horas_promedio_viaje)"
				+ " VALUES (?, ?, ?, ?, '08:00', ?, '10:00', 2, 'Carga', ?, ?, '2h00m')", supplierId, address, truckId,
				date != null ? date : day(main.agendaPanel.selectedDate), day(main.agendaPanel.selectedDate), dispatched, received);
		// MAX takes the trip just inserted for the seeded supplier.
		int id = id("SELECT MAX(id_viaje_proveedor) FROM viaje_proveedor WHERE proveedor_id_proveedor = ?", supplierId);
		// A value of 1 links the driver and the first stevedore; any other value links no one.
		if (dispatched == 1)
			TestSupport.update("INSERT INTO empleado_has_viaje_proveedor VALUES (?, ?), (?, ?)", driverId, id, stevedoreId, id);
		// A value of 1 links the first material with weight 900; any other value links none.
		if (received == 1)
			TestSupport.update("INSERT INTO viaje_proveedor_has_material VALUES (?, ?, 900)", id, materialId);
		return id;
	}

	static int employee(String name, String type) {
		// Every surname is "Prueba", which is why the forms show "<name> Prueba".
		TestSupport.update("INSERT INTO empleado (nombre_empleado, apellido_empleado, tipo_empleado) VALUES (?, 'Prueba', ?)", name, type);
		return id("SELECT id_empleado FROM empleado WHERE nombre_empleado = ?", name);
	}

	static int material(String name) {
		TestSupport.update("INSERT INTO material (tipo_material) VALUES (?)", name);
		return id("SELECT id_material FROM material WHERE tipo_material = ?", name);
	}

	static int id(String sql, Object... args) {
		// Casts the first value to Number. A null result fails here with a NullPointerException.
		return ((Number) TestSupport.value(sql, args)).intValue();
	}

	static String day(Date d) {
		// yyyy-MM-dd matches the form of SQL date values, so the result can be bound as a query
		// parameter or compared with stored dates.
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	/** The agenda date at the given hour. */
	static Date at(String hour) {
		try {
			// Joins the agenda date with the given hour. For example, the 15th and "10:30" become
			// 10:30 on that day. A ParseException is rethrown unchecked.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day(main.agendaPanel.selectedDate) + " " + hour);
		} catch (java.text.ParseException e) {
			throw new IllegalStateException(e);
		}
	}
}
