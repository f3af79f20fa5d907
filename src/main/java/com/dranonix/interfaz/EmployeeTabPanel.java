package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The {@code JPanel} of the main interface, define its appearance.
 */
@SuppressWarnings("serial")
public final class EmployeeTabPanel extends JPanel {
	
	/**
	 * Panel for the registrar window.
	 */
	public EmployeeFormPanel employeePanel = new EmployeeFormPanel(this);
	
	/**
	 * Panel for the list of employees and its data.
	 */
	public EmployeeListPanel listPanel = new EmployeeListPanel(this);
	
	
	/**
	 * Panel for the report table.
	 */
	public EmployeeReportPanel reportPanel = new EmployeeReportPanel(this);
	
	/**
	 * Add button.
	 */
	private JButton addButton;
	
	/**
	 * Edit button.
	 */
	JButton editButton;
	
	/**
	 * Report button.
	 */
	private JButton reportButton;
	

	/**
	 * Main CardLayout of the window
	 */
	private CardLayout cardLayout;
	
	/**
	 * Panel containing the different cards.
	 */
	private JPanel cardPanel;
	
	private JPanel buttonPanel;
	
	private JPanel leftPanel;
	
	protected int auditId = 0;

	/**
	 * Draws the main panel.
	 */
	public EmployeeTabPanel() {
		// The fields already hold panels from their initialisers. These assignments replace them
		// with new ones, and only these are added as cards.
		employeePanel = new EmployeeFormPanel(this);
		listPanel = new EmployeeListPanel(this);
		reportPanel = new EmployeeReportPanel(this);
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{0, 507, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		// Only column 1, holding the cards, takes extra width; columns 0 and 2 keep their
		// preferred size.
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		leftPanel = new JPanel();
		GridBagConstraints gbc_leftPanel = new GridBagConstraints();
		gbc_leftPanel.insets = new Insets(0, 0, 0, 5);
		gbc_leftPanel.fill = GridBagConstraints.BOTH;
		gbc_leftPanel.gridx = 0;
		gbc_leftPanel.gridy = 0;
		add(leftPanel, gbc_leftPanel);
		
		cardPanel = new JPanel();
		GridBagConstraints gbc_cardPanel = new GridBagConstraints();
		gbc_cardPanel.insets = new Insets(0, 0, 0, 5);
		gbc_cardPanel.fill = GridBagConstraints.BOTH;
		gbc_cardPanel.gridx = 1;
		gbc_cardPanel.gridy = 0;
		add(cardPanel, gbc_cardPanel);
		cardPanel.setLayout(new CardLayout(0, 0));
		// Card keys are each panel's name field, and showCard must be called with one of them.
		cardPanel.add(listPanel, this.listPanel.listName);
		cardPanel.add(employeePanel, this.employeePanel.panelName);
		cardPanel.add(reportPanel, this.reportPanel.reportName);
		
		buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		gbl_buttonPanel.columnWidths = new int[]{137, 0};
		gbl_buttonPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
		gbl_buttonPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		buttonPanel.setLayout(gbl_buttonPanel);
				
				// Add Button
				this.addButton = new JButton("");
				this.addButton.setBorder(null);
				this.addButton.setContentAreaFilled(false);
				this.addButton.addActionListener(new NewButtonListener(this));
				this.addButton.setToolTipText("Agregar");
				this.addButton.setIcon(new ImageIcon(EmployeeTabPanel.class.getResource("/images/Boton_New.png")));
				GridBagConstraints gbc_addButton = new GridBagConstraints();
				// Buttons sit on rows 1, 3 and 5. The empty rows have minimum height 0 and
				// collapse, so the spacing comes from the 5-pixel bottom insets.
				gbc_addButton.insets = new Insets(0, 0, 5, 0);
				gbc_addButton.gridx = 0;
				gbc_addButton.gridy = 1;
				buttonPanel.add(this.addButton, gbc_addButton);
				
				// Edit Button
				editButton = new JButton("");
				editButton.setBorder(null);
				editButton.setContentAreaFilled(false);
				// Edit starts disabled, and setEditEnabled turns it on.
				editButton.setEnabled(false);
				editButton.addActionListener(new EditButtonListener(this));
				editButton.setToolTipText("Modificar");
				editButton.setIcon(new ImageIcon(EmployeeTabPanel.class.getResource("/images/Boton_Edit.png")));
				GridBagConstraints gbc_editButton = new GridBagConstraints();
				gbc_editButton.insets = new Insets(0, 0, 5, 0);
				gbc_editButton.gridx = 0;
				gbc_editButton.gridy = 3;
				buttonPanel.add(editButton, gbc_editButton);
				
				// Report button
				this.reportButton = new JButton("");
				reportButton.setBorder(null);
				reportButton.setContentAreaFilled(false);
				reportButton.addActionListener(new ReportButtonListener(this));
				reportButton.setToolTipText("Generar Reporte");
				reportButton.setIcon(new ImageIcon(EmployeeTabPanel.class.getResource("/images/Boton_Report.png")));
				GridBagConstraints gbc_reportButton = new GridBagConstraints();
				gbc_reportButton.insets = new Insets(0, 0, 5, 0);
				gbc_reportButton.gridx = 0;
				gbc_reportButton.gridy = 5;
				buttonPanel.add(this.reportButton, gbc_reportButton);
	}

	/**
	 * Change the view to the one corresponding to the name given.
	 * 
	 * @param name
	 *            [IN] name of the panel to display.
	 */
	public final void showCard(final String name) {
		// The layout is read back from cardPanel on each call; an unknown name leaves the current
		// card shown.
		this.cardLayout = (CardLayout) this.cardPanel.getLayout();
		this.cardLayout.show(this.cardPanel, name);
	}
	
	/**
	 * Set/unset the edit button to be enabled.
	 * 
	 * @param activable
	 *            [IN] true if the button is to be enabled, false if disabled.
	 */
	public final void setEditEnabled(final boolean activable) {
		this.editButton.setEnabled(activable);
	}

	/**
	 * Set/unset the report/add buttons to be enabled.
	 * 
	 * @param activable
	 *            [IN] true if the buttons are to be enabled, false if disabled.
	 */
	public final void setAddReportEnabled(final boolean activable) {
		// Add and Report are always enabled or disabled together, while Edit is handled on its
		// own.
		this.addButton.setEnabled(activable);
		this.reportButton.setEnabled(activable);
	}
}
