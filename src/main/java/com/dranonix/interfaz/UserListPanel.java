/*
 * Lists users in a searchable table and turns a chosen row into the user and audit objects that
 * UserListMouseListener passes to the user form. loadUsers fills thirteen columns per user, of
 * which only username, name and role stay visible; the rest hold the password, eight permission
 * flags and the id. selectUser reads a row's cells back into userRecord and replaces auditRecord
 * with the one audit row recorded for that user id, if exactly one exists.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.User;

public final class UserListPanel extends JPanel {
	public String viewName = "InterfazListaUsuarios";
	private JXTable table;
	private ResultSet resultSet;
	private JXFindBar findBar;
	User userRecord;
	Audit auditRecord;
	/**
	 * Starts with no rows; the column order here is the index map shared by loadUsers and
	 * selectUser.
	 */
	private DefaultTableModel tableModel = new UserTableModel(this, new Object[][] {},
			new String[] { "Usuario", "Nombre", "Rol", "", "", "", "", "", "", "", "", "", "" });
	private JLabel titleLabel;
	
	public UserListPanel(UserPanel userPanel) {
		auditRecord = new Audit();
		userRecord = new User();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 123, 0 };
		// This is the same three-row grid as the trip list: title, find bar, then the table taking
		// the extra height.
		gridBagLayout.rowHeights = new int[4];
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);
		titleLabel = new JLabel("Lista de Usuarios");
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
		table.addMouseListener(new UserListMouseListener(this, userPanel));
		table.getTableHeader().setFont(UiUtils.plainSmallFont);
		table.setModel(tableModel);
		table.getTableHeader().setReorderingAllowed(false);
		table.getColumnModel().getColumn(0).setResizable(false);
		table.getColumnModel().getColumn(1).setResizable(false);
		table.getColumnModel().getColumn(2).setResizable(false);
		table.setModel(tableModel);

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
	 * Replaces all rows with the query result. countRows leaves the cursor past the end, so the
	 * result set must be scrollable for beforeFirst; with 5 users the model ends with rows 0 to 4
	 * filled.
	 */
	public final void loadUsers() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, SQLException {
		ProcedureExecutor executor = new ProcedureExecutor();
		int row = 0;
		resultSet = executor.query("recuperar_usuarios");
		tableModel.setNumRows(countRows(resultSet));
		resultSet.beforeFirst();
		while (resultSet.next()) {
			tableModel.setValueAt(resultSet.getString("username_usuario"), row, 0);
			tableModel.setValueAt(resultSet.getString("nombre_usuario"), row, 1);
			tableModel.setValueAt(resultSet.getString("rol_usuario"), row, 2);
			tableModel.setValueAt(resultSet.getString("password_usuario"), row, 3);
			// Permission columns are 4 agenda, 5 provider, 6 client, 7 employee, 8 material, 9
			// truck, 10 user and 11 configuration; selectUser reads them at these indexes.
			tableModel.setValueAt(resultSet.getBoolean("permiso_agenda"), row, 4);
			tableModel.setValueAt(resultSet.getBoolean("permiso_proveedor"), row, 5);
			tableModel.setValueAt(resultSet.getBoolean("permiso_cliente"), row, 6);
			tableModel.setValueAt(resultSet.getBoolean("permiso_empleado"), row, 7);
			tableModel.setValueAt(resultSet.getBoolean("permiso_material"), row, 8);
			tableModel.setValueAt(resultSet.getBoolean("permiso_camion"), row, 9);
			tableModel.setValueAt(resultSet.getBoolean("permiso_usuario"), row, 10);
			tableModel.setValueAt(resultSet.getBoolean("permiso_configuracion"), row, 11);
			tableModel.setValueAt(resultSet.getInt("id_usuario"), row, 12);
			row++;
		}
		table.getTableHeader().setFont(UiUtils.plainSmallFont);
		table.setModel(tableModel);
		// hide the data-only columns
		for (int col = 3; col <= 12; col++) {
			table.getColumnModel().getColumn(col).setMinWidth(0);
			table.getColumnModel().getColumn(col).setMaxWidth(0);
			table.getColumnModel().getColumn(col).setWidth(0);
			table.getColumnModel().getColumn(col).setPreferredWidth(0);
		}
	}

	/**
	 * getSelectedRow and table.getValueAt both use view row indexes, and column reordering is off,
	 * so the fixed column indexes match the model.
	 */
	public final void selectUser(int row) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		userRecord.setUserId(Integer.valueOf(String.valueOf(table.getValueAt(row, 12))));
		userRecord.setName(String.valueOf(table.getValueAt(row, 1)));
		userRecord.setRole(String.valueOf(table.getValueAt(row, 2)));
		userRecord.setUsername(String.valueOf(table.getValueAt(row, 0)));
		userRecord.setPassword(String.valueOf(table.getValueAt(row, 3)));
		// A Boolean cell's text "true" or "false" parses back to the same value, while a null cell
		// gives "null" and therefore false.
		userRecord.setAgendaPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 4))));
		// The setters run in a different order from the columns, each reading the column that
		// loadUsers wrote for it.
		userRecord.setTruckPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 9))));
		userRecord.setClientPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 6))));
		userRecord.setConfigPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 11))));
		userRecord.setEmployeePermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 7))));
		userRecord.setMaterialPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 8))));
		userRecord.setProviderPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 5))));
		userRecord.setUserPermission(Boolean.valueOf(String.valueOf(table.getValueAt(row, 10))));

		int userId = userRecord.getUserId();
		ProcedureExecutor query = new ProcedureExecutor();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		List params = new ArrayList();
		params.add(userId);
		params.add("usuario");
		// The fresh Audit stays empty unless exactly one audit row matches, so a user without a
		// single entry never shows another user's audit.
		auditRecord = new Audit();
		resultSet = query.queryWithList("recuperar_auditoria", params);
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

	/**
	 * Counts rows by advancing the cursor to the end; on an SQLException it shows a dialog and
	 * returns the count so far, for example 3 if the fourth step fails.
	 */
	private static int countRows(ResultSet resultSet) {
		int rows = 0;
		try {
			while (resultSet.next()) {
				rows++;
			}
		} catch (SQLException ex) {
			ex.getStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return rows;
	}
}
