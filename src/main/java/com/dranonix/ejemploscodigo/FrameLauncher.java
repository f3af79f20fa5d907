/*
 * Runnable that constructs an EjemploTabla window and shows it, printing any construction failure.
 */
package com.dranonix.ejemploscodigo;

import javax.swing.JFrame;

final class FrameLauncher implements Runnable {

	@Override
	public final void run() {
		try {
			JFrame frame = new EjemploTabla();
			frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
