/*
 * Handles the show-report button: validates the employee type and date range, checks that the
 * chosen combo holds a name, then fills reportParams and passes it, with a fresh connection and
 * the EmpleadosAProveedor report resource, to ReportManager. The report window opens only when
 * filling succeeds; a database or driver error is printed and shown in a dialog instead.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import com.dranonix.database.Database;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

final class GenerateEmployeeReportListener implements ActionListener {
	private EmployeeReportPanel panel;

	GenerateEmployeeReportListener(EmployeeReportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		System.out.println(panel.estibadorCombo.getSelectedIndex());

		panel.filterValidator.requireEmployeeType(panel.choferRadio,
				panel.estibadorRadio);
		panel.filterValidator.checkDateOrder(panel.startDateCombo,
				panel.endDateCombo);

		// Solo se genera el reporte si los filtros son validos
		if (!panel.filterValidator.showErrors()) {
			// Uses the chofer combo when its radio is selected, otherwise the estibador combo; a
			// null item means that combo is empty.
			if ((panel.choferRadio.isSelected() ? panel.choferCombo : panel.estibadorCombo).getSelectedItem() == null) {
				JOptionPane.showMessageDialog(null, "Campo 'Empleado' se encuentra vacío", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Cleared first so keys from an earlier run never carry over.
			panel.reportParams.clear();

			panel.reportTitle = "Reporte de Salida de Empleados a Proveedores";
			panel.userName = Session.getInstance().getUserName();

			panel.reportParams.put("titulo", panel.reportTitle);
			panel.reportParams.put("Usuario", panel.userName);
			panel.reportParams.put("realPath", panel.realPath.getPath());

			if (panel.choferRadio.isSelected()) {
				panel.reportParams.put("empleado", panel.choferCombo
						.getSelectedItem().toString());
			} else if (panel.estibadorRadio.isSelected()) {
				panel.reportParams.put("empleado", panel.estibadorCombo
						.getSelectedItem().toString());
			}
			// Both dates are sent as year/month/day text through the panel's dateFormat, not as
			// Date objects.
			panel.reportParams.put("fechaInicio",
					panel.dateFormat.format(panel.startDateCombo.getDate()));
			panel.reportParams.put("fechaFinal",
					panel.dateFormat.format(panel.endDateCombo.getDate()));

			try {
				ReportManager.fillReport(Database.connect(), panel.reportParams,
						EmployeeReportPanel.class.getResourceAsStream(
								"/reportes/EmpleadosAProveedor.jasper"));
			} catch (ClassNotFoundException
					| InstantiationException | IllegalAccessException
					| SQLException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, e.toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Reached only when fillReport returned without throwing.
			ReportManager.showReport();
		}

	}
}
