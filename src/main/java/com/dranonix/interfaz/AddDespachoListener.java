/*
 * Switches the shared DespachoRecepcionPanel into dispatch-entry mode when the add-dispatch button
 * is pressed. It turns off the other add buttons and the back button, shows the dispatch card
 * under its title, and enables that form's buttons. It then fills the combo boxes and loads the
 * trip currently selected in calendarPanel. If loading fails, the error is shown and printed, and
 * the button and card changes already made are left in place.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Listener del boton Agregar Despacho.
 */
final class AddDespachoListener implements ActionListener {
    /**
     * Owner of the buttons, the card panel and the child forms; every change this listener makes
     * goes through it.
     */
    private DespachoRecepcionPanel panel;
    
    AddDespachoListener(DespachoRecepcionPanel panel) {
        this.panel = panel;
    }
    
     /*************************************************
    * Metodo activado por boton.
    * Muestra el formulario de registro.
    * Carga los combo box
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        
        // Both disableSolicitudAdd and setDespachoAddAndBackEnabled ignore their argument and
        // always disable, so back and add-dispatch are off while the form is open.
        this.panel.disableSolicitudAdd(false);
        this.panel.setRecepcionAddEnabled(false);
        this.panel.setDespachoAddAndBackEnabled(false);
        this.panel.despachoPanel.lbTitle.setText("Registrar Despacho de Camión");
        this.panel.showCard(this.panel.despachoPanel.nombrePanel);
        this.panel.despachoPanel.setButtonsEnabled(true);
        
        try {
            // Combos are filled before the selected trip's record is loaded into the form.
            this.panel.despachoPanel.loadComboItems();
            this.panel.despachoPanel.loadRecord(this.panel.calendarPanel.getViaje(),1,this.panel.calendarPanel.auditoria);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            // Only loading is aborted; the card and buttons stay as set above.
            JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }        
    }
    
}
