/*
 * A Swing form for entering or editing an external trip: the supplier, the truck plate, the
 * arrival date, a two-column table of materials and weights, free-text observations and a
 * read-only summary of the last audit entry. cargarProveedores fills two parallel combos with
 * supplier names and ids, and cargarDatos copies an existing ViajeExterno and its material rows
 * into the widgets. confirmarGuardado validates the form and asks for confirmation, then calls
 * guardarDatos, which writes the trip and its materials back through ViajeExterno. The modoEdicion
 * flag picks insert or update, and an update also needs an accepted reason dialog and records an
 * Audit entry. limpiarFormulario resets widgets and flags so the panel can be reused.
 */
package com.dranonix.interfaz;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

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

import com.dranonix.fonts.MaterialCellEditor;
import com.dranonix.fonts.IntegerCellEditor;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.TwoColumnTableModel;
import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ViajeExterno;

public class ViajeExternoPanel extends JPanel {
	
	/**
	 * Set as the component name in the constructor, so other code can find this panel by name.
	 */
	public String nombrePanel="InterfazCamposViajeExterno";
	protected JComboBox comboProveedor;
	/**
	 * Never added to the layout. It holds supplier ids in the same order as the names in
	 * comboProveedor, so index i in both combos is the same supplier. guardarDatos reads the id
	 * from this combo's selected item, not from comboProveedor.
	 */
	protected JComboBox comboIdProveedor=new JComboBox();
	
	private RegexTextField campoCamion;
	protected JCalendarCombo fechaLlegada;
	private JTextArea observaciones;
	
	public JButton botonGuardar;
	
	/**
	 * Holds the last YES/NO choice from the confirmation dialog in confirmarGuardado.
	 */
	int respuesta;
	
	JTable tablaMateriales;
	TwoColumnTableModel modeloMateriales;
	
	/**
	 * Besides editing column 0, this editor turns a material name into its id during guardarDatos.
	 */
	private MaterialCellEditor editorMaterial;
	private IntegerCellEditor editorPeso;
			
	private JButton botonAgregar;
	private JButton botonEliminar;	
	
	private ViajeExterno viaje;
	private ProcedureExecutor conexion;
	private ResultSet resultadoProveedores;
	
	private FormValidator validador;
	/**
	 * False means guardarDatos inserts a new trip. True means it updates the trip, replaces its
	 * materials and records an audit entry. limpiarFormulario resets it to false, and so does a
	 * successful edit save.
	 */
	protected boolean modoEdicion=false;
	
	private Audit bitacora;
	protected JLabel tituloPanel;
	private JTextArea auditoria;
	/**
	 * One reason dialog is reused for every edit save. guardarDatos reads its reason text into the
	 * audit entry after confirmarGuardado has shown it.
	 */
	private ReasonDialog dialogoAutorizacion=new ReasonDialog(null);
	
	/**
	 * Builds the layout only and loads no data. The ReceptionPanel is passed only to the save and
	 * cancel listeners.
	 */
	public ViajeExternoPanel(ReceptionPanel ventana) {
		
		bitacora=new Audit();
		viaje=new ViajeExterno();

		setName(nombrePanel);
		GridBagLayout mainLayout=new GridBagLayout();
		mainLayout.columnWidths=new int[]{0, 0};
		
		// Rows 3 (observations) and 4 (audit text) have weight 1.0, so they share any extra
		// height. The 80 sets a minimum height for the materials row.
		mainLayout.rowHeights=new int[]{0, 0, 80, 0, 0, 0, 0};
		mainLayout.columnWeights=new double[]{1.0, Double.MIN_VALUE};
		mainLayout.rowWeights=new double[]{0.0, 0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(mainLayout);
		
		tituloPanel=new JLabel("Titulo Panel");
		tituloPanel.setFont(UiUtils.labelFont);

		GridBagConstraints gbcTitulo=new GridBagConstraints();
		gbcTitulo.anchor=GridBagConstraints.WEST;
		gbcTitulo.insets=new Insets(0, 0, 5, 0);
		gbcTitulo.gridx=0;
		gbcTitulo.gridy=0;
		add(tituloPanel,gbcTitulo);
		
		JPanel panelProveedor=new JPanel();
		GridBagConstraints gbcPanel=new GridBagConstraints();
		gbcPanel.anchor=GridBagConstraints.NORTH;
		gbcPanel.insets=new Insets(0, 0, 5, 0);
		gbcPanel.gridx=0;
		gbcPanel.gridy=1;
		add(panelProveedor, gbcPanel);
		GridBagLayout layout2=new GridBagLayout();
		layout2.columnWidths=new int[]{0, 400, 0};
		layout2.rowHeights=new int[]{0, 0, 0, 0};
		layout2.columnWeights=new double[]{0.0, 1.0, Double.MIN_VALUE};
		layout2.rowWeights=new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelProveedor.setLayout(layout2);
		
		JLabel labelProveedor=new JLabel("Proveedor:");
		labelProveedor.setFont(UiUtils.labelFont);
		GridBagConstraints gbcProveedor=new GridBagConstraints();
		gbcProveedor.anchor=GridBagConstraints.WEST;
		gbcProveedor.insets=new Insets(0, 0, 5, 5);
		gbcProveedor.gridx=0;
		gbcProveedor.gridy=0;
		panelProveedor.add(labelProveedor, gbcProveedor);
		
		comboProveedor=new JComboBox();
		comboProveedor.addItemListener(new ProveedorItemListener(this));

		comboProveedor.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbcComboProveedor=new GridBagConstraints();
		gbcComboProveedor.insets=new Insets(0, 0, 5, 0);
		gbcComboProveedor.fill=GridBagConstraints.HORIZONTAL;
		gbcComboProveedor.gridx=1;
		gbcComboProveedor.gridy=0;
		panelProveedor.add(comboProveedor, gbcComboProveedor);
		
		JLabel labelCamion=new JLabel("Cami\u00F3n:");
		labelCamion.setFont(UiUtils.labelFont);
		GridBagConstraints gbcCamion=new GridBagConstraints();
		gbcCamion.anchor=GridBagConstraints.WEST;
		gbcCamion.insets=new Insets(0, 0, 5, 5);
		gbcCamion.gridx=0;
		gbcCamion.gridy=1;
		panelProveedor.add(labelCamion, gbcCamion);
		
		// Configured with the plate pattern: one to three uppercase letters, an optional hyphen
		// and up to four digits, as in "ABC-1234" or "AB".
		campoCamion=new RegexTextField("([A-Z]{1,3})(-)?(\\d{1,4})?");
		
		campoCamion.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbcCampoCamion=new GridBagConstraints();
		gbcCampoCamion.insets=new Insets(0, 0, 5, 0);
		gbcCampoCamion.fill=GridBagConstraints.HORIZONTAL;
		gbcCampoCamion.gridx=1;
		gbcCampoCamion.gridy=1;
		panelProveedor.add(campoCamion, gbcCampoCamion);
		
		JLabel labelFecha=new JLabel("Fecha de llegada:");
		labelFecha.setFont(UiUtils.labelFont);
		GridBagConstraints gbcFecha=new GridBagConstraints();
		gbcFecha.anchor=GridBagConstraints.WEST;
		gbcFecha.insets=new Insets(0, 0, 0, 5);
		gbcFecha.gridx=0;
		gbcFecha.gridy=2;
		panelProveedor.add(labelFecha, gbcFecha);
		
		fechaLlegada=new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		fechaLlegada.setFont(UiUtils.plainSmallFont);
		// The user cannot pick the arrival date. It shows either the widget's default or the date
		// set by cargarDatos, and guardarDatos saves whatever it holds.
		fechaLlegada.setEnabled(false);
		fechaLlegada.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbcFechaLlegada=new GridBagConstraints();
		gbcFechaLlegada.anchor=GridBagConstraints.WEST;
		gbcFechaLlegada.gridx=1;
		gbcFechaLlegada.gridy=2;
		panelProveedor.add(fechaLlegada, gbcFechaLlegada);
		
		TitledBorder titledBorder=new TitledBorder("");
		titledBorder.setTitleFont(UiUtils.plainSmallFont);
		
		JPanel panelMateriales=new JPanel();
		GridBagConstraints gbcMateriales=new GridBagConstraints();
		gbcMateriales.anchor=GridBagConstraints.NORTH;
		gbcMateriales.insets=new Insets(0, 0, 5, 0);
		gbcMateriales.gridx=0;
		gbcMateriales.gridy=2;
		add(panelMateriales, gbcMateriales);
		GridBagLayout layout4=new GridBagLayout();
		layout4.columnWidths=new int[]{470, 0, 0};
		layout4.rowHeights=new int[]{0, 95, 0};
		layout4.columnWeights=new double[]{1.0, 1.0, Double.MIN_VALUE};
		layout4.rowWeights=new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelMateriales.setLayout(layout4);
		
		JLabel labelMateriales=new JLabel("Materiales:");
		GridBagConstraints gbcLabelMateriales=new GridBagConstraints();
		gbcLabelMateriales.anchor=GridBagConstraints.WEST;
		gbcLabelMateriales.insets=new Insets(0, 0, 5, 5);
		gbcLabelMateriales.gridx=0;
		gbcLabelMateriales.gridy=0;
		panelMateriales.add(labelMateriales, gbcLabelMateriales);
		labelMateriales.setFont(UiUtils.labelFont);
		labelMateriales.setFont(UiUtils.labelFont);
		
		JScrollPane scrollMateriales=new JScrollPane();
		GridBagConstraints gbcTablaScroll=new GridBagConstraints();
		gbcTablaScroll.fill=GridBagConstraints.BOTH;
		gbcTablaScroll.insets=new Insets(0, 0, 0, 5);
		gbcTablaScroll.gridx=0;
		gbcTablaScroll.gridy=1;
		panelMateriales.add(scrollMateriales, gbcTablaScroll);
		// The model starts with zero rows. Rows come from cargarDatos or the add button, and
		// limpiarFormulario empties it again.
		modeloMateriales=new TwoColumnTableModel(UiUtils.materialColumns,0);
	 	tablaMateriales=new JTable();
	 	tablaMateriales.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    tablaMateriales.getTableHeader().setFont(UiUtils.plainSmallFont);
	    tablaMateriales.getTableHeader().setReorderingAllowed(false);
		tablaMateriales.setFont(UiUtils.plainSmallFont);
		tablaMateriales.setModel(modeloMateriales);
		tablaMateriales.getColumnModel().getColumn(0).setResizable(false);
		tablaMateriales.getColumnModel().getColumn(1).setResizable(false);
		
		// Column 0 holds the material name and column 1 its weight. guardarDatos reads them back
		// in that order.
		editorMaterial=new MaterialCellEditor();
		tablaMateriales.getColumnModel().getColumn(0).setCellEditor(editorMaterial);
		editorPeso=new IntegerCellEditor();
		tablaMateriales.getColumnModel().getColumn(1).setCellEditor(editorPeso);

		scrollMateriales.setViewportView(tablaMateriales);
		
		JPanel panelBotonesMateriales=new JPanel();
		GridBagConstraints gbcPanelBotones=new GridBagConstraints();
		gbcPanelBotones.gridx=1;
		gbcPanelBotones.gridy=1;
		panelMateriales.add(panelBotonesMateriales, gbcPanelBotones);
		GridBagLayout layout5=new GridBagLayout();
		layout5.columnWidths=new int[]{0, 0};
		layout5.rowHeights=new int[]{0, 0, 0};
		layout5.columnWeights=new double[]{0.0, Double.MIN_VALUE};
		layout5.rowWeights=new double[]{0.0, 0.0, Double.MIN_VALUE};
		panelBotonesMateriales.setLayout(layout5);
		
		botonAgregar=new JButton("");
		botonAgregar.setBorder(null);
		botonAgregar.setContentAreaFilled(false);
		botonAgregar.addActionListener(new AgregarActionListener(this));
		botonAgregar.setIcon(new ImageIcon(ViajeExternoPanel.class.getResource("/images/Boton_NewRecord.png")));
		botonAgregar.setToolTipText("Agregar");
		botonAgregar.setFont(UiUtils.labelFont);
		GridBagConstraints gbcBotonAgregar=new GridBagConstraints();
		gbcBotonAgregar.fill=GridBagConstraints.BOTH;
		gbcBotonAgregar.insets=new Insets(0, 0, 5, 0);
		gbcBotonAgregar.gridx=0;
		gbcBotonAgregar.gridy=0;
		panelBotonesMateriales.add(botonAgregar, gbcBotonAgregar);
		
		botonEliminar=new JButton("");
		botonEliminar.setBorder(null);
		botonEliminar.setContentAreaFilled(false);
		botonEliminar.addActionListener(new EliminarActionListener(this));
		botonEliminar.setIcon(new ImageIcon(ViajeExternoPanel.class.getResource("/images/Boton_DeletRecord.png")));
		botonEliminar.setToolTipText("Eliminar");
		botonEliminar.setFont(new Font("Dialog", Font.PLAIN, 14));
		GridBagConstraints gbcBotonEliminar=new GridBagConstraints();
		gbcBotonEliminar.fill=GridBagConstraints.BOTH;
		gbcBotonEliminar.gridx=0;
		gbcBotonEliminar.gridy=1;
		panelBotonesMateriales.add(botonEliminar, gbcBotonEliminar);
		
		JPanel panelObservaciones=new JPanel();
		GridBagConstraints gbcPanelObs=new GridBagConstraints();
		gbcPanelObs.insets=new Insets(0, 0, 5, 0);
		gbcPanelObs.fill=GridBagConstraints.VERTICAL;
		gbcPanelObs.gridx=0;
		gbcPanelObs.gridy=3;
		add(panelObservaciones, gbcPanelObs);
		GridBagLayout layout7=new GridBagLayout();
		layout7.columnWidths=new int[]{500, 0};
		layout7.rowHeights=new int[]{0, 41, 0};
		layout7.columnWeights=new double[]{1.0, Double.MIN_VALUE};
		layout7.rowWeights=new double[]{0.0, 1.0, Double.MIN_VALUE};
		panelObservaciones.setLayout(layout7);
		
		JLabel labelObservaciones=new JLabel("Observaciones:");
		labelObservaciones.setFont(UiUtils.labelFont);
		GridBagConstraints gbcLabelObs=new GridBagConstraints();
		gbcLabelObs.anchor=GridBagConstraints.WEST;
		gbcLabelObs.insets=new Insets(0, 0, 5, 0);
		gbcLabelObs.gridx=0;
		gbcLabelObs.gridy=0;
		panelObservaciones.add(labelObservaciones, gbcLabelObs);
		
		JScrollPane scrollObservaciones=new JScrollPane();
		GridBagConstraints gbcObsScroll=new GridBagConstraints();
		gbcObsScroll.fill=GridBagConstraints.BOTH;
		gbcObsScroll.gridx=0;
		gbcObsScroll.gridy=1;
		panelObservaciones.add(scrollObservaciones, gbcObsScroll);
		
		observaciones=new JTextArea();
		observaciones.setWrapStyleWord(true);
		observaciones.setLineWrap(true);
		observaciones.setFont(UiUtils.plainSmallFont);
		scrollObservaciones.setViewportView(observaciones);
		
	    JPanel panelAuditoria=new JPanel();
		GridBagConstraints gbcPanelAuditoria=new GridBagConstraints();
		gbcPanelAuditoria.anchor=GridBagConstraints.NORTH;
		gbcPanelAuditoria.insets=new Insets(0, 0, 5, 0);
		gbcPanelAuditoria.fill=GridBagConstraints.HORIZONTAL;
		gbcPanelAuditoria.gridx=0;
		gbcPanelAuditoria.gridy=4;
		add(panelAuditoria, gbcPanelAuditoria);
		GridBagLayout auditoriaLayout=new GridBagLayout();
		auditoriaLayout.columnWidths=new int[]{0, 0};
		auditoriaLayout.rowHeights=new int[]{0, 0};
		auditoriaLayout.columnWeights=new double[]{1.0, Double.MIN_VALUE};
		auditoriaLayout.rowWeights=new double[]{0.0, Double.MIN_VALUE};
		panelAuditoria.setLayout(auditoriaLayout);
		
		auditoria=new JTextArea();
		auditoria.setEditable(false);
		auditoria.setLineWrap(true);
		auditoria.setWrapStyleWord(true);
		auditoria.setFont(UiUtils.plainSmallFont);
		auditoria.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbcAuditoria=new GridBagConstraints();
		gbcAuditoria.fill=GridBagConstraints.BOTH;
		gbcAuditoria.gridx=0;
		gbcAuditoria.gridy=0;
		panelAuditoria.add(auditoria, gbcAuditoria);
		
		JPanel panelBotonesGuardar=new JPanel();
		GridBagConstraints gbcPanelBotonesGuardar=new GridBagConstraints();
		gbcPanelBotonesGuardar.gridx=0;
		gbcPanelBotonesGuardar.gridy=5;
		add(panelBotonesGuardar, gbcPanelBotonesGuardar);
		GridBagLayout layout9=new GridBagLayout();
		layout9.columnWidths=new int[]{100, 100, 0};
		layout9.rowHeights=new int[]{0, 0};
		layout9.columnWeights=new double[]{0.0, 0.0, Double.MIN_VALUE};
		layout9.rowWeights=new double[]{0.0, Double.MIN_VALUE};
		panelBotonesGuardar.setLayout(layout9);
		
		botonGuardar=new JButton("");
		botonGuardar.setBorder(null);
		botonGuardar.setContentAreaFilled(false);
		botonGuardar.addActionListener(new GuardarActionListener(this, ventana));
		botonGuardar.setIcon(new ImageIcon(ViajeExternoPanel.class.getResource("/images/Boton_Save.png")));
		botonGuardar.setToolTipText("Guardar");
		botonGuardar.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbcBotonGuardar=new GridBagConstraints();
		gbcBotonGuardar.fill=GridBagConstraints.BOTH;
		gbcBotonGuardar.insets=new Insets(0, 0, 0, 5);
		gbcBotonGuardar.gridx=0;
		gbcBotonGuardar.gridy=0;
		panelBotonesGuardar.add(botonGuardar, gbcBotonGuardar);
		
		JButton botonCancelar=new JButton("");
		botonCancelar.setBorder(null);
		botonCancelar.setContentAreaFilled(false);
		botonCancelar.addActionListener(new CancelarActionListener(this, ventana));
		botonCancelar.setIcon(new ImageIcon(ViajeExternoPanel.class.getResource("/images/Boton_Cancel.png")));
		botonCancelar.setToolTipText("Cancelar");
		botonCancelar.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbcBotonCancelar=new GridBagConstraints();
		gbcBotonCancelar.fill=GridBagConstraints.BOTH;
		gbcBotonCancelar.gridx=1;
		gbcBotonCancelar.gridy=0;
		panelBotonesGuardar.add(botonCancelar, gbcBotonCancelar);		
		// Registered last, so every field above exists before the Enter-key focus handling is set
		// up.
		UiUtils.addEnterFocusKey(this);
	}
	
	/**
	 * Expects cargarProveedores to have filled comboProveedor first, because setSelectedItem
	 * selects only a name already in the list. Any exception, checked ones included, reaches the
	 * caller through relanzar.
	 */
	public final void cargarDatos(ViajeExterno viaje, Audit bitacora){
		try {
			this.viaje=viaje;
			comboProveedor.setSelectedItem(this.viaje.getRazonSocialProveedor());
			campoCamion.setText(this.viaje.getPlacaVehiculoViajeExterno());
			fechaLlegada.setDate(this.viaje.getFechaViajeExterno());
			observaciones.setText(this.viaje.getObservacionesViajeExterno());

			conexion=new ProcedureExecutor();
			// Fetches the trip's material rows by trip id with a stored procedure.
			ResultSet materiales=conexion.queryWithParam("recuperar_viaje_externo_has_material",Integer.valueOf(this.viaje.getIdViajeExterno()));
			int i=0;
			// contarFilas reads the result set to its end to size the model, so that setValueAt
			// has rows to write into. beforeFirst then rewinds the cursor, which JDBC allows only
			// on a scrollable result set. For example, three materials give setNumRows(3), and the
			// loop fills rows 0, 1 and 2.
			modeloMateriales.setNumRows(contarFilas(materiales));
			materiales.beforeFirst();
			while(materiales.next()){
				tablaMateriales.setValueAt(materiales.getString("tipo_material"),i,0);
				tablaMateriales.setValueAt(materiales.getString("peso_material"),i,1);
				i++;
			}

			// Keeps the caller's Audit object itself. A later limpiarFormulario or edit save
			// changes that same object.
			this.bitacora=bitacora;
			// A record id of 0 means no audit entry, so the audit text stays as it was.
			if(this.bitacora.getRecordId()!=0){
				auditoria.setText("Modificado por: "+this.bitacora.getUser()+"\nFecha: "+
								this.bitacora.getDate()+"\nRaz\u00F3n: "+this.bitacora.getDetail());
			}
		} catch (Throwable ex) {
			throw relanzar(ex);
		}
    }

	// Propaga la excepción al llamador sin declararla en la firma
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException relanzar(Throwable ex) throws T {
		throw (T) ex;
	}
	
	/**
	 * Both supplier combos are emptied, so cargarProveedores must run again before the form is
	 * filled or saved. It also sets the record id of the current Audit to 0.
	 */
	public final void limpiarFormulario(){
		comboProveedor.removeAllItems();
		comboIdProveedor.removeAllItems();
		campoCamion.setText("");
		modoEdicion=false;
		try {
			// Reads the model back from the table so that the field and the table point to the
			// same model before it is emptied.
			modeloMateriales=(TwoColumnTableModel)tablaMateriales.getModel();
			modeloMateriales.setNumRows(0);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null,ex.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		}		
		observaciones.setText("");
		auditoria.setText("");
		bitacora.setRecordId(0);
	}		
	
	/**
	 * Covers only the data widgets; the add and delete buttons are handled by habilitarBotones.
	 * The arrival date stays disabled either way.
	 */
	public final void habilitarCampos(boolean habilitado){
		comboProveedor.setEnabled(habilitado);
		campoCamion.setEnabled(habilitado);
		observaciones.setEditable(habilitado);
		tablaMateriales.setEnabled(habilitado);
	}
	
	public final void habilitarBotones(boolean habilitado){
		botonAgregar.setEnabled(habilitado);
		botonEliminar.setEnabled(habilitado);
	}
	
	/**
	 * comboProveedor is not cleared here while comboIdProveedor is replaced. Names and ids only
	 * line up by index when comboProveedor starts empty, for example after limpiarFormulario.
	 */
	public final void cargarProveedores()throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		comboIdProveedor=new JComboBox();
		// A new editor instance is made here, and guardarDatos uses it to look up material ids.
		// The table column keeps the editor installed by the constructor.
		editorMaterial=new MaterialCellEditor();
		conexion=new ProcedureExecutor();
		resultadoProveedores=conexion.query("recuperar_proveedores_activos");
		while(resultadoProveedores.next()){
			comboIdProveedor.addItem(resultadoProveedores.getString("id_proveedor"));
			comboProveedor.addItem(resultadoProveedores.getString("razon_social_proveedor"));
		}
	}
	
	/**
	 * Returns true only when validation passes, the user answers YES and guardarDatos succeeds. In
	 * edit mode the reason dialog must also be accepted. Every other path returns false and leaves
	 * modoEdicion unchanged.
	 */
	final Boolean confirmarGuardado(){
		validador=new FormValidator();
		Boolean guardado=false;
		validador.checkTableRows(modeloMateriales,"Material ",2,true);
		validador.checkPlate(campoCamion,"Cami\u00F3n");
		validador.checkDuplicateRows(modeloMateriales);
		// Saving goes ahead only when showErrors returns true.
		if(validador.showErrors()){
			if(!modoEdicion){
				respuesta=JOptionPane.showConfirmDialog(null,"Datos correctos \n\u00BFDesea guardar los datos?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(respuesta==JOptionPane.YES_OPTION){
					guardado=guardarDatos();
				}
			}else{
				respuesta=JOptionPane.showConfirmDialog(null,"Datos correctos \n\u00BFDesea guardar los cambios realizados?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(respuesta==JOptionPane.YES_OPTION){
					dialogoAutorizacion.setLocationRelativeTo(null);
					dialogoAutorizacion.setVisible(true);
					// The reason dialog must be accepted before guardarDatos runs. Because of the
					// short-circuit, a rejected dialog writes nothing.
					if(dialogoAutorizacion.isAccepted() && guardarDatos()){
						// Cleared only after guardarDatos returns, because guardarDatos still
						// needs modoEdicion true to pick the update branch and the "Actualizados"
						// message.
						modoEdicion=false;
						guardado=true;
					}
				}
			}
		}
		return guardado;
	}
	
	/**
	 * Copies the widgets into viaje, writes the trip, then re-registers every table row as a
	 * material. Database and class-loading errors are shown in a dialog and return false. Number
	 * parsing errors are not caught here and reach the caller.
	 */
	private boolean guardarDatos(){
		viaje.setFechaViajeExterno(UiUtils.truncateToDay(fechaLlegada.getDate()));
		// Removes every whitespace character, so " AB 12 " becomes "AB12".
		viaje.setPlacaVehiculoViajeExterno(campoCamion.getText().trim().replaceAll("\\s",""));
		viaje.setObservacionesViajeExterno(observaciones.getText().trim());
		// If the id combo has no selected item, String.valueOf gives "null", and parseInt throws
		// NumberFormatException.
		viaje.setIdProveedor(Integer.parseInt(String.valueOf(comboIdProveedor.getSelectedItem())));
		try{
			if(!modoEdicion){
				viaje.registrarViaje();
				// Runs after the insert and before the material loop, which then registers the
				// rows for this trip.
				viaje.cargarUltimoIdViaje();
			}else{
				viaje.actualizarViaje();
				// The old material rows are deleted before the loop re-inserts them, so after an
				// edit the table is the trip's full material list.
				viaje.eliminarMateriales();
				bitacora.setDate(UiUtils.currentSqlDate());
				bitacora.setTime(UiUtils.currentSqlTime());
				bitacora.setRecordId(viaje.getIdViajeExterno());
				// The audit entry is tagged with the table name "viaje_particular" and the trip id
				// as its record id.
				bitacora.setTable("viaje_particular");
				bitacora.setDetail(dialogoAutorizacion.getReason());
				bitacora.setUser(UiUtils.loggedUserName);
				bitacora.register();
			}
			for(int i=0;i<modeloMateriales.getRowCount();i++){
				// Each row sets the id and weight on viaje, then registers them, so only one
				// material is held on viaje at a time. A weight such as " 250 " is trimmed to
				// "250" and parsed to 250.
				viaje.setIdMaterial(editorMaterial.findIdByName(String.valueOf(modeloMateriales.getValueAt(i,0)).trim()));
				viaje.setPesoMaterial(Integer.valueOf(String.valueOf(modeloMateriales.getValueAt(i,1)).trim()).intValue());
				viaje.registrarMateriales();
			}
			// modoEdicion is still set during an edit save, so an edit shows the update message
			// and a new trip shows the save message.
			JOptionPane.showMessageDialog(null,modoEdicion?"Datos Actualizados correctamente":"Datos Guardados correctamente");
			return true;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString(),"Error",JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
            return false;
        }
	}
	
	/**
	 * Deletes whichever trip viaje currently holds: the one passed to cargarDatos, or the one
	 * guardarDatos has just written.
	 */
	public final void restaurarViaje()throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		viaje.eliminarViaje();
	}

	/**
	 * Leaves the cursor after the last row, so callers must rewind before reading. If an
	 * SQLException occurs, it shows a dialog and returns the number of rows counted up to that
	 * point, which is 0 if the first next() fails.
	 */
	private static int contarFilas(ResultSet res){
		int i=0;
		try {
			while(res.next()){
				i++;
			}
		} catch (SQLException ex) {
			ex.getStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(),"Error",JOptionPane.ERROR_MESSAGE);
		}
		return i;
	}
}
