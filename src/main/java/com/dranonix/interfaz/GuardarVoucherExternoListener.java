/*
 * Handles the save action of the external voucher form. When validarFormulario returns true, it
 * clears the form, resets the add, edit and delete buttons, reloads the voucher list and shows
 * that list's card. When it returns false, the form and view stay as they are. Errors are shown in
 * a dialog and printed.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

/**
 * Guarda el formulario y vuelve al listado
 */
final class GuardarVoucherExternoListener implements ActionListener {
	private ExternalVoucherFormPanel formulario;
	private final TruckTabPanel controlador;

	/**
	 * @param formulario
	 * @param controlador
	 */
	GuardarVoucherExternoListener(ExternalVoucherFormPanel formulario, TruckTabPanel controlador) {
		this.formulario = formulario;
		this.controlador = controlador;
	};

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		try {
			// valida los datos del formulario
			if (formulario.validarFormulario()) {
				
				// limpia el formulario
				formulario.limpiarFormulario();
				// The form is now empty, so adding is enabled again while edit and delete are
				// disabled.
				controlador.enableAdd(true);
				controlador.setEditDeleteEnabled(false);
				// recarga la lista manejada por el controlador
				try {
					// A failed reload is caught here, so showCard still runs and the list card
					// appears with whatever rows it already had.
					controlador.externalVoucherListPanel.loadVouchers();
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException
						| IllegalAccessException | SQLException e) {
					JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}

				// muestra el listado
				controlador.showCard(controlador.externalVoucherListPanel.panelName);
			}
		} catch (HeadlessException | ParseException e) {
			// A ParseException or HeadlessException from validation skips the whole success path,
			// leaving the form as it was.
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}

	}

}
