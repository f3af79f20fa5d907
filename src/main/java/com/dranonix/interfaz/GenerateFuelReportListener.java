/*
 * Runs the report of the selected tab of a FuelReportPanel, picking the panel by the tab's title,
 * and shows any of the caught errors in a dialog.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class GenerateFuelReportListener implements ActionListener{

	private FuelReportPanel panel;
	
	GenerateFuelReportListener(FuelReportPanel panel){
		this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e) {
		try{
			// Titles must equal the ones set on the tabs, accents included; a title with no
			// matching case does nothing.
			switch(panel.tabbedPane.getTitleAt(panel.tabbedPane.getSelectedIndex())){
				case "Reporte Consumo Combustible":
					panel.dateRangePanel.generateReport();
					break;
				case "Reporte de Consumo de Combustible Por Cami\u00f3n de AB Reciclaje":
					panel.truckReportPanel.printTruckFuelReport();
					break;
				case "Reporte de Consumo de Combustible por Proveedor":
					panel.supplierReportPanel.printSupplierFuelReport();
					break;
				case "Reporte de Consumo de Combustible Otros":
					panel.otherReportPanel.printExternalVoucherReport();
					break;
				case "Reporte Revisiones Mec\u00e1nicas":
					panel.mechanicalReviewPanel.generateReport();
					break;
			}	
		}catch(FileNotFoundException | ClassNotFoundException
				| InstantiationException | IllegalAccessException
				| SQLException ex){
			// Errors are shown with their text and their stack trace is printed, instead of being
			// thrown out of the event handler.
			JOptionPane.showMessageDialog(null, ex.toString(),
					"Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}		
	}
	
}
