/*
 * Checks the three voucher lists reached from the CAMIÓN tab, their add, view, edit-with-reason
 * and delete flows, and the forms' checks. data() seeds one truck, one supplier and an owner
 * prefix for the whole class. Each test seeds its own vouchers by SQL under a fresh number, opens
 * a list with open, drives the side and form buttons found by tooltip, and returns with back.
 * cleanup() removes the audit rows first, then the vouchers, then the truck and supplier. Every
 * lookup goes through find, which waits for the component to show inside camion, the panel that
 * open sets.
 */
package com.dranonix.interfaz;

import static com.dranonix.interfaz.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JTable;

import org.assertj.swing.core.ComponentFoundCondition;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.data.TableCell;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** CAMIÓN: a truck's own vouchers, supplier-truck vouchers and other-vehicle vouchers; their checks. */
class VoucherTest {
	/**
	 * The tooltips of the three side buttons that open the voucher lists, written with Unicode
	 * escapes for the accented letters.
	 */
	static final String OWN = "Vouchers de Cami\u00F3n de Transnorte", SUPPLIER = "Vouchers de Camiones de Proveedores",
			OTHER = "Vouchers de Otros Veh\u00EDculos";
	/**
	 * Set once by data() and shared by every test; camion is set again by each open.
	 */
	static String plate, supplier, owner;
	static Object truckId, supplierId;
	static TruckTabPanel camion;

	@BeforeAll
	static void data() {
		// admin() starts the program on first use, so the window and the configuration exist
		// before any SQL runs.
		admin();
		plate = unique("VC-");
		// A truck with today's dates, no insurance and empty image data, found afterwards by its
		// unique plate.
		update("INSERT INTO transporte (placa_transporte, fecha_actual_rev_transporte, fecha_sig_rev_transporte, fecha_cad_mat_transporte,"
				+ " tipo_seguro, fecha_cad_seguro, imagen_uno_transporte, imagen_dos_transporte, imagen_tres_transporte,"
				+ " imagen_cuatro_transporte, nombre_imagen_uno_transporte, nombre_imagen_dos_transporte, nombre_imagen_tres_transporte,"
				+ " nombre_imagen_cuatro_transporte) VALUES (?, CURDATE(), CURDATE(), CURDATE(), 'Ninguno', CURDATE(), '', '', '', '',"
				+ " 'v_1.jpg', 'v_2.jpg', 'v_3.jpg', 'v_4.jpg')", plate);
		truckId = value("SELECT id_transporte FROM transporte WHERE placa_transporte = ?", plate);
		supplier = unique("Prov Voucher ");
		update("INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor) VALUES ('0999999999001', ?)", supplier);
		supplierId = value("SELECT id_proveedor FROM proveedor WHERE razon_social_proveedor = ?", supplier);
		// Each other-vehicle voucher's owner is this prefix plus its number, so cleanup can select
		// them all with LIKE owner%.
		owner = unique("Duenio ");
	}

	@AfterAll
	static void cleanup() {
		// Audit rows are deleted first, because the joins that find them need the voucher rows
		// still present.
		update("DELETE FROM auditoria WHERE id_registro_modificado_auditoria = ? AND nombre_tabla_modificada_auditoria = 'transporte'", truckId);
		update("DELETE a FROM auditoria a JOIN voucher v ON v.id_voucher = a.id_registro_modificado_auditoria"
				+ " WHERE a.nombre_tabla_modificada_auditoria = 'voucher' AND v.transporte_id_transporte = ?", truckId);
		update("DELETE a FROM auditoria a JOIN voucher_proveedor v ON v.id_voucher_proveedor = a.id_registro_modificado_auditoria"
				+ " WHERE a.nombre_tabla_modificada_auditoria = 'voucher_proveedor' AND v.proveedor_id_proveedor = ?", supplierId);
		update("DELETE a FROM auditoria a JOIN voucher_externo v ON v.id_voucher_externo = a.id_registro_modificado_auditoria"
				+ " WHERE a.nombre_tabla_modificada_auditoria = 'voucher_externo' AND v.nombre_duenio_voucher_externo LIKE ?", owner + "%");
		// The vouchers go before the truck and supplier rows they point at.
		update("DELETE FROM voucher WHERE transporte_id_transporte = ?", truckId);
		update("DELETE FROM voucher_proveedor WHERE proveedor_id_proveedor = ?", supplierId);
		update("DELETE FROM voucher_externo WHERE nombre_duenio_voucher_externo LIKE ?", owner + "%");
		update("DELETE FROM transporte WHERE id_transporte = ?", truckId);
		update("DELETE FROM proveedor WHERE id_proveedor = ?", supplierId);
	}

	// ---- helpers: the side buttons and form buttons by their tooltip, the list shown, the vouchers the tests start from

	/** The showing component of the CAMIÓN tab that matches, once it shows (the forms change card after their dialogs close). */
	static <T extends Component> T find(Class<T> type, Predicate<T> match) {
		// Matches only showing components, as the second constructor argument asks.
		GenericTypeMatcher<T> matcher = new GenericTypeMatcher<T>(type, true) {
			@Override
			protected boolean isMatching(T c) {
				return match.test(c);
			}
		};
		// Waits up to 10 seconds for a match inside camion; find then fails if more than one
		// component matches.
		Pause.pause(new ComponentFoundCondition(type.getSimpleName(), robot.finder(), matcher, camion), 10000);
		return robot.finder().find(camion, matcher);
	}

	static JButtonFixture button(String tip) {
		return new JButtonFixture(robot, find(JButton.class, b -> tip.equals(b.getToolTipText())));
	}

	static JTableFixture table() {
		// Any showing table matches, so exactly one list table must be on screen when this runs.
		return new JTableFixture(robot, find(JTable.class, t -> true));
	}

	static String shown() {
		return Arrays.deepToString(table().contents());
	}

	static String cell(int number, int column) {
		// Finds the row whose cell shows the number, then reads the given column of that row;
		// table() is fetched again on each call so a reloaded list is read.
		return table().valueAt(TableCell.row(table().cell(String.valueOf(number)).row()).column(column));
	}

	static int number() {
		// floorMod keeps the remainder in 0 to 799999999 even for a negative nanoTime, so the
		// number always has nine digits, from 100000000 to 899999999.
		return 100000000 + (int) Math.floorMod(System.nanoTime(), 800000000L);
	}

	/** Opens a voucher list: the own one after selecting the test's truck row. */
	static void open(String list) {
		admin().tabbedPane().selectTab("CAMI\u00D3N");
		camion = PantallaPrincipal.instance.camionPanel;
		if (list.equals(OWN)) {
			// The truck list is reloaded on the event thread so the truck seeded in data() is
			// listed before its plate is clicked.
			edt(() -> {
				try {
					camion.truckListPanel.loadTrucks();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			// Selecting the truck's row decides which truck's vouchers the own list shows.
			table().cell(plate).click();
		}
		button(list).click();
	}

	static void back() {
		button("Regresar a Lista de Camiones").click();
		assertTrue(camion.truckListPanel.isVisible());
	}

	static void save(String message) {
		// Guardar asks for confirmation; an update then asks for a reason and an insert does not,
		// and the last pane must carry the expected message.
		button("Guardar").click();
		yes();
		if (message.startsWith("Datos Actualizados"))
			reason("Corregido por S6");
		assertEquals(message, ok());
	}

	static void view(int number) {
		table().cell(String.valueOf(number)).doubleClick();
	}

	static void delete() {
		// The confirmation pane must ask about the selected record before the delete runs.
		button("Eliminar").click();
		assertEquals("Desea borrar el registro seleccionado?", yes());
		assertEquals("Datos Eliminados correctamente", ok());
	}

	static void ownVoucher(int n) {
		// The diesel amount equals the total, so the list shows 20.00 for it.
		update("INSERT INTO voucher (transporte_id_transporte, numero_voucher, fecha_emision_voucher, valor_diesel_voucher,"
				+ " valor_total_voucher) VALUES (?, ?, CURDATE(), 20, 20)", truckId, n);
	}

	static void supplierVoucher(int n) {
		update("INSERT INTO voucher_proveedor (numero_voucher_proveedor, fecha_emision_voucher_proveedor, valor_diesel_voucher_proveedor,"
				+ " valor_total_voucher_proveedor, proveedor_id_proveedor, placa_voucher_proveedor) VALUES (?, CURDATE(), 15, 15, ?, 'PAA-111')",
				n, supplierId);
	}

	static void otherVoucher(int n) {
		update("INSERT INTO voucher_externo (numero_voucher_externo, fecha_emision_voucher_externo, valor_gas_extra_voucher_externo,"
				+ " valor_total_voucher_externo, placa_voucher_externo, nombre_duenio_voucher_externo) VALUES (?, CURDATE(), 12, 12, 'XAA-222', ?)",
				n, owner + n);
	}

	// ---- a truck's own vouchers (TruckVoucherFormPanel)

	@Test
	void listsTheTrucksOwnVouchers() {
		int n = number();
		ownVoucher(n);
		open(OWN);
		// The own list names the selected truck by its plate.
		assertEquals(plate, camion.voucherListPanel.truckLabel.getText());
		// Column 2 shows the total with two decimals.
		assertEquals("20.00", cell(n, 2));
		back();
	}

	@Test
	void addsAnOwnVoucher() {
		int n = number();
		open(OWN);
		button("Agregar").click();
		TruckVoucherFormPanel form = camion.voucherFormPanel;
		assertEquals(plate, form.placaField.getText());
		edt(() -> {
			form.numeroField.setText(String.valueOf(n));
			// 40.5 of super and 9.5 of oil make the 50.00 total the program must work out and
			// store.
			form.middleAmount.setValue(40.5);
			form.aceiteField.setValue(9.5);
		});
		save("Datos Guardados correctamente");
		// The row must carry both amounts as typed, and its stored total must read back as 50.00.
		assertEquals("50.00", String.valueOf(value("SELECT valor_total_voucher FROM voucher WHERE transporte_id_transporte = ?"
				+ " AND numero_voucher = ? AND valor_gas_super_voucher = 40.5 AND valor_aceite_voucher = 9.5", truckId, n)));
		assertEquals("50.00", cell(n, 2));
		back();
	}

	@Test
	void editsAnOwnVoucherWithAReason() {
		int n = number();
		ownVoucher(n);
		open(OWN);
		view(n);
		TruckVoucherFormPanel form = camion.voucherFormPanel;
		// A viewed voucher keeps Guardar disabled until Modificar is pressed.
		assertFalse(form.saveButton.isEnabled());
		button("Modificar").click();
		// Replacing the seeded diesel amount of 20 with 30 makes the total 30, as the query below
		// checks.
		edt(() -> form.rightAmount.setValue(30d));
		save("Datos Actualizados correctamente");
		Object id = value("SELECT id_voucher FROM voucher WHERE numero_voucher = ? AND valor_diesel_voucher = 30 AND valor_total_voucher = 30", n);
		assertNotNull(id);
		assertEquals("Corregido por S6", value("SELECT razon_modificacion_auditoria FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND nombre_tabla_modificada_auditoria = 'voucher'", id));
		assertEquals("30.00", cell(n, 2));
		view(n);
		// Opening the voucher again shows the reason from its audit row.
		assertTrue(form.auditLabel.getText().contains("Corregido por S6"));
		button("Cancelar").click();
		yes();
		back();
	}

	@Test
	void deletesAnOwnVoucherButNoOtherAuditRow() {
		int n = number();
		ownVoucher(n);
		// An audit row for the truck itself, which deleting a voucher must leave alone.
		audit(truckId, "transporte");
		open(OWN);
		back();
		table().cell(plate).doubleClick(); // the truck's audit row is the last one read
		button("Cancelar").click();
		yes();
		// After the truck form is cancelled, the own list is opened again to reach the voucher.
		open(OWN);
		view(n);
		delete();
		assertEquals(0, count("SELECT * FROM voucher WHERE numero_voucher = ?", n));
		// The truck's audit row is still there after the voucher delete.
		assertEquals(1, audits(truckId, "transporte"));
		assertFalse(shown().contains(String.valueOf(n)));
		back();
	}

	// ---- vouchers given to suppliers' trucks (SupplierVoucherFormPanel)

	@Test
	void listsSupplierVouchers() {
		int n = number();
		supplierVoucher(n);
		open(SUPPLIER);
		// In this list column 1 shows the supplier's name and column 0 the plate.
		assertEquals(supplier, cell(n, 1));
		assertEquals("PAA-111", cell(n, 0));
		back();
	}

	@Test
	void supplierVouchersSortByTotal() {
		int cheap = number(), dear = number();
		supplierVoucher(cheap);
		supplierVoucher(dear);
		// The dearer voucher's total rises to 100 while the cheaper one keeps the seeded 15.
		update("UPDATE voucher_proveedor SET valor_total_voucher_proveedor = 100 WHERE numero_voucher_proveedor = ?", dear);
		open(SUPPLIER);
		// Clicking the header of column 4 sorts by total, so 15 must come before 100.
		table().tableHeader().clickColumn(4);
		assertTrue(table().cell(String.valueOf(cheap)).row() < table().cell(String.valueOf(dear)).row(), shown());
		back();
	}

	@Test
	void addsASupplierVoucher() {
		int n = number();
		open(SUPPLIER);
		button("Agregar").click();
		SupplierVoucherFormPanel form = camion.supplierVoucherFormPanel;
		edt(() -> {
			// The supplier is chosen in the combo by its name.
			form.supplierNameCombo.setSelectedItem(supplier);
			form.placaField.setText("PBA-1234");
			form.numeroField.setText(String.valueOf(n));
			// 25 of super and 5 of filters make the 30.00 total checked below.
			form.secondAmount.setValue(25d);
			form.filtrosField.setValue(5d);
		});
		save("Datos Guardados correctamente");
		assertEquals("30.00", String.valueOf(value("SELECT valor_total_voucher_proveedor FROM voucher_proveedor WHERE numero_voucher_proveedor = ?"
				+ " AND proveedor_id_proveedor = ? AND placa_voucher_proveedor = 'PBA-1234' AND valor_gas_super_voucher_proveedor = 25", n, supplierId)));
		assertEquals(supplier, cell(n, 1));
		back();
	}

	@Test
	void editsASupplierVoucherWithAReason() {
		int n = number();
		supplierVoucher(n);
		open(SUPPLIER);
		view(n);
		SupplierVoucherFormPanel form = camion.supplierVoucherFormPanel;
		assertEquals(supplier, form.supplierNameCombo.getSelectedItem());
		button("Modificar").click();
		edt(() -> {
			form.placaField.setText("PBB-5678");
			// The seeded diesel of 15 plus 10 of varios gives the total of 25 the query checks.
			form.variosField.setValue(10d);
		});
		save("Datos Actualizados correctamente");
		Object id = value("SELECT id_voucher_proveedor FROM voucher_proveedor WHERE numero_voucher_proveedor = ?"
				+ " AND placa_voucher_proveedor = 'PBB-5678' AND valor_total_voucher_proveedor = 25", n);
		assertNotNull(id);
		assertEquals(1, count("SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND nombre_tabla_modificada_auditoria = 'voucher_proveedor' AND razon_modificacion_auditoria = 'Corregido por S6'", id));
		assertEquals("PBB-5678", cell(n, 0));
		back();
	}

	@Test
	void deletesASupplierVoucher() {
		int n = number();
		supplierVoucher(n);
		open(SUPPLIER);
		view(n);
		delete();
		assertEquals(0, count("SELECT * FROM voucher_proveedor WHERE numero_voucher_proveedor = ?", n));
		assertFalse(shown().contains(String.valueOf(n)));
		back();
	}

	// ---- vouchers for other vehicles (ExternalVoucherFormPanel)

	@Test
	void listsOtherVehicleVouchers() {
		int n = number();
		otherVoucher(n);
		open(OTHER);
		// Column 1 shows the owner and column 0 the plate.
		assertEquals(owner + n, cell(n, 1));
		assertEquals("XAA-222", cell(n, 0));
		back();
	}

	@Test
	void addsAnOtherVehicleVoucher() {
		int n = number();
		open(OTHER);
		button("Agregar").click();
		ExternalVoucherFormPanel form = camion.externalVoucherFormPanel;
		edt(() -> {
			form.placaField.setText("XBA-345");
			form.ownerField.setText(owner + n);
			form.numeroField.setText(String.valueOf(n));
			// 18 of diesel and 2 of varios make the 20.00 total.
			form.dieselField.setValue(18d);
			form.variosField.setValue(2d);
		});
		save("Datos Guardados correctamente");
		assertEquals("20.00", String.valueOf(value("SELECT valor_total_voucher_externo FROM voucher_externo WHERE numero_voucher_externo = ?"
				+ " AND placa_voucher_externo = 'XBA-345' AND nombre_duenio_voucher_externo = ? AND valor_diesel_voucher_externo = 18", n, owner + n)));
		assertEquals(owner + n, cell(n, 1));
		back();
	}

	@Test
	void editsAnOtherVehicleVoucherWithAReason() {
		int n = number();
		otherVoucher(n);
		open(OTHER);
		view(n);
		ExternalVoucherFormPanel form = camion.externalVoucherFormPanel;
		assertEquals(owner + n, form.ownerField.getText());
		button("Modificar").click();
		edt(() -> {
			form.ownerField.setText(owner + n + "B");
			// The gas extra of 14 replaces the seeded 12, so the total becomes 14.
			form.gasExtraField.setValue(14d);
		});
		save("Datos Actualizados correctamente");
		Object id = value("SELECT id_voucher_externo FROM voucher_externo WHERE numero_voucher_externo = ?"
				+ " AND nombre_duenio_voucher_externo = ? AND valor_total_voucher_externo = 14", n, owner + n + "B");
		assertNotNull(id);
		assertEquals(1, count("SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = ?"
				+ " AND nombre_tabla_modificada_auditoria = 'voucher_externo' AND razon_modificacion_auditoria = 'Corregido por S6'", id));
		assertEquals(owner + n + "B", cell(n, 1));
		back();
	}

	@Test
	void deletesAnOtherVehicleVoucher() {
		int n = number();
		otherVoucher(n);
		open(OTHER);
		view(n);
		delete();
		assertEquals(0, count("SELECT * FROM voucher_externo WHERE numero_voucher_externo = ?", n));
		assertFalse(shown().contains(String.valueOf(n)));
		back();
	}

	// ---- the checks the forms rest on

	@Test
	void aVoucherNeedsANumberAndATotalAboveZeroUpTo99999_99() {
		int n = number();
		open(OWN);
		button("Agregar").click();
		// Saving an empty form reports both the missing number and the zero total in one message.
		button("Guardar").click();
		String message = ok();
		assertTrue(message.contains("Campo 'N\u00FAmero de Voucher' se encuentra vac\u00EDo"), message);
		assertTrue(message.contains("El total es igual a $0,00."), message);
		TruckVoucherFormPanel form = camion.voucherFormPanel;
		edt(() -> {
			form.numeroField.setText(String.valueOf(n));
			// 60000 plus 40000 makes 100000, above the 99999.99 a total may reach.
			form.middleAmount.setValue(60000d);
			form.variosField.setValue(40000d);
		});
		button("Guardar").click();
		message = ok();
		assertTrue(message.startsWith("Se ha superado el tama\u00F1o m\u00E1ximo permitido"), message);
		// Cancel and Yes leave the form without saving, and the count confirms that no row was
		// written.
		button("Cancelar").click();
		yes();
		assertEquals(0, count("SELECT * FROM voucher WHERE numero_voucher = ?", n));
		back();
	}

	@Test
	void aPlateMustReadABC123AndTheOwnerIsRequired() {
		int n = number();
		open(OTHER);
		button("Agregar").click();
		ExternalVoucherFormPanel form = camion.externalVoucherFormPanel;
		edt(() -> {
			// The plate field drops lower-case input, leaving it empty, while AB-12 is kept until
			// the save's plate check rejects it; these assertions run on the event thread inside
			// edt.
			form.placaField.setText("abc-123");
			assertEquals("", form.placaField.getText());
			form.placaField.setText("AB-12");
			form.numeroField.setText(String.valueOf(n));
			form.aceiteField.setValue(5d);
		});
		button("Guardar").click();
		String message = ok();
		assertTrue(message.contains("Campo 'Placa' no es correcto"), message);
		assertTrue(message.contains("Campo 'Propietario' se encuentra vac\u00EDo"), message);
		// 5 of oil gives a non-zero total, so no total error may appear next to the plate and
		// owner errors.
		assertFalse(message.contains("total"), message);
		button("Cancelar").click();
		yes();
		assertEquals(0, count("SELECT * FROM voucher_externo WHERE numero_voucher_externo = ?", n));
		back();
	}
}
