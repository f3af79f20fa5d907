/*
 * Provides a Swing panel for a per-supplier fuel report, where the user picks a supplier loaded
 * from the database and a date range. printSupplierFuelReport requires a selected supplier, checks
 * the date order, and puts the title, session user, logo path, dates and supplier into
 * reportParams. It then asks a stored procedure for the supplier's total over the range, adds it
 * as costoTotal, and fills and shows a compiled Jasper report. loadSuppliers refills the list;
 * resetFilters empties it, resets both dates to today and clears the stored total, so
 * loadSuppliers must follow before printing. Failures other than those caught around the fill
 * leave unchanged through sneakyThrow.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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

public class SupplierFuelPanel extends JPanel {
	private String reportTitle;
	private String userName;

	private URL baseUrl;

	private Database dbConnection;

	/**
	 * Cleared at the start of each print so keys from an earlier report cannot leak into the next.
	 */
	private HashMap reportParams;

	/**
	 * Holds the most recent procedure result, from either loadSuppliers or the total query in a
	 * print.
	 */
	private ResultSet resultSet;

	/**
	 * Dates go to the report and the procedure as year/month/day with slashes, not in the
	 * day-first form the pickers show.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private Date today;

	/**
	 * Kept between calls. When the total procedure returns no rows, costoTotal takes whatever this
	 * field last held; the constructor and resetFilters set it to the empty string.
	 */
	private String totalCost;

	private DateRangeValidator dateRangeChecker = new DateRangeValidator();

	private ProcedureExecutor dataAccess;

	private JCalendarCombo startDateCombo;
	private JCalendarCombo endDateCombo;
	private JComboBox supplierComboBox;

	public SupplierFuelPanel() {
		baseUrl = UiUtils.logoUrl;
		dbConnection = new Database();
		reportParams = new HashMap();

		reportTitle = "";
		userName = "";
		totalCost = "";

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 131, 0 };
		// Three rows: a fixed 30-pixel top row, the supplier row at its preferred height, and the
		// date row, whose 1.0 weight takes all extra height.
		gridBagLayout.rowHeights = new int[] { 30, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0D, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0D, 0.0D, 1.0D };
		setLayout(gridBagLayout);

		JPanel supplierSelectionPanel = new JPanel();
		GridBagConstraints gbc_supplierSelectionPanel = new GridBagConstraints();
		gbc_supplierSelectionPanel.insets = new Insets(0, 0, 5, 0);
		gbc_supplierSelectionPanel.fill = GridBagConstraints.BOTH;
		gbc_supplierSelectionPanel.gridx = 0;
		gbc_supplierSelectionPanel.gridy = 0;
		add(supplierSelectionPanel, gbc_supplierSelectionPanel);

		JPanel supplierComboPanel = new JPanel();
		GridBagConstraints gbc_supplierComboPanel = new GridBagConstraints();
		gbc_supplierComboPanel.insets = new Insets(0, 0, 5, 0);
		gbc_supplierComboPanel.fill = GridBagConstraints.BOTH;
		gbc_supplierComboPanel.gridx = 0;
		gbc_supplierComboPanel.gridy = 1;
		add(supplierComboPanel, gbc_supplierComboPanel);
		GridBagLayout gbl_supplierComboPanel = new GridBagLayout();
		// Two columns: the label at its preferred width and a weighted combo column. The combo is
		// anchored west without fill, so it keeps its preferred width.
		gbl_supplierComboPanel.columnWidths = new int[3];
		gbl_supplierComboPanel.rowHeights = new int[2];
		gbl_supplierComboPanel.columnWeights = new double[] { 0.0D, 1.0D,
				Double.MIN_VALUE };
		gbl_supplierComboPanel.rowWeights = new double[] { 0.0D, Double.MIN_VALUE };
		supplierComboPanel.setLayout(gbl_supplierComboPanel);

		JLabel supplierLabel = new JLabel("Proveedor:");
		supplierLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_supplierLabel = new GridBagConstraints();
		gbc_supplierLabel.anchor = GridBagConstraints.WEST;
		gbc_supplierLabel.insets = new Insets(0, 0, 0, 5);
		gbc_supplierLabel.gridx = 0;
		gbc_supplierLabel.gridy = 0;
		supplierComboPanel.add(supplierLabel, gbc_supplierLabel);

		supplierComboBox = new JComboBox();
		GridBagConstraints gbc_supplierComboBox = new GridBagConstraints();
		gbc_supplierComboBox.anchor = GridBagConstraints.WEST;
		gbc_supplierComboBox.gridx = 1;
		gbc_supplierComboBox.gridy = 0;
		supplierComboPanel.add(supplierComboBox, gbc_supplierComboBox);

		JPanel rangeDatePanel = new JPanel();
		GridBagConstraints gbc_rangeDatePanel = new GridBagConstraints();
		gbc_rangeDatePanel.fill = GridBagConstraints.BOTH;
		gbc_rangeDatePanel.gridx = 0;
		gbc_rangeDatePanel.gridy = 2;
		add(rangeDatePanel, gbc_rangeDatePanel);
		GridBagLayout gbl_rangeDatePanel = new GridBagLayout();
		// Five columns: start label, start picker, an empty column 2, the end label with a
		// 100-pixel minimum width, and the end picker. Columns 1 and 4 share spare width equally.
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

		// Display format only; the value sent onward is reformatted through dateFormat.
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
		// No insets here because the end picker is the last column, so no gap is needed to its
		// right.
		gbc_endDateCombo.anchor = GridBagConstraints.WEST;
		gbc_endDateCombo.gridx = 4;
		gbc_endDateCombo.gridy = 1;
		rangeDatePanel.add(this.endDateCombo, gbc_endDateCombo);
	}

	public final void printSupplierFuelReport() throws FileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
		// A null selection means no supplier is chosen, for example after resetFilters without
		// loadSuppliers. The check sits before the date check and outside the try, so only this
		// message appears and nothing is queried.
		if (this.supplierComboBox.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(null, "Campo 'Proveedor' se encuentra vacío", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			this.dateRangeChecker.checkDateOrder(this.startDateCombo, this.endDateCombo);
			// Everything below runs only when showErrors() returns false after checkDateOrder has
			// examined both pickers.
			if (!this.dateRangeChecker.showErrors()) {
				this.reportParams.clear();

				this.reportTitle = "Reporte de Consumo de Combustible por Proveedor";
				this.userName = Session.getInstance().getUserName();

				this.reportParams.put("titulo", this.reportTitle);
				this.reportParams.put("Usuario", this.userName);
				this.reportParams.put("realPath", this.baseUrl.getPath());
				this.reportParams.put("fechaInicio", this.dateFormat.format(this.startDateCombo.getDate()));
				this.reportParams.put("fechaFinal", this.dateFormat.format(this.endDateCombo.getDate()));
				this.reportParams.put("proveedor",this.supplierComboBox.getSelectedItem().toString());

				// Same text as the proveedor parameter, read again to build the procedure's
				// argument list.
				String supplier = this.supplierComboBox.getSelectedItem().toString();
				String startDate = this.dateFormat.format(this.startDateCombo.getDate());
				String endDate = this.dateFormat.format(this.endDateCombo.getDate());

				this.dataAccess = new ProcedureExecutor();
				List params = new ArrayList();
				// Arguments are positional: supplier name, then start date, then end date, both
				// dates in the slash-separated year-first form.
				params.add(supplier);
				params.add(startDate);
				params.add(endDate);
				this.resultSet = this.dataAccess.queryWithList("calculo_voucher_proveedor", params);
				// Only the last row's total survives the loop; with no rows the field keeps its
				// earlier value.
				while (this.resultSet.next()) {
					this.totalCost = this.resultSet.getString("total");
				}
				this.reportParams.put("costoTotal", this.totalCost);

				try {
					// The compiled report is read from the classpath under /reportes;
					// getResourceAsStream returns null if it is absent.
					ReportManager.fillReport(Database.connect(), this.reportParams, SupplierFuelPanel.class.getResourceAsStream("/reportes/VoucherProveedores.jasper"));
				} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
					e.printStackTrace();
					// For these four types the user sees the exception text and the method
					// returns, so showReport is skipped after a failed fill.
					JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				ReportManager.showReport();
			}
		} catch (Throwable thrown) {
			// Any other Throwable, including checked ones from the total query, is rethrown as the
			// original object. The throw keyword is only for the compiler, since sneakyThrow never
			// returns.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Clears the list before querying so repeated calls do not duplicate entries, then adds each
	 * row's razon_social_proveedor in result order. If the query throws, the list is left empty.
	 * With the default combo model the first added name becomes the selection, so a filled list
	 * passes the print check.
	 */
	public final void loadSuppliers() throws FileNotFoundException, ClassNotFoundException, IllegalAccessException,InstantiationException, SQLException {
		this.dataAccess = new ProcedureExecutor();
		this.supplierComboBox.removeAllItems();
		this.resultSet = this.dataAccess.query("recuperar_proveedores");
		while (this.resultSet.next())
			this.supplierComboBox.addItem(this.resultSet.getString("razon_social_proveedor"));
	}

	public final void resetFilters() {
		// After this, printSupplierFuelReport reports an empty supplier until loadSuppliers runs
		// again.
		this.supplierComboBox.removeAllItems();
		this.today = new Date();
		this.startDateCombo.setDate(this.today);
		this.endDateCombo.setDate(this.today);
		// Resetting the total means a later print whose procedure returns no rows sends an empty
		// costoTotal.
		this.totalCost = "";
	}

	// Rethrows any exception, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at run time, so the original exception is thrown with its
		// own type and stack trace. T is inferred as RuntimeException at the call site, so no
		// throws clause is forced on the caller.
		throw (T) thrown;
	}
}
