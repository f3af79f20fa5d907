/*
 * Builds a Swing form for the employee-to-supplier departure report and fills its employee lists
 * from the database. The constructor lays out one tab holding a chofer/estibador radio pair, each
 * with a combo, plus start and end date pickers, and a button row that hands the panel itself to
 * the generate and cancel listeners. Those listeners read and reset the package-visible fields
 * directly, so the combos, radios, pickers, dateFormat and reportParams are state shared by the
 * three classes. The constructor leaves both combos empty and disabled; loadEmployees is what
 * fills them.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.database.Database;
import com.dranonix.fonts.DateRangeValidator;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;

public class EmployeeReportPanel extends JPanel {

	public String reportName = "InterfazReporteEmpleado";
	/**
	 * reportTitle and userName start empty and are set by the generate listener just before they
	 * are put into reportParams.
	 */
	String reportTitle = "";
	String userName = "";
	// Ruta base que se pasa a los reportes como parametro "realPath"
	URL realPath = UiUtils.logoUrl;

	private Database connection = new Database();

	// Hash Map para los parametros de los reportes
	HashMap reportParams = new HashMap();
	/**
	 * Reused for both stored procedure queries in loadEmployees; each query replaces the previous
	 * result.
	 */
	private ResultSet resultSet;
	/**
	 * Year-first format for the report parameters, distinct from the day-first format the pickers
	 * display; the generate listener formats both picked dates with it.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Assigned only by the cancel listener, which then sets both pickers from it; the constructor
	 * leaves it null.
	 */
	Date today;
	private JTabbedPane tabbedPane;
	/**
	 * Both combos start empty and disabled; loadEmployees appends names and the cancel listener
	 * empties them again.
	 */
	JComboBox choferCombo;
	JComboBox estibadorCombo;
	JCalendarCombo startDateCombo;
	JCalendarCombo endDateCombo;
	/**
	 * Holds both radios so at most one is selected at a time; the cancel listener's clearSelection
	 * returns it to no selection.
	 */
	final ButtonGroup employeeGroup = new ButtonGroup();

	/**
	 * Shared validator; the generate listener runs its two checks on it and then proceeds only
	 * when showErrors returns false.
	 */
	DateRangeValidator filterValidator = new DateRangeValidator();

	JRadioButton choferRadio;
	JRadioButton estibadorRadio;
	private ProcedureExecutor executor;

	public EmployeeReportPanel(EmployeeTabPanel employeeTabPanel) {

		// Outer grid: row 0 has weight 1.0 and takes all extra height for the tab area, row 1
		// holds the button row at its preferred size; column 0 is at least 131 pixels wide and
		// takes extra width.
		GridBagLayout gridBagLayout = new GridBagLayout();

		gridBagLayout.columnWidths = new int[] { 131, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0, 0.0 };
		setLayout(gridBagLayout);

		JPanel mainTabbedPanel = new JPanel();

		GridBagConstraints gbc_mainTabbedPanel = new GridBagConstraints();
		gbc_mainTabbedPanel.insets = new Insets(0, 0, 5, 0);
		gbc_mainTabbedPanel.fill = GridBagConstraints.BOTH;
		gbc_mainTabbedPanel.gridx = 0;
		gbc_mainTabbedPanel.gridy = 0;
		add(mainTabbedPanel, gbc_mainTabbedPanel);
		GridBagLayout gbl_mainTabbedPanel = new GridBagLayout();
		gbl_mainTabbedPanel.columnWidths = new int[] { 0, 0 };
		gbl_mainTabbedPanel.rowHeights = new int[] { 0, 0 };
		gbl_mainTabbedPanel.columnWeights = new double[] { 1.0,
				Double.MIN_VALUE };
		gbl_mainTabbedPanel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		mainTabbedPanel.setLayout(gbl_mainTabbedPanel);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setFont(UiUtils.boldSmallFont);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		mainTabbedPanel.add(tabbedPane, gbc_tabbedPane);

		/**
		 * ************************************************************ Opciones
		 * de la pestaña Employee
		 * **********************************************************
		 */
		JPanel employeePanel = new JPanel();
		tabbedPane.addTab("Reporte de Salida de Empleados a Proveedores", null,
				employeePanel, null);
		GridBagLayout gbl_employeePanel = new GridBagLayout();
		gbl_employeePanel.columnWidths = new int[] { 0, 0 };
		// Row 0 is a 30-pixel header held by an empty panel, row 1 the employee body and row 3 the
		// date footer; row 2 has no component, and no row takes extra height.
		gbl_employeePanel.rowHeights = new int[] { 30, 0, 0, 0, 0 };
		gbl_employeePanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gbl_employeePanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		employeePanel.setLayout(gbl_employeePanel);

		JPanel employeeHeaderPanel = new JPanel();
		GridBagConstraints gbc_employeeHeaderPanel = new GridBagConstraints();
		gbc_employeeHeaderPanel.insets = new Insets(0, 0, 5, 0);
		gbc_employeeHeaderPanel.fill = GridBagConstraints.BOTH;
		gbc_employeeHeaderPanel.gridx = 0;
		gbc_employeeHeaderPanel.gridy = 0;
		employeePanel.add(employeeHeaderPanel, gbc_employeeHeaderPanel);

		JPanel employeeBodyPanel = new JPanel();
		GridBagConstraints gbc_employeeBodyPanel = new GridBagConstraints();
		gbc_employeeBodyPanel.insets = new Insets(0, 0, 5, 0);
		gbc_employeeBodyPanel.fill = GridBagConstraints.BOTH;
		gbc_employeeBodyPanel.gridx = 0;
		gbc_employeeBodyPanel.gridy = 1;
		employeePanel.add(employeeBodyPanel, gbc_employeeBodyPanel);
		GridBagLayout gbl_bodyPanel = new GridBagLayout();
		// Column 1 is at least 256 pixels wide, so both combos get one shared width; column 2
		// holds nothing and has weight 1.0, so it takes the extra width and keeps labels and
		// combos to the left.
		gbl_bodyPanel.columnWidths = new int[] { 0, 256, 0, 0 };
		gbl_bodyPanel.rowHeights = new int[] { 0, 0, 0, 0 };
		gbl_bodyPanel.columnWeights = new double[] { 0.0, 0.0, 1.0,
				Double.MIN_VALUE };
		gbl_bodyPanel.rowWeights = new double[] { 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		employeeBodyPanel.setLayout(gbl_bodyPanel);

		JLabel employeeLabel = new JLabel("Empleado");
		employeeLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_employeeLabel = new GridBagConstraints();
		gbc_employeeLabel.anchor = GridBagConstraints.WEST;
		gbc_employeeLabel.insets = new Insets(0, 0, 5, 5);
		gbc_employeeLabel.gridx = 0;
		gbc_employeeLabel.gridy = 0;
		employeeBodyPanel.add(employeeLabel, gbc_employeeLabel);
		// Each radio gets its own listener built on this panel, and both join employeeGroup, so
		// picking one deselects the other.
		choferRadio = new JRadioButton("Chofer:");
		choferRadio.addActionListener(new ChoferSelectionListener(this));
		employeeGroup.add(choferRadio);
		choferRadio.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_choferRadio = new GridBagConstraints();
		gbc_choferRadio.insets = new Insets(0, 0, 5, 5);
		gbc_choferRadio.anchor = GridBagConstraints.WEST;
		gbc_choferRadio.gridx = 0;
		gbc_choferRadio.gridy = 1;
		employeeBodyPanel.add(choferRadio, gbc_choferRadio);
		// Starts disabled, the same state the cancel listener restores.
		choferCombo = new JComboBox();
		choferCombo.setEnabled(false);
		GridBagConstraints comboChoferConstraints = new GridBagConstraints();
		comboChoferConstraints.insets = new Insets(0, 0, 5, 5);
		comboChoferConstraints.fill = GridBagConstraints.HORIZONTAL;
		comboChoferConstraints.gridx = 1;
		comboChoferConstraints.gridy = 1;
		employeeBodyPanel.add(choferCombo, comboChoferConstraints);
		estibadorRadio = new JRadioButton("Estibador:");
		estibadorRadio.addActionListener(new EstibadorSelectionListener(this));
		employeeGroup.add(estibadorRadio);
		estibadorRadio.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_estibadorRadio = new GridBagConstraints();
		gbc_estibadorRadio.anchor = GridBagConstraints.WEST;
		// Last body row, so its bottom inset is 0 unlike the chofer row above.
		gbc_estibadorRadio.insets = new Insets(0, 0, 0, 5);
		gbc_estibadorRadio.gridx = 0;
		gbc_estibadorRadio.gridy = 2;
		employeeBodyPanel.add(estibadorRadio, gbc_estibadorRadio);
		estibadorCombo = new JComboBox();
		estibadorCombo.setEnabled(false);
		GridBagConstraints gbc_estibadorCombo = new GridBagConstraints();
		gbc_estibadorCombo.insets = new Insets(0, 0, 0, 5);
		gbc_estibadorCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_estibadorCombo.gridx = 1;
		gbc_estibadorCombo.gridy = 2;
		employeeBodyPanel.add(estibadorCombo, gbc_estibadorCombo);
		JPanel employeeFooterPanel = new JPanel();
		GridBagConstraints gbc_employeeFooterPanel = new GridBagConstraints();
		gbc_employeeFooterPanel.fill = GridBagConstraints.BOTH;
		gbc_employeeFooterPanel.gridx = 0;
		gbc_employeeFooterPanel.gridy = 3;
		employeePanel.add(employeeFooterPanel, gbc_employeeFooterPanel);
		GridBagLayout gbl_employeeFooterPanel = new GridBagLayout();
		// Footer columns: 0 label, 1 start picker, 2 empty, 3 end label at least 100 wide, 4 end
		// picker; columns 1 and 4 split the extra width equally.
		gbl_employeeFooterPanel.columnWidths = new int[] { 0, 0, 0, 100, 0,
				0 };
		gbl_employeeFooterPanel.rowHeights = new int[] { 0, 0, 0 };
		gbl_employeeFooterPanel.columnWeights = new double[] { 0.0, 1.0, 0.0,
				0.0, 1.0, Double.MIN_VALUE };
		gbl_employeeFooterPanel.rowWeights = new double[] { 0.0, 0.0,
				Double.MIN_VALUE };
		employeeFooterPanel.setLayout(gbl_employeeFooterPanel);

		JLabel timeRangeLabel1 = new JLabel("Rango de Fechas");
		timeRangeLabel1.setFont(UiUtils.labelFont);
		GridBagConstraints lbl_rangoFechaG1 = new GridBagConstraints();
		lbl_rangoFechaG1.insets = new Insets(0, 0, 5, 5);
		lbl_rangoFechaG1.gridx = 0;
		lbl_rangoFechaG1.gridy = 0;
		employeeFooterPanel.add(timeRangeLabel1, lbl_rangoFechaG1);

		JLabel startDateLabel = new JLabel("Fecha de Inicio:");
		startDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints lbl_fechaInicioG1 = new GridBagConstraints();
		lbl_fechaInicioG1.insets = new Insets(0, 0, 0, 5);
		lbl_fechaInicioG1.anchor = GridBagConstraints.WEST;
		lbl_fechaInicioG1.gridx = 0;
		lbl_fechaInicioG1.gridy = 1;
		employeeFooterPanel.add(startDateLabel, lbl_fechaInicioG1);

		// Shows day/month/year to the user, but the generate listener reads getDate() and
		// reformats it, so this display format never reaches the report.
		startDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		startDateCombo.setFont(UiUtils.plainSmallFont);
		startDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints cb_fechainicioG1 = new GridBagConstraints();
		cb_fechainicioG1.anchor = GridBagConstraints.WEST;
		cb_fechainicioG1.insets = new Insets(0, 0, 0, 5);
		cb_fechainicioG1.gridx = 1;
		cb_fechainicioG1.gridy = 1;
		employeeFooterPanel.add(startDateCombo, cb_fechainicioG1);

		JLabel endDateLabel = new JLabel("Fecha final:");
		endDateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints lbl_fechafinG1 = new GridBagConstraints();
		lbl_fechafinG1.anchor = GridBagConstraints.WEST;
		lbl_fechafinG1.insets = new Insets(0, 0, 0, 5);
		lbl_fechafinG1.gridx = 3;
		lbl_fechafinG1.gridy = 1;
		employeeFooterPanel.add(endDateLabel, lbl_fechafinG1);

		// Same setup as the start picker; the generate listener passes both pickers to
		// checkDateOrder.
		endDateCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE, false);
		endDateCombo.setFont(UiUtils.plainSmallFont);
		endDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		GridBagConstraints cb_fechafinG1 = new GridBagConstraints();
		cb_fechafinG1.anchor = GridBagConstraints.WEST;
		cb_fechafinG1.gridx = 4;
		cb_fechafinG1.gridy = 1;
		employeeFooterPanel.add(endDateCombo, cb_fechafinG1);

		/**
		 * ************************************************************
		 * Principal -panel de butones **********************************************************
		 */
		JPanel south_buttonPanel = new JPanel();
		GridBagConstraints gbc_south_buttonPanel = new GridBagConstraints();
		gbc_south_buttonPanel.gridx = 0;
		gbc_south_buttonPanel.gridy = 1;
		add(south_buttonPanel, gbc_south_buttonPanel);
		GridBagLayout gbl_south_buttonPanel = new GridBagLayout();
		// Two 100-pixel columns hold the show and cancel buttons; the panel has no fill, so it
		// sits centered at its preferred size in outer row 1.
		gbl_south_buttonPanel.columnWidths = new int[] { 100, 100, 0 };
		gbl_south_buttonPanel.rowHeights = new int[] { 0, 0 };
		gbl_south_buttonPanel.columnWeights = new double[] { 0.0, 0.0,
				Double.MIN_VALUE };
		gbl_south_buttonPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		south_buttonPanel.setLayout(gbl_south_buttonPanel);

		// Empty text, no border and no filled content area leave only the icon, with the tooltip
		// as its label.
		JButton nextButton = new JButton("");
		nextButton.setBorder(null);
		nextButton.setContentAreaFilled(false);
		nextButton.setIcon(new ImageIcon(EmployeeReportPanel.class
				.getResource("/images/next-item.png")));
		nextButton.setToolTipText("Mostrar Reporte");
		nextButton.addActionListener(new GenerateEmployeeReportListener(this));
		GridBagConstraints gbc_nextButton = new GridBagConstraints();
		gbc_nextButton.insets = new Insets(0, 0, 0, 5);
		gbc_nextButton.gridx = 0;
		gbc_nextButton.gridy = 0;
		south_buttonPanel.add(nextButton, gbc_nextButton);

		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.setIcon(new ImageIcon(EmployeeReportPanel.class
				.getResource("/images/Boton_Back.png")));
		cancelButton.setToolTipText("Cancelar");
		// The cancel listener also gets the tab window, which it needs to re-enable adding and
		// switch cards.
		cancelButton.addActionListener(new EmployeeReportCancelListener(this, employeeTabPanel));
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		south_buttonPanel.add(cancelButton, gbc_cancelButton);

	}

	/**
	 * Carga la informacion de los empleados
	 * 
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws SQLException
	 */
	public final void loadEmployees() throws ClassNotFoundException,
			IllegalAccessException, InstantiationException, SQLException {
		// Names are appended to whatever each combo already holds, so a second call without the
		// cancel listener's removeAllItems lists every name twice.
		executor = new ProcedureExecutor();
		// Each row's nombre_completo_chofer value becomes one combo item, in the order the
		// procedure returns the rows.
		resultSet = executor.query("recuperar_choferes");
		while (resultSet.next()) {
			choferCombo.addItem(resultSet.getString("nombre_completo_chofer"));
		}

		// Guarded because setSelectedIndex(0) on an empty JComboBox throws
		// IllegalArgumentException; an empty list leaves the selection null, which the generate
		// listener reports as an empty 'Empleado' field.
		if (choferCombo.getItemCount() > 0) {
			choferCombo.setSelectedIndex(0);
		}

		// The estibador list follows the same steps as the chofer list, reading
		// nombre_completo_estibador.
		resultSet = executor.query("recuperar_estibadores");
		while (resultSet.next()) {
			estibadorCombo.addItem(resultSet
					.getString("nombre_completo_estibador"));
		}
		if (estibadorCombo.getItemCount() > 0) {
			estibadorCombo.setSelectedIndex(0);
		}

	}
}
