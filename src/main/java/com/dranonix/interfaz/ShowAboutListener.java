/*
 * Shows the about dialog held by the main window each time the attached control fires, reusing the
 * same dialog object every time.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutListener implements ActionListener {
	
	private PantallaPrincipal principal;
	
	ShowAboutListener(PantallaPrincipal principal) {
		this.principal = principal;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		principal.acercaDeDialog.setVisible(true);
	}

}
