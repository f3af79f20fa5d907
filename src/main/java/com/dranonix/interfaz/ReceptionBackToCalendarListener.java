/*
 * Switches the agenda tab back to its calendar card, by the agenda panel's name, on the back
 * button. Only the AgendaTabPanel reference is stored.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceptionBackToCalendarListener implements ActionListener {

	private final AgendaTabPanel mainPanel;

	ReceptionBackToCalendarListener(final ReceptionPanel receptionPanel,final AgendaTabPanel mainCard) {
		this.mainPanel = mainCard;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		this.mainPanel.showPanel(mainPanel.agendaPanel.agendaName);
	}

}
