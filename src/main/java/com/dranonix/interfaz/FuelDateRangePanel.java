/*
 * Builds a panel with two calendar combos for a start and an end date and, on request, fills and
 * shows a fuel-consumption report for that range. generateReport validates the range, puts the
 * title, the user, a base path and both dates into a parameter map, and hands that map to
 * ReportManager with a database connection and a compiled report resource. reset puts both combos
 * back on the current date. The parameter map and the date formatter are fields reused across
 * calls. Both methods read the combos built in the constructor, so they must run after
 * construction.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.freixas.jcalendar.JCalendar;
import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.database.Database;
import com.dranonix.fonts.DateRangeValidator;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

public class FuelDateRangePanel extends JPanel {
	private String reportTitle;
	private String userName;
	private URL basePath;
	private Database dbConnection;
	/**
	 * Raw map of report parameters, keyed by the names the report reads. It is cleared at the
	 * start of each run, so keys from an earlier run never linger.
	 */
	private HashMap parameters;
	private JCalendarCombo startDateCombo, endDateCombo;
	/**
	 * Format for the dates sent to the report. It puts the year first, unlike the day-first format
	 * the combos display, so a day shown as dd/MM/yyyy reaches the report as yyyy/MM/dd.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Last date that reset wrote into both combos.
	 */
	private Date selectedDate;
	private DateRangeValidator dateValidator = new DateRangeValidator();
	/**
	 * Create the panel.
	 */
	public FuelDateRangePanel() {
		basePath=com.dranonix.fonts.UiUtils.logoUrl;
		dbConnection = new Database();
		parameters = new HashMap();
		reportTitle = "";
		userName = "";
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Outer grid has a 30-pixel top row holding an empty image panel, and a second row that
		// takes all extra height because only that row has weight 1.0.
		gridBagLayout.columnWidths = new int[]{131, 0};
		gridBagLayout.rowHeights = new int[]{30, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 1.0};
		setLayout(gridBagLayout);
		
		JPanel imagePanel = new JPanel();
		GridBagConstraints gbc_imagePanel = new GridBagConstraints();
		gbc_imagePanel.insets = new Insets(0, 0, 5, 0);
		gbc_imagePanel.fill = GridBagConstraints.BOTH;
		gbc_imagePanel.gridx = 0;
		gbc_imagePanel.gridy = 0;
		add(imagePanel, gbc_imagePanel);
		
		JPanel buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.fill = GridBagConstraints.BOTH;
		gbc_buttonPanel.gridx = 0;
		gbc_buttonPanel.gridy = 1;
		add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		// Inner grid puts the start label and combo in columns 0 and 1 and the end label and combo
		// in columns 3 and 4. Column 3 is at least 100 wide, and columns 1 and 4 share the extra
		// width equally.
		gbl_buttonPanel.columnWidths = new int[] {0, 0, 0, 100, 0, 0};
		gbl_buttonPanel.rowHeights = new int[] {0, 0, 0};
		gbl_buttonPanel.columnWeights = new double[] {0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_buttonPanel.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		buttonPanel.setLayout(gbl_buttonPanel);
		
		JLabel dateRangeLabel = new JLabel("Rango de Fechas");
		dateRangeLabel.setFont(com.dranonix.fonts.UiUtils.labelFont);
		GridBagConstraints gbc_fechasLabel = new GridBagConstraints();
		gbc_fechasLabel.insets = new Insets(0, 0, 5, 5);
		gbc_fechasLabel.gridx = 0;
		gbc_fechasLabel.gridy = 0;
		buttonPanel.add(dateRangeLabel, gbc_fechasLabel);
		
		JLabel startDateLabel = new JLabel("Fecha de Inicio:");
		startDateLabel.setFont(com.dranonix.fonts.UiUtils.plainSmallFont);
		GridBagConstraints gbc_fechaInicioLabel = new GridBagConstraints();
		gbc_fechaInicioLabel.anchor = GridBagConstraints.WEST;
		gbc_fechaInicioLabel.insets = new Insets(0, 0, 0, 5);
		gbc_fechaInicioLabel.gridx = 0;
		gbc_fechaInicioLabel.gridy = 1;
		buttonPanel.add(startDateLabel, gbc_fechaInicioLabel);
		
		startDateCombo = new JCalendarCombo(JCalendar.DISPLAY_DATE, false);
		startDateCombo.setFont(com.dranonix.fonts.UiUtils.plainSmallFont);
		// This pattern only controls how the combo shows its date; generateReport reformats the
		// value with dateFormat before use.
		startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_startDateCombo = new GridBagConstraints();
		gbc_startDateCombo.anchor = GridBagConstraints.WEST;
		gbc_startDateCombo.insets = new Insets(0, 0, 0, 5);
		gbc_startDateCombo.gridx = 1;
		gbc_startDateCombo.gridy = 1;
		buttonPanel.add(startDateCombo, gbc_startDateCombo);
		
		JLabel endDateLabel = new JLabel("Fecha final:");
		endDateLabel.setFont(com.dranonix.fonts.UiUtils.plainSmallFont);
		GridBagConstraints gbc_fechaFinalLabel = new GridBagConstraints();
		gbc_fechaFinalLabel.anchor = GridBagConstraints.WEST;
		gbc_fechaFinalLabel.insets = new Insets(0, 0, 0, 5);
		gbc_fechaFinalLabel.gridx = 3;
		gbc_fechaFinalLabel.gridy = 1;
		buttonPanel.add(endDateLabel, gbc_fechaFinalLabel);
		
		endDateCombo = new JCalendarCombo(JCalendar.DISPLAY_DATE, false);
		endDateCombo.setFont(com.dranonix.fonts.UiUtils.plainSmallFont);
		endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_endDateCombo = new GridBagConstraints();
		gbc_endDateCombo.anchor = GridBagConstraints.WEST;
		gbc_endDateCombo.gridx = 4;
		gbc_endDateCombo.gridy = 1;
		buttonPanel.add(endDateCombo, gbc_endDateCombo);
	}

	public final void generateReport() {
    	// The order check must run before showErrors, whose result decides the branch; when
    	// showErrors returns true, nothing below runs and no report opens.
    	dateValidator.checkDateOrder(startDateCombo,endDateCombo);
    	if(!dateValidator.showErrors()){
	    	parameters.clear();
	    	reportTitle = "Reporte Consumo Combustible";
	    	userName = Session.getInstance().getUserName();
	    	parameters.put("titulo",reportTitle);
	    	parameters.put("Usuario",userName);
	    	// The path part of the logo URL is passed to the report as realPath.
	    	parameters.put("realPath",basePath.getPath());
	    	parameters.put("fechaInicio", dateFormat.format(startDateCombo.getDate()));
	    	parameters.put("fechaFinal", dateFormat.format(endDateCombo.getDate()));
	    	try{
	        	// Each run fills the report from a fresh connection returned by Database.connect
	        	// and the compiled report found on the classpath under /reportes.
	        	ReportManager.fillReport(Database.connect(),parameters,FuelDateRangePanel.class.getResourceAsStream("/reportes/ConsumoCombEntreFechas.jasper"));
	        }catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException excep) {
	        	excep.printStackTrace();
	        	JOptionPane.showMessageDialog(null, excep.toString(),
	              	      "Error", JOptionPane.ERROR_MESSAGE);
	        	// Returning here keeps showReport from running when filling failed, so a report is
	        	// shown only after a fill that succeeded.
	        	return;
	        }
	          ReportManager.showReport();
     	}    	
	}
	
	public final void reset() throws FileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException{
		// Both combos receive the same Date object, so after a reset the start and end dates are
		// equal.
		selectedDate = new Date();
		startDateCombo.setDate(selectedDate);
		endDateCombo.setDate(selectedDate);
	}

}
