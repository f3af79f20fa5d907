package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del boton Cancelar del panel de reporte de proveedores.
 */
final class SupplierReportCancelListener implements ActionListener {
    private final SupplierTabPanel parent;
    
    /**
     * The report panel argument is not kept; only the tab panel is used.
     */
    SupplierReportCancelListener(ReporteProveedorPanel reportPanel, SupplierTabPanel panel)
    {
        this.parent = panel;
    }
    /*************************************************
    * Metodo activado por boton.
    * Habilita boton de Agregar.
    * Muestra el panel. 
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent event) {
        // Undoes what SupplierReportButtonListener disabled, then returns to the supplier list
        // card.
        this.parent.setAddAndReportEnabled(true);
        this.parent.showCard(this.parent.listPanel.listName);
    }
    
}
