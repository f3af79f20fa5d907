package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class ClientRowClickListener extends MouseAdapter {

    private final ClientTabPanel clientFormFrame;
    
    private ClientListPanel listPanel;

    ClientRowClickListener(final ClientListPanel listPanel, final ClientTabPanel clientFormFrame) {

	this.listPanel = listPanel;
	this.clientFormFrame = clientFormFrame;
    }

    @Override
    public final void mousePressed(final MouseEvent e) {

	final JTable table = (JTable) e.getSource();

	if (e.getClickCount() == 2) {
	    try {
		this.listPanel.loadClientDetail(table.getSelectedRow());
	    } catch (final FileNotFoundException | ClassNotFoundException
		    | InstantiationException | IllegalAccessException
		    | SQLException e1) {

		JOptionPane.showMessageDialog(null, e1.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		e1.printStackTrace();
	    }
	    this.clientFormFrame.clientPanel.setFieldsEnabled(false);
	    this.clientFormFrame.setEditEnabled(true);
	    this.clientFormFrame.setNewAndReportEnabled(false);
	    this.clientFormFrame.clientPanel.saveButton.setEnabled(false);
	    this.clientFormFrame.clientPanel.setButtonsEnabled(false);
	    this.clientFormFrame.clientPanel.titleLabel.setText("Datos de Cliente");
	    this.clientFormFrame.showCard(this.clientFormFrame.clientPanel.moduleName);
	}
    }
}
