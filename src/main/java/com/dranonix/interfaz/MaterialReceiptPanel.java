/*
 * Builds a Swing panel for a material receipt report over a date range. The constructor places a
 * fixed-height top strip above a date area with start and end calendar combos. generateReport asks
 * the range validator to check the two dates. Only if it shows no errors does it fill a shared
 * parameter map with the title, session user, logo path and both dates in yyyy/MM/dd, then fill
 * the report from its template resource over a new connection and show it. resetDates sets both
 * combos to the current date.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.database.Database;
import com.dranonix.fonts.DateRangeValidator;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

public class MaterialReceiptPanel extends JPanel {
	private String reportTitle, 
	               userName;
	private URL realPathUrl = UiUtils.logoUrl;
	private Database connectionManager = new Database();  
	/**
	 * Reused by every generateReport call and cleared at the start of each run that passes
	 * validation.
	 */
	private HashMap reportParams = new HashMap();	
	/**
	 * Format used for the report; the combos display dd/MM/yyyy, so each date is formatted again
	 * before it goes into the map.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private Date today;
    private DateRangeValidator dateRangeValidator = new DateRangeValidator();
    private JCalendarCombo startDateCombo,
                           endDateCombo;
    
	public MaterialReceiptPanel() {
		reportTitle = "";
		userName = "";
		
		GridBagLayout layout = new GridBagLayout();
		layout.columnWidths = new int[] {131, 0};
		layout.rowHeights = new int[] {30, 0};
		layout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 1 takes all extra height; row 0 stays at 30 pixels.
		layout.rowWeights = new double[]{0.0, 1.0};
		setLayout(layout);
		
		JPanel topPanel = new JPanel();
		GridBagConstraints panelGbc = new GridBagConstraints();
		panelGbc.insets = new Insets(0, 0, 5, 0);
		panelGbc.fill = GridBagConstraints.BOTH;
		panelGbc.gridx = 0;
		panelGbc.gridy = 0;
		add(topPanel, panelGbc);
		
		JPanel datePanel = new JPanel();
		GridBagConstraints datePanelGbc = new GridBagConstraints();
		datePanelGbc.fill = GridBagConstraints.BOTH;
		datePanelGbc.gridx = 0;
		datePanelGbc.gridy = 1;
		add(datePanel, datePanelGbc);
		
		GridBagLayout datePanelLayout = new GridBagLayout();
		datePanelLayout.columnWidths = new int[] {0, 0, 0, 100, 0, 0};
		datePanelLayout.rowHeights = new int[] {0, 0, 0};
		// Columns 1 and 4 split spare width, and column 3 has a 100-pixel minimum, which spaces
		// the end-date label and combo away from the start pair.
		datePanelLayout.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		datePanelLayout.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		datePanel.setLayout(datePanelLayout);
		
		JLabel dateRangeLbl = new JLabel("Rango de Fechas");
		dateRangeLbl.setFont(UiUtils.labelFont);
		GridBagConstraints dateRangeLblGbc = new GridBagConstraints();
		dateRangeLblGbc.insets = new Insets(0, 0, 5, 5);
		dateRangeLblGbc.gridx = 0;
		dateRangeLblGbc.gridy = 0;
		datePanel.add(dateRangeLbl, dateRangeLblGbc);
		
		JLabel startDateLbl = new JLabel("Fecha de Inicio:");
		startDateLbl.setFont(UiUtils.plainSmallFont);
		GridBagConstraints startDateLblGbc = new GridBagConstraints();
		startDateLblGbc.anchor = GridBagConstraints.WEST;
		startDateLblGbc.insets = new Insets(0, 0, 0, 5);
		startDateLblGbc.gridx = 0;
		startDateLblGbc.gridy = 1;
		datePanel.add(startDateLbl, startDateLblGbc);
		
		startDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		startDateCombo.setFont(UiUtils.plainSmallFont);
		startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints startDateComboGbc = new GridBagConstraints();
		startDateComboGbc.anchor = GridBagConstraints.WEST;
		startDateComboGbc.insets = new Insets(0, 0, 0, 5);
		startDateComboGbc.gridx = 1;
		startDateComboGbc.gridy = 1;
		datePanel.add(startDateCombo, startDateComboGbc);
		
		JLabel endDateLbl = new JLabel("Fecha final:");
		endDateLbl.setFont(UiUtils.plainSmallFont);
		GridBagConstraints endDateLblGbc = new GridBagConstraints();
		endDateLblGbc.anchor = GridBagConstraints.WEST;
		endDateLblGbc.insets = new Insets(0, 0, 0, 5);
		endDateLblGbc.gridx = 3;
		endDateLblGbc.gridy = 1;
		datePanel.add(endDateLbl, endDateLblGbc);
		
		endDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		endDateCombo.setFont(UiUtils.plainSmallFont);
		endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints endDateComboGbc = new GridBagConstraints();
		endDateComboGbc.anchor = GridBagConstraints.WEST;
		endDateComboGbc.gridx = 4;
		endDateComboGbc.gridy = 1;
		datePanel.add(endDateCombo, endDateComboGbc);
	}
	
	public final void generateReport() {
		// Validation runs before any parameter is set, so an invalid range leaves the map from the
		// previous run untouched.
		dateRangeValidator.checkDateOrder(startDateCombo, endDateCombo);

		if (!dateRangeValidator.showErrors()) {
			reportParams.clear();
			
			reportTitle = "Reporte Ingreso de Material";
			userName = Session.getInstance().getUserName();
			
			reportParams.put("titulo", reportTitle);
			reportParams.put("Usuario", userName);
			reportParams.put("realPath", realPathUrl.getPath());
			// Both bounds are read from the combos at call time and keep only the day, not the
			// time.
			reportParams.put("fechaInicio", dateFormat.format(startDateCombo.getDate()));
			reportParams.put("fechaFinal", dateFormat.format(endDateCombo.getDate()));
			
			try {
				ReportManager.fillReport(
						Database.connect(), 
						reportParams, 
						MaterialReceiptPanel.class.getResourceAsStream("/reportes/IngresoMaterialPorFechas.jasper")
				);
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
				exception.printStackTrace();
				JOptionPane.showMessageDialog(
						null,
						exception.toString(),
						"Error",
						JOptionPane.ERROR_MESSAGE
				);
				// Prevents showReport after a failed connection or fill; the error is printed and
				// shown in a dialog with no parent window.
				return;
			}
			ReportManager.showReport();
		}
	}

	public final void resetDates() {
		// Both combos get the same Date object, so start equals end until the user changes one of
		// them.
		today = new Date();
		startDateCombo.setDate(today);
		endDateCombo.setDate(today);
	}
}
