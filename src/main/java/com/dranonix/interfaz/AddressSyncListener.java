/*
 * Keeps the address id combo at the same list position as the address name combo on every item
 * event.
 */
package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AddressSyncListener implements ItemListener {
	private SolicitudPanel parentPanel;

	AddressSyncListener(SolicitudPanel panel) {
		parentPanel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent ie) {
		// An index of -1, when no name is selected, clears the id selection too.
		parentPanel.addressIdCombo.setSelectedIndex(parentPanel.addressNameCombo.getSelectedIndex());
	}
}
