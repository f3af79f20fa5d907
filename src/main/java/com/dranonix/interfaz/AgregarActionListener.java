/*
 * Button handler that appends an empty row to the materials table model of the form it was built
 * with.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AgregarActionListener implements ActionListener {

	private ViajeExternoPanel formulario;

	AgregarActionListener(ViajeExternoPanel formulario) {
		this.formulario = formulario;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The added row holds two empty-string cells.
		formulario.modeloMateriales.addRow(new Object[]{"",""});
	}
}
