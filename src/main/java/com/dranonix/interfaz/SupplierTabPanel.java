package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This panel contains the suppliers list, the form to register a new supplier or update a registered one, and the supplier report.
 */
public class SupplierTabPanel extends JPanel {
	
	//The different components present on this part of the screen
	public SupplierPanel formPanel;
	public SupplierListPanel listPanel;
	public ReporteProveedorPanel reportPanel;
	private JButton addButton;
	JButton editButton;
	private JButton reportButton;
	
	private CardLayout cardLayout;
	private JPanel cardPanel;
	private JPanel buttonPanel;
	private JPanel spacerPanel;
	protected int auditId = 0;
	
	public SupplierTabPanel() {
		// The child panels receive this panel before cardPanel and the buttons exist, so their
		// constructors must not call showCard or the setters.
		formPanel = new SupplierPanel(this);
		listPanel = new SupplierListPanel(this);
		reportPanel = new ReporteProveedorPanel(this);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only column 1, the card area, takes extra width (weight 1.0); the Double.MIN_VALUE
		// entries are the trailing GridBagLayout weights.
		gridBagLayout.columnWidths = new int[]{0, 507, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		/* The spacer panel is an empty component in the first column, keeping a 5px gap before the form/list panel */
		spacerPanel = new JPanel();
		GridBagConstraints gbc_spacerPanel = new GridBagConstraints();
		gbc_spacerPanel.insets = new Insets(0, 0, 0, 5);
		gbc_spacerPanel.fill = GridBagConstraints.BOTH;
		gbc_spacerPanel.gridx = 0;
		gbc_spacerPanel.gridy = 0;
		add(spacerPanel, gbc_spacerPanel);
		
		//The panel that will contain the list, the form and the report panels
		cardPanel = new JPanel();
		GridBagConstraints gbc_cardPanel = new GridBagConstraints();
		gbc_cardPanel.insets = new Insets(0, 0, 0, 5);
		gbc_cardPanel.fill = GridBagConstraints.BOTH;
		gbc_cardPanel.gridx = 1;
		gbc_cardPanel.gridy = 0;
		add(cardPanel, gbc_cardPanel);
		cardPanel.setLayout(new CardLayout(0, 0));
		// CardLayout first shows the card added first, so the list is the initial view. The keys
		// are the panels' own name fields, and showCard callers must pass those same strings.
		cardPanel.add(listPanel, listPanel.listName);
		cardPanel.add(formPanel, formPanel.formName);
		cardPanel.add(reportPanel, reportPanel.reportPanelName);
		
		//The button panel containing the add, edit and report buttons 
		buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		gbl_buttonPanel.columnWidths = new int[]{137, 0};
		// Only rows 1, 3 and 5 hold buttons; the unused rows have no components and take no space.
		gbl_buttonPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
		gbl_buttonPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		buttonPanel.setLayout(gbl_buttonPanel);
		
		//The add button to register a new supplier
		addButton = new JButton("");
		addButton.setBorder(null);
		addButton.setContentAreaFilled(false);
		addButton.addActionListener(new AddSupplierListener(this));
		addButton.setToolTipText("Agregar");
		// getResource returns null if the image is not on the classpath, and ImageIcon then fails
		// while this panel is being built.
		addButton.setIcon(new ImageIcon(SupplierTabPanel.class.getResource("/images/Boton_New.png")));
		GridBagConstraints gbc_addButton = new GridBagConstraints();
		gbc_addButton.insets = new Insets(0, 0, 5, 0);
		gbc_addButton.gridx = 0;
		gbc_addButton.gridy = 1;
		buttonPanel.add(addButton, gbc_addButton);
				
		//The edit button to modify the values of an existing supplier
		editButton = new JButton("");
		editButton.setBorder(null);
		editButton.setContentAreaFilled(false);
		// Starts disabled until setEditEnabled(true) is called.
		editButton.setEnabled(false);
		editButton.addActionListener(new EditSupplierListener(this));
		editButton.setToolTipText("Modificar");
		editButton.setIcon(new ImageIcon(SupplierTabPanel.class.getResource("/images/Boton_Edit.png")));
		GridBagConstraints gbc_editButton = new GridBagConstraints();
		gbc_editButton.insets = new Insets(0, 0, 5, 0);
		gbc_editButton.gridx = 0;
		gbc_editButton.gridy = 3;
		buttonPanel.add(editButton, gbc_editButton);
		
		reportButton = new JButton("");
		reportButton.setBorder(null);
		reportButton.setContentAreaFilled(false);
		reportButton.addActionListener(new SupplierReportButtonListener(this));
		reportButton.setToolTipText("Generar Reporte");
		reportButton.setIcon(new ImageIcon(SupplierTabPanel.class.getResource("/images/Boton_Report.png")));
		GridBagConstraints gbc_reg_reportButton = new GridBagConstraints();
		gbc_reg_reportButton.insets = new Insets(0, 0, 5, 0);
		gbc_reg_reportButton.gridx = 0;
		gbc_reg_reportButton.gridy = 5;
		buttonPanel.add(reportButton, gbc_reg_reportButton);
		
	}
	
	/**
	 * This method changes the view among the different elements contained in the panel CardPanel
	 * @param name The name of the card found in the form, the list or the report panels
	 */
	public final void showCard(String name) {
		// CardLayout.show ignores an unknown name, so a misspelled card key leaves the view
		// unchanged without any error.
		cardLayout = (CardLayout) cardPanel.getLayout();
		cardLayout.show(cardPanel, name);
	}
	
	/**
	 * Switches the state of the edit button in the panel
	 * @param value If the button is enabled or not
	 */
	public final void setEditEnabled(boolean value) {
		editButton.setEnabled(value);
	}
	
	/**
	 * Switches the state of the add and report buttons in the panel
	 * @param value If the buttons are enabled or not
	 */
	public final void setAddAndReportEnabled(boolean value) {
		// Add and report always switch together; edit has its own setter.
		addButton.setEnabled(value);
		reportButton.setEnabled(value);
	}
}
