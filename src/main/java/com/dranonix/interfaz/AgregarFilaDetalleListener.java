package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AgregarFilaDetalleListener implements ActionListener{
	private ClienteViajePanel formulario;
	
	/**
	 * Constructor del detector del botón de agregar fila de la tabla de la orden de compra
	 * de materiales de un cliente
	 * @param formulario Interfaz de viaje que contiene la tabla
	 */
	AgregarFilaDetalleListener(ClienteViajePanel formulario) {
		this.formulario = formulario;
	}

	public final void actionPerformed(ActionEvent e) {
		formulario.materialTableModel.addRow(new Object[]{"", ""});
	}
}
