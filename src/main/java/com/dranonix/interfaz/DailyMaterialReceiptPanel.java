/*
 * Builds a Swing panel where the user picks one day, then fills and shows a report for that day
 * from a template resource. The constructor places a fixed-height top strip above a date area
 * holding a label and a calendar combo. resetDate moves the combo to the current date.
 * generateReport reads the combo, puts the title, session user, logo path and chosen day into a
 * shared parameter map, fills the report over a new connection, and shows it only if filling
 * succeeded.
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
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

public class DailyMaterialReceiptPanel extends JPanel {
	private String reportTitle,
	               userName;
	private URL realPathUrl = UiUtils.logoUrl;
	private Database connectionManager = new Database();  
	private HashMap reportParams = new HashMap();
	/**
	 * Formats the day sent to the report as yyyy/MM/dd, separate from the dd/MM/yyyy form the
	 * combo displays; the time of day held in the Date is dropped.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private Date today;
	private JCalendarCombo dateCombo;
	
	
	public DailyMaterialReceiptPanel() {	
		reportTitle = "";
		userName = "";
		
		GridBagLayout layout = new GridBagLayout();
		layout.columnWidths = new int[] {131, 0};
		layout.rowHeights = new int[] {30, 0};
		layout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 0 keeps its 30-pixel height while row 1 takes all extra vertical space, so the date
		// area grows with the panel.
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
		datePanelLayout.columnWidths = new int[] {0, 0, 0, 0, 0, 0};
		datePanelLayout.rowHeights = new int[] {0, 0, 0};
		datePanelLayout.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		datePanelLayout.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		datePanel.setLayout(datePanelLayout);
		
		JLabel dateLbl = new JLabel("Escoja la fecha:");
		dateLbl.setFont(UiUtils.labelFont);
		GridBagConstraints dateLblGbc = new GridBagConstraints();
		dateLblGbc.insets = new Insets(0, 0, 5, 5);
		dateLblGbc.gridx = 0;
		dateLblGbc.gridy = 0;
		datePanel.add(dateLbl, dateLblGbc);
		
		dateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		dateCombo.setFont(UiUtils.plainSmallFont);
		dateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints dateComboGbc = new GridBagConstraints();
		dateComboGbc.fill = GridBagConstraints.HORIZONTAL;
		dateComboGbc.insets = new Insets(0, 0, 0, 5);
		dateComboGbc.gridx = 0;
		dateComboGbc.gridy = 1;
		datePanel.add(dateCombo, dateComboGbc);

	}
	
	public final void generateReport() {
		// The map is a field reused across calls, so clearing it first keeps keys from an earlier
		// run out of this report.
		reportParams.clear();
		
		reportTitle = "Reporte Ingreso Material Diario";
		userName = Session.getInstance().getUserName();
		
		reportParams.put("titulo", reportTitle);
		reportParams.put("Usuario", userName);
		reportParams.put("realPath", realPathUrl.getPath());
		// The combo is read at call time, so the day the user last picked is the one sent.
		reportParams.put("diaActual", dateFormat.format(dateCombo.getDate()));
		
		try {
			ReportManager.fillReport(
					Database.connect(), 
					reportParams, 
					DailyMaterialReceiptPanel.class.getResourceAsStream("/reportes/IngresoMaterialProveedorDiario.jasper")
			);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
			exception.printStackTrace();
			JOptionPane.showMessageDialog(
					null,
					exception.toString(),
					"Error",
					JOptionPane.ERROR_MESSAGE
			);
			// Returning here keeps showReport from running after the connection or the fill
			// failed.
			return;
		}
		ReportManager.showReport();
	}
	
	public final void resetDate() {
		// new Date() also carries the current time, but only the day survives dateFormat when the
		// report is generated.
		today = new Date();		
		dateCombo.setDate(today);
	}
}
