/*
 * Shows one day's client trips in a searchable table and turns a chosen row into the trip and
 * audit objects that ClientTripMouseListener hands to the dispatch form. loadTripsByDate runs the
 * date query, sizes the model with countRows, rewinds the cursor and copies eleven fields per row,
 * of which only the first three stay visible. selectTrip reads a row's cells back into tripRecord
 * and then replaces auditRecord with the one audit row found for that trip id, if there is exactly
 * one. The resultSet field is shared, so each call overwrites what the previous one left there.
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
import com.dranonix.model.ViajeCliente;

public final class ClientTripListPanel extends JPanel {
	public String viewName = "InterfazListaViajesClientes";
	private JXTable table;
	private ResultSet resultSet;
	private JXFindBar findBar;
	private ProcedureExecutor tripQuery;
	ViajeCliente tripRecord;
	/**
	 * Replaced by a new Audit on every selectTrip call, so callers must read it after that call
	 * rather than keep an older reference.
	 */
	Audit auditRecord;
	/**
	 * Starts with one row of eleven nulls that loadTripsByDate resizes; the column order set here
	 * is the index map that both loadTripsByDate and selectTrip use.
	 */
	private DefaultTableModel tableModel = new ClientTripTableModel(this,
			new Object[][] { { null, null, null, null, null, null, null, null, null, null, null } },
			new String[] {
					"Cliente", "Fecha de Salida", "Fecha de Llegada", "", "", "",
					"", "", "", "", "" });
	public JLabel titleLabel;

	public ClientTripListPanel(DispatchPanel dispatchPanel) {
		auditRecord = new Audit();
		tripRecord = new ViajeCliente();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 123, 0 };
		// Four zero heights: title in row 0, find bar in row 1, and the table in row 2, which
		// takes all extra height through its 1.0 weight.
		gridBagLayout.rowHeights = new int[4];
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);
		titleLabel = new JLabel("Lista de Viajes hacia Clientes");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);
		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 2;
		add(scrollPane, gbc_scrollPane);

		table = new JXTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new ClientTripMouseListener(this, dispatchPanel));
		table.getTableHeader().setFont(UiUtils.plainSmallFont);
		table.getTableHeader().setReorderingAllowed(false);
		table.setModel(tableModel);
		table.getColumnModel().getColumn(0).setResizable(false);
		table.getColumnModel().getColumn(1).setResizable(false);
		table.getColumnModel().getColumn(2).setResizable(false);

		findBar = new JXFindBar(table.getSearchable());

		GridBagConstraints gbc_findBar = new GridBagConstraints();
		gbc_findBar.fill = GridBagConstraints.HORIZONTAL;
		gbc_findBar.insets = new Insets(0, 0, 5, 0);
		gbc_findBar.gridx = 0;
		gbc_findBar.gridy = 1;
		add(findBar, gbc_findBar);

		scrollPane.setViewportView(table);
	}

	/**
	 * Replaces the table content with the trips returned for the given day, which is sent as
	 * yyyy-MM-dd text. A result with no rows leaves the table empty, and SQL errors while reading
	 * columns propagate to the caller.
	 */
	public final void loadTripsByDate(Date date) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		// Table Row - Viaje
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		int row = 0;
		tripQuery = new ProcedureExecutor();
		resultSet = tripQuery.queryWithParam("recuperar_viaje_cliente", formatter.format(date));
		// countRows leaves the cursor past the last row, so the result set must be scrollable for
		// beforeFirst to rewind it; with 4 rows the model gets exactly 4 rows, and the loop fills
		// indexes 0 to 3.
		tableModel.setNumRows(countRows(resultSet));
		resultSet.beforeFirst();
		while (resultSet.next()) {
			tableModel.setValueAt(resultSet.getString("razon_social_cliente"), row, 0);
			tableModel.setValueAt(resultSet.getDate("fecha_salida_viaje_cliente"), row, 1);
			tableModel.setValueAt(resultSet.getDate("fecha_llegada_viaje_cliente"), row, 2);
			tableModel.setValueAt(resultSet.getInt("id_viaje_cliente"), row, 3);
			tableModel.setValueAt(resultSet.getInt("transporte_id_transporte"), row, 4);
			tableModel.setValueAt(resultSet.getString("cliente_id_cliente"), row, 5);
			tableModel.setValueAt(resultSet.getString("observacion_cliente"), row, 6);
			tableModel.setValueAt(resultSet.getString("guia_de_remision"), row, 7);
			tableModel.setValueAt(resultSet.getString("placa_transporte"), row, 8);
			tableModel.setValueAt(resultSet.getString("dir_domclio_cliente"), row, 9);
			tableModel.setValueAt(resultSet.getString("nombre_completo_empleado"), row, 10);
			row++;
		}
		table.getTableHeader().setFont(UiUtils.plainSmallFont);
		table.setModel(tableModel);
		hideColumns(table, 3, 10);
	}
	
	/**
	 * Counts rows by stepping the cursor to the end. On an SQLException it shows an error dialog
	 * and returns the count so far, for example 2 if the third step fails.
	 */
	private static int countRows(ResultSet resultSet) {
		int rows = 0;
		try {
			while (resultSet.next()) {
				rows++;
			}
		} catch (SQLException sqle) {
			sqle.getStackTrace();
			JOptionPane.showMessageDialog(null, sqle.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return rows;
	}

	/**
	 * getSelectedRow and table.getValueAt both use view row indexes, so they agree even when the
	 * view order differs from the model. Column reordering is off, so the fixed column indexes
	 * match the model.
	 */
	public final void selectTrip(int row) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		// Integer fields go through String.valueOf and Integer.valueOf; column 5 holds the client
		// id as a string, so it must contain only digits or NumberFormatException is thrown.
		tripRecord.setIdViajeCliente(Integer.valueOf(String.valueOf(table.getValueAt(row, 3))));
		// Date cells hold java.sql.Date values whose text form is yyyy-mm-dd, which
		// java.sql.Date.valueOf parses back.
		tripRecord.setFechaViajeCliente(java.sql.Date.valueOf(String.valueOf(table.getValueAt(row, 1))));
		tripRecord.setFechaRegresoViajeCliente(java.sql.Date.valueOf(String.valueOf(table.getValueAt(row, 2))));
		tripRecord.setIdTransporte(Integer.valueOf(String.valueOf(table.getValueAt(row, 4))));
		tripRecord.setIdCliente(Integer.valueOf(String.valueOf(table.getValueAt(row, 5))));
		tripRecord.setObservacionesViajeCliente(String.valueOf(table.getValueAt(row, 6)));
		tripRecord.setGuiaRemision(String.valueOf(table.getValueAt(row, 7)));
		tripRecord.setRazonSocialCliente(String.valueOf(table.getValueAt(row, 0)));
		tripRecord.setPlacaTransporte(String.valueOf(table.getValueAt(row, 8)));
		tripRecord.setDireccionCliente(String.valueOf(table.getValueAt(row, 9)));
		tripRecord.setNombreChofer(String.valueOf(table.getValueAt(row, 10)));

		int tripId = tripRecord.getIdViajeCliente();
		ProcedureExecutor query = new ProcedureExecutor();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		List params = new ArrayList();
		params.add(tripId);
		params.add("viaje_cliente");
		// A fresh Audit means that when the lookup does not find exactly one row, the form gets an
		// empty audit instead of the previous trip's.
		auditRecord = new Audit();
		resultSet = query.queryWithList("recuperar_auditoria", params);
		// Zero or several matches leave auditRecord empty. Because counting left the cursor at the
		// end, it is rewound and advanced once to reach the single row.
		if (countRows(resultSet) == 1) {
			resultSet.beforeFirst();
			resultSet.next();
			auditRecord.setId(resultSet.getInt("id_auditoria"));
			auditRecord.setRecordId(resultSet.getInt("id_registro_modificado_auditoria"));
			auditRecord.setTable(resultSet.getString("nombre_tabla_modificada_auditoria"));
			auditRecord.setUser(resultSet.getString("usuario_responsable_auditoria"));
			auditRecord.setDetail(resultSet.getString("razon_modificacion_auditoria"));
			auditRecord.setDate(resultSet.getDate("fecha_modificacion_auditoria"));
			auditRecord.setTime(resultSet.getTime("hora_modificacion_auditoria"));
		}
	}

	// always hides columns 3 to 10, whatever the bounds passed
	private static void hideColumns(JTable table, int startingCol, int endingCol) {
		// The minimum width goes to zero first because TableColumn keeps the maximum no lower than
		// the minimum. At zero width the values stay in the model for selectTrip.
		for (int col = 3; col <= 10; col++) {
			table.getColumnModel().getColumn(col).setMinWidth(0);
			table.getColumnModel().getColumn(col).setMaxWidth(0);
			table.getColumnModel().getColumn(col).setWidth(0);
			table.getColumnModel().getColumn(col).setPreferredWidth(0);
		}
	}
}
