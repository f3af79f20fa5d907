/*
 * Handles the cancel button of the fuel report screen. It clears the inputs of the report tabs,
 * then re-enables three controls on the owning TruckTabPanel and switches it back to the truck
 * list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class FuelReportCancelListener implements ActionListener{

	private FuelReportPanel panel;
	private final TruckTabPanel mainFrame;
	
	FuelReportCancelListener(FuelReportPanel panel, TruckTabPanel mainFrame){
		this.panel = panel;
		this.mainFrame = mainFrame;
	}
	
	public final void actionPerformed(ActionEvent e) {
		// The resets run in order inside one try, so if one throws, the tabs after it keep their
		// values; the re-enabling and the card switch below still run.
		try {
			panel.dateRangePanel.reset();
			panel.truckReportPanel.resetFilters();
			panel.supplierReportPanel.resetFilters();
			panel.otherReportPanel.resetDates();
			panel.mechanicalReviewPanel.clearForm();
		} catch (FileNotFoundException | ClassNotFoundException
				| InstantiationException | IllegalAccessException
				| SQLException e1) {
			JOptionPane.showMessageDialog(null, e1.toString(),
					"Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
		mainFrame.setSupplierVoucherEnabled(true);
		mainFrame.setOtherVoucherEnabled(true);
		mainFrame.setReportEnabled(true);
		mainFrame.showCard(mainFrame.truckListPanel.panelName);
	}

}
