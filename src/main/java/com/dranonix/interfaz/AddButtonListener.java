/*
 * Handles the side Add button of the truck tab: it finds the card on display and, when that card
 * is one of the five list panels, switches to the matching form set up for a new record. On any
 * other card, the side buttons are still turned off but the card does not change. All the state it
 * touches lives on the shared truck tab panel.
 */
package com.dranonix.interfaz;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JOptionPane;

import com.dranonix.fonts.UiUtils;

final class AddButtonListener implements ActionListener {
	private TruckTabPanel ventana = null;
	AddButtonListener(TruckTabPanel ventana) {
		this.ventana = ventana;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// These five buttons are turned off before any branch runs, so they stay off even when the
		// visible card matches no branch.
		ventana.setRevisionEnabled(false);
		ventana.setOwnTruckVoucherEnabled(false);
		ventana.setSupplierVoucherEnabled(false);
		ventana.setOtherVoucherEnabled(false);
		ventana.setReportEnabled(false);
		// The loop keeps the name of the last visible child. Under CardLayout only the card on
		// display is visible, so this is the current card's name.
		final Component[] componentes = ventana.cardPanel.getComponents();
		String name = "";
		for (Component comp : componentes)
			if (comp.isVisible())
				name = comp.getName();

		if (name.equals(ventana.truckListPanel.panelName)) {
			ventana.truckFormPanel.titleLabel.setText("Registrar Camión");
			// All four image slots go back to the default picture and are redrawn, so the images
			// of a truck viewed earlier do not carry over into the new one.
			ventana.truckFormPanel.image1Path = ventana.truckFormPanel.defaultImagePath;
			ventana.truckFormPanel.image2Path = ventana.truckFormPanel.defaultImagePath;
			ventana.truckFormPanel.image3Path = ventana.truckFormPanel.defaultImagePath;
			ventana.truckFormPanel.image4Path = ventana.truckFormPanel.defaultImagePath;

			TruckFormPanel
					.showImage(ventana.truckFormPanel.image1Label, ventana.truckFormPanel.image1Path);
			TruckFormPanel
					.showImage(ventana.truckFormPanel.image2Label, ventana.truckFormPanel.image2Path);
			TruckFormPanel
					.showImage(ventana.truckFormPanel.image3Label, ventana.truckFormPanel.image3Path);
			TruckFormPanel
					.showImage(ventana.truckFormPanel.image4Label, ventana.truckFormPanel.image4Path);

			// Pasar a formulario de camiones.
			ventana.showCard(ventana.truckFormPanel.panelName);
		} else if (name.equals(ventana.voucherListPanel.panelName)) {
			ventana.voucherFormPanel.titleLabel
					.setText("Registrar Voucher");
			ventana.showCard(ventana.voucherFormPanel.panelName);
			// The plate comes from the tab's truckPlate, so the new voucher starts out tied to the
			// truck chosen earlier.
			ventana.voucherFormPanel.placaField.setText(ventana.truckPlate);
		} else if (name.equals(ventana.supplierVoucherListPanel.panelName)) {
			ventana.supplierVoucherFormPanel.titleLabel.setText("Registrar Voucher de Proveedor");
			ventana.showCard(ventana.supplierVoucherFormPanel.panelName);
			// The form card is already on screen when clearing runs, so if clearing fails the
			// error dialog appears over the form as it was left.
			try {
				ventana.supplierVoucherFormPanel.clearForm();
				ventana.supplierVoucherFormPanel.setFieldsEnabled(true);
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
				JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				ex.printStackTrace();
			}
		} else if(name.equals(ventana.externalVoucherListPanel.panelName)) {
			//Modo de formulario
			ventana.externalVoucherFormPanel.titleLabel.setText("Registrar Voucher Externo");
			ventana.showCard(ventana.externalVoucherFormPanel.panelName);
			ventana.externalVoucherFormPanel.setFieldsEnabled(true);
			
		} else if (name.equals(ventana.maintenanceListPanel.panelName)) {
			// Modo de formulario
			ventana.maintenanceFormPanel.titleLabel
					.setText("Registrar Revisión Mecánica");
			// Entry and exit dates both start at today, with the time truncated to the day.
			ventana.maintenanceFormPanel.entryDateCombo.setDate(UiUtils
					.truncateToDay(new Date()));
			ventana.maintenanceFormPanel.exitDateCombo.setDate(UiUtils
					.truncateToDay(new Date()));
			ventana.showCard(ventana.maintenanceFormPanel.panelName);
			ventana.maintenanceFormPanel.plateLabel.setText(ventana.truckPlate);
		}
	}
}
