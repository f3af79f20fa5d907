/*
 * Builds a supplier form with name, ID number and active fields, an address table, a phone table,
 * a read-only info area and save and cancel buttons, and writes the entered data through Provider.
 * Row-editing, save and cancel buttons delegate to listener objects that reach back into this
 * panel's fields. save validates first. It then either inserts a new supplier with its phones and
 * addresses or, when editMode is set, updates it, upserting each table row by the id kept in a
 * hidden third column and logging an Audit entry with a typed reason. clear resets the form and
 * editMode so the next save inserts.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.ThreeColumnTableModel;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.Provider;

public class SupplierPanel extends JPanel {
	protected JLabel titleLabel;
	private SupplierTabPanel tabPanel;
	public String formName = "CamposProveedor";
	public JButton saveButton;
	protected RegexTextField nameField;
	protected RegexTextField cedulaField;
	/**
	 * Rebuilt as a fresh Provider on each confirmed save. The phone and address loops reuse this
	 * one object, overwriting its setter values before each register or update call.
	 */
	private Provider supplierRecord;
	protected JCheckBox activeCheckBox;
	private FormValidator validator;
	protected JTable addressTable;
	protected JTable phoneTable;
	int cancelResult;
	private JButton addAddressButton;
	private JButton removeAddressButton;
	private JButton addPhoneButton;
	private JButton removePhoneButton;
	protected JTextArea infoArea;
	/**
	 * Shared with the row listeners, which add and remove rows here directly. clear re-reads it
	 * from addressTable.
	 */
	protected ThreeColumnTableModel addressModel;
	protected ThreeColumnTableModel phoneModel;
	/**
	 * Chooses the path in save: false inserts a new supplier, and true updates the one identified
	 * by supplierId. It is set back to false after a successful update and by clear.
	 */
	protected boolean editMode = false;
	/**
	 * Database id of the supplier being edited, read only on the update path.
	 */
	protected int supplierId = 0;
	private int dialogResult;
	/**
	 * Value the uniqueness check in save compares the cedula field against. clear sets it to an
	 * empty string.
	 */
	protected String originalCedula = "";
	private Audit auditLogger;
	/**
	 * Created once with no owner and reused for every update. save reads isAccepted and getReason
	 * right after setVisible returns, so it relies on the dialog having been closed by then.
	 */
	private ReasonDialog confirmDialog = new ReasonDialog(null);
	
	/**
	 * Lays out six stacked rows in one grid column: title, info fields, address table, phone
	 * table, info area and buttons. It also wires every button to its listener.
	 */
	public SupplierPanel(SupplierTabPanel tabPanel) {
		this.tabPanel = tabPanel;
		validator = new FormValidator();
		GridBagLayout gbl_mainPanel = new GridBagLayout();
		gbl_mainPanel.columnWidths = new int[]{442, 0};
		gbl_mainPanel.rowHeights = new int[]{0, 0, 0, 0, 89, 0, 0};
		gbl_mainPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 4, holding the info area, is the only row with a weight, so it alone absorbs extra
		// vertical space when the panel grows.
		gbl_mainPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gbl_mainPanel);
		
		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);
		
		JPanel infoPanel = new JPanel();
		GridBagConstraints gbc_infoPanel = new GridBagConstraints();
		gbc_infoPanel.anchor = GridBagConstraints.NORTH;
		gbc_infoPanel.insets = new Insets(0, 0, 5, 0);
		gbc_infoPanel.gridx = 0;
		gbc_infoPanel.gridy = 1;
		add(infoPanel, gbc_infoPanel);
		GridBagLayout gbl_infoPanel = new GridBagLayout();
		gbl_infoPanel.columnWidths = new int[]{0, 400, 0};
		gbl_infoPanel.rowHeights = new int[]{0, 0, 0, 0};
		gbl_infoPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_infoPanel.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		infoPanel.setLayout(gbl_infoPanel);
		
		JLabel nameLabel = new JLabel("Nombre del Proveedor:");
		nameLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_nameLabel = new GridBagConstraints();
		gbc_nameLabel.anchor = GridBagConstraints.WEST;
		gbc_nameLabel.insets = new Insets(0, 0, 5, 5);
		gbc_nameLabel.gridx = 0;
		gbc_nameLabel.gridy = 0;
		infoPanel.add(nameLabel, gbc_nameLabel);
		
		// Built with the pattern .{1,45}, one to 45 of any character. The cedula field below gets
		// \d{1,13}, one to 13 digits.
		nameField = new RegexTextField(".{1,45}");
		GridBagConstraints gbc_nameField = new GridBagConstraints();
		gbc_nameField.insets = new Insets(0, 0, 5, 0);
		gbc_nameField.fill = GridBagConstraints.HORIZONTAL;
		gbc_nameField.gridx = 1;
		gbc_nameField.gridy = 0;
		infoPanel.add(nameField, gbc_nameField);
		nameField.setColumns(10);
		
		JLabel cedulaLabel = new JLabel("Cédula/RUC:");
		cedulaLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_cedulaLabel = new GridBagConstraints();
		gbc_cedulaLabel.anchor = GridBagConstraints.WEST;
		gbc_cedulaLabel.insets = new Insets(0, 0, 5, 5);
		gbc_cedulaLabel.gridx = 0;
		gbc_cedulaLabel.gridy = 1;
		infoPanel.add(cedulaLabel, gbc_cedulaLabel);
		
		cedulaField = new RegexTextField("\\d{1,13}");
		GridBagConstraints gbc_cedulaField = new GridBagConstraints();
		gbc_cedulaField.insets = new Insets(0, 0, 5, 0);
		gbc_cedulaField.fill = GridBagConstraints.HORIZONTAL;
		gbc_cedulaField.gridx = 1;
		gbc_cedulaField.gridy = 1;
		infoPanel.add(cedulaField, gbc_cedulaField);
		
		JLabel activeLabel = new JLabel("Estado Activo:");
		activeLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_activeLabel = new GridBagConstraints();
		gbc_activeLabel.anchor = GridBagConstraints.WEST;
		gbc_activeLabel.insets = new Insets(0, 0, 0, 5);
		gbc_activeLabel.gridx = 0;
		gbc_activeLabel.gridy = 2;
		infoPanel.add(activeLabel, gbc_activeLabel);
		
		JPanel activePanel = new JPanel();
		GridBagConstraints gbc_activePanel = new GridBagConstraints();
		gbc_activePanel.fill = GridBagConstraints.BOTH;
		gbc_activePanel.gridx = 1;
		gbc_activePanel.gridy = 2;
		infoPanel.add(activePanel, gbc_activePanel);
		GridBagLayout gbl_activePanel = new GridBagLayout();
		gbl_activePanel.columnWidths = new int[]{0, 0, 0, 0};
		gbl_activePanel.rowHeights = new int[]{0, 0};
		gbl_activePanel.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_activePanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		activePanel.setLayout(gbl_activePanel);
		
		activeCheckBox = new JCheckBox("");
		// Starts checked, and clear re-checks it, so a new supplier defaults to active.
		activeCheckBox.setSelected(true);
		GridBagConstraints gbc_activeCheckBox = new GridBagConstraints();
		gbc_activeCheckBox.insets = new Insets(0, 0, 0, 5);
		gbc_activeCheckBox.gridx = 0;
		gbc_activeCheckBox.gridy = 0;
		activePanel.add(activeCheckBox, gbc_activeCheckBox);
		
		JPanel addressPanel = new JPanel();
		GridBagConstraints gbc_addressPanel = new GridBagConstraints();
		gbc_addressPanel.anchor = GridBagConstraints.NORTH;
		gbc_addressPanel.insets = new Insets(0, 0, 5, 0);
		gbc_addressPanel.gridx = 0;
		gbc_addressPanel.gridy = 2;
		add(addressPanel, gbc_addressPanel);
		GridBagLayout gbl_addressPanel = new GridBagLayout();
		// The 500-pixel first column gives the table its starting width, and the button column
		// beside it takes what its icons need.
		gbl_addressPanel.columnWidths = new int[]{500, 0, 0};
		gbl_addressPanel.rowHeights = new int[]{0, 95, 0};
		gbl_addressPanel.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_addressPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		addressPanel.setLayout(gbl_addressPanel);
		
		JLabel addressLabel = new JLabel("Direcciones del Proveedor");
		GridBagConstraints gbc_addressLabel = new GridBagConstraints();
		gbc_addressLabel.anchor = GridBagConstraints.WEST;
		gbc_addressLabel.insets = new Insets(0, 0, 5, 5);
		gbc_addressLabel.gridx = 0;
		gbc_addressLabel.gridy = 0;
		addressPanel.add(addressLabel, gbc_addressLabel);
		addressLabel.setFont(UiUtils.labelFont);
		
		JScrollPane addressScrollPane = new JScrollPane();
		GridBagConstraints gbc_addressScrollPane = new GridBagConstraints();
		gbc_addressScrollPane.insets = new Insets(0, 0, 0, 5);
		gbc_addressScrollPane.fill = GridBagConstraints.BOTH;
		gbc_addressScrollPane.gridx = 0;
		gbc_addressScrollPane.gridy = 1;
		addressPanel.add(addressScrollPane, gbc_addressScrollPane);
		
		// Created with zero rows. Column 2 holds each row's database id and is hidden below, while
		// save reads column 0 as the zone and column 1 as the street.
		addressModel = new ThreeColumnTableModel(UiUtils.localColumns, 0);
		addressTable = new JTable();
		// Single selection lets the remove listener act on exactly one selected row.
		addressTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		addressTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		addressTable.getTableHeader().setReorderingAllowed(false);
		addressTable.setFont(UiUtils.plainSmallFont);
		addressTable.setModel(addressModel);
		// These column calls need the columns that setModel has just created from the model, so
		// they must follow it; before setModel, getColumn would find no columns.
		addressTable.getColumnModel().getColumn(0).setResizable(false);
		addressTable.getColumnModel().getColumn(1).setResizable(false);
		// Each column gets its own text-field editor built with a length pattern: up to 45
		// characters for column 0 and up to 70 for columns 1 and 2.
		addressTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,45}")));
		addressTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,70}")));
		addressTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,70}")));
		// Column 2 stays in the model and is read by save, but is drawn with zero width.
		hideIdColumn(addressTable);
		addressScrollPane.setViewportView(addressTable);
		
		JPanel panelAddressBt = new JPanel();
		GridBagConstraints gbc_panelAddressBt = new GridBagConstraints();
		gbc_panelAddressBt.gridx = 1;
		gbc_panelAddressBt.gridy = 1;
		addressPanel.add(panelAddressBt, gbc_panelAddressBt);
		GridBagLayout gbl_panelAddressBt = new GridBagLayout();
		gbl_panelAddressBt.columnWidths = new int[]{0, 0};
		gbl_panelAddressBt.rowHeights = new int[]{0, 0, 0};
		gbl_panelAddressBt.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panelAddressBt.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelAddressBt.setLayout(gbl_panelAddressBt);
		
		addAddressButton = new JButton("");
		addAddressButton.setBorder(null);
		addAddressButton.setContentAreaFilled(false);
		// getResource looks the icon up on the classpath. If the image is missing it returns null,
		// and ImageIcon then throws while the panel is being built.
		addAddressButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_NewRecord.png")));
		addAddressButton.setToolTipText("Agregar");
		addAddressButton.setFont(UiUtils.plainSmallFont);
		// The listener keeps this panel and appends a blank row to addressModel.
		addAddressButton.addActionListener(new AddSupplierAddressRowListener(this));
		GridBagConstraints gbc_addAddressButton = new GridBagConstraints();
		gbc_addAddressButton.fill = GridBagConstraints.BOTH;
		gbc_addAddressButton.insets = new Insets(0, 0, 5, 0);
		gbc_addAddressButton.gridx = 0;
		gbc_addAddressButton.gridy = 0;
		panelAddressBt.add(addAddressButton, gbc_addAddressButton);
		
		removeAddressButton = new JButton("");
		removeAddressButton.setBorder(null);
		removeAddressButton.setContentAreaFilled(false);
		removeAddressButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_DeletRecord.png")));
		removeAddressButton.setToolTipText("Eliminar");
		removeAddressButton.setFont(UiUtils.plainSmallFont);
		// Removes the selected address row, discarding any open edit first.
		removeAddressButton.addActionListener(new RemoveSupplierAddressRowListener(this));
		GridBagConstraints gbc_removeAddressButton = new GridBagConstraints();
		gbc_removeAddressButton.fill = GridBagConstraints.BOTH;
		gbc_removeAddressButton.gridx = 0;
		gbc_removeAddressButton.gridy = 1;
		panelAddressBt.add(removeAddressButton, gbc_removeAddressButton);
		
		JPanel phonePanel = new JPanel();
		GridBagConstraints gbc_phonePanel = new GridBagConstraints();
		gbc_phonePanel.anchor = GridBagConstraints.NORTH;
		gbc_phonePanel.insets = new Insets(0, 0, 5, 0);
		gbc_phonePanel.gridx = 0;
		gbc_phonePanel.gridy = 3;
		add(phonePanel, gbc_phonePanel);
		GridBagLayout gbl_phonePanel = new GridBagLayout();
		gbl_phonePanel.columnWidths = new int[]{500, 0, 0};
		gbl_phonePanel.rowHeights = new int[]{0, 95, 0};
		gbl_phonePanel.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_phonePanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		phonePanel.setLayout(gbl_phonePanel);
		
		JLabel phoneLabel = new JLabel("Teléfonos del Proveedor");
		GridBagConstraints gbc_phoneLabel = new GridBagConstraints();
		gbc_phoneLabel.anchor = GridBagConstraints.WEST;
		gbc_phoneLabel.insets = new Insets(0, 0, 5, 5);
		gbc_phoneLabel.gridx = 0;
		gbc_phoneLabel.gridy = 0;
		phonePanel.add(phoneLabel, gbc_phoneLabel);
		phoneLabel.setFont(UiUtils.labelFont);
		
		JScrollPane phoneScrollPane = new JScrollPane();
		GridBagConstraints gbc_phoneScrollPane = new GridBagConstraints();
		gbc_phoneScrollPane.insets = new Insets(0, 0, 0, 5);
		gbc_phoneScrollPane.fill = GridBagConstraints.BOTH;
		gbc_phoneScrollPane.gridx = 0;
		gbc_phoneScrollPane.gridy = 1;
		phonePanel.add(phoneScrollPane, gbc_phoneScrollPane);
		
		// Same structure as the address table. save reads column 0 as the cellphone and column 1
		// as the phone, and column 2 holds the row id.
		phoneModel = new ThreeColumnTableModel(UiUtils.contactColumns, 0);
		phoneTable = new JTable();
		phoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		phoneTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		phoneTable.getTableHeader().setReorderingAllowed(false);
		phoneTable.setFont(UiUtils.plainSmallFont);
		phoneTable.setModel(phoneModel);
		phoneTable.getColumnModel().getColumn(0).setResizable(false);
		phoneTable.getColumnModel().getColumn(1).setResizable(false);
		phoneTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,45}")));
		// Both number columns are built with \d{1,10}, one to 10 digits.
		phoneTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new RegexTextField("\\d{1,10}")));
		phoneTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new RegexTextField("\\d{1,10}")));
		hideIdColumn(phoneTable);
		phoneScrollPane.setViewportView(phoneTable);
		
		JPanel buttonPhonePanel = new JPanel();
		GridBagConstraints gbc_buttonPhonePanel = new GridBagConstraints();
		gbc_buttonPhonePanel.gridx = 1;
		gbc_buttonPhonePanel.gridy = 1;
		phonePanel.add(buttonPhonePanel, gbc_buttonPhonePanel);
		GridBagLayout gbl_buttonPhonePanel = new GridBagLayout();
		gbl_buttonPhonePanel.columnWidths = new int[]{0, 0};
		gbl_buttonPhonePanel.rowHeights = new int[]{0, 0, 0};
		gbl_buttonPhonePanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonPhonePanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		buttonPhonePanel.setLayout(gbl_buttonPhonePanel);
		
		addPhoneButton = new JButton("");
		addPhoneButton.setBorder(null);
		addPhoneButton.setContentAreaFilled(false);
		addPhoneButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_NewRecord.png")));
		addPhoneButton.setToolTipText("Agregar");
		// Phone rows are added and removed by separate listeners that are also given this panel.
		addPhoneButton.addActionListener(new AgregarFilaListener(this));
		addPhoneButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_addPhoneButton = new GridBagConstraints();
		gbc_addPhoneButton.fill = GridBagConstraints.BOTH;
		gbc_addPhoneButton.insets = new Insets(0, 0, 5, 0);
		gbc_addPhoneButton.gridx = 0;
		gbc_addPhoneButton.gridy = 0;
		buttonPhonePanel.add(addPhoneButton, gbc_addPhoneButton);
		
		removePhoneButton = new JButton("");
		removePhoneButton.setBorder(null);
		removePhoneButton.setContentAreaFilled(false);
		removePhoneButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_DeletRecord.png")));
		removePhoneButton.setToolTipText("Eliminar");
		removePhoneButton.addActionListener(new EliminarFilaListener(this));
		removePhoneButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_removePhoneButton = new GridBagConstraints();
		gbc_removePhoneButton.fill = GridBagConstraints.BOTH;
		gbc_removePhoneButton.gridx = 0;
		gbc_removePhoneButton.gridy = 1;
		buttonPhonePanel.add(removePhoneButton, gbc_removePhoneButton);
		
		JPanel auditPanel = new JPanel();
		GridBagConstraints gbc_auditPanel = new GridBagConstraints();
		gbc_auditPanel.anchor = GridBagConstraints.NORTH;
		gbc_auditPanel.insets = new Insets(0, 0, 5, 0);
		gbc_auditPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_auditPanel.gridx = 0;
		gbc_auditPanel.gridy = 4;
		add(auditPanel, gbc_auditPanel);
		GridBagLayout gbl_auditPanel = new GridBagLayout();
		gbl_auditPanel.columnWidths = new int[]{0, 0};
		gbl_auditPanel.rowHeights = new int[]{0, 0};
		gbl_auditPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_auditPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		auditPanel.setLayout(gbl_auditPanel);
		
		// Read-only, wrapped at word boundaries and painted with the panel background, so it shows
		// as text rather than as an input. clear empties it.
		infoArea = new JTextArea();
		infoArea.setEditable(false);
		infoArea.setLineWrap(true);
		infoArea.setWrapStyleWord(true);
		infoArea.setFont(UiUtils.plainSmallFont);
		infoArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_infoArea = new GridBagConstraints();
		gbc_infoArea.fill = GridBagConstraints.BOTH;
		gbc_infoArea.gridx = 0;
		gbc_infoArea.gridy = 0;
		auditPanel.add(infoArea, gbc_infoArea);
		
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 0;
		gbc_buttonsPanel.gridy = 5;
		add(buttonsPanel, gbc_buttonsPanel);
		GridBagLayout gbl_buttonsPanel = new GridBagLayout();
		gbl_buttonsPanel.columnWidths = new int[]{100, 100, 0};
		gbl_buttonsPanel.rowHeights = new int[]{0, 0};
		gbl_buttonsPanel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonsPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_buttonsPanel);
		
		saveButton = new JButton("");
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		// The save and cancel listeners receive both this panel and the tab panel.
		saveButton.addActionListener(new SaveSupplierListener(this, tabPanel));
		saveButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_saveButton = new GridBagConstraints();
		gbc_saveButton.insets = new Insets(0, 0, 0, 5);
		gbc_saveButton.fill = GridBagConstraints.BOTH;
		gbc_saveButton.gridx = 0;
		gbc_saveButton.gridy = 0;
		buttonsPanel.add(saveButton, gbc_saveButton);
		
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new CancelRecordListener(this, tabPanel));
		cancelButton.setIcon(new ImageIcon(SupplierPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonsPanel.add(cancelButton, gbc_cancelButton);

		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Returns true only when data was written and the success message was shown. It returns false
	 * if showErrors returns false, the user answers No, the reason dialog is not accepted, or the
	 * database throws. All checks are queued on the validator before showErrors decides whether to
	 * continue.
	 */
	final boolean save() {
		// The uniqueness check runs only when the trimmed cedula differs from originalCedula. An
		// edited supplier that keeps its number, for example 0912345678 against 0912345678, is
		// therefore not checked against itself.
		if (!originalCedula.equals(cedulaField.getText().trim())) {
			validator.checkUniqueRecord(cedulaField, "proveedor");
		}
		validator.requireField(nameField, "Nombre del Proveedor");
		validator.checkIdLength(cedulaField, "Cédula/RUC");
		validator.checkTableRows(addressModel, "Direcciones ", 2, false);
		validator.checkTableRows(phoneModel, "Teléfonos ", 2, false);
		validator.checkTablePhones(phoneModel, "Teléfonos ", 1);
		if (validator.showErrors()) {
			if (editMode == false) {
				dialogResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?", "Guardar", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				if (dialogResult == JOptionPane.YES_OPTION) {
					supplierRecord = new Provider();
					supplierRecord.setIdNumber(cedulaField.getText().trim());
					supplierRecord.setBusinessName(nameField.getText().trim());
					supplierRecord.setActive(activeCheckBox.isSelected());
					try {
						supplierRecord.registerProvider();
						// Called after registerProvider and before any phone or address row is
						// registered. Keep that order when changing this block.
						supplierRecord.loadLastId();
						for(int i = 0; i < phoneModel.getRowCount(); i++){
							// Column 1 feeds setPhone and column 0 feeds setCellphone. Every row
							// is registered here and the id column is not read.
							supplierRecord.setPhone(String.valueOf(phoneModel.getValueAt(i, 1)).trim());
							supplierRecord.setCellphone(String.valueOf(phoneModel.getValueAt(i, 0)).trim());
							supplierRecord.registerPhones();
						}
						for(int i = 0; i < addressModel.getRowCount(); i++){
							// Column 1 feeds setStreet and column 0 feeds setZone.
							supplierRecord.setStreet(String.valueOf(addressModel.getValueAt(i, 1)).trim());
							supplierRecord.setZone(String.valueOf(addressModel.getValueAt(i, 0)).trim());
							supplierRecord.registerAddresses();
						}
						
						JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
						return true;
					} catch (ClassNotFoundException
							| InstantiationException | IllegalAccessException
							| SQLException e) {
						// A failure partway through, for example on the third phone row, leaves
						// the calls already made in place, shows the error and returns false.
						JOptionPane.showMessageDialog(null, e.toString(),
								"Error", JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
					}
					// Reached after a database error. Answering No skips past this to the final
					// return false.
					return false;
				} 
			} else{
				dialogResult = JOptionPane
						.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los cambios realizados?",
								"Guardar", JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				if (dialogResult == JOptionPane.YES_OPTION) {
					confirmDialog.setLocationRelativeTo(null);
					confirmDialog.setVisible(true);
					if (confirmDialog.isAccepted()) {
						System.out.println(confirmDialog.getReason());
						supplierRecord = new Provider();
						// Unlike the insert path, all whitespace is removed and not just the ends,
						// so " 09 12 " becomes "0912".
						supplierRecord.setIdNumber(cedulaField.getText().trim().replaceAll("\\s", ""));
						supplierRecord.setBusinessName(nameField.getText().trim());
						supplierRecord.setActive(activeCheckBox.isSelected());
						// supplierId must already hold the edited supplier's id, because
						// updateProvider runs with it and the audit entry reads it back through
						// getId.
						supplierRecord.setId(supplierId);
						try {
							supplierRecord.updateProvider();
							// rows without an id in the hidden column are new and get registered
							for(int i = 0; i < phoneModel.getRowCount(); i++){
								supplierRecord.setPhone(String.valueOf(phoneModel.getValueAt(i, 1)).trim());
								supplierRecord.setCellphone(String.valueOf(phoneModel.getValueAt(i, 0)).trim());
								if(phoneModel.getValueAt(i, 2) == null){
									supplierRecord.registerPhones();
								}else{
									// String.valueOf followed by parseInt accepts the id whether
									// the cell holds a number or its text, for example 17 or "17"
									// both give phone id 17.
									supplierRecord.setPhoneId(Integer.parseInt(String.valueOf(phoneModel.getValueAt(i, 2))));
									supplierRecord.updatePhones();
								}
							}
							for(int i = 0; i < addressModel.getRowCount(); i++){
								supplierRecord.setStreet(String.valueOf(addressModel.getValueAt(i, 1)).trim());
								supplierRecord.setZone(String.valueOf(addressModel.getValueAt(i, 0)).trim());
								// Same rule as for phones: a null id cell inserts the address, and
								// otherwise the address is updated by its parsed id.
								if(addressModel.getValueAt(i, 2) == null){
									supplierRecord.registerAddresses();
								}else if(addressModel.getValueAt(i, 2) != null){
									supplierRecord.setAddressId(Integer.parseInt(String.valueOf(addressModel.getValueAt(i, 2))));
									supplierRecord.updateAddresses();
								}
							}
							// Written only after the supplier and all rows have gone through. It
							// records the typed reason, the current date and time, the logged-in
							// user name and the tab panel's auditId.
							auditLogger = new Audit();
							auditLogger.setDate(UiUtils.currentSqlDate());
							auditLogger.setTime(UiUtils.currentSqlTime());
							auditLogger.setRecordId(supplierRecord.getId());
							auditLogger.setTable("proveedor");
							auditLogger.setDetail(confirmDialog.getReason());
							auditLogger.setUser(UiUtils.loggedUserName);
							auditLogger.setId(tabPanel.auditId);
							auditLogger.register();
							
							JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
						} catch (ClassNotFoundException
								| InstantiationException | IllegalAccessException
								| SQLException e) {
							JOptionPane.showMessageDialog(null, e.toString(),
									"Error", JOptionPane.ERROR_MESSAGE);
							e.printStackTrace();
							// On failure editMode stays true, so another save attempt takes the
							// update path again.
							return false;
						}
						// Switched off only after full success, so a later save on a cleared form
						// inserts instead.
						editMode = false;
						return true;
					}
				}
			}
		}
		// Reached when showErrors returns false, the user answers No, or the reason dialog is not
		// accepted.
		return false;
	}

	/**
	 * Resets every input and both tables for a fresh insert. editMode becomes false,
	 * originalCedula becomes empty and the tab panel's auditId goes back to 0.
	 */
	public final void clear() {
		nameField.setText("");
		cedulaField.setText("");
		activeCheckBox.setSelected(true);
		editMode = false;
		originalCedula = "";
		try {
			// The models are re-read from the tables and cast. If a table holds a model of another
			// class, the cast throws and the error is shown, but the info area and auditId are
			// still reset after the catch.
			addressModel = (ThreeColumnTableModel) addressTable.getModel();
			// setNumRows(0) drops every row, including the hidden ids.
			addressModel.setNumRows(0);
			phoneModel = (ThreeColumnTableModel) phoneTable.getModel();
			phoneModel.setNumRows(0);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(),
					"Error", JOptionPane.ERROR_MESSAGE);
		}
		infoArea.setText("");
		tabPanel.auditId = 0;
	}
	
	/**
	 * Locks or unlocks the inputs as a group. The tables are disabled rather than made read-only,
	 * so they stop taking mouse input altogether; the row buttons are toggled separately by
	 * setButtonsEnabled.
	 */
	public final void setFieldsEditable(boolean ed) {
		nameField.setEditable(ed);
		cedulaField.setEditable(ed);
		activeCheckBox.setEnabled(ed);
		addressTable.setEnabled(ed);
		phoneTable.setEnabled(ed);
	}
	
	/**
	 * Toggles only the four row add and remove buttons. The save button is left as it is.
	 */
	public final void setButtonsEnabled(boolean ed) {
		addAddressButton.setEnabled(ed);
		removeAddressButton.setEnabled(ed);
		addPhoneButton.setEnabled(ed);
		removePhoneButton.setEnabled(ed);
	}
	
	/**
	 * Zeroes all four widths of column 2, so the id column takes no space but stays in the model.
	 */
	private static void hideIdColumn(JTable table) {
		// The minimum must go first. TableColumn keeps the maximum at or above the minimum, which
		// is 15 by default, so calling setMaxWidth(0) before this would leave the maximum at 15.
		table.getColumnModel().getColumn(2).setMinWidth(0);
		table.getColumnModel().getColumn(2).setMaxWidth(0);
		table.getColumnModel().getColumn(2).setWidth(0);
		table.getColumnModel().getColumn(2).setPreferredWidth(0);
	}

	// Commits any cell edit still in progress in both tables.
	static void stopCellEditing(SupplierPanel panel) {
		// getCellEditor is null when no cell is being edited. Text still in an open editor is not
		// yet in the model that save reads, so this belongs before save.
		if (panel.addressTable.getCellEditor() != null) {
			panel.addressTable.getCellEditor().stopCellEditing();
		}
		if (panel.phoneTable.getCellEditor() != null) {
			panel.phoneTable.getCellEditor().stopCellEditing();
		}
	}
}
