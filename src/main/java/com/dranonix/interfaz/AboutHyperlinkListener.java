/*
 * Opens a clicked hyperlink from the about window in the system's default browser through the
 * desktop integration API, and reports any failure in an error dialog.
 */
package com.dranonix.interfaz;

import java.awt.Desktop;

import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class AboutHyperlinkListener implements HyperlinkListener {

    AboutHyperlinkListener(final InterfazAcercaDe parent) {
    }

    @Override
    public final void hyperlinkUpdate(final HyperlinkEvent e) {
	// Only activation (a click) is handled, so hover enter and exit events fall through without
	// effect.
	if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
	    System.out.println(e.getURL());
	    Desktop desktop = Desktop.getDesktop();
	    try {
		// Both the URL-to-URI conversion and the browser launch can throw, and either lands in the
		// catch below.
		desktop.browse(e.getURL().toURI());
	    } catch (Exception e1) {
		JOptionPane.showMessageDialog(null, e1.toString(), "Error",
			JOptionPane.ERROR_MESSAGE);
		e1.printStackTrace();
	    }
	}
    }
}
