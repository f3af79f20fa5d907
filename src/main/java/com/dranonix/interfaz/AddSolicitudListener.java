/*
 * Handles the Agregar Solicitud button by disabling the panel's add and back controls, showing the
 * titled solicitud form, then loading suppliers and presetting the required date. Any load error
 * shows a dialog, and the reload flag and viaje fields are reset either way.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Listener del boton Agregar Solicitud.
 */
final class AddSolicitudListener implements ActionListener {
    private DespachoRecepcionPanel panel;
    
    AddSolicitudListener(DespachoRecepcionPanel panel) {
        this.panel = panel;
    }
    
     /*************************************************
    * Metodo activado por boton.
    * Muestra el formulario de registro.
    * Carga la lista de Proveedores 
    * Carga la Fecha seleccionada
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        this.panel.setDespachoAddEnabled(false);
        this.panel.setRecepcionAddEnabled(false);
        this.panel.setSolicitudAddAndBackEnabled(false);
        this.panel.solicitudPanel.titleLabel.setText("Registrar Solicitud de Despacho");
        this.panel.showCard(this.panel.solicitudPanel.formName);
        
        try {
            // Raised before loadSuppliers runs, so it is already true during the load.
            this.panel.solicitudPanel.pendingSupplierSelect = true;
            this.panel.solicitudPanel.loadSuppliers();
            // Skipped when loadSuppliers throws, leaving the previous date in the combo.
            this.panel.solicitudPanel.requiredDateCombo.setDate(panel.selectedDate);
            
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
        // Runs after the try/catch whether loading succeeded or failed.
        this.panel.solicitudPanel.supplierReloadEnabled = false;
        this.panel.calendarPanel.viaje.resetFields();
    }
}
