/*
 * Opens the reception form for a table row on double-click, loading providers and the row's trip
 * and audit data. It then puts the form in a read-only view, with editing enabled and adding
 * disabled on the window. On a load error it shows a dialog and returns without switching cards.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

final class RowDoubleClickListener extends MouseAdapter {

  private PanelViajesExternos panel;
  private final ReceptionPanel window;

  
  RowDoubleClickListener(PanelViajesExternos panel, ReceptionPanel window) {
    this.panel = panel;
    this.window = window;
  }

  @Override
  public final void mousePressed(MouseEvent event) {
    // Expects to be attached to a JTable; any other event source fails this cast.
    JTable view = (JTable) event.getSource();

    // The second press of a double-click has count 2; single presses and a third press do nothing.
    if (event.getClickCount() == 2) {

      try {
        window.receptionForm.limpiarFormulario();
        window.receptionForm.cargarProveedores();
        // Must run before cargarDatos, which reads panel.viaje and panel.auditoria.
        panel.seleccionarFila(view.getSelectedRow());
        window.receptionForm.cargarDatos(panel.viaje, panel.auditoria);

      } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
        e.printStackTrace();
        
        JOptionPane.showMessageDialog(null, e.toString(), "Error", 
        		JOptionPane.ERROR_MESSAGE);
        return;
      }

//      Disable edition capabilities
      window.receptionForm.habilitarCampos(false);
      window.setEditEnabled(true);
//      Disable add capabilities
      window.setAddEnabled(false);
      
//      Disable add capabilities for this panel
      window.receptionForm.botonGuardar.setEnabled(false);
      window.receptionForm.habilitarBotones(false);

      window.receptionForm.tituloPanel.setText("Datos de Recepción de Material desde un Proveedor");
      window.showCard(window.receptionForm.nombrePanel);

    }
  }
}
