/*
 * Shows a single-tab panel with an instruction label and two icon buttons. Show-report calls
 * generateReport, and cancel hands control back to the owning SupplierTabPanel. generateReport
 * rebuilds the parameter map on each press from the session's user name, a fixed title and the
 * base URL's path. It then fills the compiled report loaded from the classpath, using a new
 * database connection from Database.connect. The report is displayed only if filling did not
 * throw; otherwise the error is printed and shown in a dialog.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.dranonix.database.Database;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

/**
 * Panel para generar el reporte de proveedores activos.
 */
public class ReporteProveedorPanel extends JPanel
{
    //Componentes de la interfaz
    public String reportPanelName = "InterfazReporteProveedor";            //Nombre del panel
    /**
     * Holds the only tab, the active-suppliers report.
     */
    private JTabbedPane tabbedPane;                                      //Panel con las pestanas del reporte
    /**
     * Reassigned on every generateReport call before it goes into the parameter map.
     */
    private String reportTitle = "";                                     //Titulo del reporte
    /**
     * Refreshed from the session on every run, so it reflects whoever is logged in at that moment.
     */
    private String userName = "";                                        //Nombre usario
    /**
     * Taken from UiUtils.logoUrl when the panel is built; only its path part is passed to the
     * report.
     */
    private URL reportBaseUrl = UiUtils.logoUrl;                        //URL base para la ubicacion del reporte
    private Database dbConnector = new Database();                       //Conector para la base de datos
    /**
     * Raw map reused across runs and cleared at the start of each, so only the three keys set
     * there are sent.
     */
    private HashMap reportParams = new HashMap();                        //Parametros para el reporte
    
    /*************************************************
    * Constructor clase
    **************************************************/
    public ReporteProveedorPanel (SupplierTabPanel parent)
    {
        // One column with weight 1.0 and two rows: row 0, with weight 1.0, takes the extra height
        // for the tabs, and row 1 holds the buttons.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]{131, 0};
        gridBagLayout.rowHeights = new int[]{0, 0};
        gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);
        
        JPanel panel1 = new JPanel();
        GridBagConstraints gbc_panel1 = new GridBagConstraints();
        gbc_panel1.fill = GridBagConstraints.BOTH;
        gbc_panel1.insets = new Insets(0, 0, 5, 0);
        gbc_panel1.gridx = 0;
        gbc_panel1.gridy = 0;
        add(panel1, gbc_panel1);
        GridBagLayout gbl_panel1 = new GridBagLayout();
        gbl_panel1.columnWidths = new int[]{0, 0};
        gbl_panel1.rowHeights = new int[]{0, 0};
        gbl_panel1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_panel1.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panel1.setLayout(gbl_panel1);
        
        // Tabs sit on top; the bold small font applies to the tab titles.
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.setFont(UiUtils.boldSmallFont);
        GridBagConstraints gbc_tabbedPane= new GridBagConstraints();
        gbc_tabbedPane.fill = GridBagConstraints.BOTH;
        gbc_tabbedPane.gridx = 0;
        gbc_tabbedPane.gridy = 0;
        panel1.add(tabbedPane, gbc_tabbedPane);
        
        //Panel para reporte Proveedores Activos.
        JPanel panelReporte1 = new JPanel();
        tabbedPane.addTab( "Reporte Proveedores Activos" , null, panelReporte1, null);
        GridBagLayout gbl_ContentPanel = new GridBagLayout();
        gbl_ContentPanel.columnWidths = new int[]{0, 0};
        // Row 0 has a 30 px minimum for the empty title panel, and row 1 holds the instruction
        // label.
        gbl_ContentPanel.rowHeights = new int[]{30, 0, 0};
        gbl_ContentPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_ContentPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        panelReporte1.setLayout(gbl_ContentPanel);
        
        // Empty panel that only fills the 30 px top row as a spacer.
        JPanel panelTitle = new JPanel();
        GridBagConstraints gbc_panelTitle = new GridBagConstraints();
        gbc_panelTitle.insets = new Insets(0, 0, 5, 0);
        gbc_panelTitle.fill = GridBagConstraints.BOTH;
        gbc_panelTitle.gridx = 0;
        gbc_panelTitle.gridy = 0;
        panelReporte1.add(panelTitle, gbc_panelTitle);
        
        JLabel lblInstrucciones = new JLabel("Presione el botón para generar el reporte.");
        lblInstrucciones.setFont(UiUtils.plainSmallFont);
        GridBagConstraints gbc_lblInstrucciones = new GridBagConstraints();
        gbc_lblInstrucciones.gridx = 0;
        gbc_lblInstrucciones.gridy = 1;
        panelReporte1.add(lblInstrucciones, gbc_lblInstrucciones);
        
        // Placed in row 1 of the outer grid, below the tabs, with two 100 px columns for the two
        // buttons.
        JPanel panel_2 = new JPanel();
        GridBagConstraints gbc_panel_2 = new GridBagConstraints();
        gbc_panel_2.gridx = 0;
        gbc_panel_2.gridy = 1;
        add(panel_2, gbc_panel_2);
        GridBagLayout gbl_panel_2 = new GridBagLayout();
        gbl_panel_2.columnWidths = new int[]{100, 100, 0};
        gbl_panel_2.rowHeights = new int[]{0, 0};
        gbl_panel_2.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        gbl_panel_2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
        panel_2.setLayout(gbl_panel_2);
        
        // Icon-only button whose listener does nothing but call generateReport.
        JButton btnShowReport = new JButton("");
        btnShowReport.setBorder(null);
        btnShowReport.setContentAreaFilled(false);
        btnShowReport.setIcon(new ImageIcon(ReporteProveedorPanel.class.getResource("/images/next-item.png")));
        btnShowReport.setToolTipText("Mostrar Reporte");
        btnShowReport.addActionListener(new GenerateSupplierReportListener(this));
        GridBagConstraints gbc_btnServicios = new GridBagConstraints();
        gbc_btnServicios.insets = new Insets(0, 0, 0, 5);
        gbc_btnServicios.gridx = 0;
        gbc_btnServicios.gridy = 0;
        panel_2.add(btnShowReport, gbc_btnServicios);
        
        JButton btnCancel = new JButton("");
        btnCancel.setBorder(null);
        btnCancel.setContentAreaFilled(false);
        btnCancel.setIcon(new ImageIcon(ReporteProveedorPanel.class.getResource("/images/Boton_Back.png")));
        btnCancel.setToolTipText("Cancelar");
        // The cancel listener uses only parent: it re-enables parent's add and report buttons and
        // shows parent's list card.
        btnCancel.addActionListener(new SupplierReportCancelListener(this,parent));
        GridBagConstraints gbc_btnCancel = new GridBagConstraints();
        gbc_btnCancel.gridx = 1;
        gbc_btnCancel.gridy = 0;
        panel_2.add(btnCancel, gbc_btnCancel);
    }
    
    /*************************************************
    * Metodo que genera el reporte y lo muestra en pantalla
    ***************************************************/
    public final void generateReport()
    {
        // Clearing first keeps each run's parameters independent of the previous one.
        this.reportParams.clear();
        this.reportTitle = "Reporte Proveedores Activos";
        this.userName = Session.getInstance().getUserName();
        
        // Keys are matched by name against the report's declared parameters, so renaming one here
        // leaves that parameter unset.
        this.reportParams.put("titulo", this.reportTitle);
        this.reportParams.put("Usuario", this.userName);
        // getPath drops the scheme and keeps only the path part of the URL.
        this.reportParams.put("realPath", this.reportBaseUrl.getPath());
        // The leading slash makes getResourceAsStream resolve from the classpath root, not from
        // this class's package.
        final String reportFileName = "/reportes/ProveedoresActivos.jasper"; //Nombre del reporte Proveedores Activos
        
        // The connection, parameters and report stream are handed to ReportManager.fillReport in a
        // single call.
        try
        {
            //Conectar al reporte y llenarlo con los parametros
            ReportManager.fillReport(Database.connect(), reportParams, ReporteProveedorPanel.class.getResourceAsStream(reportFileName));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            // Returning here skips showReport, so nothing is displayed after a failed fill.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString(),"Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reached only when fillReport returned without throwing.
        ReportManager.showReport();
    }
    
}
