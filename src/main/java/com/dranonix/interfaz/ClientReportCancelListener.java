/*
 * Handles the cancel button of the active-client report by re-enabling the tab panel's new and
 * report controls and switching its card view back to the list card.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClientReportCancelListener implements ActionListener {

	private final ClientTabPanel tabPanel;

	ClientReportCancelListener(ClienteActivoPanel panel, final ClientTabPanel tabPanel) {
		this.tabPanel = tabPanel;

	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		tabPanel.setNewAndReportEnabled(true);
		tabPanel.showCard(tabPanel.listPanel.listName);
	}
}
