/*
 * Form card for entering, editing and deleting the fuel vouchers of supplier trucks. clearForm
 * clears the fields and reloads the active suppliers into two parallel combo boxes. loadVoucher
 * calls clearForm and then shows a VoucherProveedor with its matching Audit. validateForm totals,
 * validates, confirms, and then inserts or updates the voucher, registering an audit entry when it
 * is an edit. Layout, money fields, totalling and confirmation come from the static helpers of
 * TruckVoucherFormPanel, and the editing flag, idVoucher and log carry state from loading to
 * saving or deleting.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.VoucherProveedor;

/**
 * Formulario de vouchers de combustible entregados a camiones de proveedores
 * (modelo VoucherProveedor, lista SupplierVoucherListPanel); tarjeta de TruckTabPanel.
 */
public class SupplierVoucherFormPanel extends JPanel {

	public String panelName = "InterfazCamposVoucherProveedor";
	protected JLabel titleLabel;
	public JButton saveButton;
	/**
	 * Makes validateForm choose update over insert and ask for a reason; clearFields resets it to
	 * false.
	 */
	protected boolean editing = false;
	int confirmResult;
	/**
	 * supplierIdCombo is not added to any panel here; it holds the supplier ids at the same
	 * indices as the names in supplierNameCombo.
	 */
	protected JComboBox supplierNameCombo, supplierIdCombo;
	protected RegexTextField placaField, numeroField;
	protected JCalendarCombo fechaField;
	protected JFormattedTextField firstAmount, secondAmount, thirdAmount, aceiteField, filtrosField, variosField, valorTotalField;
	protected int idVoucher = 0;
	protected JTextArea auditArea;
	/**
	 * Audit of the shown voucher when loadVoucher found a matching one, otherwise a fresh Audit;
	 * it is reused for an edit's audit entry and for delete.
	 */
	private Audit log = new Audit();
	private JFormattedTextField[] amounts;
	private final JPanel fieldsPanel = new JPanel();
	/**
	 * Dialog that collects the modification reason on an edit; its reason becomes the audit
	 * detail.
	 */
	private final ReasonDialog authDialog = new ReasonDialog(null);

	/**
	 * Crea el formulario.
	 * @param mw contenedor del módulo de camiones
	 */
	public SupplierVoucherFormPanel(TruckTabPanel mw) {
		this.setName(panelName);

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0, 0};
		gridBagLayout.rowHeights = new int[] {0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);

		GridBagConstraints gbc_fieldsPanel = new GridBagConstraints();
		gbc_fieldsPanel.anchor = GridBagConstraints.NORTH;
		gbc_fieldsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_fieldsPanel.gridx = 0;
		gbc_fieldsPanel.gridy = 1;
		add(fieldsPanel, gbc_fieldsPanel);
		GridBagLayout gbl_fieldsPanel = new GridBagLayout();
		gbl_fieldsPanel.columnWidths = new int[] {0, 300, 0};
		gbl_fieldsPanel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		fieldsPanel.setLayout(gbl_fieldsPanel);

		supplierIdCombo = new JComboBox();
		supplierNameCombo = new JComboBox();
		// The listener is given this form, which gives it access to both combos.
		supplierNameCombo.addItemListener(new SupplierIdSyncListener(this));
		TruckVoucherFormPanel.addRow(fieldsPanel, "Proveedor:", supplierNameCombo, 0);
		// Same plate pattern as the other forms: up to three capitals, an optional hyphen and up
		// to four digits.
		placaField = new RegexTextField("([A-Z]{1,3})(-)?(\\d{1,4})?");
		TruckVoucherFormPanel.addRow(fieldsPanel, "Placa:", placaField, 1);
		numeroField = new RegexTextField("\\d{1,9}");
		TruckVoucherFormPanel.addRow(fieldsPanel, "N\u00FAmero de Voucher:", numeroField, 2);
		fechaField = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		fechaField.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		TruckVoucherFormPanel.addRow(fieldsPanel, "Fecha de Emisi\u00F3n:", fechaField, 3);
		firstAmount = TruckVoucherFormPanel.amountField(fieldsPanel, "Gasolina Extra:", 4);
		// Each fuel field gets a focus listener and a mouse listener, both built with this form.
		firstAmount.addFocusListener(new ResetSupplierSuperDieselOnFocus(this));
		firstAmount.addMouseListener(new EnableSupplierExtraOnDoubleClick(this));
		secondAmount = TruckVoucherFormPanel.amountField(fieldsPanel, "Gasolina S\u00FAper:", 5);
		secondAmount.addFocusListener(new ResetSupplierExtraDieselOnFocus(this));
		secondAmount.addMouseListener(new EnableSupplierSuperOnDoubleClick(this));
		thirdAmount = TruckVoucherFormPanel.amountField(fieldsPanel, "Di\u00E9sel:", 6);
		thirdAmount.addFocusListener(new ResetSupplierExtraSuperOnFocus(this));
		thirdAmount.addMouseListener(new EnableSupplierDieselOnDoubleClick(this));
		aceiteField = TruckVoucherFormPanel.amountField(fieldsPanel, "Aceite:", 7);
		filtrosField = TruckVoucherFormPanel.amountField(fieldsPanel, "Filtros:", 8);
		variosField = TruckVoucherFormPanel.amountField(fieldsPanel, "Varios:", 9);
		valorTotalField = TruckVoucherFormPanel.amountField(fieldsPanel, "Total:", 10);
		valorTotalField.setEditable(false);
		// The total field is excluded so the sum never includes itself.
		amounts = new JFormattedTextField[] {firstAmount, secondAmount, thirdAmount, aceiteField, filtrosField, variosField};

		auditArea = TruckVoucherFormPanel.addAuditArea(this);
		saveButton = TruckVoucherFormPanel.addButtons(this, new SaveSupplierVoucherListener(this, mw), new SupplierVoucherCancelListener(this, mw));

		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Limpia el formulario y carga los proveedores activos para un registro nuevo.
	 */
	public final void clearForm() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, SQLException {
		// Clears the fields first, which also resets editing and idVoucher, then empties both
		// combos before refilling them.
		clearFields();
		supplierNameCombo.removeAllItems();
		supplierIdCombo.removeAllItems();
		// Ids and names are added in the same loop, which keeps index i of both combos on the same
		// supplier; an empty result leaves both combos empty.
		ResultSet suppliers = new ProcedureExecutor().query("recuperar_proveedores_activos");
		while (suppliers.next()) {
			supplierIdCombo.addItem(suppliers.getString("id_proveedor"));
			supplierNameCombo.addItem(suppliers.getString("razon_social_proveedor"));
		}
	}

	/**
	 * Muestra un voucher de proveedor y su última modificación.
	 */
	public final void loadVoucher(VoucherProveedor voucher, Audit audit) throws FileNotFoundException,
			ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
		// Reloading the suppliers here means every load queries the database and may throw its
		// exceptions; it also resets editing, so a caller must set editing afterwards to get an
		// update.
		clearForm();
		// Selects the supplier by its id as text, then copies that index to the name combo so both
		// combos point at the same supplier.
		supplierIdCombo.setSelectedItem(String.valueOf(voucher.getIdProveedor()));
		supplierNameCombo.setSelectedIndex(supplierIdCombo.getSelectedIndex());
		placaField.setText(voucher.getPlacaTransporte());
		numeroField.setText(String.valueOf(voucher.getNumeroVoucherProveedor()));
		fechaField.setDate(voucher.getFechaEmision());
		firstAmount.setValue(voucher.getGasExtra());
		secondAmount.setValue(voucher.getGasSuper());
		thirdAmount.setValue(voucher.getDiesel());
		aceiteField.setValue(voucher.getAceite());
		filtrosField.setValue(voucher.getFiltros());
		variosField.setValue(voucher.getVarios());
		valorTotalField.setValue(voucher.getValorTotal());
		idVoucher = voucher.getIdVoucherProveedor();
		// An audit is shown only when its record id equals this voucher's id; otherwise the area
		// stays empty and log stays fresh.
		if (audit.getRecordId() == idVoucher) {
			log = audit;
			auditArea.setText("Modificado por: " + log.getUser() + "\nFecha: " + log.getDate() + "\nRaz\u00F3n: " + log.getDetail());
		}
	}

	/**
	 * Borra los datos del formulario.
	 */
	public final void clearFields() {
		placaField.setText("");
		numeroField.setText("");
		// The combos are not touched here; clearForm reloads them.
		fechaField.setDate(UiUtils.truncateToDay(new Date()));
		// Amounts go back to the Double 0d, which the Number casts in validateForm accept.
		for (JFormattedTextField field : amounts)
			field.setValue(0d);
		valorTotalField.setValue(0d);
		auditArea.setText("");
		idVoucher = 0;
		log = new Audit();
		editing = false;
		setFieldsEnabled(true);
	}

	/**
	 * Habilita o deshabilita los campos del formulario.
	 * @param enabled true para habilitar
	 */
	public final void setFieldsEnabled(boolean enabled) {
		// Only the name combo is switched; the id combo is not displayed.
		supplierNameCombo.setEnabled(enabled);
		placaField.setEditable(enabled);
		numeroField.setEditable(enabled);
		fechaField.setEnabled(enabled);
		firstAmount.setEnabled(enabled);
		secondAmount.setEnabled(enabled);
		thirdAmount.setEnabled(enabled);
		aceiteField.setEditable(enabled);
		filtrosField.setEditable(enabled);
		variosField.setEditable(enabled);
	}

	/**
	 * Valida el formulario y guarda el voucher (registrar_voucher_proveedor o, en
	 * edición, actualizar_voucher_proveedor y registrar_auditoria).
	 * @return true si se guardaron los datos
	 * @throws ParseException si un valor no tiene formato de dinero
	 */
	public final boolean validateForm() throws ParseException {
		// Commits and sums the amounts first, so unparsable text throws ParseException before any
		// validation.
		double total = TruckVoucherFormPanel.totalOf(amounts, valorTotalField);
		FormValidator validator = new FormValidator();
		// Only the visible name combo is checked for a selection; the id is read from the id combo
		// further down.
		validator.requireSelection(supplierNameCombo, "Proveedor");
		validator.checkPlate(placaField, "Placa");
		validator.requireField(numeroField, "N\u00FAmero de Voucher");
		validator.checkTotal(total);
		// Stops when errors are shown, when the user does not confirm, or when the reason dialog
		// on an edit is not accepted.
		if (!TruckVoucherFormPanel.confirmSave(validator, editing, authDialog))
			return false;
		VoucherProveedor voucher = new VoucherProveedor();
		// The selected id comes back from the combo and is parsed, so "7" becomes 7; this relies
		// on the id combo's index matching the chosen name.
		voucher.setIdProveedor(Integer.parseInt(String.valueOf(supplierIdCombo.getSelectedItem())));
		voucher.setPlacaTransporte(placaField.getText().trim());
		// The field pattern allows at most nine digits, so 999999999 still fits in an int.
		voucher.setNumeroVoucherProveedor(Integer.parseInt(numeroField.getText().trim()));
		voucher.setFechaEmision(UiUtils.truncateToDay(fechaField.getDate()));
		voucher.setGasExtra(((Number) firstAmount.getValue()).doubleValue());
		voucher.setGasSuper(((Number) secondAmount.getValue()).doubleValue());
		voucher.setDiesel(((Number) thirdAmount.getValue()).doubleValue());
		voucher.setAceite(((Number) aceiteField.getValue()).doubleValue());
		voucher.setFiltros(((Number) filtrosField.getValue()).doubleValue());
		voucher.setVarios(((Number) variosField.getValue()).doubleValue());
		voucher.setValorTotal(total);
		voucher.setIdVoucherProveedor(idVoucher);
		try {
			if (!editing) {
				voucher.registrarVoucherProveedor();
				JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
			} else {
				voucher.actualizarVoucherProveedor();
				// Audit entry for the edit: the current date and time, this voucher's id, the
				// table voucher_proveedor, the typed reason and the logged-in user.
				log.setDate(UiUtils.currentSqlDate());
				log.setTime(UiUtils.currentSqlTime());
				log.setRecordId(idVoucher);
				log.setTable("voucher_proveedor");
				log.setDetail(authDialog.getReason());
				log.setUser(UiUtils.loggedUserName);
				log.register();
				JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
			// Database errors are shown and become a false return; ParseException is thrown to the
			// caller instead.
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Elimina el voucher de proveedor mostrado y su registro de auditoría.
	 */
	public final void delete() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, SQLException {
		// Only the id is set before deleting, so it must come from the last loadVoucher;
		// log.delete then runs on the audit kept from that load.
		VoucherProveedor voucher = new VoucherProveedor();
		voucher.setIdVoucherProveedor(idVoucher);
		voucher.eliminarVoucherProveedor();
		log.delete();
		JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
	}
}
