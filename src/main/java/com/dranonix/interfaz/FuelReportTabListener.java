/*
 * Reloads the selection lists of three report tabs when the user switches to them in a
 * FuelReportPanel, identifying each tab by its title.
 */
package com.dranonix.interfaz;

import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FuelReportTabListener implements ChangeListener{
	
	private FuelReportPanel panel;
	
	FuelReportTabListener(FuelReportPanel panel){
		this.panel = panel;
	}

	public final void stateChanged(ChangeEvent e) {
		// Matching is on the exact title text set in FuelReportPanel, and titles without a case,
		// such as those of the first and fourth tabs, load nothing. A selected index of -1 would
		// make getTitleAt throw, so this relies on a tab being selected.
		switch(panel.tabbedPane.getTitleAt(panel.tabbedPane.getSelectedIndex())){
			case "Reporte de Consumo de Combustible Por Cami\u00f3n de AB Reciclaje":
				// A load failure is shown in an error dialog and printed, and the user stays on
				// the selected tab.
				try {
					panel.truckReportPanel.loadPlates();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
				}
				break;
			case "Reporte de Consumo de Combustible por Proveedor":
				try {
					panel.supplierReportPanel.loadSuppliers();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
				}
				break;
			case "Reporte Revisiones Mec\u00e1nicas":
				try {
					panel.mechanicalReviewPanel.loadPlates();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
				}
				break;
		}
	}

}
