package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del boton Regresar al Calendario.
 */
final class BackToCalendarListener implements ActionListener {
    private final AgendaTabPanel parent;
    
    BackToCalendarListener(DespachoRecepcionPanel panel, AgendaTabPanel parent) {
        this.parent = parent;
    }
    
    /*************************************************
    * Metodo activado por boton.
    * Regresa el calendario al panel Principal
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0)
    {
        // Switches the parent tab back to its agenda view by name. The buttons of this panel keep
        // whatever state they had.
        parent.showPanel(parent.agendaPanel.agendaName);
    }
    
}
