/*
 * Mouse handler for the truck table. A single click on a row stores that truck's id and plate in
 * the owning tab and enables its voucher and revision buttons. A double click loads the selected
 * row into the read-only truck form and shows that form.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/*
 * Acción que se realiza al resaltar un transporte en la tabla
 */
final class TruckTableMouseListener extends MouseAdapter {
	private TruckListPanel truckPanel;
	private final TruckTabPanel mainFrame;
	TruckTableMouseListener(TruckListPanel truckPanel,TruckTabPanel tabPanel){
		this.truckPanel=truckPanel;
		mainFrame=tabPanel;
	}
	@Override
	public final void mousePressed(MouseEvent arg0) {
		JTable table = (JTable) arg0.getSource();
        // In a double click, the first click's mouseClicked enables the voucher and revision
        // buttons. This second press then turns them off again, so the form opens with them
        // disabled.
        if(arg0.getClickCount() == 2) {
		try {
			truckPanel.fillFormFromRow(table.getSelectedRow());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | IOException error) {
			JOptionPane.showMessageDialog(null, error.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
			// On a load error, the buttons and the visible card are left as they were.
			return;
		}
		mainFrame.truckFormPanel.setFormEditable(false);
		mainFrame.disableDelete(false);
		mainFrame.enableEdit(true);
		mainFrame.setAddAndReportEnabled(false);
		mainFrame.setOwnTruckVoucherEnabled(false);
		mainFrame.setSupplierVoucherEnabled(false);
		mainFrame.setOtherVoucherEnabled(false);
		mainFrame.setReportEnabled(false);
		mainFrame.setRevisionEnabled(false);
		mainFrame.truckFormPanel.saveButton.setEnabled(false);
		mainFrame.truckFormPanel.titleLabel.setText("Datos de Camión");
		mainFrame.showCard(mainFrame.truckFormPanel.panelName);
		}
	}
	/*
	 * Habilitar el botón revisión
	 */
	@Override
	public final void mouseClicked(MouseEvent evt) {
		JTable table = (JTable) evt.getSource();
		int row = table.rowAtPoint(evt.getPoint());
		// rowAtPoint gives -1 when the click is below the last row, so empty table space changes
		// nothing.
		if (row != -1 && evt.getClickCount() == 1) {
			mainFrame.setOwnTruckVoucherEnabled(true);
			mainFrame.setRevisionEnabled(true);
			mainFrame.truckId=Integer.parseInt(String.valueOf(truckPanel.truckTable.getValueAt(row, 14)));
			mainFrame.truckPlate=String.valueOf(truckPanel.truckTable.getValueAt(row, 0));
            }
	}
}
