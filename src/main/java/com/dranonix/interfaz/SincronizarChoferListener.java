package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SincronizarChoferListener implements ItemListener{
	private ClienteViajePanel formulario;

	SincronizarChoferListener(ClienteViajePanel formulario) {
		this.formulario = formulario;
	}

	/**
	 * Equal indices name the same driver only while both combos are filled in the same order.
	 */
	public final void itemStateChanged(ItemEvent e) {
		//sincroniza el elemento seleccionado de la lista de choferes con
		//la lista de sus identificadores
		formulario.idChoferCombo.setSelectedIndex(formulario.choferCombo.getSelectedIndex());
	}
}//clase SincronizarChoferListener
