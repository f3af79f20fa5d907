/*
 * Provides a Swing panel for a per-vehicle fuel report, where the user chooses a plate from a
 * database-filled list plus a start and end date. loadPlates refills the plate list from a stored
 * procedure. printTruckFuelReport refuses to run without a selected plate and then checks the date
 * order. It then gathers the title, session user, logo path, both dates and the plate into
 * reportParams, and fills and shows a compiled Jasper report with them. resetFilters empties the
 * plate list and sets both dates to today, so loadPlates must run again before a report can be
 * printed.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.sql.ResultSet;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.database.Database;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;
import com.dranonix.fonts.DateRangeValidator;
import com.dranonix.fonts.UiUtils;

public class FuelByTruckPanel extends JPanel {
	private String reportTitle;
	private String userName;

	private URL baseUrl;

	private Database dbConnection;

	/**
	 * Cleared at the start of each print so parameters from a previous run do not carry over.
	 */
	private HashMap reportParams;

	/**
	 * Holds the result of the most recent loadPlates query.
	 */
	private ResultSet resultSet;

	/**
	 * Reports receive dates as year/month/day with slashes, whereas the pickers display
	 * day/month/year.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private Date today;

	private DateRangeValidator dateRangeChecker = new DateRangeValidator();

	/**
	 * Replaced by a new instance on every loadPlates call.
	 */
	private ProcedureExecutor dataAccess;

	private JCalendarCombo startDateCombo;
	private JCalendarCombo endDateCombo;
	private JComboBox plateComboBox;

	public FuelByTruckPanel() {
		baseUrl = UiUtils.logoUrl;
		dbConnection = new Database();
		reportParams = new HashMap();

		reportTitle = "";
		userName = "";

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 131, 0 };
		// Three rows: a fixed 30-pixel top row, the plate row at its preferred height, and the
		// date row, whose 1.0 weight absorbs all extra height.
		gridBagLayout.rowHeights = new int[] { 30, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0D, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0D, 0.0D, 1.0D };
		setLayout(gridBagLayout);

		JPanel plateSelectionPanel = new JPanel();
		GridBagConstraints gbc_plateSelectionPanel = new GridBagConstraints();
		gbc_plateSelectionPanel.insets = new Insets(0, 0, 5, 0);
		gbc_plateSelectionPanel.fill = GridBagConstraints.BOTH;
		gbc_plateSelectionPanel.gridx = 0;
		gbc_plateSelectionPanel.gridy = 0;
		add(plateSelectionPanel, gbc_plateSelectionPanel);

		JPanel plateComboPanel = new JPanel();
		GridBagConstraints gbc_plateComboPanel = new GridBagConstraints();
		gbc_plateComboPanel.insets = new Insets(0, 0, 5, 0);
		gbc_plateComboPanel.fill = GridBagConstraints.BOTH;
		gbc_plateComboPanel.gridx = 0;
		gbc_plateComboPanel.gridy = 1;
		add(plateComboPanel, gbc_plateComboPanel);
		// Two columns: the label at its preferred width and the combo column with weight 1.0
		// taking spare width. The combo itself is anchored west without fill, so it keeps its
		// preferred width.
		GridBagLayout gbl_plateComboPanel = new GridBagLayout();
		gbl_plateComboPanel.columnWidths = new int[3];
		gbl_plateComboPanel.rowHeights = new int[2];
		gbl_plateComboPanel.columnWeights = new double[] { 0.0D, 1.0D,
				Double.MIN_VALUE };
		gbl_plateComboPanel.rowWeights = new double[] { 0.0D, Double.MIN_VALUE };
		plateComboPanel.setLayout(gbl_plateComboPanel);

		JLabel plateLabel = new JLabel("Placa:");
		plateLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_plateLabel = new GridBagConstraints();
		gbc_plateLabel.anchor = GridBagConstraints.WEST;
		gbc_plateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_plateLabel.gridx = 0;
		gbc_plateLabel.gridy = 0;
		plateComboPanel.add(plateLabel, gbc_plateLabel);

		this.plateComboBox = new JComboBox();
		GridBagConstraints gbc_plateComboBox = new GridBagConstraints();
		gbc_plateComboBox.anchor = GridBagConstraints.WEST;
		gbc_plateComboBox.gridx = 1;
		gbc_plateComboBox.gridy = 0;
		plateComboPanel.add(this.plateComboBox, gbc_plateComboBox);

		JPanel rangeDatePanel = new JPanel();
		GridBagConstraints gbc_rangeDatePanel = new GridBagConstraints();
		gbc_rangeDatePanel.fill = GridBagConstraints.BOTH;
		gbc_rangeDatePanel.gridx = 0;
		gbc_rangeDatePanel.gridy = 2;
		add(rangeDatePanel, gbc_rangeDatePanel);
		// Five columns: start label, start picker, an empty column 2, the end label with a
		// 100-pixel minimum width, and the end picker. Columns 1 and 4 split spare width equally.
		GridBagLayout gbl_rangeDatePanel = new GridBagLayout();
		gbl_rangeDatePanel.columnWidths = new int[6];
		gbl_rangeDatePanel.columnWidths[3] = 100;
		gbl_rangeDatePanel.rowHeights = new int[3];
		gbl_rangeDatePanel.columnWeights = new double[] { 0.0D, 1.0D, 0.0D,
				0.0D, 1.0D, Double.MIN_VALUE };
		gbl_rangeDatePanel.rowWeights = new double[] { 0.0D, 0.0D, Double.MIN_VALUE };
		rangeDatePanel.setLayout(gbl_rangeDatePanel);

		JLabel dateRangeLabel = new JLabel("Rango de Fechas");
		dateRangeLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_dateRangeLabel = new GridBagConstraints();
		gbc_dateRangeLabel.insets = new Insets(0, 0, 5, 5);
		gbc_dateRangeLabel.gridx = 0;
		gbc_dateRangeLabel.gridy = 0;
		rangeDatePanel.add(dateRangeLabel, gbc_dateRangeLabel);

		JLabel startDateLabel = new JLabel("Fecha de Inicio:");
		startDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_startDateLabel = new GridBagConstraints();
		gbc_startDateLabel.anchor = GridBagConstraints.WEST;
		gbc_startDateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_startDateLabel.gridx = 0;
		gbc_startDateLabel.gridy = 1;
		rangeDatePanel.add(startDateLabel, gbc_startDateLabel);

		this.startDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);

		this.startDateCombo.setFont(UiUtils.plainSmallFont);

		this.startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));

		GridBagConstraints gbc_startDateCombo = new GridBagConstraints();
		gbc_startDateCombo.anchor = GridBagConstraints.WEST;
		gbc_startDateCombo.insets = new Insets(0, 0, 0, 5);
		gbc_startDateCombo.gridx = 1;
		gbc_startDateCombo.gridy = 1;
		rangeDatePanel.add(this.startDateCombo, gbc_startDateCombo);

		JLabel endDateLabel = new JLabel("Fecha final:");
		endDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_endDateLabel = new GridBagConstraints();
		gbc_endDateLabel.anchor = GridBagConstraints.WEST;
		gbc_endDateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_endDateLabel.gridx = 3;
		gbc_endDateLabel.gridy = 1;
		rangeDatePanel.add(endDateLabel, gbc_endDateLabel);

		this.endDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);

		this.endDateCombo.setFont(UiUtils.plainSmallFont);

		this.endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));

		GridBagConstraints gbc_endDateCombo = new GridBagConstraints();
		gbc_endDateCombo.anchor = GridBagConstraints.WEST;
		gbc_endDateCombo.gridx = 4;
		gbc_endDateCombo.gridy = 1;
		rangeDatePanel.add(this.endDateCombo, gbc_endDateCombo);
	}

	public final void printTruckFuelReport() {
		// A null selection means the list has no chosen entry, for example after resetFilters
		// without a later loadPlates. This check runs before the date check, so only the missing
		// plate is reported.
		if (this.plateComboBox.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(null, "Campo 'Placa' se encuentra vacío", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		this.dateRangeChecker.checkDateOrder(this.startDateCombo, this.endDateCombo);
		// The report is built only when showErrors() returns false after checkDateOrder has
		// examined both pickers.
		if (!this.dateRangeChecker.showErrors()) {
			this.reportParams.clear();

			this.reportTitle = "Reporte de Consumo de Combustible Por Camión de AB Reciclaje";
			this.userName = Session.getInstance().getUserName();

			this.reportParams.put("titulo", this.reportTitle);
			this.reportParams.put("Usuario", this.userName);
			this.reportParams.put("realPath", this.baseUrl.getPath());
			this.reportParams.put("fechaInicio",this.dateFormat.format(this.startDateCombo.getDate()));
			this.reportParams.put("fechaFinal", this.dateFormat.format(this.endDateCombo.getDate()));
			// Non-null here because of the check at the top; the item's toString text is passed
			// under placa.
			this.reportParams.put("placa", this.plateComboBox.getSelectedItem().toString());

			try {
				// The compiled report comes from the classpath under /reportes. Unlike the other
				// two report panels, no total-cost procedure runs before the fill.
				ReportManager.fillReport(Database.connect(), this.reportParams, FuelByTruckPanel.class.getResourceAsStream("/reportes/VoucherPorCamionAB.jasper"));
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
				e.printStackTrace();
				// On any of these four failures the user sees the exception text and showReport is
				// skipped. Unchecked exceptions from the fill are not caught and reach the caller.
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			ReportManager.showReport();
		}
	}

	/**
	 * Clears the list first so repeated calls do not append duplicates, then adds each row's
	 * placa_transporte in the order the procedure returns them. If the query throws, the list
	 * stays empty and the exception reaches the caller. With the default combo model the first
	 * added plate becomes the selection, so a filled list passes the null check in
	 * printTruckFuelReport.
	 */
	public final void loadPlates() throws FileNotFoundException, ClassNotFoundException, IllegalAccessException,InstantiationException, SQLException {
		this.dataAccess = new ProcedureExecutor();
		this.plateComboBox.removeAllItems();
		this.resultSet = this.dataAccess.query("recuperar_transporte");
		while (this.resultSet.next())
			this.plateComboBox.addItem(this.resultSet.getString("placa_transporte"));
	}

	public final void resetFilters() {
		// Emptying the list here makes printTruckFuelReport show the empty-plate error until
		// loadPlates is called again.
		this.plateComboBox.removeAllItems();
		this.today = new Date();
		// Both pickers receive the same Date, so start and end are equal after a reset.
		this.startDateCombo.setDate(this.today);
		this.endDateCombo.setDate(this.today);
	}
}
