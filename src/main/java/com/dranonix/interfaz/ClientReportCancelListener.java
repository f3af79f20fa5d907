package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClientReportCancelListener implements ActionListener {

	private final ClientTabPanel frame;

	ClientReportCancelListener(ClienteActivoPanel panel, final ClientTabPanel frame) {
		this.frame = frame;

	}

	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		frame.setNewAndReportEnabled(true);
		frame.showCard(frame.listPanel.listName);
	}
}
