/*
 * Builds the active-client report screen and produces that report on demand. The constructor lays
 * out a one-tab pane with an instruction label, above a bar of two icon buttons. One button gets a
 * GenerateReportListener holding this panel; the other gets a ClientReportCancelListener holding
 * the tab panel passed in. generateReport rebuilds the parameter map, fills the compiled report
 * through ReportManager over a connection from Database.connect(), and shows it only if none of
 * the caught exceptions was raised.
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

import com.dranonix.fonts.UiUtils;

public class ClienteActivoPanel extends JPanel {
	
	public String interfaceName = "InterfazReporteCliente";
	private String reportTitle;
	private String userName;
	/**
	 * Only its path, not the URL itself, goes into the "realPath" report parameter.
	 */
	private URL logoUrl = com.dranonix.fonts.UiUtils.logoUrl;
	private com.dranonix.database.Database connectionManager = new com.dranonix.database.Database();
	/**
	 * This raw map is reused across calls, and generateReport clears it first so no entry from an
	 * earlier run survives.
	 */
	private HashMap reportParams = new HashMap();
	private JTabbedPane tabbedPane;
	
	
	/**
	 * Create the panel.
	 */
	public ClienteActivoPanel(final ClientTabPanel frame) {
		this.reportTitle = "";
		this.userName = "";
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The layout has one column of at least 131 px and two rows. Row 0 (weight 1.0) takes all
		// spare height for the tabs, and row 1 keeps the button bar at its preferred height.
		gridBagLayout.columnWidths = new int[]{131, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0};
		gbl_panel.rowHeights = new int[]{0, 0};
		gbl_panel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		this.tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		this.tabbedPane.setFont(UiUtils.boldSmallFont);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		panel.add(tabbedPane, gbc_tabbedPane);
		
		JPanel reportesClientePanel = new JPanel();
		tabbedPane.addTab("Reporte Clientes Activos", null, reportesClientePanel, null);
		GridBagLayout gbl_panel_6 = new GridBagLayout();
		gbl_panel_6.columnWidths = new int[]{0, 0};
		// Row 0 reserves at least 30 px for the empty service panel, which pushes the instruction
		// label in row 1 down from the tab edge.
		gbl_panel_6.rowHeights = new int[]{30, 0, 0};
		gbl_panel_6.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_6.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		reportesClientePanel.setLayout(gbl_panel_6);
		
		JPanel serviceClientePanel = new JPanel();
		GridBagConstraints gbc_serviceClientePanel = new GridBagConstraints();
		gbc_serviceClientePanel.insets = new Insets(0, 0, 5, 0);
		gbc_serviceClientePanel.fill = GridBagConstraints.BOTH;
		gbc_serviceClientePanel.gridx = 0;
		gbc_serviceClientePanel.gridy = 0;
		reportesClientePanel.add(serviceClientePanel, gbc_serviceClientePanel);
		
		JLabel descriptionLabel = new JLabel("Presione el bot\u00F3n para generar el reporte.");
		descriptionLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_descriptionLabel = new GridBagConstraints();
		gbc_descriptionLabel.gridx = 0;
		gbc_descriptionLabel.gridy = 1;
		reportesClientePanel.add(descriptionLabel, gbc_descriptionLabel);
		
		JPanel navButtonsPanel = new JPanel();
		GridBagConstraints gbc_navButtonsPanel = new GridBagConstraints();
		gbc_navButtonsPanel.gridx = 0;
		gbc_navButtonsPanel.gridy = 1;
		// The bar is added to this panel rather than the tab, at row 1 with no fill, so it stays
		// at its preferred size centred under the tab area.
		add(navButtonsPanel, gbc_navButtonsPanel);
		GridBagLayout gbl_navButtonsPanel = new GridBagLayout();
		// There are two columns of at least 100 px each: show-report sits at column 0 with a 5 px
		// right gap, and cancel at column 1.
		gbl_navButtonsPanel.columnWidths = new int[]{100, 100, 0};
		gbl_navButtonsPanel.rowHeights = new int[]{0, 0};
		gbl_navButtonsPanel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_navButtonsPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		navButtonsPanel.setLayout(gbl_navButtonsPanel);
		
		// With empty text, no border and no filled background, the icon and tooltip are the
		// button's only visible cues.
		JButton showReportButton = new JButton("");
		showReportButton.setBorder(null);
		showReportButton.setContentAreaFilled(false);
		showReportButton.setIcon(new ImageIcon(ClienteActivoPanel.class.getResource("/images/next-item.png")));
		showReportButton.setToolTipText("Mostrar Reporte");
		showReportButton.addActionListener(new GenerateReportListener(this));
		GridBagConstraints gbc_showReportButton = new GridBagConstraints();
		gbc_showReportButton.insets = new Insets(0, 0, 0, 5);
		gbc_showReportButton.gridx = 0;
		gbc_showReportButton.gridy = 0;
		navButtonsPanel.add(showReportButton, gbc_showReportButton);
		
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.setIcon(new ImageIcon(ClienteActivoPanel.class.getResource("/images/Boton_Back.png")));
		cancelButton.setToolTipText("Cancelar");
		// The cancel listener receives the constructor's tab panel, so cancelling switches that
		// panel's card and not anything inside this one.
		cancelButton.addActionListener(new ClientReportCancelListener(this, frame));
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		navButtonsPanel.add(cancelButton, gbc_cancelButton);
		
	}
	
	// Generate the Cliente Activo report
	public final void generateReport(){	     
	     this.reportParams.clear();
	     reportTitle = "Reporte Clientes Activos";
	     // The user name is read from the session singleton on each call, so a change of logged-in
	     // user shows up in the next report.
	     userName = com.dranonix.model.Session.getInstance().getUserName();
	     
	     this.reportParams.put("titulo",this.reportTitle );
	     this.reportParams.put("Usuario", userName);
	     this.reportParams.put("realPath", logoUrl.getPath());
	     
	    try {
	      // A connection is opened per call and the compiled template is streamed from the
	      // classpath; the map supplies only the title, user and logo path.
	      com.dranonix.model.ReportManager.fillReport(com.dranonix.database.Database.connect(), this.reportParams, com.dranonix.interfaz.ClienteActivoPanel.class .getResourceAsStream( "/reportes/ClienteActivo.jasper"));   
	    } catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException error) {
	    	// Any of the four listed failures is printed, shown in a dialog, and ends the method
	    	// before showReport; other exceptions are not caught here.
	    	error.printStackTrace();
	      JOptionPane.showMessageDialog(null, error.toString(), "Error", JOptionPane.ERROR_MESSAGE);
	      return;
	    }
	    
	     // This line is reached only when the fill finished without one of the caught exceptions.
	     com.dranonix.model.ReportManager.showReport();
	     
	    }


}
