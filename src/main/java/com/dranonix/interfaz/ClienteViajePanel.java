/*
 * Builds and drives a Swing form for a client trip: client and address, truck, driver, departure
 * and return dates, a numeric dispatch guide, a table of materials with weights, and observations.
 * Each visible combo is filled in the same loop as a hidden combo of database ids, so one index in
 * both names one row, and saving reads ids from the hidden combos. The expected order is
 * clearFields, then loadCombos, then showViaje for a stored trip. confirmSave validates and asks
 * to confirm, and persistViaje inserts the trip or, with isEditing set, updates it and registers
 * an Audit entry.
 */
package com.dranonix.interfaz;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.IntegerCellEditor;
import com.dranonix.fonts.MaterialCellEditor;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.TwoColumnTableModel;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ViajeCliente;

public class ClienteViajePanel extends JPanel {
	/**
	 * Given to the component as its name through setName in the constructor.
	 */
	public String panelName = "InterfazCamposViajeCliente";
	protected JComboBox razonSocialCombo;
	/**
	 * Client ids, index-aligned with razonSocialCombo; it is not added to any container here, and
	 * loadCombos replaces it with a fresh instance.
	 */
	protected JComboBox idClienteCombo = new JComboBox();
	protected JComboBox direccionCombo;
	/**
	 * Address ids, index-aligned with direccionCombo; loadDirecciones replaces it with a new
	 * instance on every call.
	 */
	protected JComboBox idDireccionCombo;
	protected JComboBox placaCombo;
	/**
	 * Transport ids parallel to placaCombo; persistViaje parses its selected item as the trip's
	 * transport id.
	 */
	protected JComboBox idTransporteCombo = new JComboBox();
	protected JComboBox choferCombo;
	/**
	 * Driver ids parallel to choferCombo; showViaje reads it as the previous driver and
	 * persistViaje as the employee id.
	 */
	protected JComboBox idChoferCombo = new JComboBox();
	public JCalendarCombo fechaSalidaCombo;
	public JCalendarCombo fechaRegresoCombo;
	private JTextArea observacionesArea;
	public JButton saveButton;
	/**
	 * Holds the last answer from a save confirmation dialog in confirmSave, compared against
	 * JOptionPane.YES_OPTION.
	 */
	int confirmResult;

	protected JTable materialTable;
	protected TwoColumnTableModel materialTableModel;
	private MaterialCellEditor tipoMaterialEditor;
	private IntegerCellEditor pesoMaterialEditor;
	private JButton addButton;
	private JButton deleteButton;
	private RegexTextField guiaRemisionField;
	/**
	 * Recreated by loadCombos and loadDirecciones; resultSet below is overwritten by each of their
	 * queries, so it only refers to the latest one.
	 */
	private ProcedureExecutor dao;
	private ResultSet resultSet;
	private FormValidator validator;
	private ViajeCliente viajeCliente;
	/**
	 * Separate executor created in showViaje for the material lookup of the shown trip.
	 */
	private ProcedureExecutor conexion;
	private JTextArea modificationInfoArea;
	private Audit auditoria;
	private ReasonDialog motivoDialog = new ReasonDialog(null);// Captura del motivo de la edicion
	
	protected Boolean isNew = true;
	/**
	 * Selects the update branch in confirmSave and persistViaje; clearFields and a successful edit
	 * save both set it back to false.
	 */
	protected boolean isEditing = false;
	protected JLabel titleLabel;
	
	/**
	 * The flag acts once: loadCombos loads addresses for the client selection and then clears it.
	 */
	protected boolean pendingClienteSelection = false;						// Permitir selección de cliente pendiente
	
	/**
	 * Lays out six stacked rows (title, client fields, materials, observations, modification info,
	 * actions) and wires listeners; mainPanel reaches only the save and cancel listeners. All
	 * combos start empty until loadCombos runs.
	 */
	public ClienteViajePanel(DispatchPanel mainPanel){
		this.auditoria = new Audit();
		this.viajeCliente = new ViajeCliente();
		
		this.setName(this.panelName);
		this.idDireccionCombo = new JComboBox();
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 20, 45, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Only rows 3 and 4 have weight 1.0, so any extra height is split between the observations
		// and the modification info.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);
		
		JPanel clientPanel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.anchor = GridBagConstraints.NORTH;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 1;
		add(clientPanel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Column 1, which holds the inputs, has a minimum width of 400 pixels and the only nonzero
		// column weight.
		gbl_panel.columnWidths = new int[]{0, 400, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_panel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		clientPanel.setLayout(gbl_panel);
		
		JLabel clientLabel = new JLabel("Cliente:");
		clientLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_clientLabel = new GridBagConstraints();
		gbc_clientLabel.anchor = GridBagConstraints.WEST;
		gbc_clientLabel.insets = new Insets(0, 0, 5, 5);
		gbc_clientLabel.gridx = 0;
		gbc_clientLabel.gridy = 1;
		clientPanel.add(clientLabel, gbc_clientLabel);
		
		JLabel addressLabel = new JLabel("Dirección del Cliente:");
		addressLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_addressLabel = new GridBagConstraints();
		gbc_addressLabel.anchor = GridBagConstraints.WEST;
		gbc_addressLabel.insets = new Insets(0, 0, 5, 5);
		gbc_addressLabel.gridx = 0;
		gbc_addressLabel.gridy = 2;
		clientPanel.add(addressLabel, gbc_addressLabel);
		
		direccionCombo = new JComboBox();
		// The address combo is added before the client combo, but gridy puts it on row 2 under the
		// client on row 1; on screen the order follows gridy, not the add order.
		direccionCombo.addItemListener(new ClientTripAddressSyncListener(this));
		direccionCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_direccionCombo = new GridBagConstraints();
		gbc_direccionCombo.insets = new Insets(0, 0, 5, 0);
		gbc_direccionCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_direccionCombo.gridx = 1;
		gbc_direccionCombo.gridy = 2;
		clientPanel.add(direccionCombo, gbc_direccionCombo);
		
		razonSocialCombo = new JComboBox();
		// Item listeners on these combos fire not only on user choice but also when loadCombos
		// adds the first item, since an empty combo model selects the first element added, and
		// when showViaje calls setSelectedItem.
		razonSocialCombo.addItemListener(new ComboFilterListener(this));
		razonSocialCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_razonSocialCombo = new GridBagConstraints();
		gbc_razonSocialCombo.insets = new Insets(0, 0, 5, 0);
		gbc_razonSocialCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_razonSocialCombo.gridx = 1;
		gbc_razonSocialCombo.gridy = 1;
		clientPanel.add(razonSocialCombo, gbc_razonSocialCombo);
		
		JLabel truckLabel = new JLabel("Camión:");
		truckLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_truckLabel = new GridBagConstraints();
		gbc_truckLabel.anchor = GridBagConstraints.WEST;
		gbc_truckLabel.insets = new Insets(0, 0, 5, 5);
		gbc_truckLabel.gridx = 0;
		gbc_truckLabel.gridy = 3;
		clientPanel.add(truckLabel, gbc_truckLabel);
		
		placaCombo = new JComboBox();
		placaCombo.addItemListener(new ClientTripPlateSyncListener(this));
		placaCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_placaCombo = new GridBagConstraints();
		gbc_placaCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_placaCombo.insets = new Insets(0, 0, 5, 0);
		gbc_placaCombo.gridx = 1;
		gbc_placaCombo.gridy = 3;
		clientPanel.add(placaCombo, gbc_placaCombo);
		
		JLabel choferLabel = new JLabel("Chofer:");
		choferLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_choferLabel = new GridBagConstraints();
		gbc_choferLabel.anchor = GridBagConstraints.WEST;
		gbc_choferLabel.insets = new Insets(0, 0, 5, 5);
		gbc_choferLabel.gridx = 0;
		gbc_choferLabel.gridy = 4;
		clientPanel.add(choferLabel, gbc_choferLabel);
		
		choferCombo = new JComboBox();
		choferCombo.addItemListener(new SincronizarChoferListener(this));
		choferCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_choferCombo = new GridBagConstraints();
		gbc_choferCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_choferCombo.insets = new Insets(0, 0, 5, 0);
		gbc_choferCombo.gridx = 1;
		gbc_choferCombo.gridy = 4;
		clientPanel.add(choferCombo, gbc_choferCombo);
		
		JLabel departureLabel = new JLabel("Fecha de salida:");
		departureLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_departureLabel = new GridBagConstraints();
		gbc_departureLabel.anchor = GridBagConstraints.WEST;
		gbc_departureLabel.insets = new Insets(0, 0, 5, 5);
		gbc_departureLabel.gridx = 0;
		gbc_departureLabel.gridy = 5;
		clientPanel.add(departureLabel, gbc_departureLabel);
		
		fechaSalidaCombo = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		fechaSalidaCombo.setFont(UiUtils.plainSmallFont);
		fechaSalidaCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		// The departure date stays disabled: setFieldsEnabled leaves it out, so only showViaje
		// changes it from code, while persistViaje still reads it.
		fechaSalidaCombo.setEnabled(false);
		GridBagConstraints gbc_departureComboBox = new GridBagConstraints();
		gbc_departureComboBox.anchor = GridBagConstraints.WEST;
		gbc_departureComboBox.insets = new Insets(0, 0, 5, 0);
		gbc_departureComboBox.gridx = 1;
		gbc_departureComboBox.gridy = 5;
		clientPanel.add(fechaSalidaCombo, gbc_departureComboBox);
		
		JLabel returnLabel = new JLabel("Fecha de regreso:");
		returnLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_returnLabel = new GridBagConstraints();
		gbc_returnLabel.anchor = GridBagConstraints.WEST;
		gbc_returnLabel.insets = new Insets(0, 0, 5, 5);
		gbc_returnLabel.gridx = 0;
		gbc_returnLabel.gridy = 6;
		clientPanel.add(returnLabel, gbc_returnLabel);
		
		fechaRegresoCombo = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		fechaRegresoCombo.setFont(UiUtils.plainSmallFont);
		fechaRegresoCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_returnComboBox = new GridBagConstraints();
		gbc_returnComboBox.anchor = GridBagConstraints.WEST;
		gbc_returnComboBox.insets = new Insets(0, 0, 5, 0);
		gbc_returnComboBox.gridx = 1;
		gbc_returnComboBox.gridy = 6;
		clientPanel.add(fechaRegresoCombo, gbc_returnComboBox);
		
		JLabel guiaLabel = new JLabel("Guía de Remisión:");
		guiaLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_guiaLabel = new GridBagConstraints();
		gbc_guiaLabel.anchor = GridBagConstraints.WEST;
		gbc_guiaLabel.insets = new Insets(0, 0, 0, 5);
		gbc_guiaLabel.gridx = 0;
		gbc_guiaLabel.gridy = 7;
		clientPanel.add(guiaLabel, gbc_guiaLabel);
		
		// The pattern accepts one to fifteen digits, so "00123" matches while "12A" or a
		// sixteen-digit number does not; confirmSave also requires the field to be filled.
		guiaRemisionField = new RegexTextField("\\d{1,15}");
		GridBagConstraints gbc_guiaRemisionField = new GridBagConstraints();
		gbc_guiaRemisionField.fill = GridBagConstraints.HORIZONTAL;
		gbc_guiaRemisionField.gridx = 1;
		gbc_guiaRemisionField.gridy = 7;
		clientPanel.add(guiaRemisionField, gbc_guiaRemisionField);
		guiaRemisionField.setColumns(10);
		
		TitledBorder titleBorder = new TitledBorder("");
		titleBorder.setTitleFont(UiUtils.plainSmallFont);
		
		JPanel materialPanel = new JPanel();
		GridBagConstraints gbc_panel1 = new GridBagConstraints();
		gbc_panel1.anchor = GridBagConstraints.NORTH;
		gbc_panel1.insets = new Insets(0, 0, 5, 0);
		gbc_panel1.gridx = 0;
		gbc_panel1.gridy = 2;
		add(materialPanel, gbc_panel1);
		GridBagLayout gbl_panel1 = new GridBagLayout();
		gbl_panel1.columnWidths = new int[]{490, 0, 0};
		// Row 1 has a minimum height of 95 pixels for the material table.
		gbl_panel1.rowHeights = new int[]{0, 95, 0};
		gbl_panel1.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panel1.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		materialPanel.setLayout(gbl_panel1);
		
		JLabel materialLabel = new JLabel("Material:");
		GridBagConstraints gbc_materialLabel = new GridBagConstraints();
		gbc_materialLabel.anchor = GridBagConstraints.WEST;
		gbc_materialLabel.insets = new Insets(0, 0, 5, 5);
		gbc_materialLabel.gridx = 0;
		gbc_materialLabel.gridy = 0;
		materialPanel.add(materialLabel, gbc_materialLabel);
		materialLabel.setFont(UiUtils.labelFont);
		
		JScrollPane materialScrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.insets = new Insets(0, 0, 0, 5);
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 1;
		materialPanel.add(materialScrollPane, gbc_scrollPane);
		
		// Starts with zero rows; showViaje sizes it to the stored materials and clearFields
		// empties it. Column 0 holds the material name and column 1 the weight, the indexes
		// persistViaje reads.
		materialTableModel = new TwoColumnTableModel(UiUtils.materialColumns, 0);
		materialTable = new JTable();
		materialTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		materialTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		// With reordering off, view columns 0 and 1 stay equal to model columns 0 and 1, which the
		// editors below are attached to by index.
		materialTable.getTableHeader().setReorderingAllowed(false);
		materialTable.setFont(UiUtils.plainSmallFont);
		materialTable.setModel(materialTableModel);
		materialTable.getColumnModel().getColumn(0).setResizable(false);
		materialTable.getColumnModel().getColumn(1).setResizable(false);
		
		// This instance is the one attached to column 0; persistViaje resolves material names
		// through whatever instance the field holds when it runs.
		tipoMaterialEditor = new MaterialCellEditor();	
		materialTable.getColumnModel().getColumn(0).setCellEditor(tipoMaterialEditor);

		pesoMaterialEditor = new IntegerCellEditor();
		materialTable.getColumnModel().getColumn(1).setCellEditor(pesoMaterialEditor);
		
		materialScrollPane.setViewportView(materialTable);
		
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 1;
		gbc_buttonsPanel.gridy = 1;
		materialPanel.add(buttonsPanel, gbc_buttonsPanel);
		GridBagLayout gbl_buttonsPanel = new GridBagLayout();
		gbl_buttonsPanel.columnWidths = new int[]{0, 0};
		gbl_buttonsPanel.rowHeights = new int[]{0, 0, 0};
		gbl_buttonsPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonsPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_buttonsPanel);
		
		addButton = new JButton("");
		addButton.setBorder(null);
		addButton.setContentAreaFilled(false);
		addButton.addActionListener(new AgregarFilaDetalleListener(this));
		addButton.setIcon(new ImageIcon(ClienteViajePanel.class.getResource("/images/Boton_NewRecord.png")));
		addButton.setToolTipText("Agregar");
		addButton.setFont(new Font("Dialog", Font.PLAIN, 14));
		GridBagConstraints gbc_addButton = new GridBagConstraints();
		gbc_addButton.fill = GridBagConstraints.BOTH;
		gbc_addButton.insets = new Insets(0, 0, 5, 0);
		gbc_addButton.gridx = 0;
		gbc_addButton.gridy = 0;
		buttonsPanel.add(addButton, gbc_addButton);
		
		deleteButton = new JButton("");
		deleteButton.setBorder(null);
		deleteButton.setContentAreaFilled(false);
		deleteButton.addActionListener(new EliminarFilaDetalleListener(this));
		deleteButton.setIcon(new ImageIcon(ClienteViajePanel.class.getResource("/images/Boton_DeletRecord.png")));
		deleteButton.setToolTipText("Eliminar");
		deleteButton.setFont(new Font("Dialog", Font.PLAIN, 14));
		GridBagConstraints gbc_deleteButton = new GridBagConstraints();
		gbc_deleteButton.fill = GridBagConstraints.BOTH;
		gbc_deleteButton.gridx = 0;
		gbc_deleteButton.gridy = 1;
		buttonsPanel.add(deleteButton, gbc_deleteButton);
		
		JPanel observacionesPanel = new JPanel();
		GridBagConstraints gbc_panel2 = new GridBagConstraints();
		gbc_panel2.insets = new Insets(0, 0, 5, 0);
		gbc_panel2.fill = GridBagConstraints.VERTICAL;
		gbc_panel2.gridx = 0;
		gbc_panel2.gridy = 3;
		add(observacionesPanel, gbc_panel2);
		GridBagLayout gbl_panel2 = new GridBagLayout();
		gbl_panel2.columnWidths = new int[]{524, 0};
		gbl_panel2.rowHeights = new int[]{0, 0, 0};
		gbl_panel2.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel2.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		observacionesPanel.setLayout(gbl_panel2);
		
		JLabel observacionesLabel = new JLabel("Observaciones:");
		GridBagConstraints gbc_observacionesLabel = new GridBagConstraints();
		gbc_observacionesLabel.anchor = GridBagConstraints.WEST;
		gbc_observacionesLabel.insets = new Insets(0, 0, 5, 0);
		gbc_observacionesLabel.gridx = 0;
		gbc_observacionesLabel.gridy = 0;
		observacionesPanel.add(observacionesLabel, gbc_observacionesLabel);
		observacionesLabel.setFont(UiUtils.labelFont);
		
		JScrollPane observacionesScrollPane = new JScrollPane();
		GridBagConstraints gbc_observacionesScrollPane = new GridBagConstraints();
		gbc_observacionesScrollPane.fill = GridBagConstraints.BOTH;
		gbc_observacionesScrollPane.gridx = 0;
		gbc_observacionesScrollPane.gridy = 1;
		observacionesPanel.add(observacionesScrollPane, gbc_observacionesScrollPane);
		
		observacionesArea = new JTextArea();
		observacionesArea.setLineWrap(true);
		observacionesArea.setWrapStyleWord(true);
		observacionesArea.setFont(UiUtils.plainSmallFont);
		observacionesScrollPane.setViewportView(observacionesArea);
		
		JPanel modificationPanel = new JPanel();
		GridBagConstraints gbc_panel5 = new GridBagConstraints();
		gbc_panel5.anchor = GridBagConstraints.NORTH;
		gbc_panel5.insets = new Insets(0, 0, 5, 0);
		gbc_panel5.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel5.gridx = 0;
		gbc_panel5.gridy = 4;
		add(modificationPanel, gbc_panel5);
		GridBagLayout gbl_panel5 = new GridBagLayout();
		gbl_panel5.columnWidths = new int[]{0, 0};
		gbl_panel5.rowHeights = new int[]{0, 0};
		gbl_panel5.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel5.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		modificationPanel.setLayout(gbl_panel5);
		
		modificationInfoArea = new JTextArea();
		modificationInfoArea.setEditable(false);
		modificationInfoArea.setLineWrap(true);
		modificationInfoArea.setWrapStyleWord(true);
		modificationInfoArea.setFont(UiUtils.plainSmallFont);
		// Read-only area painted with the panel background so it looks like a label; showViaje
		// fills it with the audit user, date and reason.
		modificationInfoArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_modificationInfoArea = new GridBagConstraints();
		gbc_modificationInfoArea.fill = GridBagConstraints.BOTH;
		gbc_modificationInfoArea.gridx = 0;
		gbc_modificationInfoArea.gridy = 0;
		modificationPanel.add(modificationInfoArea, gbc_modificationInfoArea);
		
		JPanel actionsPanel = new JPanel();
		GridBagConstraints gbc_panel3 = new GridBagConstraints();
		gbc_panel3.gridx = 0;
		gbc_panel3.gridy = 5;
		add(actionsPanel, gbc_panel3);
		GridBagLayout gbl_panel3 = new GridBagLayout();
		gbl_panel3.columnWidths = new int[]{100, 100, 0};
		gbl_panel3.rowHeights = new int[]{0, 0};
		gbl_panel3.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel3.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		actionsPanel.setLayout(gbl_panel3);
		
		saveButton = new JButton("");
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		saveButton.addActionListener(new GuardarAccionListener(this, mainPanel));
		saveButton.setIcon(new ImageIcon(ClienteViajePanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_saveButton = new GridBagConstraints();
		gbc_saveButton.fill = GridBagConstraints.BOTH;
		gbc_saveButton.insets = new Insets(0, 0, 0, 5);
		gbc_saveButton.gridx = 0;
		gbc_saveButton.gridy = 0;
		actionsPanel.add(saveButton, gbc_saveButton);
		
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new CancelarAccionListener(this, mainPanel));
		cancelButton.setIcon(new ImageIcon(ClienteViajePanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		actionsPanel.add(cancelButton, gbc_cancelButton);
		
		UiUtils.addEnterFocusKey(this);
	}
	
	/**
	 * Loads a stored trip into the form; call it after loadCombos, because selections are made by
	 * matching display text against items already present. Any exception, checked or not, leaves
	 * unchanged through rethrow, since the method declares none.
	 */
	public final void showViaje(ViajeCliente viajeCliente, Audit auditoria){
		try {
			this.viajeCliente = viajeCliente;
			System.out.println(this.viajeCliente.getGuiaRemision());
			// A null guide number would make trim throw NullPointerException, which the catch
			// below rethrows.
			this.guiaRemisionField.setText(this.viajeCliente.getGuiaRemision().trim());
			// For these non-editable combos setSelectedItem changes the selection only when an
			// equal item is in the list; otherwise the previous selection stays.
			this.razonSocialCombo.setSelectedItem(this.viajeCliente.getRazonSocialCliente());
			this.observacionesArea.setText(this.viajeCliente.getObservacionesViajeCliente());
			// Copies the client index into the hidden id combo so both name the same client; an
			// index of -1 clears the id selection. This has to precede loadDirecciones, which
			// queries by the id combo's selected item.
			this.idClienteCombo.setSelectedIndex(this.razonSocialCombo.getSelectedIndex());
			
			// Addresses are appended to direccionCombo, so it must be empty, as clearFields leaves
			// it, for its indexes to match idDireccionCombo.
			this.loadDirecciones(this.idClienteCombo);
			
			this.direccionCombo.setSelectedItem(this.viajeCliente.getDireccionCliente());
			this.placaCombo.setSelectedItem(this.viajeCliente.getPlacaTransporte());
			this.choferCombo.setSelectedItem(this.viajeCliente.getNombreChofer());
			// Stores the currently selected driver id as the previous driver; with no selection
			// String.valueOf gives "null" and Integer.valueOf throws NumberFormatException.
			this.viajeCliente.setIdChoferAnterior(Integer.valueOf(String.valueOf(idChoferCombo.getSelectedItem())));
			this.fechaSalidaCombo.setDate(this.viajeCliente.getFechaViajeCliente());
			this.fechaRegresoCombo.setDate(this.viajeCliente.getFechaRegresoViajeCliente());
			
			this.conexion = new ProcedureExecutor();
			
			// One query returns the materials stored for the trip, keyed by getIdViajeCliente.
			ResultSet resultBuscar = conexion.queryWithParam("recuperar_viaje_cliente_has_material", this.viajeCliente.getIdViajeCliente());

			// Número de filas según los materiales registrados para el viaje
			this.materialTableModel.setNumRows(countRows(resultBuscar));
			
			int materiales_row_sql = 0;
			// countRows has already moved the cursor past the last row, so beforeFirst rewinds it;
			// this needs a scrollable ResultSet, as a forward-only one throws SQLException here.
			// Example: three stored materials give setNumRows(3) and the loop fills rows 0, 1 and
			// 2.
			resultBuscar.beforeFirst();
			while (resultBuscar.next()) {
				// The weight is read as a string; persistViaje later parses column 1 with
				// Integer.valueOf.
				this.materialTableModel.setValueAt(resultBuscar.getString("tipo_material"), materiales_row_sql, 0);
				this.materialTableModel.setValueAt(resultBuscar.getString("peso_material"), materiales_row_sql, 1);
				materiales_row_sql++;	
			}
					
			this.auditoria = auditoria;
			// Modification info is shown only when the audit carries a nonzero record id;
			// otherwise the area keeps its earlier text, which clearFields empties.
			if(this.auditoria.getRecordId() != 0){
				modificationInfoArea.setText("Modificado por: "+this.auditoria.getUser()+"\nFecha: "
			                         +this.auditoria.getDate()+"\nRazón: "+
									 this.auditoria.getDetail());
			}
		} catch (Throwable throwable) {
			// rethrow always throws, so this throw is never reached; it only tells the compiler
			// the catch block ends the method.
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Empties every combo, visible and hidden, the guide, the material table and both text areas,
	 * and resets isNew, isEditing and the audit id. It must run before loadCombos, which appends
	 * to the visible combos but creates new hidden combos, so skipping it would shift the visible
	 * lists against the id lists. The date pickers are not reset.
	 */
	public final void clearFields(){
		razonSocialCombo.removeAllItems();
		idClienteCombo.removeAllItems();
		direccionCombo.removeAllItems();
		placaCombo.removeAllItems();
		idTransporteCombo.removeAllItems();
		choferCombo.removeAllItems();
		idChoferCombo.removeAllItems();
		guiaRemisionField.setText("");
		isNew = true;
		isEditing = false;
		idDireccionCombo.removeAllItems();
		this.auditoria.setId(0);
		try {
			// Reads the model back from the table so the field points at the model actually
			// displayed before its rows drop to zero.
			materialTableModel = (TwoColumnTableModel)materialTable.getModel();
			materialTableModel.setNumRows(0);
		} catch (Exception ex) { JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE); }
		observacionesArea.setText("");
		modificationInfoArea.setText("");
	}
	
	/**
	 * Toggles the inputs together; the departure date is left out and stays disabled, and the
	 * observations area is made non-editable instead of disabled.
	 */
	public final void setFieldsEnabled(boolean status){
		razonSocialCombo.setEnabled(status);
		direccionCombo.setEnabled(status);
		placaCombo.setEnabled(status);
		choferCombo.setEnabled(status);
		fechaRegresoCombo.setEnabled(status);
		guiaRemisionField.setEnabled(status);
		
		materialTable.setEnabled(status);
		
		observacionesArea.setEditable(status);
	}
	
	/**
	 * The row add and delete buttons are switched separately from the fields, so callers control
	 * them on their own.
	 */
	public final void setButtonsEnabled(boolean status){
		addButton.setEnabled(status);
		deleteButton.setEnabled(status);
	}
	
	/**
	 * Runs three queries, and for each row adds the id to a new hidden combo and the display text
	 * to the matching visible combo in the same step, keeping both at one index. Example: if the
	 * second client row has id "7", index 1 of idClienteCombo is "7" and index 1 of
	 * razonSocialCombo is that client's name.
	 */
	public final void loadCombos() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		dao = new ProcedureExecutor();
			
		tipoMaterialEditor = new MaterialCellEditor();		
		
		idClienteCombo = new JComboBox();
		resultSet = dao.query("recuperar_clientes_activos");
		while(resultSet.next()) {
			idClienteCombo.addItem(resultSet.getString("id_cliente"));
			razonSocialCombo.addItem(resultSet.getString("razon_social_cliente"));
		}
		if(pendingClienteSelection){
			idClienteCombo.setSelectedItem(1);
			loadDirecciones(idClienteCombo);
			pendingClienteSelection = false;
		}
		
		idTransporteCombo = new JComboBox();
		resultSet = dao.query("recuperar_transportes_activo");
		while(resultSet.next()) {
			idTransporteCombo.addItem(resultSet.getString("id_transporte"));
			placaCombo.addItem(resultSet.getString("placa_transporte"));
		}
		
		idChoferCombo = new JComboBox();
		resultSet = dao.query("recuperar_choferes_activos");
		while(resultSet.next()) {
			idChoferCombo.addItem(resultSet.getString("id_empleado"));
			choferCombo.addItem(resultSet.getString("nombre_completo_empleado"));
		}
	}


	/**
	 * Queries the addresses for the selected item of the given combo, passed as the parameter as
	 * is, then builds a new idDireccionCombo and appends to direccionCombo row by row; both stay
	 * index-aligned only when direccionCombo started empty. Column names are used exactly as the
	 * query returns them.
	 */
	public final void loadDirecciones(JComboBox itemCombo) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		dao = new ProcedureExecutor();
			
		idDireccionCombo = new JComboBox();
		resultSet = dao.queryWithParam("recuperar_direcciones_cliente", itemCombo.getSelectedItem());
		while(resultSet.next()) {
			idDireccionCombo.addItem(resultSet.getString("id_domclio_cliente"));
			direccionCombo.addItem(resultSet.getString("dir_domclio_cliente"));
		}
	}
	
	
	/**
	 * Returns true only when validation passed, the user confirmed and persistViaje succeeded; an
	 * edit also needs the reason dialog accepted. The checks cover the material rows, the
	 * departure-to-return date range, a filled guide, an address text and duplicate material rows.
	 */
	final Boolean confirmSave() {
		validator = new FormValidator();
		boolean validationResult = false;
		
		validator.checkTableRows(this.materialTableModel, "Material ", 2, true);
		validator.checkDateRange(this.fechaSalidaCombo, this.fechaRegresoCombo, false);
		validator.requireField(this.guiaRemisionField, " guía de remisión");
		validator.requireText(String.valueOf(direccionCombo.getSelectedItem()),"Dirección del cliente ");
		validator.checkDuplicateRows(this.materialTableModel);
			
		// The save path goes on only when showErrors returns true.
		if (validator.showErrors()){
			if(!isEditing){
				confirmResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?",
						"Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);				
				if (confirmResult == JOptionPane.YES_OPTION) {
					validationResult = persistViaje();
				}
			}
			else{
				confirmResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los cambios realizados?",
					"Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);				
				if (confirmResult == JOptionPane.YES_OPTION) {
					this.motivoDialog.setLocationRelativeTo(null);
		        	this.motivoDialog.setVisible(true);
		        	// isAccepted is tested first, so through && persistViaje never runs when the
		        	// reason dialog is not accepted.
		        	if (motivoDialog.isAccepted() && this.persistViaje()){
						// isEditing is cleared only after persistViaje returns true, so
						// persistViaje still takes its update branch and update message; a failed
						// save leaves it set for another try.
						isEditing = false;
						validationResult = true;
		        	}
				}
			}
		}	
		return validationResult;
	}

	/**
	 * Copies the form into viajeCliente and writes it, returning true on success; on a checked
	 * database or driver-loading exception it shows the error, prints the stack trace and returns
	 * false. Both dates are cut to the day through UiUtils.truncateToDay.
	 */
	private boolean persistViaje() {
		this.viajeCliente.setFechaViajeCliente(UiUtils.truncateToDay(this.fechaSalidaCombo.getDate()));
		this.viajeCliente.setFechaRegresoViajeCliente(UiUtils.truncateToDay(this.fechaRegresoCombo.getDate()));
		
		// Ids come from the hidden combos' selected items; an empty selection gives "null", and
		// parseInt then throws NumberFormatException, which is not among the caught types and
		// leaves the method.
		this.viajeCliente.setIdTransporte(Integer.parseInt(String.valueOf(this.idTransporteCombo.getSelectedItem())));
		this.viajeCliente.setIdEmpleado(Integer.parseInt(String.valueOf(idChoferCombo.getSelectedItem())));
		this.viajeCliente.setIdCliente(Integer.parseInt(String.valueOf(this.idClienteCombo.getSelectedItem())));
		// The address is stored as its display text, not as an id from idDireccionCombo.
		this.viajeCliente.setDireccionCliente(String.valueOf(this.direccionCombo.getSelectedItem()));
		this.viajeCliente.setObservacionesViajeCliente(this.observacionesArea.getText().trim());
		this.viajeCliente.setGuiaRemision(this.guiaRemisionField.getText());
		
		try{
			// Insert order: registrarViaje runs first, then cargarUltimoIdViaje, and only then
			// registrarEmpleado and the material loop, which use viajeCliente's state after those
			// calls.
			if(!isEditing){
				this.viajeCliente.registrarViaje();
				this.viajeCliente.cargarUltimoIdViaje();
				this.viajeCliente.registrarEmpleado();
			}
			else {
				this.viajeCliente.actualizarViaje();
				this.viajeCliente.actualizarEmpleado();	
				// On edit, eliminarMateriales runs before the loop below registers every table row
				// again, so the stored materials follow the table as it stands at this save.
				this.viajeCliente.eliminarMateriales();
				
				// The audit takes the current date and time, the trip id as record id, the table
				// name, the reason typed in the dialog and the logged user before register writes
				// it.
				this.auditoria.setDate(UiUtils.currentSqlDate());
				this.auditoria.setTime(UiUtils.currentSqlTime());
				this.auditoria.setRecordId(this.viajeCliente.getIdViajeCliente());
				this.auditoria.setTable("viaje_cliente");
				this.auditoria.setDetail(this.motivoDialog.getReason());
				this.auditoria.setUser(UiUtils.loggedUserName);
				this.auditoria.register();
			}	
			
			// Each row is written on its own. Example: a row ("Arena", " 1200 ") sets the id found
			// for "Arena" and the weight 1200 after trim, then calls registrarMateriales; a
			// non-numeric weight throws NumberFormatException, which is not caught here.
			for (int row = 0; row < materialTableModel.getRowCount(); row++) {
				this.viajeCliente.setIdMaterial(tipoMaterialEditor.findIdByName(String.valueOf(this.materialTableModel.getValueAt(row, 0)).trim()));
				this.viajeCliente.setPesoMaterial(Integer.valueOf(String.valueOf(this.materialTableModel.getValueAt(row, 1)).trim()));
				this.viajeCliente.registrarMateriales();
			}
			// isEditing is still true on the edit path at this point, so the message reads as an
			// update.
			JOptionPane.showMessageDialog(null, isEditing ? "Datos Actualizados correctamente" : "Datos Guardados correctamente");
			return true;
		}catch(ClassNotFoundException | InstantiationException | IllegalAccessException 
			   | SQLException e){
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				return false;
		}
	}
	
	/**
	 * Deletes the trip held in viajeCliente, which is the one last passed to showViaje or the
	 * blank instance made by the constructor; exceptions go to the caller.
	 */
	public final void deleteViaje() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		this.viajeCliente.eliminarViaje();
	}
	
	// Relanza la excepción sin tener que declararla
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves as it is; at the
		// call site T is inferred as an unchecked type, so no throws clause is needed, and the
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T)throwable;
	}
	
	/**
	 * Counts rows by calling next until it fails, which leaves the cursor after the last row, the
	 * reason showViaje rewinds with beforeFirst. On SQLException it shows an error dialog and
	 * returns the rows counted so far, 0 if the first next fails.
	 */
	private static int countRows(ResultSet cursor_sql){
		int filasBD = 0;
		try {
			while(cursor_sql.next()){
				filasBD += 1;
			}
		}catch(SQLException ex) { 
			ex.getStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE); 
		}
		return filasBD;
	}
	
	// Finaliza la edición en curso de la tabla de materiales
	void stopMaterialEditing(){
		// Stopping the active editor commits a value still being typed into the model, so code
		// reading materialTableModel afterwards sees it; stopCellEditing can return false when the
		// editor rejects the value, and editing then stays active.
		if (materialTable.getCellEditor() != null) {
			materialTable.getCellEditor().stopCellEditing();
		}
	}
	
}
