/*
 * Swing form for creating, editing and deleting a supplier trip request, shown as one card inside
 * DespachoRecepcionPanel. loadSuppliers and loadAddresses fill visible name combos and hidden id
 * combos in the same row order, so a selected index maps a name to its database id. loadRequest
 * copies a ProviderTrip and its Audit into the fields. confirmSave validates the fields and asks
 * for confirmation, plus a reason when editing, before saveRequest writes the fields back, either
 * registering a new trip or updating it with an audit entry. The save and cancel listeners call
 * these methods and then hand control back to the parent's calendar card.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ProviderTrip;

/**
 * Form panel for a supplier request in DespachoRecepcionPanel.
 */

public class SolicitudPanel extends JPanel {

	/**
	 * Set as the Swing component name in the constructor.
	 */
	public String formName = "InterfazCamposSolicitudProveedor";
	/**
	 * supplierIdCombo and addressIdCombo are never added to the layout; they only hold ids
	 * parallel to the visible name combos, so index i of an id combo belongs to entry i of the
	 * matching name combo.
	 */
	protected JComboBox supplierNameCombo, supplierIdCombo = new JComboBox(), addressNameCombo,
			addressIdCombo = new JComboBox();
	private JComboBox priorityCombo;
	protected JCalendarCombo requiredDateCombo;
	private JTextArea observationsArea;
	public JButton saveButton;
	/**
	 * Package-private because SolicitudCancelListener also writes its confirm answer here.
	 */
	int dialogResult;
	private ProcedureExecutor dbAccess;
	private ResultSet resultSet;
	private FormValidator validator;
	private ProviderTrip request;

	/**
	 * editing selects update plus audit, instead of insert, in confirmSave and saveRequest, and
	 * clearForm resets it to false. supplierReloadEnabled is set back to true by clearForm and by
	 * both listeners.
	 */
	protected boolean supplierReloadEnabled = true, editing = false;

	protected JLabel titleLabel;
	private JTextArea auditArea;

	private Audit auditLog;

	/**
	 * The dialog, audit and request objects are created first, so clearForm, saveRequest and
	 * deleteRequest have objects to work on even before loadRequest has been called.
	 */
	public SolicitudPanel(final DespachoRecepcionPanel parent) {

		confirmDialog = new ReasonDialog(null);
		auditLog = new Audit();
		request = new ProviderTrip();

		setName(formName);
		// The outer grid has five rows: title, fields, observations, audit text and buttons. Only
		// rows 2 and 3 have weight 1.0, so extra height goes to the observations and audit areas.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[2];
		gridBagLayout.rowHeights = new int[6];
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, 1.0, 0.0,
				Double.MIN_VALUE };
		setLayout(gridBagLayout);

		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints titleLabelConstraints = new GridBagConstraints();
		titleLabelConstraints.anchor = GridBagConstraints.WEST;
		titleLabelConstraints.insets = new Insets(0, 0, 5, 0);
		titleLabelConstraints.gridx = 0;
		titleLabelConstraints.gridy = 0;
		add(titleLabel, titleLabelConstraints);

		JPanel fieldsPanel = new JPanel();
		GridBagConstraints fieldsPanelConstraints = new GridBagConstraints();
		fieldsPanelConstraints.anchor = GridBagConstraints.NORTH;
		fieldsPanelConstraints.insets = new Insets(0, 0, 5, 0);
		fieldsPanelConstraints.gridx = 0;
		fieldsPanelConstraints.gridy = 1;
		add(fieldsPanel, fieldsPanelConstraints);
		GridBagLayout fieldsPanelLayout = new GridBagLayout();
		fieldsPanelLayout.columnWidths = new int[3];
		// Column 1 holds the combos; its 400 pixel width and weight 1.0 make the inputs take the
		// spare width, while the label column keeps its preferred size.
		fieldsPanelLayout.columnWidths[1] = 400;
		fieldsPanelLayout.rowHeights = new int[5];
		fieldsPanelLayout.columnWeights = new double[] { 0.0, 1.0,
				Double.MIN_VALUE };
		fieldsPanelLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		fieldsPanel.setLayout(fieldsPanelLayout);

		JLabel supplierNameLabel = new JLabel("Proveedor:");
		supplierNameLabel.setFont(UiUtils.labelFont);
		GridBagConstraints supplierNameLabelConstraints = new GridBagConstraints();
		supplierNameLabelConstraints.anchor = GridBagConstraints.WEST;
		supplierNameLabelConstraints.insets = new Insets(0, 0, 5, 5);
		supplierNameLabelConstraints.gridx = 0;
		supplierNameLabelConstraints.gridy = 0;
		fieldsPanel.add(supplierNameLabel, supplierNameLabelConstraints);

		addressNameCombo = new JComboBox();
		addressNameCombo.addItemListener(new AddressSyncListener(this));
		GridBagConstraints addressNameComboConstraints = new GridBagConstraints();
		addressNameComboConstraints.insets = new Insets(0, 0, 5, 0);
		addressNameComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		addressNameComboConstraints.gridx = 1;
		addressNameComboConstraints.gridy = 1;
		fieldsPanel.add(addressNameCombo, addressNameComboConstraints);

		supplierNameCombo = new JComboBox();
		supplierNameCombo.addItemListener(new SupplierChangeListener(this));
		GridBagConstraints supplierNameComboConstraints = new GridBagConstraints();
		supplierNameComboConstraints.insets = new Insets(0, 0, 5, 0);
		supplierNameComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		supplierNameComboConstraints.gridx = 1;
		supplierNameComboConstraints.gridy = 0;
		fieldsPanel.add(supplierNameCombo, supplierNameComboConstraints);

		JLabel addressNameLabel = new JLabel("Dirección del Proveedor:");
		addressNameLabel.setFont(UiUtils.labelFont);
		GridBagConstraints addressNameLabelConstraints = new GridBagConstraints();
		addressNameLabelConstraints.anchor = GridBagConstraints.WEST;
		addressNameLabelConstraints.insets = new Insets(0, 0, 5, 5);
		addressNameLabelConstraints.gridx = 0;
		addressNameLabelConstraints.gridy = 1;
		fieldsPanel.add(addressNameLabel, addressNameLabelConstraints);

		JLabel requiredDateLabel = new JLabel("Fecha requerida:");
		requiredDateLabel.setFont(UiUtils.labelFont);
		GridBagConstraints requiredDateLabelConstraints = new GridBagConstraints();
		requiredDateLabelConstraints.anchor = GridBagConstraints.WEST;
		requiredDateLabelConstraints.insets = new Insets(0, 0, 5, 5);
		requiredDateLabelConstraints.gridx = 0;
		requiredDateLabelConstraints.gridy = 2;
		fieldsPanel.add(requiredDateLabel, requiredDateLabelConstraints);

		// The date picker starts disabled and setFieldsEnabled never enables it, so from this
		// panel the date can only be set through loadRequest.
		requiredDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		requiredDateCombo.setFont(UiUtils.plainSmallFont);
		requiredDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		requiredDateCombo.setEnabled(false);
		GridBagConstraints pickupDateComboConstraints = new GridBagConstraints();
		pickupDateComboConstraints.anchor = GridBagConstraints.WEST;
		pickupDateComboConstraints.insets = new Insets(0, 0, 5, 0);
		pickupDateComboConstraints.gridx = 1;
		pickupDateComboConstraints.gridy = 2;
		fieldsPanel.add(requiredDateCombo, pickupDateComboConstraints);

		JLabel priorityLabel = new JLabel("Prioridad:");
		priorityLabel.setFont(UiUtils.labelFont);
		GridBagConstraints priorityLabelConstraints = new GridBagConstraints();
		priorityLabelConstraints.anchor = GridBagConstraints.WEST;
		priorityLabelConstraints.insets = new Insets(0, 0, 0, 5);
		priorityLabelConstraints.gridx = 0;
		priorityLabelConstraints.gridy = 3;
		fieldsPanel.add(priorityLabel, priorityLabelConstraints);

		// Priorities are held as the strings "1" to "5". saveRequest parses the selection into an
		// int, and loadRequest turns the stored int back into a string so that setSelectedItem
		// finds a matching entry.
		priorityCombo = new JComboBox();
		priorityCombo.setModel(new DefaultComboBoxModel(new String[] { "1",
				"2", "3", "4", "5" }));
		priorityCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints priorityComboConstraints = new GridBagConstraints();
		priorityComboConstraints.anchor = GridBagConstraints.WEST;
		priorityComboConstraints.gridx = 1;
		priorityComboConstraints.gridy = 3;
		fieldsPanel.add(priorityCombo, priorityComboConstraints);

		TitledBorder messagesBorder = new TitledBorder("");
		messagesBorder.setTitleFont(UiUtils.plainSmallFont);

		JPanel observationsPanel = new JPanel();
		GridBagConstraints commentsPanelConstraints = new GridBagConstraints();
		commentsPanelConstraints.insets = new Insets(0, 0, 5, 0);
		commentsPanelConstraints.fill = GridBagConstraints.VERTICAL;
		commentsPanelConstraints.gridx = 0;
		commentsPanelConstraints.gridy = 2;
		add(observationsPanel, commentsPanelConstraints);
		GridBagLayout gbl_observationsPanel = new GridBagLayout();
		gbl_observationsPanel.columnWidths = new int[2];
		gbl_observationsPanel.columnWidths[0] = 545;
		gbl_observationsPanel.rowHeights = new int[3];
		gbl_observationsPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gbl_observationsPanel.rowWeights = new double[] { 0.0, 1.0,
				Double.MIN_VALUE };
		observationsPanel.setLayout(gbl_observationsPanel);

		JLabel commentsLabel = new JLabel("Observaciones:");
		GridBagConstraints observationsLabelConstraints = new GridBagConstraints();
		observationsLabelConstraints.anchor = GridBagConstraints.WEST;
		observationsLabelConstraints.insets = new Insets(0, 0, 5, 0);
		observationsLabelConstraints.gridx = 0;
		observationsLabelConstraints.gridy = 0;
		observationsPanel.add(commentsLabel, observationsLabelConstraints);
		commentsLabel.setFont(UiUtils.labelFont);

		JScrollPane observationsScrollPane = new JScrollPane();
		GridBagConstraints observationsScrollPaneConstraints = new GridBagConstraints();
		observationsScrollPaneConstraints.fill = GridBagConstraints.BOTH;
		observationsScrollPaneConstraints.gridx = 0;
		observationsScrollPaneConstraints.gridy = 1;
		observationsPanel.add(observationsScrollPane,
				observationsScrollPaneConstraints);

		observationsArea = new JTextArea();
		observationsArea.setWrapStyleWord(true);
		observationsArea.setLineWrap(true);
		observationsArea.setFont(UiUtils.plainSmallFont);
		observationsScrollPane.setViewportView(observationsArea);

		JPanel auditPanel = new JPanel();
		GridBagConstraints auditPanelConstraints = new GridBagConstraints();
		auditPanelConstraints.anchor = GridBagConstraints.NORTH;
		auditPanelConstraints.insets = new Insets(0, 0, 5, 0);
		auditPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		auditPanelConstraints.gridx = 0;
		auditPanelConstraints.gridy = 3;
		add(auditPanel, auditPanelConstraints);
		GridBagLayout gbl_auditPanel = new GridBagLayout();
		gbl_auditPanel.columnWidths = new int[2];
		gbl_auditPanel.rowHeights = new int[2];
		gbl_auditPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gbl_auditPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		auditPanel.setLayout(gbl_auditPanel);

		// The audit area is read-only and painted in the panel background colour, so it shows text
		// only when loadRequest writes a modification record into it.
		auditArea = new JTextArea();
		auditArea.setEditable(false);
		auditArea.setLineWrap(true);
		auditArea.setWrapStyleWord(true);
		auditArea.setFont(UiUtils.plainSmallFont);
		auditArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_auditArea = new GridBagConstraints();
		gbc_auditArea.fill = GridBagConstraints.BOTH;
		gbc_auditArea.gridx = 0;
		gbc_auditArea.gridy = 0;
		auditPanel.add(auditArea, gbc_auditArea);

		JPanel pushButtons = new JPanel();
		GridBagConstraints pushButtonsConstraints = new GridBagConstraints();
		pushButtonsConstraints.gridx = 0;
		pushButtonsConstraints.gridy = 4;
		add(pushButtons, pushButtonsConstraints);
		GridBagLayout pushButtonsgridBagLayout = new GridBagLayout();
		pushButtonsgridBagLayout.columnWidths = new int[3];
		pushButtonsgridBagLayout.columnWidths[0] = 100;
		pushButtonsgridBagLayout.columnWidths[1] = 100;
		pushButtonsgridBagLayout.rowHeights = new int[2];
		pushButtonsgridBagLayout.columnWeights = new double[] { 0.0, 0.0,
				Double.MIN_VALUE };
		pushButtonsgridBagLayout.rowWeights = new double[] { 0.0,
				Double.MIN_VALUE };
		pushButtons.setLayout(pushButtonsgridBagLayout);

		// The save and cancel listeners receive both this panel and the parent card, because after
		// acting they switch the parent's buttons and cards.
		saveButton = new JButton("");
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		saveButton.addActionListener(new SaveSolicitudListener(this, parent));
		saveButton.setIcon(new ImageIcon(SolicitudPanel.class
				.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints saveButtonConstraints = new GridBagConstraints();
		saveButtonConstraints.fill = GridBagConstraints.BOTH;
		saveButtonConstraints.insets = new Insets(0, 0, 0, 5);
		saveButtonConstraints.gridx = 0;
		saveButtonConstraints.gridy = 0;
		pushButtons.add(saveButton, saveButtonConstraints);

		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new SolicitudCancelListener(this, parent));
		cancelButton.setIcon(new ImageIcon(SolicitudPanel.class
				.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
		cancelButtonConstraints.fill = GridBagConstraints.BOTH;
		cancelButtonConstraints.gridx = 1;
		cancelButtonConstraints.gridy = 0;
		pushButtons.add(cancelButton, cancelButtonConstraints);
		// Registered last, after every field has been added to the panel.
		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Fills the form from an existing request and keeps the request and audit objects, so a later
	 * save updates and a later delete removes these same records.
	 */
	public final void loadRequest(ProviderTrip request, Audit audit) {

		this.request = request;
		supplierNameCombo.setSelectedItem(this.request.getName());
		// The id combo is synchronised by index, which relies on loadSuppliers having added ids
		// and names in the same row order. For example, selecting the name at index 2 selects the
		// id at index 2.
		supplierIdCombo.setSelectedIndex(supplierNameCombo.getSelectedIndex());
		// The addresses are looked up by the supplier id just selected. They are appended to
		// addressNameCombo, which clearForm empties, before the stored address is selected.
		loadAddresses(supplierIdCombo);
		addressNameCombo.setSelectedItem(this.request.getAddress());
		requiredDateCombo.setDate(this.request.getStartDate());
		priorityCombo.setSelectedItem(String.valueOf(this.request.getPriority()));
		observationsArea.setText(this.request.getNotes());

		this.auditLog = audit;

		// A record id of 0 is what clearForm sets, and it means there is no modification record,
		// so the audit area stays blank.
		if (this.auditLog.getRecordId() != 0) {
			auditArea.setText("Modificado por: " + this.auditLog.getUser()
					+ "\n" + "Fecha: " + this.auditLog.getDate() + "\n"
					+ "Razón: " + this.auditLog.getDetail());
		}
	}

	/**
	 * Resets the form for a new entry. The supplier and address combos are emptied rather than
	 * reset, so loadSuppliers has to run again before the form can be used.
	 */
	public final void clearForm() {

		supplierNameCombo.removeAllItems();
		supplierIdCombo.removeAllItems();
		addressNameCombo.removeAllItems();
		priorityCombo.setSelectedIndex(0);
		Date today = new Date();
		observationsArea.setText("");
		auditArea.setText("");
		supplierReloadEnabled = true;
		editing = false;
		// Resetting the record id stops loadRequest from showing old audit text unless it receives
		// an audit that carries an id.
		auditLog.setRecordId(0);
	}

	/**
	 * The date picker and the save button are left as they are; the cancel listener re-enables the
	 * save button itself.
	 */
	public final void setFieldsEnabled(boolean enabled) {
		supplierNameCombo.setEnabled(enabled);
		addressNameCombo.setEnabled(enabled);
		priorityCombo.setEnabled(enabled);
		observationsArea.setEditable(enabled);
	}

	/**
	 * Returns true only when validation passes, the user confirms and saveRequest succeeds. A
	 * refused confirmation, a dismissed reason dialog or a database error all give false, which
	 * the save listener uses to keep the form open.
	 */
	final Boolean confirmSave() {

		Boolean saved = false;
		validator = new FormValidator();
		// Only the address selection is checked; the other fields are read as they stand in
		// saveRequest.
		validator.requireText(String.valueOf(addressNameCombo.getSelectedItem()),
				" Combo de Dirección");
		// The save continues only when showErrors returns true.
		if (validator.showErrors()) {
			if (!editing) {
				dialogResult = JOptionPane.showConfirmDialog(null,
						"Datos correctos \n" + "¿Desea guardar los datos?",
						"Guardar", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (dialogResult == JOptionPane.YES_OPTION) {
					saved = this.saveRequest();
				}
			} else {
				dialogResult = JOptionPane.showConfirmDialog(
						null,
						"Datos correctos \n"
								+ "¿Desea guardar los cambios realizados?",
						"Guardar", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				// An edit needs a second step: the reason dialog must be accepted. saveRequest
				// later reads its reason as the audit detail.
				if (dialogResult == JOptionPane.YES_OPTION) {
					confirmDialog.setLocationRelativeTo(null);
					confirmDialog.setVisible(true);
					if (confirmDialog.isAccepted()) {
						saved = this.saveRequest();
					}
				}
			}
		}
		return saved;
	}

	/**
	 * Fills the supplier combos from the active-supplier procedure. The id combo is replaced by a
	 * new instance, so ids do not pile up between calls, but names are appended to the existing
	 * name combo.
	 */
	public final void loadSuppliers() throws ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		dbAccess = new ProcedureExecutor();
		supplierIdCombo = new JComboBox();
		resultSet = dbAccess.query("recuperar_proveedores_activos");
		// Each row adds its id and its name together, which keeps both combos index-aligned, the
		// invariant that loadRequest and saveRequest rely on.
		while (resultSet.next()) {
			supplierIdCombo.addItem(resultSet.getString("id_proveedor"));
			supplierNameCombo.addItem(resultSet
					.getString("razon_social_proveedor"));
		}
		// A one-shot request to preselect a supplier and load its addresses. The flag is cleared
		// afterwards so that later reloads do not repeat it.
		if (pendingSupplierSelect) {
			supplierIdCombo.setSelectedItem(1);
			loadAddresses(supplierIdCombo);
			pendingSupplierSelect = false;
		}
	}

	/**
	 * Loads the addresses for the id selected in supplierCombo into a fresh hidden id combo,
	 * appending their names to addressNameCombo. Any failure, including checked SQL exceptions,
	 * escapes unchecked through sneakyThrow, so callers need no throws clause.
	 */
	public final void loadAddresses(JComboBox supplierCombo) {

		try {
			dbAccess = new ProcedureExecutor();
			addressIdCombo = new JComboBox();
			resultSet = dbAccess.queryWithParam(
					"recuperar_direcciones_prov",
					supplierCombo.getSelectedItem());
			while (resultSet.next()) {
				addressIdCombo.addItem(resultSet
						.getString("id_domclio_proveedor"));
				addressNameCombo.addItem(resultSet
						.getString("nombre_domclio_proveedor"));
			}
		} catch (final Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Copies the fields into the current request, then inserts or updates it depending on editing.
	 * It returns true on success and false after showing any checked database exception in a
	 * dialog.
	 */
	private boolean saveRequest() {

		String date = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(date);

		// The provider id comes from the hidden id combo, whose selection must hold a numeric
		// string. A NumberFormatException here is not caught by this method.
		request.setProviderId(Integer.parseInt(String
				.valueOf(supplierIdCombo.getSelectedItem())));
		request.setAddress(String.valueOf(addressNameCombo.getSelectedItem()).trim());
		// The picked date is cut to the day and formatted as yyyy-MM-dd, which is the form
		// java.sql.Date.valueOf parses, giving a SQL date without a time part.
		request.setStartDate(java.sql.Date.valueOf(sdf
				.format(UiUtils.truncateToDay(requiredDateCombo.getDate()))));
		request.setPriority(Integer.parseInt(String.valueOf(
				priorityCombo.getSelectedItem()).trim()));
		request.setNotes(observationsArea.getText().trim());
		try {
			if (!editing) {
				request.registerTrip();
				JOptionPane.showMessageDialog(null,
						"Datos Guardados correctamente");
			} else {
				// In an update, the trip is written before the audit entry, so the entry records
				// the trip id that was just updated, together with the reason from the dialog and
				// the logged-in user.
				request.updateTrip();
				auditLog.setDate(UiUtils.currentSqlDate());
				auditLog.setTime(UiUtils.currentSqlTime());
				auditLog.setRecordId(request.getTripId());
				auditLog.setTable("viaje_proveedor");
				auditLog.setDetail(confirmDialog.getReason());
				auditLog.setUser(UiUtils.loggedUserName);
				auditLog.register();
				JOptionPane.showMessageDialog(null,
						"Datos Actualizados correctamente");
			}
			return true;
		} catch (ClassNotFoundException
				| InstantiationException | IllegalAccessException
				| SQLException e1) {
			JOptionPane.showMessageDialog(null, e1.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return false;
		}

	}

	/**
	 * Deletes the request and then its audit record, both as last loaded or saved on this panel.
	 * Exceptions go to the caller, and the success message appears only when both calls return.
	 */
	public final void deleteRequest() throws ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		request.deleteTrip();
		auditLog.delete();
		JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
	}

	/**
	 * Created once in the constructor and reused for every edit, so getReason returns what was
	 * entered the last time the dialog was shown.
	 */
	private ReasonDialog confirmDialog;

	/**
	 * Read and cleared by loadSuppliers.
	 */
	protected boolean pendingSupplierSelect = false;

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		// Type erasure turns the cast to T into a no-op, so the original Throwable is thrown
		// unchanged while the compiler sees no checked exception. The method never returns
		// normally; the RuntimeException return type only lets callers write throw.
		throw (T) t;
	}
}
