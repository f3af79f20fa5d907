/*
 * Builds and drives a Swing form for registering a supplier trip's return: the supplier, truck and
 * departure come from a ProviderTrip, and the user enters the arrival time, the materials with
 * their weights, and observations. loadTrip fills the form from a trip; with doTask 2 it also
 * loads the stored arrival, duration, comment, material rows (via a stored procedure) and the last
 * audit entry. The save button's listener calls save, which validates and asks for confirmation,
 * then saveTrip writes the trip, replaces its material rows and updates the audit record. Listener
 * objects created in the constructor receive this panel, and the static helpers updateTimeUsed and
 * stopMaterialEditing act on the panel they are given. The isClearing flag, shared between
 * clearForm and updateTimeUsed, keeps the time label from being rewritten while clearForm resets
 * the dates.
 */
package com.dranonix.interfaz;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.IntegerCellEditor;
import com.dranonix.fonts.MaterialCellEditor;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.TwoColumnTableModel;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ProviderTrip;

public class SupplierReceptionPanel extends JPanel {
	//related to class interface
	public String componentName = "InterfazCamposRecepcionProveedor";
	private JLabel supplierNameLabel;
	private JLabel supplierAddressLabel;
	private JLabel truckLabel;
	/**
	 * These fields are package-private rather than private; updateTimeUsed reads the combos and
	 * timeUsedLabel through its panel argument.
	 */
	JCalendarCombo departureCombo;
	JCalendarCombo arrivalCombo;
	JLabel timeUsedLabel;
	private JTextArea observationsArea;
	public JButton saveButton;
	private Date currentDate;
	/**
	 * Holds the answer from the most recent confirmation dialog shown by save.
	 */
	int confirmResult;
	JTable materialTable;
	/**
	 * Column 0 holds material names and column 1 holds weights; saveTrip turns names into ids and
	 * parses weights as integers.
	 */
	TwoColumnTableModel materialModel;
	/**
	 * saveTrip calls findIdByName on whichever instance this field holds; resetMaterialEditor
	 * swaps in a fresh one.
	 */
	private MaterialCellEditor materialEditor;
	private IntegerCellEditor weightEditor;
	private JButton addButton;
	private JButton deleteButton;
	/**
	 * Created only in loadTrip when a trip is loaded for editing.
	 */
	private ProcedureExecutor dbQuery;
	/**
	 * Rebuilt on every save call, so errors from an earlier attempt do not carry over.
	 */
	private FormValidator validator;
	
	//related to the object state
	private ProviderTrip trip;
	protected boolean isEditing = false;//changes depending on whether the form is open to edit or to add
    boolean isClearing = false;//prevents recalculating the time used while the form is being cleared
    /**
     * Audit entry for the last change; loadTrip replaces it with the caller's object, and in edit
     * mode saveTrip refills and registers it.
     */
    private Audit changeLog;    
    protected JLabel titleLabel;
    /**
     * Read-only text that shows who last modified the trip, when, and why; it is empty when the
     * audit record id is 0.
     */
    private JTextArea historyArea;
    /**
     * Asks for a reason before edits are saved; saveTrip stores getReason() as the audit detail.
     */
    private ReasonDialog confirmDialog = new ReasonDialog(null);
    
	/**
	 * Lays out six rows: the title, supplier data, materials, observations, change history and
	 * buttons. parentPanel is only handed to the save and cancel listeners.
	 */
	public SupplierReceptionPanel(DespachoRecepcionPanel parentPanel) {
		setName(componentName);
		
		// Defaults ensure that clearForm, which calls changeLog.setRecordId, works before any
		// loadTrip.
		changeLog = new Audit();
		trip = new ProviderTrip();
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 20, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Only rows 3 and 4, observations and history, have weight 1.0, so they absorb extra
		// vertical space.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		//-------------------Label Principal---------------------------
		this.titleLabel = new JLabel("Titulo Panel");
		this.titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(this.titleLabel, gbc_titleLabel);
		
		//---------------Panel Datos Recepción Proveedor-----------------------------
		JPanel supplierInformationPanel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.anchor = GridBagConstraints.NORTH;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 1;
		add(supplierInformationPanel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Column 1 holds the value labels and is given a 400 px width so long names and addresses
		// fit.
		gbl_panel.columnWidths = new int[]{0, 400, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
		gbl_panel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		supplierInformationPanel.setLayout(gbl_panel);
		JLabel supplierLabel = new JLabel("Proveedor:");
		supplierLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_supplierLabel = new GridBagConstraints();
		gbc_supplierLabel.anchor = GridBagConstraints.WEST;
		gbc_supplierLabel.insets = new Insets(0, 0, 5, 5);
		gbc_supplierLabel.gridx = 0;
		gbc_supplierLabel.gridy = 0;
		supplierInformationPanel.add(supplierLabel, gbc_supplierLabel);
		
		this.supplierNameLabel = new JLabel();
		this.supplierNameLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_supplierNameLabel = new GridBagConstraints();
		gbc_supplierNameLabel.insets = new Insets(0, 0, 5, 0);
		gbc_supplierNameLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_supplierNameLabel.gridx = 1;
		gbc_supplierNameLabel.gridy = 0;
		supplierInformationPanel.add(this.supplierNameLabel, gbc_supplierNameLabel);
		
		JLabel supplierAddressLabelLabel = new JLabel("Dirección del Proveedor:");
		supplierAddressLabelLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_supplierAddressLabelLabel = new GridBagConstraints();
		gbc_supplierAddressLabelLabel.anchor = GridBagConstraints.WEST;
		gbc_supplierAddressLabelLabel.insets = new Insets(0, 0, 5, 5);
		gbc_supplierAddressLabelLabel.gridx = 0;
		gbc_supplierAddressLabelLabel.gridy = 1;
		supplierInformationPanel.add(supplierAddressLabelLabel, gbc_supplierAddressLabelLabel);
		
		this.supplierAddressLabel = new JLabel();
		this.supplierAddressLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_supplierAddressLabel = new GridBagConstraints();
		gbc_supplierAddressLabel.insets = new Insets(0, 0, 5, 0);
		gbc_supplierAddressLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_supplierAddressLabel.gridx = 1;
		gbc_supplierAddressLabel.gridy = 1;
		supplierInformationPanel.add(this.supplierAddressLabel, gbc_supplierAddressLabel);
		
		JLabel truckLabelLabel = new JLabel("Camión:");
		truckLabelLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_truckLabelLabel = new GridBagConstraints();
		gbc_truckLabelLabel.anchor = GridBagConstraints.WEST;
		gbc_truckLabelLabel.insets = new Insets(0, 0, 5, 5);
		gbc_truckLabelLabel.gridx = 0;
		gbc_truckLabelLabel.gridy = 2;
		supplierInformationPanel.add(truckLabelLabel, gbc_truckLabelLabel);
		
		this.truckLabel = new JLabel();
		this.truckLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_truckLabel = new GridBagConstraints();
		gbc_truckLabel.insets = new Insets(0, 0, 5, 0);
		gbc_truckLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_truckLabel.gridx = 1;
		gbc_truckLabel.gridy = 2;
		supplierInformationPanel.add(this.truckLabel, gbc_truckLabel);

		JLabel departureLabel = new JLabel("Fecha de salida:");
		departureLabel.setFont(UiUtils.labelFont);
		GridBagConstraints departureDate_lbl = new GridBagConstraints();
		departureDate_lbl.anchor = GridBagConstraints.WEST;
		departureDate_lbl.insets = new Insets(0, 0, 5, 5);
		departureDate_lbl.gridx = 0;
		departureDate_lbl.gridy = 3;
		supplierInformationPanel.add(departureLabel, departureDate_lbl);
		
		// The departure combo starts disabled, and setFieldsEnabled never enables it, because
		// departure comes from the loaded trip.
		this.departureCombo = new JCalendarCombo(Calendar.getInstance(), java.util.Locale.getDefault(), 3, false, "HH'h':mm");
		this.departureCombo.setFont(UiUtils.plainSmallFont);
		// The combo shows day/month/year followed by a 24-hour time written like 14h:30.
		this.departureCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy" + " " + "HH'h':mm"));
		this.departureCombo.setEnabled(false);
		GridBagConstraints gbc_departureDate_Combo = new GridBagConstraints();
		gbc_departureDate_Combo.anchor = GridBagConstraints.WEST;
		gbc_departureDate_Combo.insets = new Insets(0, 0, 5, 0);
		gbc_departureDate_Combo.gridx = 1;
		gbc_departureDate_Combo.gridy = 3;
		supplierInformationPanel.add(departureCombo, gbc_departureDate_Combo);
		
		JLabel arrivalLabel = new JLabel("Fecha de regreso:");
		arrivalLabel.setFont(UiUtils.labelFont);
		GridBagConstraints arrivalDate_lbl = new GridBagConstraints();
		arrivalDate_lbl.anchor = GridBagConstraints.WEST;
		arrivalDate_lbl.insets = new Insets(0, 0, 5, 5);
		arrivalDate_lbl.gridx = 0;
		arrivalDate_lbl.gridy = 4;
		supplierInformationPanel.add(arrivalLabel, arrivalDate_lbl);


		this.arrivalCombo = new JCalendarCombo(Calendar.getInstance(), java.util.Locale.getDefault(), 3, false, "HH'h':mm");
		this.arrivalCombo.setFont(UiUtils.plainSmallFont);
		this.arrivalCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy" + " " + "HH'h':mm"));
		
		// Only the arrival combo gets a date listener; the departure combo cannot be changed by
		// the user.
		this.arrivalCombo.addDateListener(new DateChangeListener(this));
		GridBagConstraints gbc_arrivalCombo = new GridBagConstraints();
		gbc_arrivalCombo.anchor = GridBagConstraints.WEST;
		gbc_arrivalCombo.insets = new Insets(0, 0, 5, 0);
		gbc_arrivalCombo.gridx = 1;
		gbc_arrivalCombo.gridy = 4;
		supplierInformationPanel.add(arrivalCombo, gbc_arrivalCombo);

		JLabel timeUsedLbl = new JLabel("Tiempo usado:");
		timeUsedLbl.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_timeUsedLbl = new GridBagConstraints();
		gbc_timeUsedLbl.anchor = GridBagConstraints.WEST;
		gbc_timeUsedLbl.insets = new Insets(0, 0, 0, 5);
		gbc_timeUsedLbl.gridx = 0;
		gbc_timeUsedLbl.gridy = 5;
		supplierInformationPanel.add(timeUsedLbl, gbc_timeUsedLbl);
		this.timeUsedLabel = new JLabel();
		this.timeUsedLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_timeUsedLabel = new GridBagConstraints();
		gbc_timeUsedLabel.anchor = GridBagConstraints.WEST;
		gbc_timeUsedLabel.gridx = 1;
		gbc_timeUsedLabel.gridy = 5;
		supplierInformationPanel.add(this.timeUsedLabel, gbc_timeUsedLabel);
				
		//---------Panel Materiales----------------------------------------
		TitledBorder titledBorder6 = new TitledBorder("");
		titledBorder6.setTitleFont(UiUtils.plainSmallFont);
		JPanel materialPanel = new JPanel();
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.anchor = GridBagConstraints.NORTH;
		gbc_panel_3.insets = new Insets(0, 0, 5, 0);
		gbc_panel_3.gridx = 0;
		gbc_panel_3.gridy = 2;
		add(materialPanel, gbc_panel_3);
		GridBagLayout gbl_panel_3 = new GridBagLayout();
		// The materials column is 510 px wide; column 1 holds the add/delete button panel.
		gbl_panel_3.columnWidths = new int[]{510, 0, 0};
		gbl_panel_3.rowHeights = new int[]{0, 95, 0};
		gbl_panel_3.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		materialPanel.setLayout(gbl_panel_3);
		JLabel materialLabel = new JLabel("Material:");
		GridBagConstraints gbc_materialLabel = new GridBagConstraints();
		gbc_materialLabel.anchor = GridBagConstraints.WEST;
		gbc_materialLabel.insets = new Insets(0, 0, 5, 5);
		gbc_materialLabel.gridx = 0;
		gbc_materialLabel.gridy = 0;
		materialPanel.add(materialLabel, gbc_materialLabel);
		materialLabel.setFont(UiUtils.labelFont);
		JScrollPane materialScrollPane = new JScrollPane();
		GridBagConstraints gbc_materialScrollPane = new GridBagConstraints();
		gbc_materialScrollPane.fill = GridBagConstraints.BOTH;
		gbc_materialScrollPane.insets = new Insets(0, 0, 0, 5);
		gbc_materialScrollPane.gridx = 0;
		gbc_materialScrollPane.gridy = 1;
		materialPanel.add(materialScrollPane, gbc_materialScrollPane);
		//---------Tabla Materiales -------------------------------------
		this.materialModel = new TwoColumnTableModel(UiUtils.materialColumns, 0);
		this.materialTable = new JTable();
		this.materialTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		this.materialTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		this.materialTable.getTableHeader().setReorderingAllowed(false);
		this.materialTable.setFont(UiUtils.plainSmallFont);
		this.materialTable.setModel(materialModel);
		// The column widths are locked. Column 0 uses the material editor, and column 1 uses an
		// integer editor so weights can later be parsed with Integer.valueOf.
		this.materialTable.getColumnModel().getColumn(0).setResizable(false);
		this.materialTable.getColumnModel().getColumn(1).setResizable(false);
		materialEditor = new MaterialCellEditor();
		this.materialTable.getColumnModel().getColumn(0).setCellEditor(materialEditor);
		weightEditor = new IntegerCellEditor();
		this.materialTable.getColumnModel().getColumn(1).setCellEditor(weightEditor);
		materialScrollPane.setViewportView(this.materialTable);
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel_5 = new GridBagConstraints();
		gbc_panel_5.gridx = 1;
		gbc_panel_5.gridy = 1;
		materialPanel.add(panel, gbc_panel_5);
		GridBagLayout gbl_panel_5 = new GridBagLayout();
		gbl_panel_5.columnWidths = new int[]{0, 0};
		gbl_panel_5.rowHeights = new int[]{0, 0, 0};
		gbl_panel_5.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_panel_5.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel_5);
		this.addButton = new JButton("");
		this.addButton.setBorder(null);
		this.addButton.setContentAreaFilled(false);
		// The add and remove listeners receive this panel so they can change its material table.
		this.addButton.addActionListener(new AddReceptionMaterialRowListener(this));
		// The icons are loaded from /images on the classpath; getResource returns null if a file
		// is missing, and ImageIcon then fails during construction.
		addButton.setIcon(new ImageIcon(SupplierReceptionPanel.class.getResource("/images/Boton_NewRecord.png")));
		addButton.setToolTipText("Agregar");
		addButton.setFont(new Font("Dialog", Font.PLAIN, 14));
		GridBagConstraints gbc_addBoton = new GridBagConstraints();
		gbc_addBoton.fill = GridBagConstraints.BOTH;
		gbc_addBoton.insets = new Insets(0, 0, 5, 0);
		gbc_addBoton.gridx = 0;
		gbc_addBoton.gridy = 0;
		panel.add(addButton, gbc_addBoton);
		this.deleteButton = new JButton("");
		this.deleteButton.setBorder(null);
		this.deleteButton.setContentAreaFilled(false);
		this.deleteButton.addActionListener(new RemoveReceptionMaterialRowListener(this));
		deleteButton.setIcon(new ImageIcon(SupplierReceptionPanel.class.getResource("/images/Boton_DeletRecord.png")));
		deleteButton.setToolTipText("Eliminar");
		deleteButton.setFont(new Font("Dialog", Font.PLAIN, 14));
		GridBagConstraints deleteBoton = new GridBagConstraints();
		deleteBoton.fill = GridBagConstraints.BOTH;
		deleteBoton.gridx = 0;
		deleteBoton.gridy = 1;
		panel.add(deleteButton, deleteBoton);
		//-----------Etiqueta Observaciones Porveedor-------------------
		JPanel observationsPanel = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1.fill = GridBagConstraints.VERTICAL;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 3;
		add(observationsPanel, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{544, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0, 0};
		gbl_panel_1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		observationsPanel.setLayout(gbl_panel_1);
		JLabel observationsLabel = new JLabel("Observaciones:");
		GridBagConstraints gbc_ObservacionesLabel = new GridBagConstraints();
		gbc_ObservacionesLabel.anchor = GridBagConstraints.WEST;
		gbc_ObservacionesLabel.insets = new Insets(0, 0, 5, 0);
		gbc_ObservacionesLabel.gridx = 0;
		gbc_ObservacionesLabel.gridy = 0;
		observationsPanel.add(observationsLabel, gbc_ObservacionesLabel);
		observationsLabel.setFont(UiUtils.labelFont);
		JScrollPane observationsScrollPane = new JScrollPane();
		GridBagConstraints gbc_observationsScrollPane = new GridBagConstraints();
		gbc_observationsScrollPane.fill = GridBagConstraints.BOTH;
		gbc_observationsScrollPane.gridx = 0;
		gbc_observationsScrollPane.gridy = 1;
		observationsPanel.add(observationsScrollPane, gbc_observationsScrollPane);

		this.observationsArea = new JTextArea();
		this.observationsArea.setWrapStyleWord(true);
		this.observationsArea.setLineWrap(true);
		this.observationsArea.setFont(UiUtils.plainSmallFont);
		observationsScrollPane.setViewportView(this.observationsArea);
		//--------Change history audit
		JPanel historyPanel = new JPanel();
		GridBagConstraints gbc_historyPanel = new GridBagConstraints();
		gbc_historyPanel.anchor = GridBagConstraints.NORTH;
		gbc_historyPanel.insets = new Insets(0, 0, 5, 0);
		gbc_historyPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_historyPanel.gridx = 0;
		gbc_historyPanel.gridy = 4;
		add(historyPanel, gbc_historyPanel);
		GridBagLayout gbl_historyPanel = new GridBagLayout();
		gbl_historyPanel.columnWidths = new int[]{0, 0};
		gbl_historyPanel.rowHeights = new int[]{0, 0};
		gbl_historyPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_historyPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		historyPanel.setLayout(gbl_historyPanel);
		// Not editable and painted with the panel background, so the history reads as static text.
		this.historyArea = new JTextArea();
		this.historyArea.setEditable(false);
		this.historyArea.setLineWrap(true);
		this.historyArea.setWrapStyleWord(true);
		this.historyArea.setFont(UiUtils.plainSmallFont);
		Color color = UIManager.getColor("Panel.background");
		this.historyArea.setBackground(color);
		GridBagConstraints gbc_textArea = new GridBagConstraints();
		gbc_textArea.fill = GridBagConstraints.BOTH;
		gbc_textArea.gridx = 0;
		gbc_textArea.gridy = 0;
		historyPanel.add(this.historyArea, gbc_textArea);
		//---------------Panel Botones-----------------------------
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_panel2 = new GridBagConstraints();
		gbc_panel2.gridx = 0;
		gbc_panel2.gridy = 5;
		add(buttonsPanel, gbc_panel2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[]{100, 100, 0};
		gbl_panel_2.rowHeights = new int[]{0, 0};
		gbl_panel_2.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_panel_2);
		this.saveButton = new JButton("");
		this.saveButton.setBorder(null);
		this.saveButton.setContentAreaFilled(false);
		// The save listener receives both this panel and the parent panel.
		this.saveButton.addActionListener(new SaveSupplierReceptionListener(this,parentPanel));
		saveButton.setIcon(new ImageIcon(SupplierReceptionPanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_Guardar = new GridBagConstraints();
		gbc_Guardar.fill = GridBagConstraints.BOTH;
		gbc_Guardar.insets = new Insets(0, 0, 0, 5);
		gbc_Guardar.gridx = 0;
		gbc_Guardar.gridy = 0;
		buttonsPanel.add(this.saveButton, gbc_Guardar);
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		// Cancel also receives the parent panel, as save does.
		cancelButton.addActionListener(new CancelDetailListener(this,parentPanel));
		cancelButton.setIcon(new ImageIcon(SupplierReceptionPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_Cancelar = new GridBagConstraints();
		gbc_Cancelar.fill = GridBagConstraints.BOTH;
		gbc_Cancelar.gridx = 1;
		gbc_Cancelar.gridy = 0;
		buttonsPanel.add(cancelButton, gbc_Cancelar);
		
		UiUtils.addEnterFocusKey(this);
		}

	/**
	 * Fills the form from supplierTrip. Departure uses the trip's start date and time. Arrival
	 * defaults to the start date combined with the current clock time. Only when doTask is 2 are
	 * the stored arrival, duration, comment, materials and audit text loaded. This method does not
	 * set isEditing. Database and driver exceptions from ProcedureExecutor propagate to the
	 * caller.
	 */
	public final void loadTrip(ProviderTrip supplierTrip,int doTask, Audit lastChange)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, SQLException {

		//load Trip on the class attribute
		trip = supplierTrip;
		//load generic form values
		this.supplierNameLabel.setText(trip.getName());
		this.supplierAddressLabel.setText(trip.getAddress());
		this.truckLabel.setText(trip.getTruckPlate());

		setComboDateTime(this.departureCombo,
				trip.getStartDate(), trip.getStartTime());
		setComboDateTime(this.arrivalCombo,
				trip.getStartDate(), UiUtils.currentSqlTime());
		
		// The caller's audit object is kept; clearForm and saveTrip later change this same
		// instance.
		changeLog = lastChange;
		
				 //check if trip should be loaded for editing
			if (doTask == 2) {
				setComboDateTime(this.arrivalCombo,
						trip.getEndDate(), trip.getEndTime());
				
				this.timeUsedLabel.setText(trip.getDuration());
				this.observationsArea.setText(trip.getComment());
				//retrieve the materials for the trip and load them on the table
				dbQuery = new ProcedureExecutor();
				// countRows consumes this result set and beforeFirst rewinds it, so it must be
				// scrollable; a forward-only set throws SQLException on beforeFirst.
				ResultSet materials = dbQuery.queryWithParam("recuperar_viaje_proveedor_has_material", trip.getTripId());
				int row=0;
				// The model is sized first so setValueAt writes into existing rows. For example, 3
				// materials give rows 0, 1 and 2.
				this.materialModel.setNumRows(countRows(materials));
				materials.beforeFirst();
				while(materials.next()){
					this.materialModel.setValueAt(materials.getString("tipo_material"), row, 0);
					// The weight is stored as text; saveTrip later trims it and parses it as an
					// Integer.
					this.materialModel.setValueAt(materials.getString("peso_material"), row, 1);
					row++;
				}
				// A record id of 0 means there is no previous change to show; clearForm resets it
				// to 0.
				if(changeLog.getRecordId()!=0){
					this.historyArea.setText( 
					"Modificado por: " + changeLog.getUser() +
					"\nFecha: " + changeLog.getDate() +
					"\nRazón: " + changeLog.getDetail() );
				}				
			}
				
	}	
	/**
	 * Builds one Date by formatting the SQL date and time separately, joining them as "yyyy-MM-dd
	 * kk:mm:ss", and parsing the result. For example, a time of 14:05:00 produces "<date>
	 * 14:05:00". The kk pattern prints midnight as 24, and parsing with kk reads 24 back as hour 0
	 * of the same day.
	 */
	private static void setComboDateTime(JCalendarCombo dateObj, java.sql.Date date, Time time) {
		
		Date dateTime = new Date();
		
		SimpleDateFormat fullTimeStampFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss");
		String combinedDateString = dateFormat.format(date) + " " + timeFormat.format(time);
		
		try {
			dateTime = fullTimeStampFormat.parse(combinedDateString);
		} catch (ParseException e1) {
			// If parsing fails, dateTime keeps the current time from new Date(), so the combo
			// shows "now" after the error dialog.
			JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
		
		dateObj.setDate(dateTime);
	}

	/**
	 * Resets every field for a new entry. isClearing is true only for the duration of this body,
	 * so date resets do not rewrite the time label. At the end the audit record id is set to 0,
	 * which hides any history from an earlier trip.
	 */
	public final void clearForm() {

		this.isClearing = true;
		//clear trip information
		this.supplierNameLabel.setText("");
		this.supplierAddressLabel.setText("");
		this.truckLabel.setText("");

		currentDate = new Date();
		// Both combos get the current time truncated to the minute, so departure and arrival start
		// out equal.
		departureCombo.setDate(UiUtils.truncateToMinute(currentDate));
		arrivalCombo.setDate(UiUtils.truncateToMinute(currentDate));
		
		//restore default values
		this.isEditing = false;
		
		try {
			// The model is re-read from the table before it is emptied; a model of another type
			// fails the cast and shows an error dialog.
			this.materialModel = (TwoColumnTableModel)this.materialTable.getModel();
			this.materialModel.setNumRows(0);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
		//clear Observations
		this.observationsArea.setText("");
		this.historyArea.setText("");
	
		this.isClearing = false;
		changeLog.setRecordId(0);
	}

	/**
	 * Only the arrival combo, the material table and the observations are toggled; departure stays
	 * disabled.
	 */
	public final void setFieldsEnabled(final boolean state) {
		this.arrivalCombo.setEnabled(state);
		this.materialTable.setEnabled(state);
		this.observationsArea.setEditable(state);
	}

	/**
	 * Toggles only the row add/delete buttons, not save or cancel.
	 */
	public final void setButtonsEnabled(final boolean state) {
		this.addButton.setEnabled(state);
		this.deleteButton.setEnabled(state);
	}
	
	public final void resetMaterialEditor() {
		
		this.materialEditor = new MaterialCellEditor();
		
	}

	/**
	 * Runs three validations: material rows, the departure-to-arrival range, and duplicate rows.
	 * It continues only when showErrors returns true. A new entry needs one confirmation. An edit
	 * needs a confirmation and also an accepted reason dialog. The result is false unless saveTrip
	 * actually ran and returned true.
	 */
	final Boolean save() {

		this.validator = new FormValidator();
		Boolean dataSaved = false;
		
		this.validator.checkTableRows(this.materialModel, "Material ", 2, true);
		this.validator.checkDateRange(this.departureCombo, this.arrivalCombo, true);
		this.validator.checkDuplicateRows(this.materialModel);
		
		if (this.validator.showErrors()) {
			if(!this.isEditing){
				confirmResult = JOptionPane.showConfirmDialog(null,
						"Datos correctos \n¿Desea guardar los datos?", "Guardar",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (confirmResult == JOptionPane.YES_OPTION) {
					dataSaved = saveTrip();//saves the form inputs to database
				}
			}else{
				confirmResult = JOptionPane.showConfirmDialog(null,
						"Datos correctos \n¿Desea guardar los cambios realizados?", "Guardar",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (confirmResult == JOptionPane.YES_OPTION) {
					confirmDialog.setLocationRelativeTo(null);
					confirmDialog.setVisible(true);
					if(confirmDialog.isAccepted()){
						dataSaved = saveTrip();//saves the form inputs to database
					}
				}
			}
		}
		return dataSaved;
	}

	/**
	 * Copies the arrival, duration and comment into the trip and marks it received. It then
	 * persists the trip, rewrites its material usage, and updates the audit record. It returns
	 * false after showing an error dialog if any listed exception occurs.
	 */
	private boolean saveTrip() {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("kk:mm:ss");

		// The arrival is truncated to the minute, so the stored time always has 00 seconds. For
		// example, 14:05:37 becomes 14:05:00.
		trip.setEndDate(java.sql.Date.valueOf(dateFormat.format(UiUtils.truncateToMinute(
				this.arrivalCombo.getDate()))));
		trip.setEndTime(java.sql.Time.valueOf(timeFormat.format(UiUtils.truncateToMinute(
				this.arrivalCombo.getDate()))));
		// The duration is saved exactly as the label shows it, for example "2h05m".
		trip.setDuration(this.timeUsedLabel.getText());
		trip.setComment(this.observationsArea.getText().trim());
		trip.setReceived(true);
		
		try {
			//register the new values
			trip.updateTrip();
			
			// All stored material rows are deleted first and one row is then registered per table
			// row, so the table fully replaces the saved set.
			trip.deleteMaterialUsage();
			for (int i = 0; i < this.materialModel.getRowCount(); i++) {
				// The trip holds one pending material at a time, so the id and quantity must be
				// set before each registerMaterialUsage call.
				trip.setMaterialId(this.materialEditor.findIdByName(
						String.valueOf(this.materialModel.getValueAt(i, 0)).trim()));
				trip.setMaterialQuantity(Integer.valueOf(
						String.valueOf(this.materialModel.getValueAt(i, 1)).trim()));
				trip.registerMaterialUsage();
			}
			
			// The existing audit record is deleted in both modes. In edit mode the same object is
			// then refilled with the current date, time, trip id, table name, reason and user, and
			// registered.
			changeLog.delete();
			if (this.isEditing == false) {
				JOptionPane.showMessageDialog(null,
						"Datos Guardados correctamente");
			}else{
				changeLog.setDate(UiUtils.currentSqlDate());
				changeLog.setTime(UiUtils.currentSqlTime());
				changeLog.setRecordId(trip.getTripId());
				changeLog.setTable("viaje_proveedor");
				changeLog.setDetail(confirmDialog.getReason());
				changeLog.setUser(UiUtils.loggedUserName);
				changeLog.register();
				JOptionPane.showMessageDialog(null,
						"Datos Actualizados correctamente");
			}
			return true;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
			JOptionPane.showMessageDialog(null, e1.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return false;
		}
	}

	//useful methods
	private static int countRows(ResultSet rows){
		
		int counter = 0;
		
		try {
			while(rows.next()){
				counter++;
			}
		} catch (SQLException e) {
			e.getStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		
		return counter;
	}

	//recalculates the time used between departure and arrival and shows it on the label
	static void updateTimeUsed(SupplierReceptionPanel panel) {
		// The difference is in milliseconds. For example, 7,500,000 ms gives 7,500,000/60000 = 125
		// minutes, 125 % 60 = 5, and 7,500,000/3600000 = 2 hours, so the label reads "2h05m".
		long difference = panel.arrivalCombo.getDate().getTime() - panel.departureCombo.getDate().getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		System.out.println("\nVALIDANDO FECHA");
		System.out.println("SALIDA: " + format.format(panel.departureCombo.getDate()));
		System.out.println("LLEGADA: " + format.format(panel.arrivalCombo.getDate()));
		System.out.println(difference);
		long minutes = difference / 60000L % 60L;
		long hours = difference / 3600000L;
		for (; minutes >= 60L; minutes -= 60L) {
		}
		// While clearing, the difference is still computed, but the label text and color are left
		// unchanged.
		if (!panel.isClearing) {
			// Minutes from 0 to 9 get a leading zero. A negative difference such as -90,000 ms
			// gives 0 hours and -1 minute, which is shown as "0h-1m".
			if (minutes >= 0L && minutes <= 9L) {
				panel.timeUsedLabel.setText(String.valueOf(hours) + "h0" + String.valueOf(minutes) + "m");
			} else {
				panel.timeUsedLabel.setText(String.valueOf(hours) + "h" + String.valueOf(minutes) + "m");
			}
			//an arrival not after the departure is shown in red
			if (difference <= 0L) {
				panel.timeUsedLabel.setForeground(Color.RED);
			} else {
				panel.timeUsedLabel.setForeground(Color.BLACK);
			}
		}
	}

	//commits any value still being edited in the material table
	static void stopMaterialEditing(SupplierReceptionPanel panel) {
		// getCellEditor is non-null only while a cell is being edited; stopCellEditing writes the
		// editor's value into the model so that validation and saving read the typed value.
		if (panel.materialTable.getCellEditor() != null) {
			panel.materialTable.getCellEditor().stopCellEditing();
		}
	}
	
}
