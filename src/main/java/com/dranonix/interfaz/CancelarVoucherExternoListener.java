package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Cancela la operacion actual del formulario tras confirmacion
 */
final class CancelarVoucherExternoListener implements ActionListener {
	private ExternalVoucherFormPanel formulario;
	private final TruckTabPanel controlador;

	/**
	 * @param formulario
	 * @param controlador
	 */
	CancelarVoucherExternoListener(ExternalVoucherFormPanel formulario, TruckTabPanel controlador) {
		this.formulario = formulario;
		this.controlador = controlador;
	};

	/**
	 * Nothing changes unless the user answers YES.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// ventana de confirmacion
		formulario.confirmResult = JOptionPane
				.showConfirmDialog(null, "Desea cancelar la operación actual?", "Cancelar",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		// si el usuario confirma la accion
		if (formulario.confirmResult == JOptionPane.YES_OPTION) {
			// desbloquea el formulario
			formulario.setFieldsEnabled(true);
			// limpia el formulario
			formulario.limpiarFormulario();
			// Edit and delete are turned off and adding is re-enabled, matching the emptied form.
			controlador.setEditDeleteEnabled(false);
			controlador.enableAdd(true);
			formulario.saveButton.setEnabled(true);
			// recarga la lista manejada por el controlador
			try {
				// The reload happens before showCard so the list reflects stored vouchers. A
				// failure is reported and the list is still shown.
				controlador.externalVoucherListPanel.loadVouchers();
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException
					| IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}

			// muestra el listado
			controlador.showCard(controlador.externalVoucherListPanel.panelName);
		}
	}

}
