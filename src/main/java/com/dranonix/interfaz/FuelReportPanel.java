/*
 * Assembles the fuel report screen: a tabbed pane holding five report panels, one per tab, above a
 * row with a show-report button and a cancel button. Each report panel is created, wrapped in its
 * own tab container and kept in a field, so the tab, cancel and show-report listeners can reach it
 * through this panel. The tabbed pane's listener reloads data for some tabs when the user switches
 * to them, matching on the tab titles set here. The TruckTabPanel passed in goes only to the
 * cancel listener, which uses it to leave this screen.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FuelReportPanel extends JPanel {
	/**
	 * Serves both as this component's name and as the key ShowFuelReportListener passes to
	 * showCard.
	 */
	public String interfaceName = "InterfazReporteCamion";
	/**
	 * Package-private so FuelReportTabListener can read the selected tab's title.
	 */
	JTabbedPane tabbedPane;
	/**
	 * Package-private fields like this one and otherReportPanel are read by the listeners in this
	 * package.
	 */
	FuelDateRangePanel dateRangePanel;
	public FuelByTruckPanel truckReportPanel;
	public SupplierFuelPanel supplierReportPanel;
	ExternalVoucherReportPanel otherReportPanel;
	public RevisionMecanicaPanel mechanicalReviewPanel;
	/**
	 * Create the panel.
	 */
	public FuelReportPanel(TruckTabPanel truckTabPanel) {
		setName(interfaceName);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{131, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Row 0, holding the tabs, takes all extra height; row 1, holding the buttons, keeps its
		// preferred size.
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 0;
		add(panel, gbc_panel);
		
		GridBagLayout fuelConsumptionPanelGrid = new GridBagLayout();
		fuelConsumptionPanelGrid.columnWidths = new int[]{0, 0};
		fuelConsumptionPanelGrid.rowHeights = new int[]{0, 0};
		fuelConsumptionPanelGrid.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		fuelConsumptionPanelGrid.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panel.setLayout(fuelConsumptionPanelGrid);
		
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// The listener is attached before any tab exists. Adding the first tab selects it and
		// notifies the listener while the later panel fields are still null, which does no harm
		// because the first tab's title matches none of the listener's cases.
		tabbedPane.addChangeListener(new FuelReportTabListener(this));
		
		tabbedPane.setFont(com.dranonix.fonts.UiUtils.boldSmallFont);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		panel.add(tabbedPane, gbc_tabbedPane);
		
		dateRangePanel = new FuelDateRangePanel();
		
		JPanel fuelConsumptionTab = new JPanel();
		// Tab titles must match the case labels in FuelReportTabListener exactly; this first tab
		// has no case, so switching to it loads nothing.
		tabbedPane.addTab("Reporte Consumo Combustible", null, fuelConsumptionTab, null);
		GridBagLayout fuelConsumptionGrid = new GridBagLayout();
		fuelConsumptionGrid.columnWidths = new int[]{0, 0};
		fuelConsumptionGrid.rowHeights = new int[]{0, 0};
		fuelConsumptionGrid.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		fuelConsumptionGrid.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		fuelConsumptionTab.setLayout(fuelConsumptionGrid);
		GridBagConstraints gbc_fuelPanel = new GridBagConstraints();
		gbc_fuelPanel.fill = GridBagConstraints.BOTH;
		gbc_fuelPanel.gridx = 0;
		gbc_fuelPanel.gridy = 0;
		fuelConsumptionTab.add(dateRangePanel, gbc_fuelPanel);
		
		truckReportPanel = new FuelByTruckPanel();
		
		JPanel truckConsumptionTab = new JPanel();
		// FuelReportTabListener switches on this title and on the supplier and mechanical review
		// titles, so renaming one of these tabs silently stops its data reload.
		tabbedPane.addTab("Reporte de Consumo de Combustible Por Cami\u00f3n de AB Reciclaje", null, truckConsumptionTab, null);
		GridBagLayout camionPanelGrid = new GridBagLayout();
		camionPanelGrid.columnWidths = new int[]{0, 0};
		camionPanelGrid.rowHeights = new int[]{0, 0};
		camionPanelGrid.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		camionPanelGrid.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		truckConsumptionTab.setLayout(camionPanelGrid);
		GridBagConstraints gbc_camionPanel = new GridBagConstraints();
		gbc_camionPanel.fill = GridBagConstraints.BOTH;
		gbc_camionPanel.gridx = 0;
		gbc_camionPanel.gridy = 0;
		truckConsumptionTab.add(truckReportPanel, gbc_camionPanel);
		
		supplierReportPanel = new SupplierFuelPanel();
		
		JPanel supplierConsumptionTab = new JPanel();
		tabbedPane.addTab("Reporte de Consumo de Combustible por Proveedor", null, supplierConsumptionTab, null);
		GridBagLayout gbl_supplierConsumptionTab = new GridBagLayout();
		gbl_supplierConsumptionTab.columnWidths = new int[]{0, 0};
		gbl_supplierConsumptionTab.rowHeights = new int[]{0, 0};
		gbl_supplierConsumptionTab.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_supplierConsumptionTab.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		supplierConsumptionTab.setLayout(gbl_supplierConsumptionTab);
		GridBagConstraints gbc_supplierPanel = new GridBagConstraints();
		gbc_supplierPanel.fill = GridBagConstraints.BOTH;
		gbc_supplierPanel.gridx = 0;
		gbc_supplierPanel.gridy = 0;
		supplierConsumptionTab.add(supplierReportPanel, gbc_supplierPanel);
		
		otherReportPanel = new ExternalVoucherReportPanel();
		
		JPanel otherConsumptionTab = new JPanel();
		// This tab has no reload case; its panel is only reset, by the cancel listener.
		tabbedPane.addTab("Reporte de Consumo de Combustible Otros", null, otherConsumptionTab, null);
		GridBagLayout otherPanelGrid = new GridBagLayout();
		otherPanelGrid.columnWidths = new int[]{0, 0};
		otherPanelGrid.rowHeights = new int[]{0, 0};
		otherPanelGrid.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		otherPanelGrid.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		otherConsumptionTab.setLayout(otherPanelGrid);
		GridBagConstraints gbc_otherPanel = new GridBagConstraints();
		gbc_otherPanel.fill = GridBagConstraints.BOTH;
		gbc_otherPanel.gridx = 0;
		gbc_otherPanel.gridy = 0;
		otherConsumptionTab.add(otherReportPanel, gbc_otherPanel);
		
		mechanicalReviewPanel = new RevisionMecanicaPanel();
		
		JPanel revMecTab = new JPanel();
		tabbedPane.addTab("Reporte Revisiones Mec\u00e1nicas", null, revMecTab, null);
		GridBagLayout gbl_revMecTab = new GridBagLayout();
		// Unlike the other tab containers, this grid has one column and one row whose only weight
		// is Double.MIN_VALUE.
		gbl_revMecTab.columnWidths = new int[]{0};
		gbl_revMecTab.rowHeights = new int[]{0};
		gbl_revMecTab.columnWeights = new double[]{Double.MIN_VALUE};
		gbl_revMecTab.rowWeights = new double[]{Double.MIN_VALUE};
		revMecTab.setLayout(gbl_revMecTab);
		GridBagConstraints gbc_revMecPan = new GridBagConstraints();
		gbc_revMecPan.fill = GridBagConstraints.BOTH;
		gbc_revMecPan.gridx = 0;
		gbc_revMecPan.gridy = 0;
		revMecTab.add(mechanicalReviewPanel, gbc_revMecPan);
		
		// The button row is placed without fill, so it keeps its preferred size and sits centred
		// in the bottom row.
		JPanel butoonPanel = new JPanel();
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 1;
		add(butoonPanel, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[]{100, 100, 0};
		gbl_panel_1.rowHeights = new int[]{0, 0};
		gbl_panel_1.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		butoonPanel.setLayout(gbl_panel_1);
		
		JButton nextButton = new JButton("");
		nextButton.setBorder(null);
		nextButton.setContentAreaFilled(false);
		nextButton.setIcon(new ImageIcon(FuelReportPanel.class.getResource("/images/next-item.png")));
		nextButton.setToolTipText("Mostrar Reporte");
		// The listener receives this panel, which gives it the tabbed pane and every report panel.
		nextButton.addActionListener(new GenerateFuelReportListener(this));
		GridBagConstraints gbc_nextButton = new GridBagConstraints();
		gbc_nextButton.insets = new Insets(0, 0, 0, 5);
		gbc_nextButton.gridx = 0;
		gbc_nextButton.gridy = 0;
		butoonPanel.add(nextButton, gbc_nextButton);
		
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.setIcon(new ImageIcon(FuelReportPanel.class.getResource("/images/Boton_Back.png")));
		cancelButton.setToolTipText("Cancelar");
		// Only the cancel listener receives the owning TruckTabPanel; it resets the report panels
		// and returns to the truck list.
		cancelButton.addActionListener(new FuelReportCancelListener(this, truckTabPanel));
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		butoonPanel.add(cancelButton, gbc_cancelButton);
	}

}
