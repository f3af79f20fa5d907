package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Clase que define la accion a ejecutar al presionar el boton +
 *   en el panel de datos del despacho, de manera que se añade una fila a la tabla
 *   de trabajadores del bodegaje */
final class AddStevedoreRowListener implements ActionListener{
	
	private DespachoPanel owner;
	
	AddStevedoreRowListener(DespachoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// The new row has one empty cell, unlike the two-cell rows added to the other tables.
		owner.modelStevedore.addRow(new Object[]{""});
	}
	
}
