/*
 * Runs once to start the interface. It installs the look and feel, creates the main window and
 * stores it in PantallaPrincipal.instance.
 */
package com.dranonix.interfaz;

import com.jgoodies.looks.windows.WindowsLookAndFeel;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

final class MainWindowLauncher implements Runnable {
	@Override
	public final void run() {
		try {
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
			PantallaPrincipal.instance = new PantallaPrincipal();
			// When configuration is required, the main window is shown directly. Otherwise it
			// stays hidden and only the login dialog appears. Any exception during startup is
			// printed and shown in an error dialog.
			if (PantallaPrincipal.instance.configRequired)
				PantallaPrincipal.instance.setVisible(true);
			else {
				PantallaPrincipal.instance.setVisible(false);
				PantallaPrincipal.instance.loginDialog.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
