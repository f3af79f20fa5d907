/*
 * Creates and shows the about window when run, and reports any exception thrown meanwhile in an
 * error dialog and on the stack trace.
 */
package com.dranonix.interfaz;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

final class AbrirAcercaDeTask implements Runnable {
	AbrirAcercaDeTask() {	}

	public final void run() {
		try {
			InterfazAcercaDe ventanaAcercaDe = new InterfazAcercaDe();
			// Closing disposes only this window instead of exiting the application.
			ventanaAcercaDe.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			ventanaAcercaDe.setVisible(true);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}//clase AbrirAcercaDeTask
