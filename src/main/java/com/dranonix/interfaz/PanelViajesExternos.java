package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import com.dranonix.model.ViajeExterno;

import lombok.SneakyThrows;

/**
 * Panel que presenta la lista de viajes (recepciones de material) desde proveedores
 */
public final class PanelViajesExternos extends JPanel {

	public String viewName = "InterfazListaViajesExternos";			//nombre de la interfaz 
	private JXTable tablaViajes;  											//tabla que contiene los viajes externos		
	private ResultSet resultados;											//resultados obtenidos de la base
	private JXFindBar barraBusqueda;										//barra de busqueda en la tabla de viajes externos
	private ProcedureExecutor consultas;									//ejecutor de consultas a la base
	protected ViajeExterno viaje;    										//viaje externo seleccionado
	Audit auditoria;														//auditoria asociada al viaje externo
	/**
	 * The last three headers are blank because those columns are hidden after each load.
	 */
	private DefaultTableModel modeloTabla = new ViajeExternoTableModel(this, new Object[][] {},
			new String[] { "Proveedor", "Placa", "Fecha", "", "", "" });		//modelo de la tabla de viajes externos
	public JLabel etiquetaTitulo;

	/**
	 * Create the panel.
	 * @param recepciones panel que atiende la seleccion de un viaje
	 */
	public PanelViajesExternos(ReceptionPanel recepciones) {
		auditoria = new Audit();   //inicializa la auditoria
		viaje = new ViajeExterno();   //inicializa el viaje externo
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {123, 0};
		gridBagLayout.rowHeights = new int[] {0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Only row 2, the table, takes extra vertical space; the title and the find bar keep their
		// natural height.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};

		setLayout(gridBagLayout);
		
		etiquetaTitulo = new JLabel("Lista Recepciones de Material desde Proveedores");
		etiquetaTitulo.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblSelectListadoPresupuestos = new GridBagConstraints();
		gbc_lblSelectListadoPresupuestos.insets = new Insets(0, 0, 5, 0);
		gbc_lblSelectListadoPresupuestos.gridx = 0;
		gbc_lblSelectListadoPresupuestos.gridy = 0;
		add(etiquetaTitulo, gbc_lblSelectListadoPresupuestos);
		
		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 2;
		add(scrollPane, gbc_scrollPane);
		
		tablaViajes = new JXTable();
		tablaViajes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablaViajes.addMouseListener(new RowDoubleClickListener(this, recepciones));
		tablaViajes.getTableHeader().setFont(UiUtils.plainSmallFont);
		// A fixed column order keeps view column indices equal to model indices, which
		// seleccionarFila relies on when it reads cells by position.
		tablaViajes.getTableHeader().setReorderingAllowed(false);
		tablaViajes.setModel(modeloTabla);
		tablaViajes.getColumnModel().getColumn(0).setResizable(false);
		tablaViajes.getColumnModel().getColumn(1).setResizable(false);
		tablaViajes.getColumnModel().getColumn(2).setResizable(false);
		
		
		barraBusqueda = new JXFindBar(tablaViajes.getSearchable());
		GridBagConstraints gbc_barraBusqueda = new GridBagConstraints();
		gbc_barraBusqueda.fill = GridBagConstraints.HORIZONTAL;
		gbc_barraBusqueda.insets = new Insets(0, 0, 5, 0);
		gbc_barraBusqueda.gridx = 0;
		gbc_barraBusqueda.gridy = 1;
		add(barraBusqueda, gbc_barraBusqueda);
		scrollPane.setViewportView(tablaViajes);
	}

	 /**
     * 
     * 
     * 
     * Carga los viajes externos segun la fecha indicada
     * @param fecha
     */
	@SneakyThrows
	public final void cargarViajes(Date fecha) throws java.io.FileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  //formato de la fecha
		int fila = 0;   //indice de la fila de la tabla 
		consultas = new ProcedureExecutor();
		// The date is sent as yyyy-MM-dd text, so the time of day is not part of the query.
		resultados = consultas.queryWithParam("recuperar_viaje_externo", sdf.format(fecha)); //consulta los viajes en la base
		// contarFilas moves the cursor past the last row, so the count is taken before filling and
		// the cursor is reset below; this needs a scrollable result. setNumRows also drops rows
		// left from a previous date, and an empty result leaves the table empty.
		modeloTabla.setNumRows(contarFilas(resultados));  //asigna el numero de filas del modelo a los resultados
		resultados.beforeFirst();  //se posiciona antes del primer elemento
		while (resultados.next()) { //mientras haya filas por mostrar
			modeloTabla.setValueAt(resultados.getString("razon_social_proveedor"), fila, 0);
			modeloTabla.setValueAt(resultados.getString("placa_veh_viaje_particular"), fila, 1);
			modeloTabla.setValueAt(resultados.getDate("fecha_viaje_particular"), fila, 2);
			modeloTabla.setValueAt(resultados.getInt("id_viaje_particular"), fila, 3);
			modeloTabla.setValueAt(resultados.getInt("proveedor_id_proveedor"), fila, 4);
			modeloTabla.setValueAt(resultados.getString("observaciones_viaje_particular"), fila, 5);
			fila++;   //incrementa a la fila actual
		}
		tablaViajes.getTableHeader().setFont(UiUtils.plainSmallFont);
		tablaViajes.setModel(modeloTabla);  //asigna el modelo a la tabla
		// Columns 3 to 5 stay in the model with zero width so seleccionarFila can still read the
		// ids and observations from the selected row.
		ocultarColumnas(tablaViajes, 3, 5);  //oculta las columnas que no son de interes para el usuario
	}

	 /**
     * 
     * 
     * 
     * cuenta filas resultado
     * @param resultado
     * @return int
     */
	private static int contarFilas(ResultSet resultado) {
		// Leaves the cursor after the last row, so callers must call beforeFirst before reading.
		// On a SQL error, a dialog is shown and the count reached so far is returned.
		int contador = 0;
		try {
			while (resultado.next())
				contador++;
		} catch (SQLException e1) {
			e1.getStackTrace();
			JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return contador;
	}
	
	/***
	 * este metodo selecciona una fila en la tabla de viajes
	 * @param row
	 */
	@SneakyThrows
	public final void seleccionarFila(int row) throws java.io.FileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
		viaje.setRazonSocialProveedor(String.valueOf(tablaViajes.getValueAt(row, 0)));
		viaje.setPlacaVehiculoViajeExterno(String.valueOf(tablaViajes.getValueAt(row, 1)));
		// Column 2 holds the java.sql.Date returned by getDate, and its yyyy-mm-dd text form is
		// what valueOf parses back into a date.
		viaje.setFechaViajeExterno(java.sql.Date.valueOf(String.valueOf(tablaViajes.getValueAt(row, 2))));
		viaje.setIdViajeExterno(Integer.valueOf(String.valueOf(tablaViajes.getValueAt(row, 3))));
		viaje.setIdProveedor(Integer.valueOf(String.valueOf(tablaViajes.getValueAt(row, 4))));
		viaje.setObservacionesViajeExterno(String.valueOf(tablaViajes.getValueAt(row, 5)));
		ProcedureExecutor proc = new ProcedureExecutor(); //inicializa el objeto de ejecucion 
		List <Object> listaParametros = new ArrayList <Object>();  //lista de parametros
		listaParametros.add(viaje.getIdViajeExterno());   //agrega el id del viaje
		listaParametros.add("viaje_particular");          //agrega el nombre de la tabla particular
		resultados = proc.queryWithList("recuperar_auditoria", listaParametros);  //consulta en la base
		// The audit is only filled when exactly one record exists; with none or several, the
		// values from the previously selected trip remain.
		if (contarFilas(resultados) == 1) {  //si existe una sola fila
			resultados.beforeFirst();   //antes del primer elemento se posiciona
			resultados.next();  //avanza a la siguiente fila recuperada
			auditoria.setId(resultados.getInt("id_auditoria"));  //establece el id de la auditoria con el valor obtenido en la base
			auditoria.setRecordId(resultados.getInt("id_registro_modificado_auditoria"));
			auditoria.setTable(resultados.getString("nombre_tabla_modificada_auditoria"));
			auditoria.setUser(resultados.getString("usuario_responsable_auditoria"));
			auditoria.setDetail(resultados.getString("razon_modificacion_auditoria"));
			auditoria.setDate(resultados.getDate("fecha_modificacion_auditoria"));
			auditoria.setTime(resultados.getTime("hora_modificacion_auditoria"));
		}
	}
	
	/***
	 * este metodo oculta las columnas 3 a 5 de la tabla de viajes
	 * @param tabla de viajes 
	 * @param primera 
	 * @param ultima 
	 */
	private static void ocultarColumnas(JTable tabla, int primera, int ultima) {
		for (int i = 3; i <=5; i++) {
			tabla.getColumnModel().getColumn(i).setMinWidth(0);
			tabla.getColumnModel().getColumn(i).setMaxWidth(0);
			tabla.getColumnModel().getColumn(i).setWidth(0);
			tabla.getColumnModel().getColumn(i).setPreferredWidth(0);
		}
	}

}
