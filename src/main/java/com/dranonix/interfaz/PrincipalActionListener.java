package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener que limpia las pestañas de la ventana principal.
 */
final class PrincipalActionListener implements ActionListener {
	/**
	 * Ventana principal.
	 */
	private PantallaPrincipal ventana = null;

	/**
	 * Crea un listener que maneja la ventana informada.
	 * @param ventana2 ventana.
	 */
	PrincipalActionListener(PantallaPrincipal ventana2) {
		this.ventana = ventana2;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		PantallaPrincipal.abrirAyuda(ventana);
	}
}
