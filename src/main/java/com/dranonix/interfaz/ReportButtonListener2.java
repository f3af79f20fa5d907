package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener del boton que muestra el reporte de proveedores activos.
 */
final class ReportButtonListener2 implements ActionListener {
    private ReporteProveedorPanel panel;
    
    ReportButtonListener2(ReporteProveedorPanel reportPanel) {
        this.panel = reportPanel;
    }
    
    /*************************************************
    * Genera reporte con arhivo .jasper, ver metodo generateReport.
    **************************************************/
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        panel.generateReport();
    }
    
}
