/*
 * Builds and drives a Swing form that records the dispatch of a provider trip: departure date and
 * time, truck, driver, a table of stevedores, and notes. loadComboItems fills the truck and driver
 * lists from stored procedures. loadRecord then shows a trip, and in mode 2 it also restores the
 * stored selections, the stevedores and the last modification note. The save and cancel buttons
 * notify listener objects built with this panel and its parent. validateAndSave checks the
 * stevedore table and asks for confirmation, plus a reason when updating. saveDispatch then writes
 * the trip, replaces its employee assignments and rewrites the audit entry.
 */
package com.dranonix.interfaz;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.ParseException;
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
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.SingleColumnTableModel;
import com.dranonix.fonts.StevedoreCellEditor;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ProviderTrip;

/**
 * Form panel for one provider trip. The panel keeps the trip being edited in newProviderTrip and
 * its audit entry in actualization between loadRecord and the save or delete calls.
 */
public class DespachoPanel extends JPanel {

	//************************************************************
	//ATRIBUTOS DE LA CLASE **************************************
	//************************************************************
	public String nombrePanel = "InterfazCamposDespachoProveedor";
	private JLabel lblProveedor;
	private JLabel lblDireccionProveedor_1;
	/**
	 * Holds both the departure day and the departure time; saveDispatch splits its value into
	 * separate SQL date and time values.
	 */
	private JCalendarCombo dateHour;
	private JTextArea taObservaciones;
	public JButton saveTrip;
	/**
	 * The visible truck plates. Each index lines up with the same index in truckIdCombo, because
	 * loadComboItems adds to both in the same pass over each result row.
	 */
	protected JComboBox plateCombo;
	/**
	 * Never placed in the layout. It only holds the truck ids that run parallel to plateCombo, and
	 * saveDispatch reads the selected id from it.
	 */
	protected JComboBox truckIdCombo = new JComboBox();
	protected JComboBox driverCombo;
	/**
	 * Hidden list of driver ids running parallel to driverCombo. saveDispatch parses its selected
	 * item into the trip's employee id.
	 */
	protected JComboBox driverIdCombo = new JComboBox();
	private ProcedureExecutor executor;
	/**
	 * Reused for both lookup queries in loadComboItems, so it refers only to the last query run.
	 */
	private ResultSet rs;
	private FormValidator formValidate;
	private ProviderTrip newProviderTrip;
	/**
	 * Stores the answer from the most recent confirmation dialog in validateAndSave.
	 */
	int confirmar;
	JTable tableStevedore;
	/**
	 * When false, saving reports a plain save. When true, saving first requires an accepted reason
	 * dialog and then records a new audit entry. clearFields resets it to false.
	 */
	protected boolean updating;
	/**
	 * Single-column model listing stevedore names, one per row. saveDispatch turns each name back
	 * into an employee id.
	 */
	SingleColumnTableModel modelStevedore;
	private JButton addRow;
	private JButton removeRow;
	/**
	 * Renamed to 'supplies' in meaning: it supplies the editor for the stevedore column, and it
	 * also resolves names to ids through findIdByName when saving. loadComboItems replaces this
	 * object without reinstalling it on the column, so the editor installed in the constructor
	 * stays on the table.
	 */
	private StevedoreCellEditor editTableStevedore;
	/**
	 * Audit entry of the current trip. It is replaced by loadRecord, deleted and possibly
	 * re-registered by saveDispatch, and deleted by deleteDispatch.
	 */
	private Audit actualization;
	protected JLabel lbTitle;
	private JTextArea taInforMod;
	/**
	 * Built once with no owner and shown again on each update save. isAccepted and getReason are
	 * read after it closes.
	 */
	private ReasonDialog reasonDlg = new ReasonDialog(null);

	//************************************************************
	//CONSTRUCTORES DE LA CLASE **********************************
	//************************************************************

	/**
	 * constructor
	 * @param parent Padre de la clase
	 */
	public DespachoPanel(DespachoRecepcionPanel parent) {
		super();
		updating = false;
		actualization = new Audit();
		newProviderTrip = new ProviderTrip();
		setName(nombrePanel);
    	// Top-level grid of one column and six rows: title, trip data, stevedores, notes,
    	// modification info, buttons. Only rows 3 and 4 have weight 1.0, so extra height goes to
    	// the notes and info areas. The trailing Double.MIN_VALUE entries fill the extra slot in
    	// each weight array.
    	GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[2];
		gridBagLayout.rowHeights = new int[7];
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
				lbTitle = new JLabel("Titulo Panel");
			    lbTitle.setFont(UiUtils.labelFont);
		    	GridBagConstraints gbc_lblNewLabel1 = new GridBagConstraints();
		    	gbc_lblNewLabel1.anchor = GridBagConstraints.WEST;
		    	gbc_lblNewLabel1.insets = new Insets(0, 0, 5, 0);
		    	gbc_lblNewLabel1.gridx = 0;
		    	gbc_lblNewLabel1.gridy = 0;
		    	add(lbTitle, gbc_lblNewLabel1);
		
		// Row 1 holds a two-column label/value grid for provider, address, departure, truck and
		// driver.
		JPanel panel = new JPanel();
    	GridBagConstraints gbc_panel = new GridBagConstraints();
    	gbc_panel.anchor = GridBagConstraints.NORTH;
    	gbc_panel.insets = new Insets(0, 0, 5, 0);
    	gbc_panel.gridx = 0;
    	gbc_panel.gridy = 1;
    	add(panel, gbc_panel);
    	GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[3];
		// Minimum width of the value column, so the combos and provider labels keep a usable width
		// even when empty.
		gbl_panel.columnWidths[1] = 400;
		gbl_panel.rowHeights = new int[6];
		gbl_panel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
    	
    	
    			JLabel lblProveedor1 = new JLabel("Proveedor:");
    			lblProveedor1.setFont(UiUtils.labelFont);
    			GridBagConstraints gbc_lblProveedor = new GridBagConstraints();
    			gbc_lblProveedor.anchor = GridBagConstraints.WEST;
    			gbc_lblProveedor.insets = new Insets(0, 0, 5, 5);
    			gbc_lblProveedor.gridx = 0;
    			gbc_lblProveedor.gridy = 0;
    			panel.add(lblProveedor1, gbc_lblProveedor);
    			
    					lblProveedor = new JLabel();
    					lblProveedor.setFont(UiUtils.plainSmallFont);
    					GridBagConstraints gbc_lblProveedor_1 = new GridBagConstraints();
    					gbc_lblProveedor_1.insets = new Insets(0, 0, 5, 0);
    					gbc_lblProveedor_1.fill = GridBagConstraints.HORIZONTAL;
    					gbc_lblProveedor_1.gridx = 1;
    					gbc_lblProveedor_1.gridy = 0;
    					panel.add(lblProveedor, gbc_lblProveedor_1);
    					
    							JLabel lblDireccionProveedor_2 = new JLabel("Dirección del Proveedor:");
    							lblDireccionProveedor_2.setFont(UiUtils.labelFont);
    							GridBagConstraints gbc_lblDireccionProveedor = new GridBagConstraints();
    							gbc_lblDireccionProveedor.anchor = GridBagConstraints.WEST;
    							gbc_lblDireccionProveedor.insets = new Insets(0, 0, 5, 5);
    							gbc_lblDireccionProveedor.gridx = 0;
    							gbc_lblDireccionProveedor.gridy = 1;
    							panel.add(lblDireccionProveedor_2, gbc_lblDireccionProveedor);
    							
    									lblDireccionProveedor_1 = new JLabel();
    									lblDireccionProveedor_1.setFont(UiUtils.plainSmallFont);
    									GridBagConstraints gbc_lblDireccionProveedor_1 = new GridBagConstraints();
    									gbc_lblDireccionProveedor_1.insets = new Insets(0, 0, 5, 0);
    									gbc_lblDireccionProveedor_1.fill = GridBagConstraints.HORIZONTAL;
    									gbc_lblDireccionProveedor_1.gridx = 1;
    									gbc_lblDireccionProveedor_1.gridy = 1;
    									panel.add(lblDireccionProveedor_1, gbc_lblDireccionProveedor_1);
    									
    											JLabel lblFechaDeSalida1 = new JLabel("Fecha de salida:");
    											lblFechaDeSalida1.setFont(UiUtils.labelFont);
    											GridBagConstraints gbc_lblFechaDeSalida = new GridBagConstraints();
    											gbc_lblFechaDeSalida.anchor = GridBagConstraints.WEST;
    											gbc_lblFechaDeSalida.insets = new Insets(0, 0, 5, 5);
    											gbc_lblFechaDeSalida.gridx = 0;
    											gbc_lblFechaDeSalida.gridy = 2;
    											panel.add(lblFechaDeSalida1, gbc_lblFechaDeSalida);
    											
    													// The calendar starts at the current moment. The
    													// display format shows day/month/year and a 24-hour
    													// time with a literal 'h', for example 14h:30.
    													dateHour = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), 2, false, "HH'h':mm");
    													dateHour.setFont(UiUtils.plainSmallFont);
    													dateHour.setDateFormat(new SimpleDateFormat("dd/MM/yyyy HH'h':mm"));
    													GridBagConstraints gbc_dateTime1 = new GridBagConstraints();
    													gbc_dateTime1.anchor = GridBagConstraints.WEST;
    													gbc_dateTime1.insets = new Insets(0, 0, 5, 0);
    													gbc_dateTime1.gridx = 1;
    													gbc_dateTime1.gridy = 2;
    													panel.add(dateHour, gbc_dateTime1);

		
		JLabel lblCamin = new JLabel("Camión:");
		lblCamin.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblCamin = new GridBagConstraints();
		gbc_lblCamin.anchor = GridBagConstraints.WEST;
		gbc_lblCamin.insets = new Insets(0, 0, 5, 5);
		gbc_lblCamin.gridx = 0;
		gbc_lblCamin.gridy = 3;
		panel.add(lblCamin, gbc_lblCamin);
		
		plateCombo = new JComboBox();
		// The listener gets this panel so it can reach the panel's protected combos when the plate
		// selection changes.
		plateCombo.addItemListener(new PlateComboSyncListener(this));
		plateCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_comboBox_6 = new GridBagConstraints();
		gbc_comboBox_6.insets = new Insets(0, 0, 5, 0);
		gbc_comboBox_6.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBox_6.gridx = 1;
		gbc_comboBox_6.gridy = 3;
		panel.add(plateCombo, gbc_comboBox_6);
		
		JLabel lblCamin_1 = new JLabel("Chofer:");
		lblCamin_1.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblCamin_1 = new GridBagConstraints();
		gbc_lblCamin_1.anchor = GridBagConstraints.WEST;
		gbc_lblCamin_1.insets = new Insets(0, 0, 0, 5);
		gbc_lblCamin_1.gridx = 0;
		gbc_lblCamin_1.gridy = 4;
		panel.add(lblCamin_1, gbc_lblCamin_1);
		
		driverCombo = new JComboBox();
		// Same pattern as the plate combo: the listener is given the panel itself.
		driverCombo.addItemListener(new DriverComboSyncListener(this));
		driverCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_comboBox_1 = new GridBagConstraints();
		gbc_comboBox_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_comboBox_1.gridx = 1;
		gbc_comboBox_1.gridy = 4;
		panel.add(driverCombo, gbc_comboBox_1);
		
		// Created and given a font, but not attached to any component in this constructor.
		TitledBorder titledBorder1 = new TitledBorder("");
		titledBorder1.setTitleFont(UiUtils.plainSmallFont);
		
		// Row 2 holds the stevedore table on the left and a column of add/remove buttons on the
		// right.
		JPanel panel_1 = new JPanel();
    	GridBagConstraints gbc_panel_1 = new GridBagConstraints();
    	gbc_panel_1.anchor = GridBagConstraints.NORTH;
    	gbc_panel_1.insets = new Insets(0, 0, 5, 0);
    	gbc_panel_1.gridx = 0;
    	gbc_panel_1.gridy = 2;
    	add(panel_1, gbc_panel_1);
    	GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[3];
		gbl_panel_1.columnWidths[0] = 510;
		gbl_panel_1.rowHeights = new int[3];
		// A minimum height of 95 pixels for the table row keeps several stevedore rows visible
		// before scrolling.
		gbl_panel_1.rowHeights[1] = 95;
		gbl_panel_1.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);
    	
    			JLabel lblEstibadores = new JLabel("Estibadores:");
    			GridBagConstraints gbc_lblEstibadores_1 = new GridBagConstraints();
    			gbc_lblEstibadores_1.anchor = GridBagConstraints.WEST;
    			gbc_lblEstibadores_1.insets = new Insets(0, 0, 5, 5);
    			gbc_lblEstibadores_1.gridx = 0;
    			gbc_lblEstibadores_1.gridy = 0;
    			panel_1.add(lblEstibadores, gbc_lblEstibadores_1);
    			lblEstibadores.setFont(UiUtils.labelFont);
    			
    					JScrollPane scrollPane = new JScrollPane();
    					GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
    					gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
    					gbc_scrollPane_1.insets = new Insets(0, 0, 0, 5);
    					gbc_scrollPane_1.gridx = 0;
    					gbc_scrollPane_1.gridy = 1;
    					panel_1.add(scrollPane, gbc_scrollPane_1);
    					
    							JPanel panel_5 = new JPanel();
    							GridBagConstraints gbc_panel_5 = new GridBagConstraints();
    							gbc_panel_5.gridx = 1;
    							gbc_panel_5.gridy = 1;
    							panel_1.add(panel_5, gbc_panel_5);
    							GridBagLayout gbl_panel_5 = new GridBagLayout();
    							gbl_panel_5.columnWidths = new int[2];
    							gbl_panel_5.rowHeights = new int[3];
    							gbl_panel_5.columnWeights = new double[]{0.0, Double.MIN_VALUE};
    							gbl_panel_5.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
    							panel_5.setLayout(gbl_panel_5);
    							
    									addRow = new JButton("");
    									addRow.setBorder(null);
    									addRow.setContentAreaFilled(false);
    									// Adding a row is handled by a listener that receives the
    									// panel, so it can work on tableStevedore and
    									// modelStevedore.
    									addRow.addActionListener(new AddStevedoreRowListener(this));
    									addRow.setIcon(new ImageIcon(DespachoPanel.class.getResource("/images/Boton_NewRecord.png")));
    							        addRow.setToolTipText("Agregar");
    									addRow.setFont(new Font("Dialog", Font.PLAIN, 14));
    									GridBagConstraints gbc_btnAgregar_1 = new GridBagConstraints();
    									gbc_btnAgregar_1.fill = GridBagConstraints.BOTH;
    									gbc_btnAgregar_1.insets = new Insets(0, 0, 5, 0);
    									gbc_btnAgregar_1.gridx = 0;
    									gbc_btnAgregar_1.gridy = 0;
    									panel_5.add(addRow, gbc_btnAgregar_1);
    					
    							// The model starts with zero rows. Rows are added through the add
    							// button or set in bulk by loadEmployeeAssigned.
    							modelStevedore = new SingleColumnTableModel(
    									UiUtils.stevedoreColumns,
    								0);
    					tableStevedore = new JTable();
    					// Single selection lets the remove button act on exactly one chosen row.
    					tableStevedore.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    					tableStevedore.getTableHeader().setFont(UiUtils.plainSmallFont);
    					// Column reordering is turned off, but with only one column this mainly
    					// fixes the header in place.
    					tableStevedore.getTableHeader().setReorderingAllowed(false);
    					
    					tableStevedore.setFont(UiUtils.plainSmallFont);
    					tableStevedore.setModel(modelStevedore);
    					tableStevedore.getColumnModel().getColumn(0).setResizable(false);
    					editTableStevedore = new StevedoreCellEditor();
    					// Every stevedore cell is edited through this custom editor.
    					// stopTableEditing commits whatever it holds.
    					tableStevedore.getColumnModel().getColumn(0).setCellEditor(editTableStevedore);
    					scrollPane.setViewportView(tableStevedore);
    					
    							removeRow = new JButton("");
    							removeRow.setBorder(null);
    							removeRow.setContentAreaFilled(false);
    							removeRow.addActionListener(new RemoveStevedoreRowListener(this));
    							removeRow.setIcon(new ImageIcon(DespachoPanel.class.getResource("/images/Boton_DeletRecord.png")));
    							removeRow.setToolTipText("Eliminar");
    							removeRow.setFont(new Font("Dialog", Font.PLAIN, 14));
    							GridBagConstraints gbc_btnEliminar_1 = new GridBagConstraints();
    							gbc_btnEliminar_1.fill = GridBagConstraints.BOTH;
    							gbc_btnEliminar_1.gridx = 0;
    							gbc_btnEliminar_1.gridy = 1;
    							panel_5.add(removeRow, gbc_btnEliminar_1);
    		
    		// Row 3 holds the free-text notes area, which grows vertically because of the parent
    		// row's weight.
    		JPanel panel_2 = new JPanel();
    		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
    		gbc_panel_2.insets = new Insets(0, 0, 5, 0);
    		gbc_panel_2.fill = GridBagConstraints.VERTICAL;
    		gbc_panel_2.gridx = 0;
    		gbc_panel_2.gridy = 3;
    		add(panel_2, gbc_panel_2);
    		GridBagLayout gbl_panel_2 = new GridBagLayout();
    		gbl_panel_2.columnWidths = new int[2];
    		gbl_panel_2.columnWidths[0] = 545;
    		gbl_panel_2.rowHeights = new int[3];
    		gbl_panel_2.columnWeights = new double[]{1.0, Double.MIN_VALUE};
    		gbl_panel_2.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
    		panel_2.setLayout(gbl_panel_2);
    						
    								JLabel lblObservaciones_1 = new JLabel("Observaciones:");
    								GridBagConstraints gbc_lblObservaciones = new GridBagConstraints();
    								gbc_lblObservaciones.anchor = GridBagConstraints.WEST;
    								gbc_lblObservaciones.insets = new Insets(0, 0, 5, 0);
    								gbc_lblObservaciones.gridx = 0;
    								gbc_lblObservaciones.gridy = 0;
    								panel_2.add(lblObservaciones_1, gbc_lblObservaciones);
    								lblObservaciones_1.setFont(UiUtils.labelFont);
    			
    					JScrollPane scrollPane_1 = new JScrollPane();
    					GridBagConstraints gbc_scrollPane_2 = new GridBagConstraints();
    					gbc_scrollPane_2.fill = GridBagConstraints.BOTH;
    					gbc_scrollPane_2.gridx = 0;
    					gbc_scrollPane_2.gridy = 1;
    					panel_2.add(scrollPane_1, gbc_scrollPane_2);
    					
    							taObservaciones = new JTextArea();
    							taObservaciones.setFont(UiUtils.plainSmallFont);
    							scrollPane_1.setViewportView(taObservaciones);
    	
    	// Row 4 shows who last modified the trip, when, and why; loadRecord fills it for existing
    	// trips.
    	JPanel panel_3 = new JPanel();
    	GridBagConstraints gbc_panel_3 = new GridBagConstraints();
    	gbc_panel_3.anchor = GridBagConstraints.NORTH;
    	gbc_panel_3.insets = new Insets(0, 0, 5, 0);
    	gbc_panel_3.fill = GridBagConstraints.HORIZONTAL;
    	gbc_panel_3.gridx = 0;
    	gbc_panel_3.gridy = 4;
    	add(panel_3, gbc_panel_3);
    	GridBagLayout gbl_panel_3 = new GridBagLayout();
		gbl_panel_3.columnWidths = new int[2];
		gbl_panel_3.rowHeights = new int[2];
		gbl_panel_3.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_3.setLayout(gbl_panel_3);
    	
    					taInforMod = new JTextArea();
    					// Read-only with the panel's background color, so the wrapped text reads
    					// like a label rather than an input.
    					taInforMod.setEditable(false);
    					taInforMod.setLineWrap(true);
    					taInforMod.setWrapStyleWord(true);
    					taInforMod.setFont(UiUtils.plainSmallFont);
    					taInforMod.setBackground(UIManager.getColor("Panel.background"));
    					GridBagConstraints gbc_taInforMod = new GridBagConstraints();
    					gbc_taInforMod.fill = GridBagConstraints.BOTH;
    					gbc_taInforMod.gridx = 0;
    					gbc_taInforMod.gridy = 0;
    					panel_3.add(taInforMod, gbc_taInforMod);
				
		// Row 5 has two fixed 100-pixel columns for the save and cancel icon buttons.
		JPanel panel_4 = new JPanel();
    	GridBagConstraints gbc_panel_4 = new GridBagConstraints();
    	gbc_panel_4.gridx = 0;
    	gbc_panel_4.gridy = 5;
    	add(panel_4, gbc_panel_4);
    	GridBagLayout gbl_panel_4 = new GridBagLayout();
		gbl_panel_4.columnWidths = new int[3];
		gbl_panel_4.columnWidths[0] = 100;
		gbl_panel_4.columnWidths[1] = 100;
		gbl_panel_4.rowHeights = new int[2];
		gbl_panel_4.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_4.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel_4.setLayout(gbl_panel_4);

    	saveTrip = new JButton("");
    	saveTrip.setBorder(null);
		saveTrip.setContentAreaFilled(false);
    	// Saving is delegated to a listener that holds both this panel and the parent
    	// dispatch/reception panel.
    	saveTrip.addActionListener(new ProcessActionListener(this, parent));
    	saveTrip.setIcon(new ImageIcon(DespachoPanel.class.getResource("/images/Boton_Save.png")));
        saveTrip.setToolTipText("Guardar");	
		saveTrip.setFont(UiUtils.plainSmallFont);
    	GridBagConstraints gbc_saveTrip = new GridBagConstraints();
    	gbc_saveTrip.fill = GridBagConstraints.BOTH;
    	gbc_saveTrip.insets = new Insets(0, 0, 0, 5);
    	gbc_saveTrip.gridx = 0;
    	gbc_saveTrip.gridy = 0;
    	panel_4.add(saveTrip, gbc_saveTrip);

    	JButton cancelTrip = new JButton("");
    	cancelTrip.setBorder(null);
		cancelTrip.setContentAreaFilled(false);
    	// Cancel is also delegated with both panels, so the listener can clear this form and act
    	// on the parent.
    	cancelTrip.addActionListener(new CancelActionListener(this, parent));
    	cancelTrip.setIcon(new ImageIcon(DespachoPanel.class.getResource("/images/Boton_Cancel.png")));
        cancelTrip.setToolTipText("Cancelar");
    	cancelTrip.setFont(UiUtils.plainSmallFont);
    	GridBagConstraints gbc_button_3 = new GridBagConstraints();
    	gbc_button_3.fill = GridBagConstraints.BOTH;
    	gbc_button_3.gridx = 1;
    	gbc_button_3.gridy = 0;
    	panel_4.add(cancelTrip, gbc_button_3);
    	UiUtils.addEnterFocusKey(this);
	}
	
	//************************************************************
	//METODOS DE LA CLASE ****************************************
	//************************************************************	
	public final void loadRecord(ProviderTrip provider, int action, Audit dataActualization) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		// Replaces the current trip and audit objects. Later saves and deletes act on these
		// instances.
		newProviderTrip = provider;
    	lblProveedor.setText(newProviderTrip.getName());
    	lblDireccionProveedor_1.setText(newProviderTrip.getAddress());
    	taObservaciones.setText(newProviderTrip.getNotes());
    	actualization = dataActualization;
    	
    	// First the calendar gets the trip's start date combined with the current time of day.
    	// That combination stays in place unless action is 2.
    	setCalendarDate(dateHour, newProviderTrip.getStartDate(), UiUtils.currentSqlTime());
    	
    	// Action 2 restores a stored trip. The saved departure time replaces the current time. The
    	// combos select the stored plate and driver by display value; a non-editable JComboBox
    	// keeps its old selection if that value is not in its list. The assigned stevedores are
    	// reloaded.
    	if (action == 2) {
    		setCalendarDate(dateHour, newProviderTrip.getStartDate(), newProviderTrip.getStartTime());
    		plateCombo.setSelectedItem(newProviderTrip.getTruckPlate());
    		driverCombo.setSelectedItem(newProviderTrip.getDriverName());
    		loadEmployeeAssigned(newProviderTrip);
    		// A record id of 0 means there is no audit entry (clearFields sets 0), so the
    		// modification note is shown only for trips that were edited before.
    		if (actualization.getRecordId() != 0) {
    			taInforMod.setText("Modificado por: " + actualization.getUser() + "\nFecha: " + actualization.getDate() + "\nRazón: " + actualization.getDetail());	
    		} 		 		
    	} 	
	}
	/**
	 * Merges a SQL date and a SQL time into one java.util.Date for the calendar. Each part is
	 * formatted separately, the two are joined with a space as in "yyyy-MM-dd 14:30:00", and the
	 * result is parsed back with the combined pattern.
	 */
	private static void setCalendarDate(JCalendarCombo cmb, Date dt, Time tm) {
		// Default value if parsing fails: the calendar then shows the current moment instead of
		// the trip's time.
		java.util.Date fecha1 = new java.util.Date(); 
		SimpleDateFormat sdf;
		String fechaHora;
		
		sdf = new SimpleDateFormat ("yyyy-MM-dd kk:mm:ss");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		fechaHora = sdf1.format(dt);
		// The kk pattern (hours 1–24) is used both to format and to parse, so the two steps use
		// the same hour convention.
		SimpleDateFormat sdf2 = new SimpleDateFormat("kk:mm:ss");
		fechaHora += " ";
		fechaHora+= sdf2.format(tm);
		
		try {
			fecha1 = sdf.parse(fechaHora);
		} catch (ParseException e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}		
		cmb.setDate(fecha1);
	}
	/**
    * Metodo que permite limpiar todos los campos una vez que se 
    * ejecutan las acciones de guardar o actualizar un registro
    */
	public final void clearFields()  {
		lblProveedor.setText("");
    	lblDireccionProveedor_1.setText("");
    	taObservaciones.setText("");
    	// The combos are emptied here, so loadComboItems has to run again before the next trip is
    	// shown.
    	plateCombo.removeAllItems();
    	truckIdCombo.removeAllItems();
    	driverCombo.removeAllItems();
    	driverIdCombo.removeAllItems();
    	updating = false;
    	try {
    		// Reads the model back from the table, so the field refers to the model the table
    		// actually uses before the rows are dropped.
    		modelStevedore = (SingleColumnTableModel)tableStevedore.getModel();
    		modelStevedore.setNumRows(0);
    	} catch (Exception e) {
    		JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    	}
    	taObservaciones.setText("");
    	taInforMod.setText("");
    	// Resetting the id to 0 means a later loadRecord shows no modification text unless a new
    	// audit object is passed in.
    	actualization.setRecordId(0);
	}
 
	/**
	 * Metodo para activar o desactivar los componentes del panel
	 * @param estado
	 */
	public final void setFieldsEnabled(boolean estado) {
		
		lblProveedor.setEnabled(estado);
    	lblDireccionProveedor_1.setEnabled(estado);
    	dateHour.setEnabled(estado);
    	plateCombo.setEnabled(estado);
    	driverCombo.setEnabled(estado);
    	tableStevedore.setEnabled(estado);
    	taObservaciones.setEditable(estado);
    	
	}
	
	/**
	 * Metodo que permite activar los botones de añadir y eliminar fila
	 * de la tabla Estibador
	 * @param estado
	 */
	public final void setButtonsEnabled(boolean estado) {
		addRow.setEnabled(estado);
		removeRow.setEnabled(estado);
	}
	
	/**
	 * Metodo para cargar los ComboBox del panel
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws SQLException
	 */
	public final void loadComboItems() throws ClassNotFoundException, IllegalAccessException,
	InstantiationException, SQLException {
		// The new editor replaces the field's object, which saveDispatch uses for name-to-id
		// lookups, but it is not installed on the table column.
		editTableStevedore = new StevedoreCellEditor();
		executor = new ProcedureExecutor();
		// The old id combo is replaced by an empty one while driverCombo keeps its items. Running
		// this without clearFields first would append driver names again and push their indexes
		// out of line with the new id list.
		driverIdCombo = new JComboBox();
		rs = executor.query("recuperar_choferes_activos");
    	// Each row adds the id and the full name in the same step, which keeps index i of both
    	// combos on the same driver.
    	while (rs.next()) {
    		driverIdCombo.addItem(rs.getString("id_empleado"));
    		driverCombo.addItem(rs.getString("nombre_completo_empleado"));	    		
        }
    	truckIdCombo = new JComboBox();
    	rs = executor.query("recuperar_transportes_activo");
      	// Trucks are paired the same way: the id goes to the hidden combo and the plate to the
      	// visible one.
      	while (rs.next()) {
    		truckIdCombo.addItem(rs.getString("id_transporte"));
    		plateCombo.addItem(rs.getString("placa_transporte"));
        }    	
	}
	
	/**
	 * Metodo que permite validar y guardar los datos correspondientes
	 * al despacho que figura en el panel
	 * @return boolean
	 */
	final Boolean validateAndSave() {
		formValidate = new FormValidator();
		boolean estado = false;
    	// Checks the stevedore rows. The rule values 1 and false are passed as-is to
    	// FormValidator.
    	formValidate.checkTableRows(modelStevedore, "Estibador ", 1, false);
    	formValidate.checkDuplicateRows(modelStevedore);
		// The save prompts appear only when showErrors returns true.
		if (formValidate.showErrors()) {
			if (updating == false) {
				confirmar = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?", "Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (confirmar == JOptionPane.YES_OPTION) {
					estado= saveDispatch();
				}
			} else {
				confirmar = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los cambios realizados?", "Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (confirmar == JOptionPane.YES_OPTION) {
					// Updating an existing trip requires a reason. The dialog blocks here, and the
					// reason is read later by saveDispatch for the audit entry.
					reasonDlg.setLocationRelativeTo(null);
					reasonDlg.setVisible(true);
					if (reasonDlg.isAccepted()) {
						estado= saveDispatch();
					}
				}
			}				
    	}
		return estado;
	}	
	/**
	 * Metodo para almacenar los datos del Proveedor
	 * (insertar o actualizar)
	 */
	private boolean  saveDispatch()  {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("kk:mm:ss");
		// Seconds and below are dropped before formatting, so the stored start time always has
		// zero seconds, for example 14:30:00.
		newProviderTrip.setStartDate(Date.valueOf(sdf1.format(UiUtils.truncateToMinute(dateHour.getDate()))));
		newProviderTrip.setStartTime(Time.valueOf(sdf2.format(UiUtils.truncateToMinute(dateHour.getDate()))));
		// Requires a selected truck id holding a numeric string. The id comes from the hidden
		// combo, which must be on the same index as the chosen plate.
		newProviderTrip.setTruckId(Integer.parseInt(String.valueOf(truckIdCombo.getSelectedItem())));
		newProviderTrip.setNotes(taObservaciones.getText().trim());
		// The driver's id is set first, so the first registerEmployeeAssignment call after the
		// delete records the driver.
		newProviderTrip.setEmployeeId(Integer.parseInt(String.valueOf(driverIdCombo.getSelectedItem())));
		newProviderTrip.setDispatched(true);

		try {
   	    	newProviderTrip.updateTrip();
   	    	// Deleting every assignment before registering again makes the saved set match the
   	    	// table exactly, with no leftover or duplicate rows from earlier saves.
   	    	newProviderTrip.deleteEmployeeAssignment();
   	    	newProviderTrip.registerEmployeeAssignment();
   	    	
    		for (int rowNumber = 0; rowNumber < modelStevedore.getRowCount(); rowNumber++) {
    			// Each stevedore name is trimmed and resolved to an id by the cell editor. Because
    			// the same field is overwritten for each row, after the loop the trip's employee
    			// id holds the last row's id.
    			newProviderTrip.setEmployeeId(editTableStevedore.findIdByName(String.valueOf(modelStevedore.getValueAt(rowNumber, 0)).trim()));
    			newProviderTrip.registerEmployeeAssignment();
   			}
    		// The existing audit entry is removed on every save. In update mode a fresh entry with
    		// today's date, time, user and reason is registered afterwards.
    		actualization.delete();
    		if (updating == false) {
    			JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
       		} else {   			
       			actualization.setDate(UiUtils.currentSqlDate());
       			actualization.setTime(UiUtils.currentSqlTime());
       			// The audit entry points to this trip's id and to the viaje_proveedor table, which
       			// ties the change record to the saved trip.
       			actualization.setRecordId(newProviderTrip.getTripId());
       			actualization.setTable("viaje_proveedor");
       			actualization.setDetail(reasonDlg.getReason());
       			actualization.setUser(UiUtils.loggedUserName);
       			actualization.register();
    			JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
    		}
    		return true;
   		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
   			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
   			e.printStackTrace();
   			return false;
		}
   	}
	/**
	 * Cargar todos los estibadores que estan asignados
	 * cuando se carga un Proveedor
	 * @param provider
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws SQLException
	 */
	private void loadEmployeeAssigned(ProviderTrip provider) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
    	executor = new ProcedureExecutor();
    	ResultSet rsAssigned = executor.queryWithParam("recuperar_empleado_has_viaje_proveedor", provider.getTripId());
    	// Setting the row count first lets the loop below write into existing rows by index,
    	// starting at 0.
    	modelStevedore.setNumRows(countRows(rsAssigned));
		rsAssigned.beforeFirst();
		int rowNumber = 0;
		while (rsAssigned.next()) {
			modelStevedore.setValueAt(rsAssigned.getString("nombre_completo_estibador"), rowNumber, 0);
			rowNumber++;
		}
	}
	/**
	 * Metodo para contar los registros de un ResultSet
	 * @param rs ResultSets
	 * @return Numero de registros que contiene la tabla
	 */
	private static int countRows(ResultSet rs) {
		int counter = 0;
		try {
			while (rs.next()) {
			counter++;
			}
		} catch (SQLException e) {
			e.getStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return counter;
	}
	
	/**
	 * Metodo para eliminar los estibadores asignados y el despacho
	 * @throws SQLException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws ClassNotFoundException 
	 */
	public final void deleteDispatch() throws  ClassNotFoundException, IllegalAccessException,
	InstantiationException, SQLException {
		// Assignments are removed before the trip itself, so no assignment rows are left pointing
		// at a trip that no longer exists.
		newProviderTrip.deleteEmployeeAssignment();
		newProviderTrip.deleteTrip();
		actualization.delete();
		JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
	}

	/**
	 * Detiene la edicion en curso de la tabla de estibadores
	 * @param panel panel que contiene la tabla
	 */
	static void stopTableEditing(DespachoPanel panel) {
		if (panel.tableStevedore.getCellEditor() != null) {
			panel.tableStevedore.getCellEditor().stopCellEditing();
		}
	}
}
