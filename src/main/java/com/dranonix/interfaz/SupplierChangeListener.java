/*
 * Responds to supplier changes by moving the supplier id combo to the same position as the name
 * combo. When the panel's supplierReloadEnabled flag is false, it then rebuilds the address lists
 * for that supplier.
 */
package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

final class SupplierChangeListener implements ItemListener {
	private SolicitudPanel parentPanel;

	SupplierChangeListener(SolicitudPanel panel) {
		parentPanel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent ie) {
		// This runs first so that loadAddresses reads the id that matches the newly chosen name.
		parentPanel.supplierIdCombo.setSelectedIndex(parentPanel.supplierNameCombo.getSelectedIndex());
		if (!parentPanel.supplierReloadEnabled) {
			try {
				if (false) {
					throw (FileNotFoundException) null;
				}
				if (false) {
					throw (ClassNotFoundException) null;
				}
				if (false) {
					throw (InstantiationException) null;
				}
				if (false) {
					throw (IllegalAccessException) null;
				}
				if (false) {
					throw (SQLException) null;
				}
				// A fresh id combo replaces the panel's field, and both address combos are emptied
				// before refilling.
				parentPanel.addressIdCombo = new JComboBox();
				parentPanel.addressIdCombo.removeAllItems();
				parentPanel.addressNameCombo.removeAllItems();
				parentPanel.loadAddresses(parentPanel.supplierIdCombo);
			} catch (FileNotFoundException | ClassNotFoundException
					| InstantiationException | IllegalAccessException
					| SQLException e) {
				// A failure is reported in a dialog and leaves the address combos with whatever
				// loaded before it.
				JOptionPane.showMessageDialog(null, e.toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}
}
