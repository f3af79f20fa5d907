package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AgregarFilaListener implements ActionListener{
	private SupplierPanel panel;
	
	/**
	 * Constructor para el detector del botón de agregar de la tabla de teléfonos de
	 * un proveedor
	 * @param panel Formulario al que pertenece esta tabla de teléfonos
	 */
	AgregarFilaListener(SupplierPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.phoneModel.addRow(new Object[]{"", ""});
	}
}
