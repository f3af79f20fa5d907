/*
 * Collects a truck plate and a date range and turns them into a mechanical-revision report.
 * loadPlates fills the plate combo from the recuperar_transporte procedure. clearForm empties the
 * combo and resets both dates to now, so plates reappear only after another loadPlates call.
 * generateReport requires a selected plate and a date range the validator accepts, then runs
 * calculo_costo_revision with the plate and both dates and keeps costoTotal in totalCost. It
 * passes that value, with title, user, logo path, dates and plate, to ReportManager to fill and
 * show RevisionMecanica.jasper.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.UiUtils;

public class RevisionMecanicaPanel extends JPanel {

	private String reportTitle;
	private String userName;
	private URL reportsBaseUrl = com.dranonix.fonts.UiUtils.logoUrl;
	private com.dranonix.database.Database connectionManager = new com.dranonix.database.Database();
	private HashMap reportParams = new HashMap();
	private ResultSet resultSet;
	/**
	 * Dates are formatted as year/month/day for both the report parameters and the cost procedure,
	 * whatever day/month/year pattern the pickers display.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private Date today;
	/**
	 * Holds the last costoTotal read. It starts as, and is reset to, an empty string, and keeps
	 * its prior value when the cost query returns no rows.
	 */
	private String totalCost;
	private com.dranonix.fonts.DateRangeValidator validator = new com.dranonix.fonts.DateRangeValidator();
	private com.dranonix.model.ProcedureExecutor queryExecutor;
	private JCalendarCombo startDateCombo;
	private JCalendarCombo endDateCombo;
	private JComboBox plateCombo;

	/**
	 * Create the panel.
	 */
	public RevisionMecanicaPanel() {
		this.reportTitle = "";
		this.userName = "";
		this.totalCost = "";
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The layout has three rows in one stretching column: an empty 30 px band, the plate row,
		// and the dates panel, which takes all spare height.
		gridBagLayout.columnWidths = new int[] { 131, 0 };
		gridBagLayout.rowHeights = new int[] { 30, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0 };
		setLayout(gridBagLayout);

		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		add(panel, gbc_panel);

		JPanel placaPanel = new JPanel();
		GridBagConstraints gbc_placaPanel = new GridBagConstraints();
		gbc_placaPanel.insets = new Insets(0, 0, 5, 0);
		gbc_placaPanel.fill = GridBagConstraints.BOTH;
		gbc_placaPanel.gridx = 0;
		gbc_placaPanel.gridy = 1;
		add(placaPanel, gbc_placaPanel);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		// The label column is fixed. The combo column absorbs spare width, but the combo is
		// anchored west without fill, so it keeps its preferred width.
		gbl_panel_2.columnWidths = new int[] { 0, 0, 0 };
		gbl_panel_2.rowHeights = new int[] { 0, 0 };
		gbl_panel_2.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gbl_panel_2.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		placaPanel.setLayout(gbl_panel_2);

		JLabel plateLabel = new JLabel("Placa:");
		plateLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_plateLabel = new GridBagConstraints();
		gbc_plateLabel.anchor = GridBagConstraints.WEST;
		gbc_plateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_plateLabel.gridx = 0;
		gbc_plateLabel.gridy = 0;
		placaPanel.add(plateLabel, gbc_plateLabel);

		this.plateCombo = new JComboBox();
		GridBagConstraints gbc_plateCombo = new GridBagConstraints();
		gbc_plateCombo.anchor = GridBagConstraints.WEST;
		gbc_plateCombo.gridx = 1;
		gbc_plateCombo.gridy = 0;
		placaPanel.add(plateCombo, gbc_plateCombo);

		JPanel datesPanel = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 2;
		add(datesPanel, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		// Column 3 is at least 100 px for the end-date label, columns 1 and 4 take spare width for
		// the pickers, and column 2 is an empty gap.
		gbl_panel_1.columnWidths = new int[] { 0, 0, 0, 100, 0, 0 };
		gbl_panel_1.rowHeights = new int[] { 0, 0, 0 };
		gbl_panel_1.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		gbl_panel_1.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		datesPanel.setLayout(gbl_panel_1);

		JLabel dateRangeLabel = new JLabel("Rango de Fechas");
		dateRangeLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_dateRangeLabel = new GridBagConstraints();
		gbc_dateRangeLabel.insets = new Insets(0, 0, 5, 5);
		gbc_dateRangeLabel.gridx = 0;
		gbc_dateRangeLabel.gridy = 0;
		datesPanel.add(dateRangeLabel, gbc_dateRangeLabel);

		JLabel startDateLabel = new JLabel("Fecha de Inicio:");
		startDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_startDateLabel = new GridBagConstraints();
		gbc_startDateLabel.anchor = GridBagConstraints.WEST;
		gbc_startDateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_startDateLabel.gridx = 0;
		gbc_startDateLabel.gridy = 1;
		datesPanel.add(startDateLabel, gbc_startDateLabel);

		this.startDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		this.startDateCombo.setFont(UiUtils.plainSmallFont);
		// This pattern affects only what the picker displays; generateReport reformats the picked
		// date with dateFormat.
		this.startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_startDateCombo = new GridBagConstraints();
		gbc_startDateCombo.anchor = GridBagConstraints.WEST;
		gbc_startDateCombo.insets = new Insets(0, 0, 0, 5);
		gbc_startDateCombo.gridx = 1;
		gbc_startDateCombo.gridy = 1;
		datesPanel.add(startDateCombo, gbc_startDateCombo);

		JLabel endDateLabel = new JLabel("Fecha final:");
		endDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_endDateLabel = new GridBagConstraints();
		gbc_endDateLabel.anchor = GridBagConstraints.WEST;
		gbc_endDateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_endDateLabel.gridx = 3;
		gbc_endDateLabel.gridy = 1;
		datesPanel.add(endDateLabel, gbc_endDateLabel);

		this.endDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		this.endDateCombo.setFont(UiUtils.plainSmallFont);
		this.endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_endDateCombo = new GridBagConstraints();
		gbc_endDateCombo.anchor = GridBagConstraints.WEST;
		gbc_endDateCombo.gridx = 4;
		gbc_endDateCombo.gridy = 1;
		datesPanel.add(endDateCombo, gbc_endDateCombo);

	}

	// Generates the mechanical revision report
	public final void generateReport() {
		// An empty combo, before loadPlates or after clearForm, yields null here, and the check
		// ends the method before any validation or query.
		if (this.plateCombo.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(null, "Campo 'Placa' se encuentra vacío", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Generation continues only when showErrors returns false after the order check on the two
		// pickers.
		this.validator.checkDateOrder(startDateCombo, endDateCombo);
		if (!this.validator.showErrors()) {
			reportParams.clear();
			reportTitle = "Reporte Revisiones Mec\u00e1nicas";
			userName = com.dranonix.model.Session.getInstance().getUserName();

			this.reportParams.put("titulo", this.reportTitle);
			this.reportParams.put("Usuario", this.userName);
			this.reportParams.put("realPath", this.reportsBaseUrl.getPath());
			// These are the same formatted strings later sent to the procedure, so the report
			// header and the cost use one range.
			this.reportParams.put("fechaInicio", this.dateFormat.format(this.startDateCombo.getDate()));
			this.reportParams.put("fechaFinal", this.dateFormat.format(this.endDateCombo.getDate()));
			this.reportParams.put("placaCamion", this.plateCombo.getSelectedItem().toString());

			String plate = this.plateCombo.getSelectedItem().toString();
			String startDate = this.dateFormat.format(this.startDateCombo.getDate());
			String endDate = this.dateFormat.format(this.endDateCombo.getDate());

			try {
				this.queryExecutor = new com.dranonix.model.ProcedureExecutor();
				ArrayList inputParams = new ArrayList();

				// The procedure receives the values in the order plate, start date, end date.
				inputParams.add(plate);
				inputParams.add(startDate);
				inputParams.add(endDate);

				// A failure while creating the executor or running or reading this query is
				// rethrown as-is, and in that case no report is filled or shown.
				this.resultSet = this.queryExecutor.queryWithList("calculo_costo_revision", inputParams);

				// Each row overwrites totalCost, so when there are several rows the last one wins.
				while (this.resultSet.next()) {
					this.totalCost = this.resultSet.getString("costoTotal");
				}
			} catch (Throwable error) {
				// Failures of the cost query propagate to the caller unchanged
				throw sneakyThrow(error);
			}

			// The cost is added after the query, so the report gets the value just read, or the
			// earlier value if no row came back.
			this.reportParams.put("totalCosto", this.totalCost);
			try {
				com.dranonix.model.ReportManager.fillReport(com.dranonix.database.Database.connect(),
						this.reportParams,
						com.dranonix.interfaz.RevisionMecanicaPanel.class
								.getResourceAsStream("/reportes/RevisionMecanica.jasper"));
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
					| SQLException error) {
				// The listed failures are printed and shown in a dialog; any other exception
				// propagates.
				error.printStackTrace();
				JOptionPane.showMessageDialog(null, error.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			}

			com.dranonix.model.ReportManager.showReport();
		}
	}

	// Loads the truck plates from the database
	public final void loadPlates() throws FileNotFoundException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {

		// A new executor is created per load, and clearing the existing items first keeps repeated
		// loads from stacking duplicates.
		this.queryExecutor = new com.dranonix.model.ProcedureExecutor();
		this.plateCombo.removeAllItems();

		this.resultSet = this.queryExecutor.query("recuperar_transporte");

		while (this.resultSet.next()) {
			// Items are added in result order, and the default combo model selects the first one
			// added because the selection is empty after removeAllItems.
			this.plateCombo.addItem(this.resultSet.getString("placa_transporte"));
		}

	}

	// clears all the fields from the form
	public final void clearForm() {
		// This leaves the combo empty, so generateReport rejects the form until loadPlates runs
		// again.
		this.plateCombo.removeAllItems();
		// Both pickers get the same instant, so start and end match until the user changes them.
		this.today = new Date();
		this.startDateCombo.setDate(this.today);
		this.endDateCombo.setDate(this.today);
		this.totalCost = "";
	}

	// Throws the given throwable as is, without wrapping checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
