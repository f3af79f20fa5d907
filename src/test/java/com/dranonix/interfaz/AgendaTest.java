/*
 * Tests the AGENDA tab's client dispatch form, its external reception form and its report card
 * through the robot, and checks the stored rows. data() seeds a client with one address, a
 * supplier, a truck, a driver and two materials once. Each test reselects the tab and reads the
 * AgendaTabPanel from the tabbed pane. The helpers walk component trees directly with all(), find
 * buttons by tooltip and poll with retries around the ReasonDialog, error dialogs and row-adding
 * buttons, where a click can be lost. The report test reads the pages printed through a static
 * field of ReportManager, reached by reflection.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.count;
import static com.dranonix.interfaz.TestSupport.edt;
import static com.dranonix.interfaz.TestSupport.ok;
import static com.dranonix.interfaz.TestSupport.robot;
import static com.dranonix.interfaz.TestSupport.update;
import static com.dranonix.interfaz.TestSupport.value;
import static com.dranonix.interfaz.TestSupport.yes;
import static org.assertj.swing.core.matcher.JButtonMatcher.withText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.timing.Pause;
import org.freixas.jcalendar.JCalendarCombo;
import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.model.ReportManager;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/** AGENDA: client dispatches, external receptions, the report card. */
class AgendaTest {
	/**
	 * All names share one unique suffix. The ids are kept as the Objects value() returns, so
	 * assertEquals compares them with other value() results of the same type.
	 */
	static String client, address, plate, driver, supplier, material, material2;
	static Object clientId, supplierId, truckId, driverId, materialId;
	/**
	 * Read again before each test from the tab's component tree.
	 */
	AgendaTabPanel agenda;

	@BeforeAll
	static void data() {
		String u = TestSupport.unique("");
		client = "Cliente Agenda " + u;
		address = "Av. Agenda " + u;
		supplier = "Proveedor Agenda " + u;
		plate = "AG" + u;
		// The seeded name plus the surname "Agenda", the full name the driver combo lists.
		driver = "Chofer" + u + " Agenda";
		material = "Arena " + u;
		material2 = "Ripio " + u;
		update("INSERT INTO cliente (ruc_ced_cliente, razon_social_cliente) VALUES ('0999999999001', ?)", client);
		// MAX takes the newest row if the name was ever inserted more than once.
		clientId = value("SELECT MAX(id_cliente) FROM cliente WHERE razon_social_cliente = ?", client);
		update("INSERT INTO domicilio_cliente (cliente_id_cliente, dir_domclio_cliente, nombre_domclio_cliente) VALUES (?, ?, 'Bodega')",
				clientId, address);
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('0999999998001', ?)", supplier);
		supplierId = value("SELECT MAX(id_proveedor) FROM proveedor WHERE razon_social_proveedor = ?", supplier);
		update("INSERT INTO transporte (placa_transporte, fecha_actual_rev_transporte, fecha_sig_rev_transporte, fecha_cad_mat_transporte,"
				+ " tipo_seguro, fecha_cad_seguro, imagen_uno_transporte, imagen_dos_transporte, imagen_tres_transporte,"
				+ " imagen_cuatro_transporte, nombre_imagen_uno_transporte, nombre_imagen_dos_transporte, nombre_imagen_tres_transporte,"
				+ " nombre_imagen_cuatro_transporte) VALUES (?, CURDATE(), CURDATE(), CURDATE(), 'Ninguno', CURDATE(), '', '', '', '',"
				+ " CONCAT(?, '1.png'), CONCAT(?, '2.png'), CONCAT(?, '3.png'), CONCAT(?, '4.png'))", plate, plate, plate, plate, plate);
		truckId = value("SELECT MAX(id_transporte) FROM transporte WHERE placa_transporte = ?", plate);
		update("INSERT INTO empleado (nombre_empleado, apellido_empleado, tipo_empleado) VALUES (?, 'Agenda', 'Chofer')", "Chofer" + u);
		driverId = value("SELECT MAX(id_empleado) FROM empleado WHERE nombre_empleado = ?", "Chofer" + u);
		// Both materials are inserted in one statement, but only the first keeps an id; the second
		// is used by name.
		update("INSERT INTO material (tipo_material) VALUES (?), (?)", material, material2);
		materialId = value("SELECT MAX(id_material) FROM material WHERE tipo_material = ?", material);
	}

	@BeforeEach
	void agendaTab() {
		TestSupport.admin().tabbedPane().selectTab("AGENDA");
		JTabbedPane tabs = PantallaPrincipal.instance.tabbedPane;
		// The AGENDA tab's component is a container whose first child is the AgendaTabPanel. It is
		// read on the event thread through GuiActionRunner.
		agenda = GuiActionRunner.execute(() -> (AgendaTabPanel) ((Container) tabs.getComponentAt(tabs.indexOfTab("AGENDA"))).getComponent(0));
	}

	@Test
	void despachoACliente_registrarVerModificarEliminar() {
		DispatchPanel panel = agenda.clientTripPanel;
		ClienteViajePanel form = panel.dispatchForm;
		// The panel's third child is the bar holding Agregar, Modificar, Eliminar and Regresar al
		// Calendario.
		Container bar = (Container) panel.getComponent(2);
		click(agenda.agendaPanel, "Despachos de Material hacia Clientes");
		click(bar, "Agregar");
		edt(() -> {
			form.razonSocialCombo.setSelectedItem(client);
			form.placaCombo.setSelectedItem(plate);
			form.choferCombo.setSelectedItem(driver);
			// The first RegexTextField in the form's component order is the guía de remisión
			// field.
			all(form, RegexTextField.class).get(0).setText("4711");
		});
		materialRow(form, form.materialTableModel, material, "250");
		click(form, "Guardar");
		yes();
		ok();
		Object id = value("SELECT id_viaje_cliente FROM viaje_cliente WHERE cliente_id_cliente = ? AND guia_de_remision = '4711'", clientId);
		// The only address seeded for the client is expected to be stored with the trip.
		assertEquals(address, value("SELECT dir_domclio_cliente FROM viaje_cliente WHERE id_viaje_cliente = ?", id));
		assertEquals(truckId, value("SELECT transporte_id_transporte FROM viaje_cliente WHERE id_viaje_cliente = ?", id));
		assertEquals(driverId, value("SELECT empleado_id_empleado FROM empleado_has_viaje_cliente WHERE viaje_cliente_id_viaje_cliente = ?", id));
		assertEquals(250, value("SELECT peso_material FROM viaje_cliente_has_material WHERE viaje_cliente_id_viaje_cliente = ? AND material_id_material = ?", id, materialId));

		// Copies the saved trip with guía "9" followed by its id, without materials or an audit
		// row, so the audit area can be checked for a trip with no audit.
		update("INSERT INTO viaje_cliente (fecha_salida_viaje_cliente, fecha_llegada_viaje_cliente, transporte_id_transporte, cliente_id_cliente,"
				+ " guia_de_remision, dir_domclio_cliente) SELECT fecha_salida_viaje_cliente, fecha_llegada_viaje_cliente, transporte_id_transporte,"
				+ " cliente_id_cliente, CONCAT('9', id_viaje_cliente), dir_domclio_cliente FROM viaje_cliente WHERE id_viaje_cliente = ?", id);
		JXTable list = all(panel.dispatchTable, JXTable.class).get(0);
		open(list, client);
		assertEquals("4711", all(form, RegexTextField.class).get(0).getText());
		click(bar, "Modificar");
		edt(() -> all(form, RegexTextField.class).get(0).setText("4712"));
		click(form, "Guardar");
		yes();
		reason("Guía corregida");
		ok();
		assertEquals("4712", value("SELECT guia_de_remision FROM viaje_cliente WHERE id_viaje_cliente = ?", id));
		assertEquals(1, count("SELECT * FROM viaje_cliente_has_material WHERE viaje_cliente_id_viaje_cliente = ?", id));
		assertEquals("Guía corregida", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND nombre_tabla_modificada_auditoria = 'viaje_cliente'", id));
		// The form's second JTextArea in component order shows the audit text; the first holds the
		// notes.
		JTextArea audit = all(form, JTextArea.class).get(1); // "Modificado por …", under the notes
		open(list, client); // the first, edited: its audit row shows
		assertTrue(audit.getText().contains("Guía corregida"));
		// The view is cancelled before another row is opened.
		click(form, "Cancelar");
		yes();
		// The copy is found by its guía column and then deleted through the bar.
		open(list, "9" + id); // the second has no audit row: none shows
		assertEquals("", audit.getText());
		click(bar, "Eliminar");
		yes();

		open(list, client);
		click(bar, "Eliminar");
		yes();
		assertEquals(0, count("SELECT * FROM viaje_cliente WHERE id_viaje_cliente = ?", id));
		assertEquals(-1, rowOf(list, client));
		click(bar, "Regresar al Calendario");
	}

	@Test
	void despachoACliente_rechazaTablaVaciaRepetidaFechasYGuiaVacia() {
		DispatchPanel panel = agenda.clientTripPanel;
		ClienteViajePanel form = panel.dispatchForm;
		click(agenda.agendaPanel, "Despachos de Material hacia Clientes");
		click((Container) panel.getComponent(2), "Agregar");
		// 86400000 ms is one day, so the return date is set 48 hours before departure, a range the
		// form refuses.
		edt(() -> form.fechaRegresoCombo.setDate(new Date(form.fechaSalidaCombo.getDate().getTime() - 2 * 86400000L)));
		click(form, "Guardar");
		String message = ok();
		assertTrue(message.contains("Tabla Material se encuentra vacía"), message);
		assertTrue(message.contains("El rango de fechas no es válido"), message);
		// An empty form fails three checks at once: no material rows, the inverted dates and the
		// empty guía field, all in one message.
		assertTrue(message.contains("guía de remisión' se encuentra vacío"), message);
		materialRow(form, form.materialTableModel, material, "10");
		// The same material twice, with different weights, is refused as a repeat.
		materialRow(form, form.materialTableModel, material, "20");
		click(form, "Guardar");
		message = ok();
		assertTrue(message.contains("Se repite registro: " + material), message);
		click(form, "Cancelar");
		yes();
		click((Container) panel.getComponent(2), "Regresar al Calendario");
	}

	@Test
	void recepcionExterna_registrarVerModificarConRazonEliminar() {
		ReceptionPanel panel = agenda.externalTripPanel;
		ViajeExternoPanel form = panel.receptionForm;
		Container bar = (Container) panel.getComponent(2);
		click(agenda.agendaPanel, "Recepciones de Material desde Proveedores");
		click(bar, "Agregar");
		edt(() -> {
			form.comboProveedor.setSelectedItem(supplier);
			// The first RegexTextField of this form holds the truck plate.
			all(form, RegexTextField.class).get(0).setText("PRB-1234");
		});
		materialRow(form, form.modeloMateriales, material, "300");
		click(form, "Guardar");
		yes();
		ok();
		Object id = value("SELECT id_viaje_particular FROM viaje_particular WHERE proveedor_id_proveedor = ? AND placa_veh_viaje_particular = 'PRB-1234'", supplierId);
		assertEquals(300, value("SELECT peso_material FROM viaje_particular_has_material WHERE viaje_particular_id_viaje_particular = ? AND material_id_material = ?", id, materialId));

		JXTable list = all(panel.receptionTable, JXTable.class).get(0);
		open(list, supplier);
		assertEquals("PRB-1234", all(form, RegexTextField.class).get(0).getText());
		click(bar, "Modificar");
		edt(() -> all(form, RegexTextField.class).get(0).setText("PRB-4321"));
		click(form, "Guardar");
		yes();
		// an empty reason is refused, then a reason is given
		assertEquals("Debe ingresar la razón de modificación.", reason(""));
		reason("Placa corregida");
		ok();
		assertEquals("PRB-4321", value("SELECT placa_veh_viaje_particular FROM viaje_particular WHERE id_viaje_particular = ?", id));
		assertEquals("Placa corregida", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND nombre_tabla_modificada_auditoria = 'viaje_particular'", id));

		open(list, supplier);
		click(bar, "Eliminar");
		yes();
		assertEquals(0, count("SELECT * FROM viaje_particular WHERE id_viaje_particular = ?", id));
		assertEquals(-1, rowOf(list, supplier));
		click(bar, "Regresar al Calendario");
	}

	@Test
	void recepcionExterna_rechazaPlacaYTablaVaciasYFilaEnBlanco() {
		ReceptionPanel panel = agenda.externalTripPanel;
		ViajeExternoPanel form = panel.receptionForm;
		click(agenda.agendaPanel, "Recepciones de Material desde Proveedores");
		click((Container) panel.getComponent(2), "Agregar");
		// A blank form: no material rows and an empty plate, reported as the 'Camión' field.
		click(form, "Guardar");
		String message = ok();
		assertTrue(message.contains("Tabla Material se encuentra vacía"), message);
		assertTrue(message.contains("Campo 'Camión' no es correcto"), message);
		// A row with a material but an empty weight is reported as an empty element in row 1.
		materialRow(form, form.modeloMateriales, material, "");
		click(form, "Guardar");
		message = ok();
		assertTrue(message.contains("contiene al menos un elemento vacío en la fila 1"), message);
		click(form, "Cancelar");
		yes();
		click((Container) panel.getComponent(2), "Regresar al Calendario");
	}

	@Test
	void guardadoQueLaBaseRechaza_dejaAbiertosDespachoYRecepcion() {
		// Constraints that refuse the notes text "FALLA" on both trip tables. The finally block
		// drops them even when an assertion fails.
		update("ALTER TABLE viaje_cliente ADD CONSTRAINT prueba_falla CHECK (observacion_cliente <> 'FALLA')");
		update("ALTER TABLE viaje_particular ADD CONSTRAINT prueba_falla CHECK (observaciones_viaje_particular <> 'FALLA')");
		try {
			DispatchPanel dispatch = agenda.clientTripPanel;
			ClienteViajePanel form = dispatch.dispatchForm;
			click(agenda.agendaPanel, "Despachos de Material hacia Clientes");
			click((Container) dispatch.getComponent(2), "Agregar");
			edt(() -> {
				form.razonSocialCombo.setSelectedItem(client);
				all(form, RegexTextField.class).get(0).setText("4713");
				all(form, JTextArea.class).get(0).setText("FALLA");
			});
			materialRow(form, form.materialTableModel, material, "40");
			click(form, "Guardar");
			yes();
			assertTrue(ok().contains("prueba_falla"));
			assertTrue(form.isShowing(), "the refused dispatch stays in its form");
			// The refused form keeps what was typed, notes included.
			assertEquals("FALLA", all(form, JTextArea.class).get(0).getText());
			click(form, "Cancelar");
			yes();
			click((Container) dispatch.getComponent(2), "Regresar al Calendario");

			ReceptionPanel reception = agenda.externalTripPanel;
			ViajeExternoPanel receptionForm = reception.receptionForm;
			click(agenda.agendaPanel, "Recepciones de Material desde Proveedores");
			click((Container) reception.getComponent(2), "Agregar");
			edt(() -> {
				receptionForm.comboProveedor.setSelectedItem(supplier);
				all(receptionForm, RegexTextField.class).get(0).setText("PRB-5555");
				all(receptionForm, JTextArea.class).get(0).setText("FALLA");
			});
			materialRow(receptionForm, receptionForm.modeloMateriales, material, "50");
			click(receptionForm, "Guardar");
			yes();
			assertTrue(ok().contains("prueba_falla"));
			assertTrue(receptionForm.isShowing(), "the refused reception stays in its form");
			// After the notes are changed the same open form saves, so a refused save does not
			// block a later one.
			edt(() -> all(receptionForm, JTextArea.class).get(0).setText("Corregida"));
			click(receptionForm, "Guardar");
			yes();
			assertEquals("Datos Guardados correctamente", ok());
			JXTable list = all(reception.receptionTable, JXTable.class).get(0);
			int row = rowOf(list, supplier);
			assertTrue(row >= 0);
			// The saved reception is deleted straight from the database after its row has been
			// found in the list.
			update("DELETE FROM viaje_particular WHERE proveedor_id_proveedor = ? AND placa_veh_viaje_particular = 'PRB-5555'", supplierId);
			assertEquals(false, GuiActionRunner.execute(() -> list.isCellEditable(row, 5))); // the hidden sixth column
			click((Container) reception.getComponent(2), "Regresar al Calendario");
		} finally {
			update("ALTER TABLE viaje_cliente DROP CONSTRAINT prueba_falla");
			update("ALTER TABLE viaje_particular DROP CONSTRAINT prueba_falla");
		}
		// The refused client dispatch left no row with guía 4713.
		assertEquals(0, count("SELECT * FROM viaje_cliente WHERE cliente_id_cliente = ? AND guia_de_remision = '4713'", clientId));
	}

	@Test
	void reportes_diarioPorFechasYPorProveedorSeLlenanDeLaBase() throws Exception {
		// Today's external reception with 120 of the material, and today's dispatched and received
		// supplier trip with 80, give the three reports data to fill.
		update("INSERT INTO viaje_particular (fecha_viaje_particular, placa_veh_viaje_particular, proveedor_id_proveedor) VALUES (CURDATE(), 'PRB-1111', ?)", supplierId);
		update("INSERT INTO viaje_particular_has_material VALUES ((SELECT MAX(id_viaje_particular) FROM viaje_particular), ?, 120)", materialId);
		update("INSERT INTO viaje_proveedor (proveedor_id_proveedor, direccion_proveedor, transporte_id_transporte, fecha_salida_viaje_proveedor,"
				+ " fecha_llegada_viaje_proveedor, estado_despacho, estado_recepcion) VALUES (?, 'Mina', ?, CURDATE(), CURDATE(), 1, 1)", supplierId, truckId);
		update("INSERT INTO viaje_proveedor_has_material VALUES ((SELECT MAX(id_viaje_proveedor) FROM viaje_proveedor), ?, 80)", materialId);
		AgendaReportPanel card = agenda.reportPanel;
		click(agenda.agendaPanel, "Reporte");
		assertTrue(card.isShowing());
		assertTrue(print(card, 0) > 0, "daily");
		assertTrue(print(card, 1) > 0, "by dates");
		// The supplier combo is the first JComboBox in the supplier tab that is not a date picker.
		JComboBox<?> providers = GuiActionRunner.execute(() -> all(card.providerReportPanel, JComboBox.class).stream()
				.filter(c -> !(c instanceof JCalendarCombo)).findFirst().get());
		edt(() -> providers.setSelectedItem(supplier));
		assertTrue(print(card, 2) > 0, "by supplier");
		click(card, "Regresar al Calendario");
	}

	@Test
	void reportes_rechazanRangoDeFechasInvertido() {
		AgendaReportPanel card = agenda.reportPanel;
		click(agenda.agendaPanel, "Reporte");
		// Tabs 1 and 2 each have date pickers; setting the first one three days ahead must bring
		// up the refusal, with its trailing newline.
		for (int tab : new int[] { 1, 2 }) {
			edt(() -> {
				card.tabbedPane.setSelectedIndex(tab);
				all((Container) card.tabbedPane.getSelectedComponent(), JCalendarCombo.class).get(0)
						.setDate(new Date(System.currentTimeMillis() + 3 * 86400000L));
			});
			click(card, "Mostrar Reporte");
			assertEquals("Debe seleccionar un rango de fechas adecuado\n", ok());
		}
		click(card, "Regresar al Calendario");
	}

	/** Gives a reason in the edit's ReasonDialog; for an empty one, returns the refusal message (closing it). */
	private static String reason(String text) {
		// Waits up to 10 s for the ReasonDialog, then types the reason into its first text field.
		DialogFixture dialog = WindowFinder.findDialog(ReasonDialog.class).withTimeout(10000).using(robot);
		edt(() -> all(dialog.target(), JTextField.class).get(0).setText(text));
		// Clicks Aceptar up to three times, waiting up to 3 s after each click, until an "Error"
		// dialog appears or the reason dialog closes.
		for (int i = 0; i < 3 && errorDialog() == null && dialog.target().isShowing(); i++) {
			dialog.button(withText("Aceptar")).click();
			waitFor(() -> errorDialog() != null || !dialog.target().isShowing(), 3000);
		}
		// Without an error dialog the reason was accepted, and null is returned.
		if (errorDialog() == null)
			return null;
		JOptionPane error = all(errorDialog(), JOptionPane.class).get(0);
		String message = String.valueOf(error.getMessage());
		JButton okButton = all(error, JButton.class).get(0);
		// Clicks the pane's first button up to three times until the "Error" dialog is gone, then
		// returns its message.
		for (int i = 0; i < 3 && errorDialog() != null; i++) {
			new JButtonFixture(robot, okButton).click();
			waitFor(() -> errorDialog() == null, 3000);
		}
		return message;
	}

	private static void waitFor(java.util.function.BooleanSupplier done, long millis) {
		// Polls every 50 ms until the condition holds or the time runs out. It never fails on
		// time-out, so callers check the state afterwards.
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end;)
			Pause.pause(50);
	}

	private static Window errorDialog() {
		// The first showing JDialog titled "Error", or null.
		return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog && "Error".equals(((JDialog) w).getTitle()))
				.findFirst().orElse(null);
	}

	/** Prints the report of a tab of the card; returns the pages filled, closing the viewer (fails on an error dialog). */
	private static int print(AgendaReportPanel card, int tab) throws Exception {
		Field printed = ReportManager.class.getDeclaredField("jasperPrint");
		printed.setAccessible(true);
		// Clears the static jasperPrint field, so the value read after the click comes from this
		// report.
		printed.set(null, null);
		edt(() -> card.tabbedPane.setSelectedIndex(tab));
		click(card, "Mostrar Reporte");
		// Waits up to 60 s for a viewer window or any showing JOptionPane.
		waitFor(() -> viewer() != null || errorShown(), 60000);
		if (errorShown())
			fail(ok());
		edt(() -> viewer().dispose());
		// Counts the pages of the print stored by this run; the viewer is closed first on the
		// event thread.
		return ((JasperPrint) printed.get(null)).getPages().size();
	}

	private static Frame viewer() {
		return Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JasperViewer && f.isShowing()).findFirst().orElse(null);
	}

	private static boolean errorShown() {
		// The second matcher argument requires the pane to be showing. Any showing option pane
		// counts, not only errors.
		return !robot.finder().findAll(new GenericTypeMatcher<JOptionPane>(JOptionPane.class, true) {
			@Override
			protected boolean isMatching(JOptionPane p) {
				return true;
			}
		}).isEmpty();
	}

	/** Adds a row with the form's row button and fills it. */
	private static void materialRow(Container form, javax.swing.table.DefaultTableModel model, String name, String weight) {
		int rows = model.getRowCount();
		// Clicks the form's "Agregar" button up to three times, each time waiting up to 2 s for
		// the row count to grow.
		for (int i = 0; i < 3 && model.getRowCount() == rows; i++) { // a click just after a dialog closes can be lost
			click(form, "Agregar");
			waitFor(() -> model.getRowCount() > rows, 2000);
		}
		edt(() -> {
			// Fills the last row: the material name in column 0 and the weight in column 1.
			model.setValueAt(name, model.getRowCount() - 1, 0);
			model.setValueAt(weight, model.getRowCount() - 1, 1);
		});
	}

	/** Double-clicks the first row of the list that shows the given text. */
	private static void open(JXTable list, String first) {
		int row = rowOf(list, first);
		assertTrue(row >= 0, first + " not listed");
		// Double-clicks column 0 of the found view row; the assertion fails first if no row
		// matches.
		new JTableFixture(robot, list).cell(TableCell.row(row).column(0)).doubleClick();
	}

	private static int rowOf(JXTable list, String first) {
		// Runs on the event thread and returns the first view row in which any column equals the
		// text exactly, or -1.
		return GuiActionRunner.execute(() -> {
			for (int r = 0; r < list.getRowCount(); r++)
				for (int c = 0; c < list.getColumnCount(); c++) // the client, or another column such as the guía
					if (first.equals(list.getValueAt(r, c)))
						return r;
			return -1;
		});
	}

	private static void click(Container root, String tooltip) {
		// Matches by tooltip only, unlike text, and only showing buttons. The search runs on the
		// event thread, and the test fails when no button is found.
		JButton button = GuiActionRunner.execute(() -> all(root, JButton.class).stream()
				.filter(b -> tooltip.equals(b.getToolTipText()) && b.isShowing()).findFirst().orElse(null));
		if (button == null)
			fail("no button " + tooltip);
		new JButtonFixture(robot, button).click();
	}

	private static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first in component order, so the indexes used by callers, such as get(0) or
		// get(1), follow the layout's nesting order.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}
}
