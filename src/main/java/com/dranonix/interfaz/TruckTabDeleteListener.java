/*
 * Handles the side Delete button. After a Yes answer it finds the visible form card and deletes
 * its record. It then resets the form and the side buttons, reloads the matching list and switches
 * back to that list. Each database call sits in its own try, so a failed delete or reload is shown
 * in an error dialog and the remaining steps still run. The truck branch differs: it makes the
 * form editable, clears it, and turns add and report back on before reloading the truck list.
 */
package com.dranonix.interfaz;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class TruckTabDeleteListener implements ActionListener {
	private TruckTabPanel ventana = null;
	TruckTabDeleteListener(TruckTabPanel ventana) {
		this.ventana = ventana;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The answer is stored in the tab panel's confirmResult field. Answering No or closing the
		// dialog leaves every card and button unchanged.
		ventana.confirmResult = JOptionPane
				.showConfirmDialog(null,
						"Desea borrar el registro seleccionado?",
						"Eliminar", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
		if (ventana.confirmResult == JOptionPane.YES_OPTION) {
			// Same visible-card lookup as the Add and Edit listeners: the last visible child of
			// the card panel gives the name.
			final Component[] componentes = ventana.cardPanel
					.getComponents();
			String name = "";
			for (Component comp : componentes)
				if (comp.isVisible())
					name = comp.getName();

			if (name.equals(ventana.truckFormPanel.panelName)) {
				ventana.truckFormPanel.setFormEditable(true);
				ventana.truckFormPanel.clearForm();
				ventana.setEditDeleteEnabled(false);
				// Only this branch turns the report button back on. The others re-enable just the
				// add button.
				ventana.setAddAndReportEnabled(true);
				ventana.truckFormPanel.saveButton.setEnabled(true);
				try {
					ventana.truckListPanel.loadTrucks();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				// Pasar a lista.
				ventana.showCard(ventana.truckListPanel.panelName);
			} else if (name.equals(ventana.voucherFormPanel.panelName)) {
				// Borro el voucher.
				try {
					// A failed delete is reported, but the form is still reset and the list still
					// reloaded afterwards.
					ventana.voucherFormPanel.delete();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				// Fields are re-enabled and the form emptied. Edit and delete then go off because
				// the form no longer holds a record.
				ventana.voucherFormPanel.setFieldsEnabled(true);
				ventana.voucherFormPanel.resetForm();
				ventana.setEditDeleteEnabled(false);
				// enableAdd does not read its argument. It always enables the add button.
				ventana.enableAdd(true);
				ventana.voucherFormPanel.saveButton.setEnabled(true);
				// Actualizar lista
				try {
					// Reloading after the delete lets the list drop the removed voucher before the
					// list card is shown again.
					ventana.voucherListPanel.loadVouchers();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				// Pasar a lista.
				ventana.showCard(ventana.voucherListPanel.panelName);
			} else if(name.equals(ventana.supplierVoucherFormPanel.panelName)) {
				try {
					//Borro el voucher
					ventana.supplierVoucherFormPanel.delete();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				ventana.supplierVoucherFormPanel.setFieldsEnabled(true);
				// Each form has its own reset method: clearFields here, and resetForm,
				// limpiarFormulario or clearForm in the other branches.
				ventana.supplierVoucherFormPanel.clearFields();
				ventana.setEditDeleteEnabled(false);
				ventana.enableAdd(true);
				ventana.supplierVoucherFormPanel.saveButton.setEnabled(true);
				//Actualizar la lista
				try {
					ventana.supplierVoucherListPanel.loadVouchers();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException e) {
					JOptionPane.showMessageDialog(null, e.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}
				ventana.showCard(ventana.supplierVoucherListPanel.panelName);
			} else if(name.equals(ventana.externalVoucherFormPanel.panelName)) {
				try {
					// Same sequence as the supplier branch: delete, re-enable and clear the form,
					// reset the buttons, reload the list, show the list.
					ventana.externalVoucherFormPanel.delete();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				ventana.externalVoucherFormPanel.setFieldsEnabled(true);
				ventana.externalVoucherFormPanel.limpiarFormulario();
				ventana.setEditDeleteEnabled(false);
				ventana.enableAdd(true);
				ventana.externalVoucherFormPanel.saveButton.setEnabled(true);
				//Actualizar la lista
				try {
					ventana.externalVoucherListPanel.loadVouchers();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				//Pasar a la lista
				ventana.showCard(ventana.externalVoucherListPanel.panelName);
				
			} else if (name.equals(ventana.maintenanceFormPanel.panelName)) {
				// Borro la revisión.
				try {
					// The revision form is deleted and reset the same way, then the revisions list
					// is reloaded with loadRevisiones.
					ventana.maintenanceFormPanel.delete();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				ventana.maintenanceFormPanel.setFieldsEnabled(true);
				ventana.maintenanceFormPanel.clearForm();
				ventana.setEditDeleteEnabled(false);
				ventana.enableAdd(true);
				ventana.maintenanceFormPanel.saveButton.setEnabled(true);
				// Actualizo la lista
				try {
					ventana.maintenanceListPanel.loadRevisiones();
				} catch (FileNotFoundException | ClassNotFoundException
						| InstantiationException | IllegalAccessException
						| SQLException ex) {
					JOptionPane.showMessageDialog(null, ex.toString(),
							"Error", JOptionPane.ERROR_MESSAGE);
					ex.printStackTrace();
				}
				// Pasar a la lista
				ventana.showCard(ventana.maintenanceListPanel.panelName);
			}
		}
	}
}
