/*
 * Switches the shared DespachoRecepcionPanel into reception-entry mode when the add-reception
 * button is pressed. It disables add-request, add-dispatch, add-reception and back, then enables
 * the reception form's fields and buttons and shows its card with a new title. It then resets the
 * material editor and loads the trip currently selected in calendarPanel. If loading fails, an
 * error dialog is shown and the earlier UI changes remain.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Listener del boton Agregar Recepcion.
 */
final class AddRecepcionListener implements ActionListener {
    private DespachoRecepcionPanel panel;
    
    AddRecepcionListener(DespachoRecepcionPanel panel) {
        this.panel = panel;
    }
    
     /*************************************************
    * Metodo activado por boton.
    * Muestra el formulario de registro con campos habiltiados.
    * Carga los datos del viaje seleccioado
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        
        this.panel.disableSolicitudAdd(false);
        // This setter honours its argument, while setRecepcionAddAndBackEnabled below always
        // disables regardless of the false passed.
        this.panel.setDespachoAddEnabled(false);
        this.panel.setRecepcionAddAndBackEnabled(false);
        // Fields are enabled before the card is shown, so the form opens editable rather than
        // read-only.
        this.panel.recepcionPanel.setFieldsEnabled(true);
        this.panel.recepcionPanel.setButtonsEnabled(true);
        this.panel.recepcionPanel.titleLabel.setText("Registrar Recepción");
        this.panel.showCard(this.panel.recepcionPanel.componentName);
        
        try {
            // The material editor is reset before the selected trip is loaded into the form.
            this.panel.recepcionPanel.resetMaterialEditor();
            this.panel.recepcionPanel.loadTrip(this.panel.calendarPanel.getViaje(),
                                               1, this.panel.calendarPanel.auditoria);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            // On failure the reception card stays visible with back disabled.
            JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }        
    }
}
