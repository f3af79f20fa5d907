/*
 * Form card for the fuel vouchers of the module's own trucks. It also holds static helpers that
 * the supplier and external voucher forms call to lay out rows, build money fields, add the audit
 * area and buttons, sum amounts and confirm a save. The truck id and audit id are not kept here
 * but are read from the TruckTabPanel passed in, and validateForm and delete use them for the
 * voucher's truck and its audit entry. resetForm clears the fields and the tab panel's audit id.
 * validateForm totals, validates, confirms, and inserts or updates the voucher, registering an
 * audit entry with the user's reason when it is an edit.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.Voucher;

/**
 * Formulario de vouchers de combustible de los camiones propios (modelo Voucher,
 * lista TruckVoucherListPanel); tarjeta de TruckTabPanel.
 */
public class TruckVoucherFormPanel extends JPanel {

	public String panelName = "InterfazCamposVoucher";
	protected JLabel titleLabel;
	public JButton saveButton;
	protected boolean editing = false;
	int confirmResult;
	/**
	 * Shows the truck as a label rather than an input; resetForm blanks it, and validateForm never
	 * reads it.
	 */
	protected JLabel placaField;
	protected RegexTextField numeroField;
	protected JCalendarCombo fechaField;
	protected JFormattedTextField leftAmount, middleAmount, rightAmount, aceiteField, filtrosField, variosField, valorTotalField;
	protected int idVoucher = 0;
	protected JTextArea auditLabel;
	private JFormattedTextField[] amounts;
	private final JPanel fieldsPanel = new JPanel();
	/**
	 * Shared with the caller: it supplies truckId and holds auditId, which this form zeroes on
	 * reset and passes to the audit on edit and delete.
	 */
	private final TruckTabPanel truckTabPanel;
	private final ReasonDialog authDialog = new ReasonDialog(null);

	/**
	 * Crea el formulario.
	 * @param mw contenedor del módulo de camiones
	 */
	public TruckVoucherFormPanel(TruckTabPanel mw) {
		this.truckTabPanel = mw;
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

		placaField = new JLabel();
		addRow(fieldsPanel, "Cami\u00F3n:", placaField, 0);
		numeroField = new RegexTextField("\\d{1,9}");
		addRow(fieldsPanel, "N\u00FAmero de Voucher:", numeroField, 1);
		fechaField = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		fechaField.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		addRow(fieldsPanel, "Fecha de Emisi\u00F3n:", fechaField, 2);
		leftAmount = amountField(fieldsPanel, "Gasolina Extra:", 3);
		// The extra and diesel fields get focus and mouse listeners built with this form.
		leftAmount.addFocusListener(new ResetSuperDieselOnFocus(this));
		leftAmount.addMouseListener(new ResetSuperDieselOnDoubleClick(this));
		middleAmount = amountField(fieldsPanel, "Gasolina S\u00FAper:", 4);
		rightAmount = amountField(fieldsPanel, "Di\u00E9sel:", 5);
		rightAmount.addFocusListener(new ResetExtraSuperOnFocus(this));
		rightAmount.addMouseListener(new ResetExtraSuperOnDoubleClick(this));
		aceiteField = amountField(fieldsPanel, "Aceite:", 6);
		filtrosField = amountField(fieldsPanel, "Filtros:", 7);
		variosField = amountField(fieldsPanel, "Varios:", 8);
		valorTotalField = amountField(fieldsPanel, "Total:", 9);
		valorTotalField.setEditable(false);
		// Order of the six summed amounts; the total is excluded so it is never added to itself.
		amounts = new JFormattedTextField[] {leftAmount, middleAmount, rightAmount, aceiteField, filtrosField, variosField};

		auditLabel = addAuditArea(this);
		saveButton = addButtons(this, new SaveTruckVoucherListener(this, mw), new CancelOperationListener(this, mw));

		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Agrega una fila etiqueta/campo al panel de campos de un formulario de voucher.
	 */
	static void addRow(JPanel fieldsPanel, String text, JComponent field, int row) {
		JLabel label = new JLabel(text);
		label.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.anchor = GridBagConstraints.WEST;
		gbc_label.insets = new Insets(0, 0, 5, 5);
		gbc_label.gridx = 0;
		gbc_label.gridy = row;
		fieldsPanel.add(label, gbc_label);
		field.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_field = new GridBagConstraints();
		gbc_field.fill = GridBagConstraints.HORIZONTAL;
		gbc_field.insets = new Insets(0, 0, 5, 0);
		gbc_field.gridx = 1;
		gbc_field.gridy = row;
		fieldsPanel.add(field, gbc_field);
	}

	/**
	 * Crea un campo de valor en dólares y lo agrega en la fila indicada.
	 */
	static JFormattedTextField amountField(JPanel fieldsPanel, String text, int row) {
		// Both formats show exactly two decimals, at most five integer digits and no grouping
		// separators, so 1234.5 is displayed as 1234.50 with the default locale's currency sign.
		NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(), numberFormat = NumberFormat.getNumberInstance();
		for (NumberFormat format : new NumberFormat[] {currencyFormat, numberFormat}) {
			format.setMinimumFractionDigits(2);
			format.setMaximumFractionDigits(2);
			format.setMaximumIntegerDigits(5);
			format.setGroupingUsed(false);
		}
		// The factory's default and display formatters use the currency format and the edit
		// formatter uses the plain number format, so the text has no currency sign while it is
		// focused; the start value is 0d.
		JFormattedTextField field = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(currencyFormat),
				new NumberFormatter(currencyFormat), new NumberFormatter(numberFormat)), 0d);
		addRow(fieldsPanel, text, field, row);
		return field;
	}

	/**
	 * Agrega debajo de los campos el texto de auditoría de un formulario de voucher.
	 */
	static JTextArea addAuditArea(JPanel form) {
		JTextArea auditArea = new JTextArea();
		auditArea.setEditable(false);
		auditArea.setLineWrap(true);
		auditArea.setWrapStyleWord(true);
		auditArea.setFont(UiUtils.plainSmallFont);
		// Takes the panel's background colour so the read-only text looks like a label.
		auditArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_auditArea = new GridBagConstraints();
		gbc_auditArea.anchor = GridBagConstraints.NORTH;
		gbc_auditArea.insets = new Insets(0, 0, 5, 0);
		gbc_auditArea.fill = GridBagConstraints.HORIZONTAL;
		gbc_auditArea.gridx = 0;
		// Grid row 2 of the form, which is the row with weight 1 in each voucher form's layout,
		// just below the fields in row 1.
		gbc_auditArea.gridy = 2;
		form.add(auditArea, gbc_auditArea);
		return auditArea;
	}

	/**
	 * Agrega los botones Guardar y Cancelar de un formulario de voucher; devuelve el de guardar.
	 */
	static JButton addButtons(JPanel form, ActionListener save, ActionListener cancel) {
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 0;
		// Row 3, under the audit area.
		gbc_buttonsPanel.gridy = 3;
		form.add(buttonsPanel, gbc_buttonsPanel);
		JButton saveButton = formButton(buttonsPanel, "Boton_Save.png", "Guardar", save);
		formButton(buttonsPanel, "Boton_Cancel.png", "Cancelar", cancel);
		return saveButton;
	}

	private static JButton formButton(JPanel buttonsPanel, String icon, String tooltip, ActionListener listener) {
		JButton button = new JButton("");
		button.setBorder(null);
		button.setContentAreaFilled(false);
		button.addActionListener(listener);
		// Icons load by file name from the images folder on the classpath.
		button.setIcon(new ImageIcon(TruckVoucherFormPanel.class.getResource("/images/" + icon)));
		button.setToolTipText(tooltip);
		buttonsPanel.add(button);
		return button;
	}

	/**
	 * Confirma los valores de los montos y devuelve su suma, que muestra en el campo del total.
	 */
	static double totalOf(JFormattedTextField[] amounts, JFormattedTextField totalField) throws ParseException {
		// Starts at 0 and adds each field's value after commitEdit; for 20.00, 0, 0, 5.50, 0 and
		// 0, the total shown and returned is 25.50.
		double total = 0;
		for (JFormattedTextField field : amounts) {
			// commitEdit parses the typed text into the value and throws ParseException when the
			// text does not parse, which ends the sum.
			field.commitEdit();
			// NumberFormat parsing may give a Long or a Double, so the value is read through
			// Number.
			total += ((Number) field.getValue()).doubleValue();
		}
		totalField.setValue(total);
		return total;
	}

	/**
	 * Muestra los errores o pide confirmar el guardado y, en una edición, la razón de modificación.
	 * @return true si se puede guardar
	 */
	static boolean confirmSave(FormValidator validator, boolean editing, ReasonDialog authDialog) {
		// The || short-circuits, so no confirmation is asked when showErrors returns false; any
		// answer other than yes, including closing the dialog, also stops the save.
		if (!validator.showErrors() || JOptionPane.showConfirmDialog(null, editing ? "Datos correctos \n\u00BFDesea guardar los cambios realizados?"
				: "Datos correctos \n\u00BFDesea guardar los datos?", "Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
			return false;
		// Only edits ask for a reason, and the dialog's accepted flag is read as soon as
		// setVisible returns.
		if (editing) {
			authDialog.setLocationRelativeTo(null);
			authDialog.setVisible(true);
			return authDialog.isAccepted();
		}
		return true;
	}

	/**
	 * Borra los datos del formulario y lo deja listo para un registro nuevo.
	 */
	public final void resetForm() {
		placaField.setText("");
		numeroField.setText("");
		fechaField.setDate(UiUtils.truncateToDay(new Date()));
		for (JFormattedTextField field : amounts)
			field.setValue(0d);
		valorTotalField.setValue(0d);
		auditLabel.setText("");
		idVoucher = 0;
		// The audit id lives on the tab panel, so it is zeroed there together with this form's own
		// id.
		truckTabPanel.auditId = 0;
		editing = false;
		setFieldsEnabled(true);
	}

	/**
	 * Habilita o deshabilita los campos del formulario.
	 * @param enabled true para habilitar
	 */
	public final void setFieldsEnabled(boolean enabled) {
		// The truck label has no input to switch, and the total stays read-only as set in the
		// constructor.
		numeroField.setEditable(enabled);
		fechaField.setEnabled(enabled);
		leftAmount.setEnabled(enabled);
		middleAmount.setEnabled(enabled);
		rightAmount.setEnabled(enabled);
		aceiteField.setEditable(enabled);
		filtrosField.setEditable(enabled);
		variosField.setEditable(enabled);
	}

	/**
	 * Valida el formulario y guarda el voucher (registrar_voucher o, en edición,
	 * actualizar_voucher y registrar_auditoria).
	 * @return true si se guardaron los datos
	 * @throws ParseException si un valor no tiene formato de dinero
	 */
	public final boolean validateForm() throws ParseException {
		// Totals before validating, so a ParseException from a bad amount leaves this method
		// before any dialog appears.
		double total = totalOf(amounts, valorTotalField);
		FormValidator validator = new FormValidator();
		validator.requireField(numeroField, "N\u00FAmero de Voucher");
		validator.checkTotal(total);
		if (!confirmSave(validator, editing, authDialog))
			return false;
		Voucher voucher = new Voucher();
		// The truck comes from the tab panel, not from any field on this form.
		voucher.setIdTransporte(truckTabPanel.truckId);
		// The field pattern allows nine digits at most, which stays within int range (999999999 <
		// 2147483647).
		voucher.setNumeroVoucher(Integer.parseInt(numeroField.getText().trim()));
		voucher.setFechaEmision(UiUtils.truncateToDay(fechaField.getDate()));
		voucher.setGasExtra(((Number) leftAmount.getValue()).doubleValue());
		voucher.setGasSuper(((Number) middleAmount.getValue()).doubleValue());
		voucher.setDiesel(((Number) rightAmount.getValue()).doubleValue());
		voucher.setAceite(((Number) aceiteField.getValue()).doubleValue());
		voucher.setFiltros(((Number) filtrosField.getValue()).doubleValue());
		voucher.setVarios(((Number) variosField.getValue()).doubleValue());
		voucher.setValorTotal(total);
		voucher.setIdVoucher(idVoucher);
		try {
			if (!editing) {
				voucher.registrarVoucher();
				JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
			} else {
				voucher.actualizarVoucher();
				// A new Audit is built for each edit and given the tab panel's auditId, together
				// with the table voucher, the current date and time, the reason and the user.
				Audit log = new Audit();
				log.setDate(UiUtils.currentSqlDate());
				log.setTime(UiUtils.currentSqlTime());
				log.setRecordId(idVoucher);
				log.setTable("voucher");
				log.setDetail(authDialog.getReason());
				log.setUser(UiUtils.loggedUserName);
				log.setId(truckTabPanel.auditId);
				log.register();
				JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
			// Database errors are shown and reported by returning false; ParseException goes to
			// the caller.
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Elimina el voucher mostrado y su registro de auditoría.
	 */
	public final void delete() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, SQLException {
		// Both deletions use ids held elsewhere: idVoucher from this form and auditId from the tab
		// panel.
		Voucher voucher = new Voucher();
		voucher.setIdVoucher(idVoucher);
		voucher.eliminarVoucher();
		Audit log = new Audit();
		log.setId(truckTabPanel.auditId);
		log.delete();
		JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
	}
}
