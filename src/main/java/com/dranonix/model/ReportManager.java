/*
 * Fills a Jasper report from a compiled template stream and shows it in a viewer, keeping the
 * filled report in a static field shared between the two steps. fillReport must run before
 * showReport; a failed fill stores null, so showReport then opens nothing.
 */
package com.dranonix.model;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public abstract class ReportManager 
{
    private static JasperPrint jasperPrint;
    private static JasperViewer viewer;
    
    public static void fillReport(Connection connection, HashMap params, InputStream is)
    {
        // The try block takes ownership of the passed connection and closes it when filling ends
        // or fails; the input stream is not closed here and stays with the caller.
        try (connection)
        {
            jasperPrint=JasperFillManager.fillReport(is, params, connection);
        }
        catch(JRException | SQLException ex)
        {
            jasperPrint=null;
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString(),"Error",JOptionPane.ERROR_MESSAGE);
        }
    }
    
    public static void showReport()
    {
        //Si el llenado fallo no se abre ningun reporte
        if (jasperPrint == null)
        {
            return;
        }
        // false keeps the application running when the viewer window is closed.
        viewer=new JasperViewer(jasperPrint,false);
        ImageIcon icono=new ImageIcon(ReportManager.class.getResource("/images/logoEmpresa.png"));
        viewer.setIconImage(icono.getImage());
        viewer.setTitle("Reporte");
        viewer.setVisible(true);
    }
}
