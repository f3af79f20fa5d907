/*
 * Opens a client's detail form when a row of the client list is double-clicked. It loads the row
 * through ClientListPanel.loadClientDetail, then puts the tab panel into view mode and shows the
 * form card.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class ClientRowClickListener extends MouseAdapter {

    private final ClientTabPanel tabPanel;
    
    private ClientListPanel listPanel;

    ClientRowClickListener(final ClientListPanel listPanel, final ClientTabPanel tabPanel) {

	this.listPanel = listPanel;
	this.tabPanel = tabPanel;
    }

    @Override
    public final void mousePressed(final MouseEvent e) {

	final JTable table = (JTable) e.getSource();

	// getClickCount counts rapid presses, so the first press of a double-click only selects the
	// row, and the second press, with count 2, loads that selection.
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
	    // These run even when loading failed, so the form is shown read-only with whatever it
	    // already held; editing starts from the edit control enabled here.
	    this.tabPanel.formPanel.setFieldsEnabled(false);
	    this.tabPanel.setEditEnabled(true);
	    this.tabPanel.setNewAndReportEnabled(false);
	    this.tabPanel.formPanel.saveButton.setEnabled(false);
	    this.tabPanel.formPanel.setButtonsEnabled(false);
	    this.tabPanel.formPanel.titleLabel.setText("Datos de Cliente");
	    this.tabPanel.showCard(this.tabPanel.formPanel.moduleName);
	}
    }
}
