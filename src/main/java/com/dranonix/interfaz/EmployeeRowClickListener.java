package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class EmployeeRowClickListener extends MouseAdapter {

    private final EmployeeTabPanel employeeFormFrame;
    
    private EmployeeListPanel employeePanel;

    EmployeeRowClickListener(final EmployeeListPanel listPanel, final EmployeeTabPanel employeeFormFrame) {
	this.employeePanel = listPanel;
	this.employeeFormFrame = employeeFormFrame;

    }

    @Override
    public final void mousePressed(final MouseEvent e) {
	final JTable full = (JTable) e.getSource();

	if (e.getClickCount() == 2) {
	    try {
		this.employeePanel.loadEmployeeDetail(full.getSelectedRow());
	    } catch (final FileNotFoundException | ClassNotFoundException
		    | InstantiationException | IllegalAccessException
		    | SQLException e1) {

		JOptionPane.showMessageDialog(null, e1.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		e1.printStackTrace();
	    }
	    this.employeeFormFrame.employeePanel.setFieldsEditable(false);
	    this.employeeFormFrame.setEditEnabled(true);
	    this.employeeFormFrame.setAddReportEnabled(false);
	    this.employeeFormFrame.employeePanel.saveButton.setEnabled(false);
	    this.employeeFormFrame.employeePanel.titleLabel.setText("Datos de Empleado");
	    this.employeeFormFrame.showCard(this.employeeFormFrame.employeePanel.panelName);
	}
    }
}
