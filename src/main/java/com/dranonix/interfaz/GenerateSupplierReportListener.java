package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del boton que muestra el reporte de proveedores activos.
 */
final class GenerateSupplierReportListener implements ActionListener {
    private ReporteProveedorPanel panel;
    
    GenerateSupplierReportListener(ReporteProveedorPanel reportPanel) {
        this.panel = reportPanel;
    }
    
    /*************************************************
    * Genera reporte con arhivo .jasper, ver metodo generateReport.
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        // actionPerformed cannot declare checked exceptions, so generateReport has to handle its
        // own.
        panel.generateReport();
    }
    
}
