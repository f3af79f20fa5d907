package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del botón de ayuda: abre el manual de usuario.
 */
final class AyudaActionListener implements ActionListener {
	/**
	 * Ventana principal.
	 */
	private PantallaPrincipal ventana = null;

	/**
	 * Crea un listener que maneja la ventana informada.
	 * @param ventana ventana.
	 */
	AyudaActionListener(PantallaPrincipal ventana) {
		this.ventana = ventana;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Delegates to the static helper, passing the window kept at construction.
		PantallaPrincipal.abrirAyuda(ventana);
	}
}
