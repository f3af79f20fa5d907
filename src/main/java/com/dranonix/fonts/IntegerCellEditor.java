/*
 * Acts as both renderer and editor for integer cells in a JTable. Rendering reuses one formatted
 * field whose document holds at most five characters. Each edit gets a fresh formatted field
 * seeded from the cell value. stopCellEditing commits that field, and getCellEditorValue reads it,
 * so both rely on getTableCellEditorComponent having run first.
 */
package com.dranonix.fonts;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.NumberFormatter;

public final class IntegerCellEditor extends AbstractCellEditor implements
		TableCellEditor, TableCellRenderer {

	private JFormattedTextField rendererField = new JFormattedTextField(
			createIntegerFormatter());
	private JFormattedTextField editorField;

	public IntegerCellEditor() {
		// same as max of formatter
		rendererField.setDocument(new LimitedDocument(5));
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		rendererField.setValue(value);
		return rendererField;
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected, int row, int column) {

		editorField = new JFormattedTextField(createIntegerFormatter());
		// Only an empty-string value maps to 0; any other value must print as a plain integer,
		// e.g. 42 becomes "42" and then 42.
		if (String.valueOf(value).equals("")) {
			editorField.setValue(new Integer(0));
		}
		else {
			editorField.setValue(Integer.valueOf(String.valueOf(value)));
		}
		return editorField;
	}

	@Override
	public final boolean stopCellEditing() {
		try {
			editorField.commitEdit();
		}
		catch (ParseException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			// Returning false keeps the editor open after the error dialog so the user can correct
			// the entry.
			return false;
		}
		// Only a successful commit reaches here, so getCellEditorValue returns the parsed number.
		return super.stopCellEditing();
	}

	@Override
	public final Object getCellEditorValue() {
		return editorField.getValue();
	}

	private static NumberFormatter createIntegerFormatter()
	{
		NumberFormat format = DecimalFormat.getIntegerInstance();
		format = DecimalFormat.getIntegerInstance();
		format.setMinimumFractionDigits(0);
		format.setMaximumFractionDigits(0);
		format.setGroupingUsed(false);
		format.setMinimumIntegerDigits(0);
		// Five integer digits matches the LimitedDocument(5) on the renderer field. Without
		// grouping, a value like 12345 stays "12345" and fits that limit.
		format.setMaximumIntegerDigits(5);

		NumberFormatter numberFormatter = new NumberFormatter(format);
		// Rejecting invalid edits makes keystrokes that would leave unparsable text have no
		// effect.
		numberFormatter.setAllowsInvalid(false);
		return numberFormatter;
	}
}
