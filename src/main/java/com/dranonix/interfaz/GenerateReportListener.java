/*
 * Forwards each action event to the panel given at construction by calling its generateReport,
 * ignoring the event's contents.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GenerateReportListener implements ActionListener {

	private ClienteActivoPanel panel;

	
	/**
	 * The panel must be non-null, because actionPerformed calls it without checking.
	 */
	GenerateReportListener(ClienteActivoPanel panel){
		this.panel = panel;
	}
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		this.panel.generateReport();

	}
	
}
