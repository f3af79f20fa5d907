/*
 * Loads the double-clicked employee into the employee form through
 * EmployeeListPanel.loadEmployeeDetail, then switches the tab panel to a read-only view of that
 * form.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class EmployeeRowClickListener extends MouseAdapter {

    private final EmployeeTabPanel employeeTabPanel;
    
    private EmployeeListPanel listPanel;

    EmployeeRowClickListener(final EmployeeListPanel listPanel, final EmployeeTabPanel employeeTabPanel) {
	this.listPanel = listPanel;
	this.employeeTabPanel = employeeTabPanel;

    }

    @Override
    public final void mousePressed(final MouseEvent e) {
	final JTable table = (JTable) e.getSource();

	// Only the second press of a double-click acts; the first press has already selected the row
	// whose index is passed on.
	if (e.getClickCount() == 2) {
	    try {
		// A load failure is reported in a dialog and does not stop the view switch below.
		this.listPanel.loadEmployeeDetail(table.getSelectedRow());
	    } catch (final FileNotFoundException | ClassNotFoundException
		    | InstantiationException | IllegalAccessException
		    | SQLException e1) {

		JOptionPane.showMessageDialog(null, e1.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		e1.printStackTrace();
	    }
	    // The form opens with its fields not editable and save off, while edit is on and add and
	    // report are off, so any change starts from the edit control.
	    this.employeeTabPanel.employeePanel.setFieldsEditable(false);
	    this.employeeTabPanel.setEditEnabled(true);
	    this.employeeTabPanel.setAddReportEnabled(false);
	    this.employeeTabPanel.employeePanel.saveButton.setEnabled(false);
	    this.employeeTabPanel.employeePanel.titleLabel.setText("Datos de Empleado");
	    this.employeeTabPanel.showCard(this.employeeTabPanel.employeePanel.panelName);
	}
    }
}
