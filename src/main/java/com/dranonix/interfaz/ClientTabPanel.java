/*
 * Builds a three-column client tab with an empty side panel on the left, a card area in the middle
 * and a column of icon buttons on the right. The card area switches between the client list, the
 * customer form and the active-client report. Each child panel and each button listener receives
 * this panel and reaches back through its public fields and methods. showCard flips the visible
 * card by its registered name, and setEditEnabled and setNewAndReportEnabled toggle the buttons.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ClientTabPanel extends JPanel {

	public CustomerPanel formPanel;
	public ClientListPanel listPanel;
	public ClienteActivoPanel reportPanel;
	private JButton newButton;
	JButton editButton;
	private JButton reportButton;
	private CardLayout cardLayout;
	private JPanel cardContainer;
	private JPanel buttonPanel;
	private JPanel sidePanel;
	protected int auditId = 0;

	/**
	 * Create the panel.
	 */
	public ClientTabPanel() {
		// The child panels receive this panel before cardContainer and the buttons exist, so a
		// call to showCard or an enable method from their constructors would find those fields
		// still null.
		formPanel = new CustomerPanel(this);
		listPanel = new ClientListPanel(this);
		reportPanel = new ClienteActivoPanel(this);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only column 1 has weight, so it takes all extra width from a preferred 507 px, while the
		// side and button columns keep their preferred widths; the trailing MIN_VALUE entries
		// belong to the spare last column and row.
		gridBagLayout.columnWidths = new int[] { 0, 507, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0, 0.0,
				Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		sidePanel = new JPanel();
		GridBagConstraints gbc_sidePanel = new GridBagConstraints();
		gbc_sidePanel.insets = new Insets(0, 0, 0, 5);
		gbc_sidePanel.fill = GridBagConstraints.BOTH;
		gbc_sidePanel.gridx = 0;
		gbc_sidePanel.gridy = 0;
		add(sidePanel, gbc_sidePanel);

		cardContainer = new JPanel();
		GridBagConstraints gbc_cardContainer = new GridBagConstraints();
		gbc_cardContainer.insets = new Insets(0, 0, 0, 5);
		gbc_cardContainer.fill = GridBagConstraints.BOTH;
		gbc_cardContainer.gridx = 1;
		gbc_cardContainer.gridy = 0;
		add(cardContainer, gbc_cardContainer);
		cardContainer.setLayout(new CardLayout(0, 0));

		// Each card is registered under the name field of its own panel, and showCard must be
		// passed one of these exact strings; the list is added first, so CardLayout shows it
		// initially.
		cardContainer.add(listPanel, listPanel.listName);
		cardContainer.add(formPanel, formPanel.moduleName);
		cardContainer.add(reportPanel, reportPanel.interfaceName);

		buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		gbl_buttonPanel.columnWidths = new int[] { 137, 0 };
		// The button column has seven rows, and the buttons sit in rows 1, 3 and 5, so the empty
		// rows between them act as spacing.
		gbl_buttonPanel.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		gbl_buttonPanel.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gbl_buttonPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, Double.MIN_VALUE };
		buttonPanel.setLayout(gbl_buttonPanel);

		// The buttons are icon-only, with empty text, no border and no filled background, so the
		// tooltip is their only text label.
		newButton = new JButton("");
		newButton.setBorder(null);
		newButton.setContentAreaFilled(false);
		newButton.addActionListener(new NewRecordListener(this));
		newButton.setToolTipText("Agregar");
		newButton.setIcon(new ImageIcon(ClientTabPanel.class
				.getResource("/images/Boton_New.png")));
		GridBagConstraints gbc_newButton = new GridBagConstraints();
		gbc_newButton.insets = new Insets(0, 0, 5, 0);
		gbc_newButton.gridx = 0;
		gbc_newButton.gridy = 1;
		buttonPanel.add(newButton, gbc_newButton);

		editButton = new JButton("");
		editButton.setBorder(null);
		editButton.setContentAreaFilled(false);
		// Edit starts disabled and stays so until something calls setEditEnabled(true);
		// EditRecordListener turns it off again once editing begins.
		editButton.setEnabled(false);
		editButton.addActionListener(new EditRecordListener(this));
		editButton.setToolTipText("Modificar");
		editButton.setIcon(new ImageIcon(ClientTabPanel.class
				.getResource("/images/Boton_Edit.png")));
		GridBagConstraints gbc_editButton = new GridBagConstraints();
		gbc_editButton.insets = new Insets(0, 0, 5, 0);
		gbc_editButton.gridx = 0;
		gbc_editButton.gridy = 3;
		buttonPanel.add(editButton, gbc_editButton);

		reportButton = new JButton("");
		reportButton.setBorder(null);
		reportButton.setContentAreaFilled(false);
		reportButton.addActionListener(new ReportListener(this));
		reportButton.setToolTipText("Generar Reporte");
		reportButton.setIcon(new ImageIcon(ClientTabPanel.class
				.getResource("/images/Boton_Report.png")));
		GridBagConstraints gbc_reportButton = new GridBagConstraints();
		gbc_reportButton.insets = new Insets(0, 0, 5, 0);
		gbc_reportButton.gridx = 0;
		gbc_reportButton.gridy = 5;
		buttonPanel.add(reportButton, gbc_reportButton);
	}

	public final void showCard(String card) {
		// The layout is read back from the container on every call rather than kept from
		// construction, so cardLayout is only set after the first showCard.
		cardLayout = (CardLayout) (cardContainer.getLayout());
		cardLayout.show(cardContainer, card);
	}

	public final void setEditEnabled(boolean flag) {
		editButton.setEnabled(flag);
	}

	/**
	 * New and report are always toggled together; NewRecordListener switches both off when it
	 * opens the form for a new record.
	 */
	public final void setNewAndReportEnabled(boolean flag) {
		newButton.setEnabled(flag);
		reportButton.setEnabled(flag);
	}
}
