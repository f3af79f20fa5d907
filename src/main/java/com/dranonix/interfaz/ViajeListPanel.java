/*
 * Lists the provider trips of one day and keeps the selected trip and its audit record for the
 * parent DespachoRecepcionPanel. loadViajes runs one procedure for the trips and a second one for
 * the drivers of that day, joins them by trip id into a 17-column model, and hides columns 5 to
 * 16, which carry ids, dates, notes and times. loadSelectedViaje reads a row back into the shared
 * ProviderTrip and replaces the Audit with the trip's audit record; getViaje exposes that same
 * object.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ProviderTrip;

/**
 * Muestra la lista de solicitudes, despachos y recepciones de viajes.
 *
 */
public final class ViajeListPanel extends JPanel {

	//Definición global de elementos de interfaz.
	public String panelName = "InterfazListaSolicitudDespachoRecepcion" ;
	private JXTable viajeTable;
	private ResultSet resultSet;
	private JXFindBar findBar;
	/**
	 * Replaced on each loadViajes call.
	 */
	private ProcedureExecutor queryService;
	/**
	 * Created once and updated in place by loadSelectedViaje, so holders of the reference from
	 * getViaje see each new selection.
	 */
	protected ProviderTrip viaje;
	protected Audit auditoria;
	/**
	 * Columns 0 to 4 and 13 to 15 carry titles; 5 to 12 and 16 are untitled. The model starts with
	 * no rows.
	 */
	private DefaultTableModel tableModel = new ViajeTableModel (this, new Object[][]{},
					new String[]{"Prioridad", "Proveedor", "Dirección", "Despacho", "Recepción", "", "", "", "", "", "", "", "", "Salida", "Llegada", "Chofer", ""});
	public JLabel titleLabel;

	/**
	 * Constructor.
	 * @param parent Panel padre.
	 */
	public ViajeListPanel(DespachoRecepcionPanel parent) {

		// Inicialización.
		auditoria = new Audit();
		viaje = new ProviderTrip ();

		// Definición de opciones de GridBag.
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Rows from top to bottom: title, find bar, table; only the table row has weight.
		gridBagLayout.columnWidths = new int[]{123, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		titleLabel = new JLabel("Lista de Solicitudes, Despachos y Recepciones");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);

		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints fbc = new GridBagConstraints();
		fbc.fill = GridBagConstraints.BOTH;
		fbc.gridx = 0;
		fbc.gridy = 2;
		add(scrollPane, fbc);

		// Despliegue de opciones de la tabla.
		viajeTable = new JXTable();
		viajeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Mouse events on the table are handled by DispatchRowClickListener, which receives this
		// panel and the parent.
		viajeTable.addMouseListener(new DispatchRowClickListener(this, parent));
		viajeTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		viajeTable.getTableHeader().setReorderingAllowed(false);
		// Set before the column model is read so that columns 0 to 4 exist for setResizable.
		viajeTable.setModel(tableModel);
		viajeTable.getColumnModel().getColumn(0).setResizable(false);
		viajeTable.getColumnModel().getColumn(1).setResizable(false);
		viajeTable.getColumnModel().getColumn(2).setResizable(false);
		viajeTable.getColumnModel().getColumn(3).setResizable(false);
		viajeTable.getColumnModel().getColumn(4).setResizable(false);
		findBar = new JXFindBar(viajeTable.getSearchable());
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 1;
		add(findBar, gbc_panel_1);
		scrollPane.setViewportView(viajeTable);
	}
	/**
	 * Método que carga la lista de viajes existentes en la base de datos.
	 * @param today El día que se desea cargar.
	 */
	public final void loadViajes(Date today) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		int row = 0;
		// Both procedures receive the day as yyyy-MM-dd text, so the time part of today is
		// dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		queryService = new ProcedureExecutor ();
		resultSet = queryService.queryWithParam("recuperar_viaje_proveedor", sdf.format(today));
		ProcedureExecutor driverQuery = new ProcedureExecutor ();
		// Se utiliza otra query para recuperar los choferes.
		ResultSet driverSet = driverQuery.queryWithParam("recuperar_chofer_despacho_proveedor", sdf.format(today));
		// countRows consumes the trip cursor, so it is rewound before filling; both result sets
		// must be scrollable.
		tableModel.setNumRows(countRows (resultSet));
		resultSet.beforeFirst();
		while (resultSet.next()) {
			tableModel.setValueAt(resultSet.getString("prioridad_viaje_proveedor"), row, 0);
			tableModel.setValueAt(resultSet.getString("razon_social_proveedor"), row, 1);
			tableModel.setValueAt(resultSet.getString("direccion_proveedor"), row, 2);
			tableModel.setValueAt(resultSet.getBoolean("estado_despacho"), row, 3);
			tableModel.setValueAt(resultSet.getBoolean("estado_recepcion"), row, 4);
			// The ids are stored as text and parsed back with Integer.parseInt in
			// loadSelectedViaje.
			tableModel.setValueAt(resultSet.getString("id_viaje_proveedor"), row, 5);
			tableModel.setValueAt(resultSet.getString("proveedor_id_proveedor"), row, 6);
			tableModel.setValueAt(resultSet.getString("transporte_id_transporte"), row, 7);
			tableModel.setValueAt(resultSet.getDate("fecha_salida_viaje_proveedor"), row, 8);
			tableModel.setValueAt(resultSet.getDate("fecha_llegada_viaje_proveedor"), row, 9);
			tableModel.setValueAt(resultSet.getString("observaciones_viaje_proveedor"), row, 10);
			tableModel.setValueAt(resultSet.getString("horas_promedio_viaje"), row, 11);
			tableModel.setValueAt(resultSet.getString("placa_transporte"), row, 12);
			tableModel.setValueAt(resultSet.getTime("hora_salida_viaje_proveedor"), row, 13);
			tableModel.setValueAt(resultSet.getTime("hora_llegada_viaje_proveedor"), row, 14);
			// El chofer se busca por el id del viaje: no todo viaje tiene fila de chofer.
			tableModel.setValueAt("", row, 15);
			// The driver cursor is rewound and scanned in full for every trip; if several drivers
			// share a trip id, the last one read is kept.
			driverSet.beforeFirst();
			while (driverSet.next())
				if (driverSet.getInt("id_viaje_proveedor") == resultSet.getInt("id_viaje_proveedor"))
					tableModel.setValueAt(driverSet.getString("nombre_completo_chofer"), row, 15);
			tableModel.setValueAt(resultSet.getString("observaciones_viaje_proveedor_recepcion"), row, 16);
			row++;
		}
		viajeTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		viajeTable.setModel(tableModel);
		// setModel rebuilds the columns and resets their widths, so the extra columns are hidden
		// again after every load.
		hideColumns(viajeTable, 5, 16);
	}
	// Cuenta el número de registros recuperados.
	private static int countRows (ResultSet rs) {
		int rowCount = 0;
		try {
			while (rs.next()) {rowCount++;}
		}catch (SQLException ex) {
			ex.getStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return rowCount;
	}
	/**
	 * Carga y almacena en la variable local los datos de la fila seleccionado en la tabla.
	 * @param selectedRow Fila seleccionada por el usuario.
	 */
	public final void loadSelectedViaje (int selectedRow) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		// Values are read through the table view, so the index from the selection still points at
		// the right row after sorting. Priority is stored as text and must be an integer string
		// here.
		viaje.setPriority(Integer.parseInt(String.valueOf(viajeTable.getValueAt(selectedRow, 0))));
		viaje.setName(String.valueOf(viajeTable.getValueAt(selectedRow, 1)));
		viaje.setAddress(String.valueOf(viajeTable.getValueAt(selectedRow, 2)));
		// Boolean cells become "true" or "false" through String.valueOf and parse back to the same
		// value; any other text gives false.
		viaje.setDispatched(Boolean.valueOf(Boolean.parseBoolean(String.valueOf(viajeTable.getValueAt(selectedRow, 3)))));
		viaje.setReceived(Boolean.valueOf(Boolean.parseBoolean(String.valueOf(viajeTable.getValueAt(selectedRow, 4)))));
		viaje.setTripId(Integer.parseInt(String.valueOf(viajeTable.getValueAt(selectedRow, 5))));
		viaje.setProviderId(Integer.parseInt(String.valueOf(viajeTable.getValueAt(selectedRow, 6))));
		viaje.setTruckId(Integer.parseInt(String.valueOf(viajeTable.getValueAt(selectedRow, 7))));
		// java.sql.Date text is yyyy-mm-dd and java.sql.Time text is hh:mm:ss, both accepted by
		// their valueOf, so dates and times round-trip.
		viaje.setStartDate(java.sql.Date.valueOf(String.valueOf(viajeTable.getValueAt(selectedRow, 8))));
		viaje.setEndDate(java.sql.Date.valueOf(String.valueOf(viajeTable.getValueAt(selectedRow, 9))));
		viaje.setNotes(String.valueOf(viajeTable.getValueAt(selectedRow, 10)));
		viaje.setDuration(String.valueOf(viajeTable.getValueAt(selectedRow, 11)));
		viaje.setTruckPlate(String.valueOf(viajeTable.getValueAt(selectedRow, 12)));
		viaje.setStartTime(java.sql.Time.valueOf(String.valueOf(viajeTable.getValueAt(selectedRow, 13))));
		viaje.setEndTime(java.sql.Time.valueOf(String.valueOf(viajeTable.getValueAt(selectedRow, 14))));
		// An empty driver cell gives an empty driver name.
		viaje.setDriverName(String.valueOf(viajeTable.getValueAt(selectedRow, 15)));
		viaje.setComment(String.valueOf(viajeTable.getValueAt(selectedRow, 16)));

		// Recupera el registro de auditoría del viaje.
		int systemId = viaje.getTripId();
		// A fresh Audit on each call means that when no single audit row is found, the previous
		// trip's audit data is not carried over.
		auditoria = new Audit();
		String tableName = "viaje_proveedor";
		ProcedureExecutor procedure 	= new ProcedureExecutor ();
		List<Object> parameterList 		= new ArrayList <Object> ();
		parameterList.add(systemId);
		parameterList.add(tableName);
		resultSet = procedure.queryWithList("recuperar_auditoria", parameterList);
		// Fields are copied only when exactly one audit row comes back; otherwise the Audit stays
		// empty.
		if(countRows(resultSet) == 1) {
			//Si hay un registro de auditoría, se toman sus datos.
			resultSet.beforeFirst();
			resultSet.next();
			auditoria.setId(resultSet.getInt("id_auditoria"));
			auditoria.setRecordId(resultSet.getInt("id_registro_modificado_auditoria"));
			auditoria.setTable(resultSet.getString("nombre_tabla_modificada_auditoria"));
			auditoria.setUser(resultSet.getString("usuario_responsable_auditoria"));
			auditoria.setDetail(resultSet.getString("razon_modificacion_auditoria"));
			auditoria.setDate(resultSet.getDate("fecha_modificacion_auditoria"));
			auditoria.setTime(resultSet.getTime("hora_modificacion_auditoria"));
		}
	}
	// Oculta las columnas 5 a 16 de la tabla.
	private static void hideColumns (JTable table, int begin, int end) {
		// Zero width keeps columns 5 to 16 in the model for loadSelectedViaje while they stay
		// invisible; the minimum is lowered first because setMaxWidth does not go below it.
		for(int i = 5; i <= 16; i++) {
			table.getColumnModel().getColumn(i).setMinWidth(0);
			table.getColumnModel().getColumn(i).setMaxWidth(0);
			table.getColumnModel().getColumn(i).setWidth(0);
			table.getColumnModel().getColumn(i).setPreferredWidth(0);				

		}
	}
	/**
	 * @return Devuelve el viaje seleccionado actualmente.
	 */
	public final ProviderTrip getViaje() {
		// Returns the shared instance, which reflects the last call to loadSelectedViaje.
		return viaje;
	}
}
