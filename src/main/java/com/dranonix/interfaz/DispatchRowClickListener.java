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
			if (table.getSelectedRow() != -1
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// flags in columns 3 and 4 unset: show the request form
				try {
					container.solicitudPanel.clear();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.solicitudPanel.fill(panel.viaje, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", 0);
					e1.printStackTrace();
				}

				container.solicitudPanel.setEditEnabled(false);
				container.setEditDeleteEnabled(true);
				container.setSolicitudAddAndBackEnabled(false);
				container.solicitudPanel.addButton.setEnabled(false);
				container.setDespachoAddEnabled(false);
				container.solicitudPanel.titleLabel.setText("Datos de Solicitud de Despacho");
				container.showCard(container.solicitudPanel.panelName);
			} else if (table.getSelectedRow() != -1
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// only column 3 set: show the dispatch form
				try {
					container.despachoPanel.clear();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.despachoPanel.fill(panel.viaje, 2, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", 0);
					e1.printStackTrace();
				}

				container.despachoPanel.setEditEnabled(false);
				container.despachoPanel.setAddEnabled(false);
				container.setEditDeleteEnabled(true);
				container.disableSolicitudAdd(false);
				container.setDespachoAddAndBackEnabled(false);
				container.setRecepcionAddEnabled(false);
				container.despachoPanel.addButton.setEnabled(false);
				container.despachoPanel.titleLabel.setText("Datos de Despacho de Camión");
				container.showCard(container.despachoPanel.panelName);
			} else if (table.getSelectedRow() != -1
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
					&& (Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
				// columns 3 and 4 set: show the reception form
				try {
					container.recepcionPanel.clear();
					panel.loadSelectedViaje(table.getSelectedRow());
					container.recepcionPanel.fill(panel.viaje, 2, panel.auditoria);
				} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
					JOptionPane.showMessageDialog(null, e1.toString(), "Error", 0);
					e1.printStackTrace();
				}

				container.recepcionPanel.setEditEnabled(false);
				container.setRecepcionEditEnabled(true);
				container.disableSolicitudAdd(false);
				container.setDespachoAddAndBackEnabled(false);
				container.recepcionPanel.setAddEnabled(false);
				container.recepcionPanel.addButton.setEnabled(false);
				container.recepcionPanel.titleLabel.setText("Datos de Recepción");
				container.showCard(container.recepcionPanel.panelName);
			}
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		if (table.getSelectedRow() != -1
				&& !(Boolean) table.getValueAt(table.getSelectedRow(), 3)
				&& !(Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
			// flags in columns 3 and 4 unset
			container.setDespachoAddEnabled(true);
			container.setRecepcionAddEnabled(false);

			try {
				panel.loadSelectedViaje(table.getSelectedRow());
			} catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e1) {
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", 0);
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
				JOptionPane.showMessageDialog(null, e1.toString(), "Error", 0);
				e1.printStackTrace();
			}
		}
		if (table.getSelectedRow() != -1
				&& (Boolean) table.getValueAt(table.getSelectedRow(), 3)
				&& (Boolean) table.getValueAt(table.getSelectedRow(), 4)) {
			// columns 3 and 4 set
			container.setDespachoAddEnabled(false);
			container.setRecepcionAddEnabled(false);
		}
	}
}
