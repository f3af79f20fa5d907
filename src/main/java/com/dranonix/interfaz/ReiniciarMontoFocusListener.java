package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Deshabilita y reinicia los campos de monto y total al recibir el foco
 */
final class ReiniciarMontoFocusListener extends FocusAdapter {
	private ExternalVoucherFormPanel formulario;

	/**
	 *@param formulario
	 */
	ReiniciarMontoFocusListener(ExternalVoucherFormPanel formulario) {
		this.formulario = formulario;
	};

	@Override
	public final void focusGained(FocusEvent e) {
		// deshabilita y reinicia los campos de monto y total
		this.formulario.gasExtraField.setEnabled(false);
		// Text and value are both reset so the displayed text and the stored value of the field
		// agree at zero.
		this.formulario.gasExtraField.setText("$0,00");
		this.formulario.gasExtraField.setValue(0.0);
		this.formulario.dieselField.setEnabled(false);
		this.formulario.dieselField.setText("$0,00");
		this.formulario.dieselField.setValue(0.0);

	}

}
