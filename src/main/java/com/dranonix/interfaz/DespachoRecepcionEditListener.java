/*
 * Puts whichever form is visible into edit mode when the edit button is pressed. It finds the
 * visible card by component name, as the delete listener does. For the request, dispatch or
 * reception form it enables fields and save, sets that form's editing flag and disables the edit
 * button. For the dispatch and reception forms it also enables their buttons. With the trip list
 * visible nothing happens.
 */
package com.dranonix.interfaz;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del boton Modificar.
 */
final class DespachoRecepcionEditListener implements ActionListener {
    private DespachoRecepcionPanel panel;
    
    DespachoRecepcionEditListener(DespachoRecepcionPanel panel) {
        this.panel = panel;
    }
    
    /*******************************************************
    * Metodo activado por boton.
    * Dependiendo del panel activo, se halita la edicion.
    * en el formulario correspondiente.
    **********************************************************/
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // Stays empty if no child is visible, in which case no branch matches.
        String name = "";
        
        for (Component component : this.panel.cardPanel.getComponents())
        {
            if (component.isVisible())
            {
                name = component.getName();
            }
        }
        
        if (name.equals(this.panel.solicitudPanel.formName))
        {
            this.panel.solicitudPanel.setFieldsEnabled(true);
            this.panel.solicitudPanel.saveButton.setEnabled(true);
            // Turns off the request form's supplier-reload flag and marks it as editing an
            // existing record; the form's own code reads these flags.
            this.panel.solicitudPanel.supplierReloadEnabled = false;
            this.panel.solicitudPanel.editing = true;
            // Disabling edit stops a second click from repeating the switch; delete keeps its
            // current state.
            this.panel.editButton.setEnabled(false);
        }
        else if (name.equals(this.panel.despachoPanel.nombrePanel)) {
            this.panel.despachoPanel.setFieldsEnabled(true);
            this.panel.despachoPanel.saveTrip.setEnabled(true);
            // The dispatch form's flag for updating an existing record instead of creating one.
            this.panel.despachoPanel.updating = true;
            this.panel.editButton.setEnabled(false);
            this.panel.despachoPanel.setButtonsEnabled(true);
        }
        else if (name.equals(this.panel.recepcionPanel.componentName)) {
            this.panel.recepcionPanel.setFieldsEnabled(true);
            this.panel.recepcionPanel.saveButton.setEnabled(true);
            // Reception form's equivalent editing flag; note the three forms name it differently.
            this.panel.recepcionPanel.isEditing = true;
            this.panel.editButton.setEnabled(false);
            this.panel.recepcionPanel.setButtonsEnabled(true);
        }             
    }
}
