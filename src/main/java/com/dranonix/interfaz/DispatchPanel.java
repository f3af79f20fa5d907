/*
 * Builds the client dispatch screen: a card area that flips between the trip table and the
 * dispatch form, with a spacer column on the left and a column of icon buttons on the right. Each
 * button gets a listener that holds this panel and drives the form, table and buttons through
 * showCard, setEditEnabled and setAddEnabled. The back listener also gets the AgendaTabPanel.
 * Listeners share selectedDate as the date to load or prefill, and option as the last confirmation
 * reply. Edit and delete are switched as a pair, as are add and back.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class DispatchPanel extends JPanel {
	
	/**********************************************
	 * STRING VARIABLES
	 **********************************************/
	public String panelName = "InterfazViajeCliente";
	
	/***********************************************
	 * FIRE UP THE SUBPANELS
	 ***********************************************/
	public ClienteViajePanel dispatchForm;
	public ClientTripListPanel dispatchTable;
	
	/**********************************************
	 * CONTROL PANEL BUTTONS
	 **********************************************/
	private JButton addButton;
	/**
	 * Package-private, unlike the other buttons, so classes in this package can reach it directly.
	 */
	JButton editButton;
	private JButton deleteButton;
	private JButton backButton;
	
	/**********************************************
	 * CARDLAYOUT
	 **********************************************/
	private CardLayout cardLayout;
	/**
	 * Holds the two cards; showCard drives its CardLayout by card name.
	 */
	private JPanel cardPanel;
	private JPanel buttonPanel;
	
	/**********************************************
	 * INTEGER TO STORE USER INPUT WHEN CONFIRMING DIALOGS
	 **********************************************/
	int option;
	
	/**********************************************
	 * VARIABLE TO STORE THE SELECTED DATE WHEN ADDING A TRIP
	 **********************************************/
	protected Date selectedDate = null;
	private JPanel spacerPanel;
	
	/**
	 * Create the panel.
	 */
	public DispatchPanel(AgendaTabPanel mainPanel) {
		
		/*********************************************
		 * FIRE UP THE SUBPANELS
		 *********************************************/
		this.dispatchForm = new ClienteViajePanel(this);
		// Both subpanels are built first and receive this panel while every button field is still
		// null. Their constructors therefore must not call setEditEnabled or setAddEnabled.
		this.dispatchTable = new ClientTripListPanel(this);
		
		/*********************************************
		 * MAINPANEL SETTINGS
		 *********************************************/
		GridBagLayout gbl_mainPanel = new GridBagLayout();
		// Three used columns: spacer, cards and buttons. Only the card column has weight 1.0, so
		// it takes all extra width on top of its 507 pixel minimum.
		gbl_mainPanel.columnWidths = new int[]{0, 507, 0, 0};
		gbl_mainPanel.rowHeights = new int[]{0, 0};
		gbl_mainPanel.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		// A row weight of 1.0 lets the single row stretch to the panel's full height.
		gbl_mainPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		this.setLayout(gbl_mainPanel);
		
		/*********************************************
		 * ADD THE SPACER PANEL
		 *********************************************/
		this.spacerPanel = new JPanel();
		GridBagConstraints gbc_spacerPanel = new GridBagConstraints();
		gbc_spacerPanel.insets = new Insets(0, 0, 0, 5);
		gbc_spacerPanel.fill = GridBagConstraints.BOTH;
		gbc_spacerPanel.gridx = 0;
		gbc_spacerPanel.gridy = 0;
		this.add(this.spacerPanel, gbc_spacerPanel);
		
		/*********************************************
		 * ADD THE CARDS' PANEL
		 *********************************************/
		this.cardPanel = new JPanel();
		GridBagConstraints gbc_cardPanel = new GridBagConstraints();
		gbc_cardPanel.insets = new Insets(0, 0, 0, 5);
		gbc_cardPanel.fill = GridBagConstraints.BOTH;
		gbc_cardPanel.gridx = 1;
		gbc_cardPanel.gridy = 0;
		this.add(this.cardPanel, gbc_cardPanel);
		this.cardPanel.setLayout(new CardLayout(0, 0));
		// The table is added first, so CardLayout shows it when the panel appears. The names given
		// here are the only ones showCard can switch to.
		this.cardPanel.add(this.dispatchTable, this.dispatchTable.viewName);
		this.cardPanel.add(this.dispatchForm, this.dispatchForm.panelName);
		
		/*********************************************
		 * ADD THE BUTTONS' PANEL
		 *********************************************/
		this.buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		this.add(this.buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		// The button column is at least 137 pixels wide. Buttons sit in rows 1, 3, 5 and 7; the
		// even rows hold nothing, and spacing comes from each button's 5 pixel bottom inset.
		gbl_buttonPanel.columnWidths = new int[]{137, 0};
		gbl_buttonPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		gbl_buttonPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_buttonPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		this.buttonPanel.setLayout(gbl_buttonPanel);
		
		/*********************************************
		 * ADD THE ADD BUTTON
		 *********************************************/
		this.addButton = new JButton("");
		this.addButton.setBorder(null);
		this.addButton.setContentAreaFilled(false);
		// Add starts enabled; AddDispatchListener turns it and back off while the form is being
		// filled.
		this.addButton.addActionListener(new AddDispatchListener(this));
		this.addButton.setToolTipText("Agregar");
		// The leading slash makes getResource look up the icon from the classpath root.
		this.addButton.setIcon(new ImageIcon(DispatchPanel.class.getResource("/images/Boton_New.png")));
		GridBagConstraints gbc_addButton = new GridBagConstraints();
		gbc_addButton.insets = new Insets(0, 0, 5, 0);
		gbc_addButton.gridx = 0;
		gbc_addButton.gridy = 1;
		this.buttonPanel.add(this.addButton, gbc_addButton);
		
		/*********************************************
		 * ADD THE EDIT BUTTON
		 *********************************************/
		this.editButton = new JButton("");
		this.editButton.setBorder(null);
		this.editButton.setContentAreaFilled(false);
		// Edit and delete start disabled and are only enabled through setEditEnabled(true) or a
		// direct call on the button.
		this.editButton.setEnabled(false);
		this.editButton.addActionListener(new EditDispatchListener(this));
		this.editButton.setToolTipText("Modificar");
		this.editButton.setIcon(new ImageIcon(DispatchPanel.class.getResource("/images/Boton_Edit.png")));
		GridBagConstraints gbc_editButton = new GridBagConstraints();
		gbc_editButton.insets = new Insets(0, 0, 5, 0);
		gbc_editButton.gridx = 0;
		gbc_editButton.gridy = 3;
		this.buttonPanel.add(this.editButton, gbc_editButton);
		
		/*********************************************
		 * ADD THE DELETE BUTTON
		 *********************************************/
		this.deleteButton = new JButton("");
		this.deleteButton.setBorder(null);
		this.deleteButton.setContentAreaFilled(false);
		this.deleteButton.setEnabled(false);
		this.deleteButton.addActionListener(new DeleteDispatchListener(this));
		this.deleteButton.setToolTipText("Eliminar");
		this.deleteButton.setIcon(new ImageIcon(DispatchPanel.class.getResource("/images/Boton_Delete.png")));
		GridBagConstraints gbc_deleteButton = new GridBagConstraints();
		gbc_deleteButton.insets = new Insets(0, 0, 5, 0);
		gbc_deleteButton.gridx = 0;
		gbc_deleteButton.gridy = 5;
		this.buttonPanel.add(this.deleteButton, gbc_deleteButton);
		
		/*********************************************
		 * ADD THE BACK BUTTON
		 *********************************************/
		this.backButton = new JButton("");
		this.backButton.setBorder(null);
		this.backButton.setContentAreaFilled(false);
		// The back listener gets mainPanel so it can switch the agenda tab to its calendar card.
		this.backButton.addActionListener(new DispatchBackToCalendarListener(this, mainPanel));
		this.backButton.setToolTipText("Regresar al Calendario");
		this.backButton.setIcon(new ImageIcon(DispatchPanel.class.getResource("/images/Boton_Back.png")));
		GridBagConstraints gbc_backButton = new GridBagConstraints();
		gbc_backButton.insets = new Insets(0, 0, 5, 0);
		gbc_backButton.gridx = 0;
		gbc_backButton.gridy = 7;
		this.buttonPanel.add(this.backButton, gbc_backButton);

	}
	
	public final void showCard(String cardName){
		// Fetches the layout from cardPanel on every call. CardLayout ignores a name that matches
		// no card, so the current card stays visible.
		cardLayout = (CardLayout) cardPanel.getLayout();
		cardLayout.show(cardPanel, cardName);
	}

	/**
	 * Edit and delete always change together. The delete listener calls this with false after
	 * removing a record.
	 */
	public final void setEditEnabled(boolean isEnabled){
		this.editButton.setEnabled(isEnabled);
		this.deleteButton.setEnabled(isEnabled);
	}
	
	/**
	 * Add and back change together, so leaving for the calendar is blocked as long as adding is.
	 */
	public final void setAddEnabled(boolean isEnabled){
		this.addButton.setEnabled(isEnabled);
		this.backButton.setEnabled(isEnabled);
	}
	
}
