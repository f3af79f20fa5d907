/*
 * Form card for entering, editing and deleting the fuel vouchers of outside vehicles. fillForm
 * loads a VoucherExterno and its matching Audit, and limpiarFormulario resets the fields and the
 * edit state. validarFormulario sums the six amounts, validates, confirms, and then either inserts
 * the voucher or updates it and registers an audit entry with the user's reason. Layout, money
 * fields, the audit area, buttons, totalling and confirmation come from the static helpers of
 * TruckVoucherFormPanel. The editing flag, idVoucher and log carry state from loading a voucher to
 * saving or deleting it.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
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
import com.dranonix.model.VoucherExterno;

/**
 * Formulario de vouchers de combustible de otros vehículos (modelo VoucherExterno,
 * lista ExternalVoucherListPanel); tarjeta de TruckTabPanel.
 */
public class ExternalVoucherFormPanel extends JPanel {

	public String panelName = "InterfazCamposVoucherExterno";
	protected JLabel titleLabel;
	public JButton saveButton;
	/**
	 * Makes validarFormulario choose update over insert and ask for a reason; limpiarFormulario
	 * resets it to false.
	 */
	protected boolean editing = false;
	int confirmResult;
	protected RegexTextField placaField, ownerField, numeroField;
	protected JCalendarCombo fechaField;
	protected JFormattedTextField gasExtraField, gasSuperField, dieselField, aceiteField, filtrosField, variosField, valorTotalField;
	/**
	 * Id of the voucher on screen; it is 0 after clearing and is sent as the id on save and
	 * delete.
	 */
	protected int idVoucher = 0;
	protected JTextArea auditArea;
	/**
	 * Audit entry of the shown voucher: the one passed to fillForm when its record id matched,
	 * otherwise a fresh Audit. It is reused when an edit is registered and is deleted together
	 * with the voucher.
	 */
	private Audit log = new Audit();
	/**
	 * The six editable amounts that are summed into the total; the total field is left out so it
	 * is never added to itself.
	 */
	private JFormattedTextField[] amounts;
	private final JPanel fieldsPanel = new JPanel();
	private final ReasonDialog reasonDialog = new ReasonDialog(null);

	/**
	 * Crea el formulario.
	 * @param truckTabPanel contenedor del módulo de camiones
	 */
	public ExternalVoucherFormPanel(TruckTabPanel truckTabPanel) {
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

		// Plate pattern of one to three capital letters, an optional hyphen and up to four digits,
		// for example ABC-1234 or ABC.
		placaField = new RegexTextField("([A-Z]{1,3})(-)?(\\d{1,4})?");
		TruckVoucherFormPanel.addRow(fieldsPanel, "Placa:", placaField, 0);
		ownerField = new RegexTextField(".{1,45}");
		TruckVoucherFormPanel.addRow(fieldsPanel, "Propietario:", ownerField, 1);
		numeroField = new RegexTextField("\\d{1,9}");
		TruckVoucherFormPanel.addRow(fieldsPanel, "N\u00FAmero de Voucher:", numeroField, 2);
		// Starts on today's date and shows dates as day/month/year, the same pattern the other
		// voucher forms use.
		fechaField = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		fechaField.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		TruckVoucherFormPanel.addRow(fieldsPanel, "Fecha de Emisi\u00F3n:", fechaField, 3);
		gasExtraField = TruckVoucherFormPanel.amountField(fieldsPanel, "Gasolina Extra:", 4);
		// The listeners receive this form so they can reach its amount fields.
		gasExtraField.addFocusListener(new ResetExternalSuperDieselOnFocus(this));
		gasSuperField = TruckVoucherFormPanel.amountField(fieldsPanel, "Gasolina S\u00FAper:", 5);
		gasSuperField.addFocusListener(new ReiniciarMontoFocusListener(this));
		gasSuperField.addMouseListener(new EnableExternalSuperOnDoubleClick(this));
		dieselField = TruckVoucherFormPanel.amountField(fieldsPanel, "Di\u00E9sel:", 6);
		dieselField.addFocusListener(new ResetExternalExtraSuperOnFocus(this));
		dieselField.addMouseListener(new EnableExternalDieselOnDoubleClick(this));
		aceiteField = TruckVoucherFormPanel.amountField(fieldsPanel, "Aceite:", 7);
		filtrosField = TruckVoucherFormPanel.amountField(fieldsPanel, "Filtros:", 8);
		variosField = TruckVoucherFormPanel.amountField(fieldsPanel, "Varios:", 9);
		valorTotalField = TruckVoucherFormPanel.amountField(fieldsPanel, "Total:", 10);
		valorTotalField.setEditable(false);
		amounts = new JFormattedTextField[] {gasExtraField, gasSuperField, dieselField, aceiteField, filtrosField, variosField};

		// The audit area goes in grid row 2, the row with weight 1, and the buttons go in row 3.
		auditArea = TruckVoucherFormPanel.addAuditArea(this);
		saveButton = TruckVoucherFormPanel.addButtons(this, new GuardarVoucherExternoListener(this, truckTabPanel), new CancelarVoucherExternoListener(this, truckTabPanel));

		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Muestra un voucher externo y su última modificación.
	 */
	public final void fillForm(VoucherExterno voucher, Audit audit) {
		// Clearing first drops the previous voucher's audit text and id and also resets editing to
		// false, so a caller that wants an update must set editing after this call.
		limpiarFormulario();
		placaField.setText(voucher.getPlacaVehiculo());
		ownerField.setText(voucher.getPropietario());
		numeroField.setText(String.valueOf(voucher.getNumeroVoucherExterno()));
		fechaField.setDate(voucher.getFechaEmision());
		gasExtraField.setValue(voucher.getGasExtra());
		gasSuperField.setValue(voucher.getGasSuper());
		dieselField.setValue(voucher.getDiesel());
		aceiteField.setValue(voucher.getAceite());
		filtrosField.setValue(voucher.getFiltros());
		variosField.setValue(voucher.getVarios());
		valorTotalField.setValue(voucher.getValorTotal());
		idVoucher = voucher.getIdVoucherExterno();
		// The audit is shown only for its own record: an audit with record id 12 is displayed for
		// voucher 12 but left out for voucher 13, where log stays the fresh Audit from clearing.
		if (audit.getRecordId() == idVoucher) {
			log = audit;
			auditArea.setText("Modificado por: " + log.getUser() + "\nFecha: " + log.getDate() + "\nRaz\u00F3n: " + log.getDetail());
		}
	}

	/**
	 * Borra los datos del formulario.
	 */
	public final void limpiarFormulario() {
		placaField.setText("");
		ownerField.setText("");
		numeroField.setText("");
		fechaField.setDate(UiUtils.truncateToDay(new Date()));
		// Amounts go back to the Double 0d, which the Number casts in validarFormulario accept.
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
		// Text fields switch editability, while the date and fuel fields switch their enabled
		// state; the total is not touched and stays read-only.
		placaField.setEditable(enabled);
		ownerField.setEditable(enabled);
		numeroField.setEditable(enabled);
		fechaField.setEnabled(enabled);
		gasExtraField.setEnabled(enabled);
		gasSuperField.setEnabled(enabled);
		dieselField.setEnabled(enabled);
		aceiteField.setEditable(enabled);
		filtrosField.setEditable(enabled);
		variosField.setEditable(enabled);
	}

	/**
	 * Valida el formulario y guarda el voucher (registrar_voucher_externo o, en
	 * edición, actualizar_voucher_externo y registrar_auditoria).
	 * @return true si se guardaron los datos
	 * @throws ParseException si un valor no tiene formato de dinero
	 */
	public final boolean validarFormulario() throws ParseException {
		// Commits and sums the amounts before any check, so a field whose text cannot be parsed
		// throws ParseException out of this method before validation.
		double total = TruckVoucherFormPanel.totalOf(amounts, valorTotalField);
		FormValidator validator = new FormValidator();
		validator.checkPlate(placaField, "Placa");
		validator.requireText(ownerField.getText(), "Propietario");
		validator.requireField(numeroField, "N\u00FAmero de Voucher");
		validator.checkTotal(total);
		// Returns before the voucher is built when errors are shown, when the user does not answer
		// yes, or when the reason dialog on an edit is not accepted.
		if (!TruckVoucherFormPanel.confirmSave(validator, editing, reasonDialog))
			return false;
		VoucherExterno voucher = new VoucherExterno();
		voucher.setPlacaVehiculo(placaField.getText().trim());
		voucher.setPropietario(ownerField.getText().trim());
		// The field's pattern allows at most nine digits, and 999999999 still fits in an int.
		voucher.setNumeroVoucherExterno(Integer.parseInt(numeroField.getText().trim()));
		voucher.setFechaEmision(UiUtils.truncateToDay(fechaField.getDate()));
		voucher.setGasExtra(((Number) gasExtraField.getValue()).doubleValue());
		voucher.setGasSuper(((Number) gasSuperField.getValue()).doubleValue());
		voucher.setDiesel(((Number) dieselField.getValue()).doubleValue());
		voucher.setAceite(((Number) aceiteField.getValue()).doubleValue());
		voucher.setFiltros(((Number) filtrosField.getValue()).doubleValue());
		voucher.setVarios(((Number) variosField.getValue()).doubleValue());
		voucher.setValorTotal(total);
		// Carries the loaded id, so actualizarVoucherExterno receives the id of the voucher that
		// was shown; it is 0 for a new voucher.
		voucher.setIdVoucherExterno(idVoucher);
		try {
			if (!editing) {
				voucher.registrarVoucherExterno();
				JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
			} else {
				voucher.actualizarVoucherExterno();
				// The edit audit records the current date and time, the record id, the table
				// voucher_externo, the reason typed in the dialog and the logged-in user name.
				log.setDate(UiUtils.currentSqlDate());
				log.setTime(UiUtils.currentSqlTime());
				log.setRecordId(idVoucher);
				log.setTable("voucher_externo");
				log.setDetail(reasonDialog.getReason());
				log.setUser(UiUtils.loggedUserName);
				log.register();
				JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
			// Database errors are shown and reported as a failed save by returning false;
			// ParseException is not caught here and reaches the caller.
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Elimina el voucher externo mostrado y su registro de auditoría.
	 */
	public final void delete() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, SQLException {
		// Only the id is set, so deletion depends on idVoucher from the last fillForm; log.delete
		// is then called on the audit held since that load.
		VoucherExterno voucher = new VoucherExterno();
		voucher.setIdVoucherExterno(idVoucher);
		voucher.eliminarVoucherExterno();
		log.delete();
		JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
	}
}
