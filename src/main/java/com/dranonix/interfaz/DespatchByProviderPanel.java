/*
 * Builds a Swing panel for a report of despatches to one provider over a date range. The
 * constructor stacks a top strip, a provider row with a combo, and a date row with start and end
 * calendar combos. loadProviders fills the combo from the database and has to run before
 * generateReport. generateReport checks the date order and asks the database for the provider's
 * total net weight in the range. It then puts that total, the title, user, logo path, provider and
 * dates into a shared parameter map, and fills and shows the report. resetFields empties the combo
 * and sets both dates to today, so providers must be loaded again afterwards.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.sql.ResultSet;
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
import com.dranonix.fonts.DateRangeValidator;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.ReportManager;
import com.dranonix.model.Session;

public class DespatchByProviderPanel extends JPanel {
	private String reportTitle,
	               userName;
	private URL realPathUrl = UiUtils.logoUrl;
	private Database connectionManager = new Database();
	private HashMap reportParams = new HashMap();
    /**
     * Holds the latest result set from loadProviders or totalNetWeightQuery; each call replaces
     * it.
     */
    private ResultSet resultSet;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private Date today;
	/**
	 * Last total read by totalNetWeightQuery, kept as the text the database returned rather than
	 * as a number.
	 */
	private String totalNetWeight;
    private DateRangeValidator dateRangeValidator = new DateRangeValidator();
    /**
     * Each query method creates a new executor and stores it here, replacing the previous one.
     */
    private ProcedureExecutor queryRunner;
    private JCalendarCombo startDateCombo,
                           endDateCombo;
    private JComboBox providerCombo;
    
	public DespatchByProviderPanel() {
		reportTitle = "";
		userName = "";
		totalNetWeight = "";
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {131, 0};
		gridBagLayout.rowHeights = new int[] {30, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Only the last row, the date area, takes extra vertical space; the top strip stays at 30
		// pixels and the provider row at its preferred height.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0};
		setLayout(gridBagLayout);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		add(panel, gbc_panel);
		
		JPanel providerPanel = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1.fill = GridBagConstraints.BOTH;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 1;
		add(providerPanel, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{0, 0, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0};
		// Column 1 takes the spare width, but the combo is WEST-anchored with no fill, so it keeps
		// its preferred size instead of stretching.
		gbl_panel_1.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		providerPanel.setLayout(gbl_panel_1);
		
		JLabel lblProveedor = new JLabel("Proveedor:");
		lblProveedor.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblProveedor = new GridBagConstraints();
		gbc_lblProveedor.anchor = GridBagConstraints.WEST;
		gbc_lblProveedor.insets = new Insets(0, 0, 0, 5);
		gbc_lblProveedor.gridx = 0;
		gbc_lblProveedor.gridy = 0;
		providerPanel.add(lblProveedor, gbc_lblProveedor);
		
		providerCombo = new JComboBox();
		GridBagConstraints gbc_providerCombo = new GridBagConstraints();
		gbc_providerCombo.anchor = GridBagConstraints.WEST;
		gbc_providerCombo.gridx = 1;
		gbc_providerCombo.gridy = 0;
		providerPanel.add(providerCombo, gbc_providerCombo);
		
		JPanel datePanel = new JPanel();
		GridBagConstraints gbc_panel_5 = new GridBagConstraints();
		gbc_panel_5.fill = GridBagConstraints.BOTH;
		gbc_panel_5.gridx = 0;
		gbc_panel_5.gridy = 2;
		add(datePanel, gbc_panel_5);
		GridBagLayout gbl_panel_5 = new GridBagLayout();
		gbl_panel_5.columnWidths = new int[] {0, 0, 0, 100, 0, 0};
		gbl_panel_5.rowHeights = new int[] {0, 0, 0};
		// Columns 1 and 4 share spare width evenly, and column 3 is at least 100 pixels wide,
		// which keeps the end-date pair apart from the start-date pair.
		gbl_panel_5.columnWeights = new double[]{0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_5.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		datePanel.setLayout(gbl_panel_5);
		
		JLabel lblRangoDeFechas = new JLabel("Rango de Fechas");
		lblRangoDeFechas.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblRangoDeFechas = new GridBagConstraints();
		gbc_lblRangoDeFechas.insets = new Insets(0, 0, 5, 5);
		gbc_lblRangoDeFechas.gridx = 0;
		gbc_lblRangoDeFechas.gridy = 0;
		datePanel.add(lblRangoDeFechas, gbc_lblRangoDeFechas);
		
		JLabel lblFechaDeInicio = new JLabel("Fecha de Inicio:");
		lblFechaDeInicio.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_lblFechaDeInicio = new GridBagConstraints();
		gbc_lblFechaDeInicio.anchor = GridBagConstraints.WEST;
		gbc_lblFechaDeInicio.insets = new Insets(0, 0, 0, 5);
		gbc_lblFechaDeInicio.gridx = 0;
		gbc_lblFechaDeInicio.gridy = 1;
		datePanel.add(lblFechaDeInicio, gbc_lblFechaDeInicio);
		
		startDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		startDateCombo.setFont(UiUtils.plainSmallFont);
		startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_startDateCombo = new GridBagConstraints();
		gbc_startDateCombo.anchor = GridBagConstraints.WEST;
		gbc_startDateCombo.insets = new Insets(0, 0, 0, 5);
		gbc_startDateCombo.gridx = 1;
		gbc_startDateCombo.gridy = 1;
		datePanel.add(startDateCombo, gbc_startDateCombo);
		
		JLabel endDateLbl = new JLabel("Fecha final:");
		endDateLbl.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.anchor = GridBagConstraints.WEST;
		gbc_label_1.insets = new Insets(0, 0, 0, 5);
		gbc_label_1.gridx = 3;
		gbc_label_1.gridy = 1;
		datePanel.add(endDateLbl, gbc_label_1);
		
		endDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		endDateCombo.setFont(UiUtils.plainSmallFont);
		endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints gbc_endDateCombo = new GridBagConstraints();
		gbc_endDateCombo.anchor = GridBagConstraints.WEST;
		gbc_endDateCombo.gridx = 4;
		gbc_endDateCombo.gridy = 1;
		datePanel.add(endDateCombo, gbc_endDateCombo);
	}
	
	public final void generateReport() {
		dateRangeValidator.checkDateOrder(startDateCombo, endDateCombo);

		// When showErrors returns true, nothing is filled or shown, and the parameter map keeps
		// its previous contents.
		if (!dateRangeValidator.showErrors()) {
			// From here on, the provider combo is expected to hold a selected item, which
			// loadProviders supplies; both the provider name and the total query read
			// getSelectedItem.
			reportParams.clear();

			reportTitle = "Reporte de Despachos por Proveedor";
			userName = Session.getInstance().getUserName();

			reportParams.put("titulo", reportTitle);
			reportParams.put("Usuario", userName);
			reportParams.put("realPath", realPathUrl.getPath());

			/** Proveedor seleccionado en el combo */
			reportParams.put("nombreProveedor", providerCombo.getSelectedItem().toString());

			/** Capturar el peso neto total del proveedor en el rango de fechas */
			reportParams.put(
					"totalMaterial",
					totalNetWeightQuery(
							providerCombo.getSelectedItem().toString(),
							dateFormat.format(startDateCombo.getDate()),
							dateFormat.format(endDateCombo.getDate())
					)
			);

			// These are the same yyyy/MM/dd strings passed to the total query, so the report rows
			// and totalMaterial cover the same range.
			reportParams.put("fechaInicio", dateFormat.format(startDateCombo.getDate()));
			reportParams.put("fechaFinal", dateFormat.format(endDateCombo.getDate()));

			try {
				ReportManager.fillReport(
						Database.connect(),
						reportParams, 
						DespatchByProviderPanel.class.getResourceAsStream("/reportes/MaterialAProveedor.jasper")
				);
			} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
				exception.printStackTrace();
				JOptionPane.showMessageDialog(
						null,
						exception.toString(),
						"Error",
						JOptionPane.ERROR_MESSAGE
				);
				// Skips showReport when the connection or the fill fails.
				return;
			}
			ReportManager.showReport();
		}
	}
	
	/**
	 * Checked exceptions from the executor and the result set go to the caller. Clearing the combo
	 * first keeps repeated loads from listing the same names twice.
	 */
	public final void loadProviders() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
		queryRunner = new ProcedureExecutor();
		
		providerCombo.removeAllItems();
		
		resultSet = queryRunner.query("recuperar_proveedores");
		
		// Adds one entry per row, in the order the query returns them; if there are no rows, the
		// combo stays empty.
		while(resultSet.next())
		   providerCombo.addItem(resultSet.getString("razon_social_proveedor"));
	}
	
	/**
	 * Sends provider, start and end as three positional parameters to the stored query and returns
	 * the peso_neto text, or an empty string when no row comes back. If two rows arrive, the
	 * second row's value is returned, because each loop pass overwrites the field.
	 */
	private String totalNetWeightQuery(String provider, String startDate, String endDate) {			
			try {
				List params = new ArrayList();			
				
				params.add(provider);
				params.add(startDate);
				params.add(endDate);			
				
				queryRunner = new ProcedureExecutor();
				resultSet = queryRunner.queryWithList("recuperar_total_material_viaje_proveedor", params);
				
				/** Sin filas en el rango no queda el total de la consulta anterior */
				totalNetWeight = "";
				while(resultSet.next()) totalNetWeight = resultSet.getString("peso_neto");
			} catch (Exception exception) {
				/** Los errores de la consulta se propagan sin declararse */
				throw rethrowUnchecked(exception);
			}		
			return totalNetWeight;
	}
	
	/**
	 * Erasure turns the cast to T into no check at all, so the Throwable is thrown unchanged
	 * whether it is checked or not. The RuntimeException return type only lets callers write throw
	 * rethrowUnchecked(...); the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public final void resetFields() {
		// Emptying the combo means loadProviders must run again before generateReport can read a
		// provider.
		providerCombo.removeAllItems();
		today = new Date();
		startDateCombo.setDate(today);
		endDateCombo.setDate(today);
		// Clears the cached total; totalNetWeightQuery also resets it before reading, so this
		// affects only reads made between a reset and the next query.
		totalNetWeight = "";
	}
}
