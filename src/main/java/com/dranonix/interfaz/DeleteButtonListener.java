/*
 * Deletes the record shown in the currently visible card, after a yes/no confirmation. It finds
 * the visible card by scanning cardPanel's children and compares that child's component name with
 * the request form's and dispatch form's names. In either matching branch it deletes, resets that
 * form, disables edit and delete, re-enables add-request and back, reloads trips for selectedDate
 * and returns to the trip-list card. Any other visible card, including the reception form, leads
 * to no action even after yes.
 */
package com.dranonix.interfaz;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Listener del boton Eliminar.
 */
final class DeleteButtonListener implements ActionListener {
    /**
     * Shared panel whose package-visible fields (cardPanel, confirmResult, selectedDate) this
     * listener reads and writes.
     */
    private DespachoRecepcionPanel panel;
    
    DeleteButtonListener(DespachoRecepcionPanel panel) {
        this.panel = panel;
    }
    
    /*************************************************
    * Metodo activado por boton.
    * Dependiendo del panel que esta activo, borra el registro
    * seleccionado en dicho panel.
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent e) {
        
        // The answer is stored on the panel rather than in a local, so it stays readable there
        // after the dialog closes.
        this.panel.confirmResult = JOptionPane.showConfirmDialog(null,
                "Desea borrar el registro seleccionado?", "Eliminar", JOptionPane.YES_NO_OPTION,
                                                         JOptionPane.QUESTION_MESSAGE);
        if (this.panel.confirmResult == JOptionPane.YES_OPTION)
        {
            // Empty default: if no card is visible, neither branch below matches and nothing is
            // deleted.
            String name = "";
            
            // CardLayout shows one card at a time, so normally exactly one child is visible; if
            // several were, the last one wins.
            for (Component component : this.panel.cardPanel.getComponents())
            {
                if(component.isVisible())
                {
                    name = component.getName();
                }
            }
            
            // Matches only if the visible child's component name equals formName; the card key
            // used when adding it is not what is compared here.
            if (name.equals(this.panel.solicitudPanel.formName))
            {
                try {
                    this.panel.solicitudPanel.deleteRequest();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                    JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                    // Returning here leaves the form, buttons and card untouched, so the user can
                    // retry or back out.
                    return;
                }
                
                // The form is reopened empty and editable with save on, ready for a new request
                // instead of showing the deleted one.
                this.panel.solicitudPanel.setFieldsEnabled(true);
                this.panel.solicitudPanel.clearForm();
                this.panel.setEditDeleteEnabled(false);
                this.panel.setSolicitudAddAndBackEnabled(true);
                this.panel.solicitudPanel.saveButton.setEnabled(true);
                
                try {
                    // Reloading refreshes the trip list for the selected day; a failure is
                    // reported but the switch to the list still happens.
                    this.panel.calendarPanel.loadViajes(this.panel.selectedDate);
                } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                    JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                }

                this.panel.showCard(this.panel.calendarPanel.panelName);
            }
            else if (name.equals(this.panel.despachoPanel.nombrePanel) ) {
                try {
                    this.panel.despachoPanel.deleteDispatch();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                    JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                    return;
                }
                
                this.panel.despachoPanel.setFieldsEnabled(true);
                this.panel.despachoPanel.clearFields();
                this.panel.setEditDeleteEnabled(false);
                this.panel.setSolicitudAddAndBackEnabled(true);
                this.panel.despachoPanel.saveTrip.setEnabled(true);
                
                try {
                    this.panel.calendarPanel.loadViajes(this.panel.selectedDate);
                } catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
                    JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
                    ex.printStackTrace();
                }
                
                this.panel.showCard(this.panel.calendarPanel.panelName);
            }
        }
     }   
}
