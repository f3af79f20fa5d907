package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackToCalendarListener2 implements ActionListener {

	private final AgendaTabPanel mainPanel;

	BackToCalendarListener2(final DispatchPanel cobrarPanel,final AgendaTabPanel mainCard) {
		this.mainPanel = mainCard;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		this.mainPanel.showPanel(mainPanel.agendaPanel.agendaName);
	}

}
