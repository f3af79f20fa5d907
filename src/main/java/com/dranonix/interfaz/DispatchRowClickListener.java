/*
 * Routes clicks on the trip table by two Boolean flags in columns 3 and 4 of the selected row. A
 * double press opens one of three forms in read-only mode: the request form when both flags are
 * false, the dispatch form when only column 3 is true, and the reception form when both are true.
 * When only column 4 is true, nothing happens. A single click sets the matching add buttons and,
 * in the first two cases, reloads the selected trip into the list panel.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class DispatchRowClickListener extends MouseAdapter {
	private ViajeListPanel panel;
	private final DespachoRecepcionPanel container;

	DispatchRowClickListener(ViajeListPanel viajePanel, DespachoRecepcionPanel parent) {
		this.container = parent;
		this.panel = viajePanel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if (e.getClickCount() == 2) {
			// The -1 check comes first, so getValueAt is not reached without a selection; the
			// casts then need both cells to hold non-null Booleans, since unboxing null throws.
			if (table.getSelectedRow() != -1
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// flags in columns 3 and 4 unset: show the request form
				try {
					// The form is cleared and its supplier list refilled before the trip is loaded
					// and shown; a failure returns before any button or card changes.
					container.solicitudPanel.clearForm();
					container.solicitudPanel.loadSuppliers();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.solicitudPanel.loadRequest(panel.viaje, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
					return;
				}

				// After a successful load the request form is locked for viewing, and edit and
				// delete are switched on.
				container.solicitudPanel.setFieldsEnabled(false);
				container.setEditDeleteEnabled(true);
				container.setSolicitudAddAndBackEnabled(false);
				container.solicitudPanel.saveButton.setEnabled(false);
				container.setDespachoAddEnabled(false);
				container.solicitudPanel.titleLabel.setText("Datos de Solicitud de Despacho");
				container.showCard(container.solicitudPanel.formName);
			} else if (table.getSelectedRow() != -1
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// only column 3 set: show the dispatch form
				try {
					container.despachoPanel.clearFields();
					container.despachoPanel.loadComboItems();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.despachoPanel.loadRecord(panel.viaje, 2, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
					return;
				}

				// This follows the same read-only pattern for the dispatch form, with false passed
				// to the add actions of the request, dispatch and reception stages.
				container.despachoPanel.setFieldsEnabled(false);
				container.despachoPanel.setButtonsEnabled(false);
				container.setEditDeleteEnabled(true);
				container.disableSolicitudAdd(false);
				container.setDespachoAddAndBackEnabled(false);
				container.setRecepcionAddEnabled(false);
				container.despachoPanel.saveTrip.setEnabled(false);
				container.despachoPanel.lbTitle.setText("Datos de Despacho de Camión");
				container.showCard(container.despachoPanel.nombrePanel);
			} else if (table.getSelectedRow() != -1
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// columns 3 and 4 set: show the reception form
				try {
					container.recepcionPanel.clearForm();
					container.recepcionPanel.resetMaterialEditor();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.recepcionPanel.loadTrip(panel.viaje, 2, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					e1.printStackTrace();
					return;
				}

				// The reception form uses its own edit toggle, setRecepcionEditEnabled, instead of
				// setEditDeleteEnabled.
				container.recepcionPanel.setFieldsEnabled(false);
				container.setRecepcionEditEnabled(true);
				container.disableSolicitudAdd(false);
				container.setDespachoAddAndBackEnabled(false);
				container.recepcionPanel.setButtonsEnabled(false);
				container.recepcionPanel.saveButton.setEnabled(false);
				container.recepcionPanel.titleLabel.setText("Datos de Recepción");
				container.showCard(container.recepcionPanel.componentName);
			}
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		// The three checks are separate ifs, but their flag conditions exclude each other, so at
		// most one branch runs per click.
		if (table.getSelectedRow() != -1
				&& !(Boolean) table.getValueAt(table.getSelectedRow(), 3)
				&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
			// flags in columns 3 and 4 unset
			container.setDespachoAddEnabled(true);
			container.setRecepcionAddEnabled(false);

			try {
				// The trip is also loaded on a single click so that panel.viaje follows the
				// selection; a failure only shows a dialog, and the button changes above remain.
				panel.loadSelectedViaje(table.getSelectedRow());
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
		}
		if (table.getSelectedRow() != -1
				&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
				&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
			// only column 3 set
			container.setDespachoAddEnabled(false);
			container.setRecepcionAddEnabled(true);
			try {
				panel.loadSelectedViaje(table.getSelectedRow());
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e1.printStackTrace();
			}
		}
		// A trip with both flags set allows neither add action and is not reloaded here.
		if (table.getSelectedRow() != -1
				&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
				&& (Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
			// columns 3 and 4 set
			container.setDespachoAddEnabled(false);
			container.setRecepcionAddEnabled(false);
		}
	}
}
