/*
 * Fills a table column with material names from the recuperar_material stored procedure, shown in
 * a combo box both when cells are drawn and when they are edited. Building an instance runs that
 * query twice. The renderer combo's field initializer loads the names first, then loadData fills
 * the parallel name and id arrays that findIdByName searches. Each edit runs the query again into
 * a fresh editor combo, whose selection becomes the cell value.
 */
package com.dranonix.fonts;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import com.dranonix.model.ProcedureExecutor;

public final class MaterialCellEditor extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer {

	/**
	 * Parallel to names: ids[i] is the id_material of the row whose tipo_material is names[i].
	 */
	private int[] ids;
	private Object[] names;
	private int count = 0;
	private ResultSet resultSet;
	private ProcedureExecutor database = new ProcedureExecutor();

	/**
	 * Field initializers run before the constructor body, so this list is loaded before loadData,
	 * and this one combo is reused to paint every cell.
	 */
	private JComboBox rendererCombo = new JComboBox(loadNames());
	private JComboBox editorCombo;

	public MaterialCellEditor() {
		ids = new int[0];
		names = new Object[0];

		loadData();
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		rendererCombo.setSelectedItem(value);
		return rendererCombo;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {

		try {
			// declares the checked exceptions that loadNames() rethrows unchecked
			if (false) {
				throw (FileNotFoundException) null;
			}
			if (false) {
				throw (ClassNotFoundException) null;
			}
			if (false) {
				throw (InstantiationException) null;
			}
			if (false) {
				throw (IllegalAccessException) null;
			}
			if (false) {
				throw (SQLException) null;
			}
			editorCombo = new JComboBox(loadNames());
		}
		catch (FileNotFoundException | ClassNotFoundException
				| InstantiationException | IllegalAccessException
				| SQLException e1) {

			JOptionPane.showMessageDialog(null, e1.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return null;
		}

		editorCombo.setSelectedItem(value);
		return editorCombo;
	}

	@Override
	public final boolean stopCellEditing() {
		return super.stopCellEditing();
	}

	@Override
	public final Object getCellEditorValue() {
		// Reads the combo built by the latest getTableCellEditorComponent call.
		return editorCombo.getSelectedItem();
	}

	/**
	 * Linear scan that returns the id of the first matching name, or 0 when none matches; with
	 * names {"Arena","Grava"} and ids {4,9}, "Grava" gives 9.
	 */
	public final int findIdByName(String name) {
		int id = 0;

		for (int i = 0; i < names.length; ++i) {
			if (names[i].equals(name)) {
				id = ids[i];
				break;
			}
		}

		return id;
	}

	private Object[] loadNames() {
		try {
			database = new ProcedureExecutor();
			resultSet = database.query("recuperar_material");

			int i = 0;

			count = countRows(resultSet);
			Object[] list = new Object[count];

			// countRows left the cursor past the last row, so it is rewound before reading;
			// beforeFirst needs a result set that can scroll back.
			resultSet.beforeFirst();
			while (resultSet.next()) {
				list[i] = resultSet.getString("tipo_material");
				++i;
			}

			return list;
		}
		catch (Throwable _t) {
			throw sneakyThrow(_t);
		}
	}

	private void loadData() {
		try {
			database = new ProcedureExecutor();
			resultSet = database.query("recuperar_material");

			int i = 0;

			count = countRows(resultSet);

			names = new Object[count];
			ids = new int[count];

			resultSet.beforeFirst();
			while (resultSet.next()) {
				names[i] = resultSet.getString("tipo_material");
				ids[i] = Integer.parseInt(String.valueOf(resultSet
						.getString("id_material")));
				++i;
			}
		}
		catch (Throwable _t) {
			throw sneakyThrow(_t);
		}
	}

	/**
	 * Counts rows by walking the cursor to the end; on an SQLException it shows a dialog and
	 * returns the rows counted so far.
	 */
	private static int countRows(ResultSet resultSet) {
		int count = 0;
		try {
			while (resultSet.next()) {
				++count;
			}
		}
		catch (SQLException e1) {
			JOptionPane.showMessageDialog(null, e1.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
		return count;
	}

	/**
	 * Throws any Throwable without the compiler demanding a throws clause; the cast to the erased
	 * type T is unchecked, so checked exceptions pass through as they are.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable _t) throws T {
		throw (T) _t;
	}
}
