/*
 * Builds the truck tab from three parts: a spacer column, a card area holding eleven panels, and a
 * column of eight icon buttons. The eleven cards are list and form pairs for trucks, own-truck
 * vouchers, supplier vouchers, external vouchers and mechanical revisions, plus a fuel report.
 * Every child panel is built with a reference back to this tab, and so is every button listener.
 * Through it they read the visible card in cardPanel, switch cards with showCard and turn side
 * buttons on and off with the setters here.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Holds the navigation state shared by the listeners. They reach into its fields directly, so
 * renaming a panel field or a card name affects each of them.
 */
public class TruckTabPanel extends JPanel {
	/**
	 * Panel para registros de camiones.
	 */
	public TruckFormPanel truckFormPanel = null;

	/**
	 * Panel para lista de registros de camiones.
	 */
	public TruckListPanel truckListPanel = null;

	/**
	 * Panel para registros de vouchers.
	 */
	public TruckVoucherFormPanel voucherFormPanel = null;

	/**
	 * Panel para lista de registros de vouchers.
	 */
	public TruckVoucherListPanel voucherListPanel = null;

	public SupplierVoucherFormPanel supplierVoucherFormPanel = null;

	public SupplierVoucherListPanel supplierVoucherListPanel = null;

	/**
	 * Panel para registros de vouchers.
	 */
	public ExternalVoucherFormPanel externalVoucherFormPanel = null;

	/**
	 * Panel para lista de registros de vouchers.
	 */
	public ExternalVoucherListPanel externalVoucherListPanel = null;
	/**
	 * Panel para registros de mantenimiento.
	 */
	public RevisionCamionPanel maintenanceFormPanel = null;

	/**
	 * Panel para lista de registros de revisiones.
	 */
	public RevisionesCamionPanel maintenanceListPanel = null;

	/**
	 * Registered as a card under its interfaceName, not a panelName like the other ten cards.
	 */
	public FuelReportPanel reportPanel = null;
	
	/**
	 * truckPlate is copied into the voucher form's plate field and the revision form's plate label
	 * when a record is added from their lists.
	 */
	public int truckId = 0;
	public String truckPlate = "";

	/**
	 * Boton para agregar.
	 */
	private JButton addButton = null;

	/**
	 * Boton para editar.
	 */
	JButton editButton = null;

	/**
	 * Boton para borrar.
	 */
	private JButton deleteButton = null;

	/**
	 * Boton para generar reporte.
	 */
	private JButton reportButton = null;
	
	/**
	 * Botón de vouchers de camiones propios.
	 */
	private JButton ownTruckVoucherButton = null;

	/**
	 * Boton para revision mecanica.
	 */
	private JButton revisionButton = null;

	/*
	 * Navigation.
	 */
	/**
	 * Layout de paneles.
	 */
	private CardLayout cardLayout = null;

	/**
	 * Panel conmutativo.
	 */
	JPanel cardPanel = null;

	/**
	 * Panel contenedor de botones.
	 */
	private JPanel buttonPanel = null;

	/**
	 * Resultado de confirmacion de borrado.
	 */
	int confirmResult;
	
	private JPanel spacerPanel;
	private JButton supplierVoucherButton;
	private JButton otherVoucherButton;

	protected int auditId = 0;

	/**
	 * The child panels are created before the layout because their names serve as card keys below.
	 * Each panel receives this tab.
	 */
	public TruckTabPanel() {
		truckFormPanel = new TruckFormPanel(this);
		truckListPanel = new TruckListPanel(this);
		voucherFormPanel = new TruckVoucherFormPanel(this);
		voucherListPanel = new TruckVoucherListPanel(this);
		supplierVoucherFormPanel = new SupplierVoucherFormPanel(this);
		supplierVoucherListPanel = new SupplierVoucherListPanel(this);
		externalVoucherFormPanel = new ExternalVoucherFormPanel(this);
		externalVoucherListPanel = new ExternalVoucherListPanel(this);
		maintenanceFormPanel = new RevisionCamionPanel(this);
		maintenanceListPanel = new RevisionesCamionPanel(this);
		reportPanel = new FuelReportPanel(this);
		final GridBagLayout gridBagLayout = new GridBagLayout();
		// Three real columns: spacer, cards and buttons. Only the card column has weight, so it
		// takes all extra width, starting from 507 pixels. The last Double.MIN_VALUE entries are
		// the usual GridBag filler.
		gridBagLayout.columnWidths = new int[] { 0, 507, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0, 0.0,
				Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		spacerPanel = new JPanel();
		final GridBagConstraints gbc_spacePanel = new GridBagConstraints();
		gbc_spacePanel.insets = new Insets(0, 0, 0, 5);
		gbc_spacePanel.fill = GridBagConstraints.BOTH;
		gbc_spacePanel.gridx = 0;
		gbc_spacePanel.gridy = 0;
		add(spacerPanel, gbc_spacePanel);

		cardPanel = new JPanel();
		final GridBagConstraints gbc_cardPanel = new GridBagConstraints();
		gbc_cardPanel.insets = new Insets(0, 0, 0, 5);
		gbc_cardPanel.fill = GridBagConstraints.BOTH;
		gbc_cardPanel.gridx = 1;
		gbc_cardPanel.gridy = 0;
		add(cardPanel, gbc_cardPanel);
		// CardLayout first shows the first card added, so the truck list appears at start. Each
		// card is keyed by its panel's name, the key showCard expects.
		cardPanel.setLayout(new CardLayout(0, 0));
		cardPanel.add(truckListPanel, truckListPanel.panelName);
		cardPanel.add(truckFormPanel, truckFormPanel.panelName);
		cardPanel.add(voucherListPanel, voucherListPanel.panelName);
		cardPanel.add(voucherFormPanel, voucherFormPanel.panelName);
		cardPanel.add(supplierVoucherListPanel, supplierVoucherListPanel.panelName);
		cardPanel.add(supplierVoucherFormPanel, supplierVoucherFormPanel.panelName);
		cardPanel.add(externalVoucherListPanel, externalVoucherListPanel.panelName);
		cardPanel.add(externalVoucherFormPanel, externalVoucherFormPanel.panelName);
		cardPanel.add(maintenanceListPanel, maintenanceListPanel.panelName);
		cardPanel.add(maintenanceFormPanel, maintenanceFormPanel.panelName);
		cardPanel.add(reportPanel, reportPanel.interfaceName);

		buttonPanel = new JPanel();
		final GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 2;
		gbc_buttonPanel.gridy = 0;
		add(buttonPanel, gbc_buttonPanel);
		// Seventeen rows with zero height and no weight. Buttons sit on rows 1 to 15, and the
		// empty rows between them take no space, so the gap between buttons comes from each
		// button's 5-pixel bottom inset.
		final GridBagLayout gridBagLayout1 = new GridBagLayout();
		gridBagLayout1.columnWidths = new int[] { 137, 0 };
		gridBagLayout1.rowHeights = new int[] { 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		gridBagLayout1.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gridBagLayout1.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
				Double.MIN_VALUE };
		buttonPanel.setLayout(gridBagLayout1);

		// Add starts enabled. Edit and delete below start disabled.
		addButton = new JButton("");
		addButton.setBorder(null);
		addButton.setContentAreaFilled(false);
		addButton.addActionListener(new AddButtonListener(this));
		addButton.setToolTipText("Agregar");
		addButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/Boton_New.png")));
		final GridBagConstraints gbc_addButton = new GridBagConstraints();
		gbc_addButton.insets = new Insets(0, 0, 5, 0);
		gbc_addButton.gridx = 0;
		gbc_addButton.gridy = 1;
		buttonPanel.add(addButton, gbc_addButton);

		editButton = new JButton("");
		editButton.setBorder(null);
		editButton.setContentAreaFilled(false);
		editButton.setEnabled(false);
		editButton.addActionListener(new TruckTabEditListener(this));
		editButton.setToolTipText("Modificar");
		editButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/Boton_Edit.png")));
		final GridBagConstraints gbc_editButton = new GridBagConstraints();
		gbc_editButton.insets = new Insets(0, 0, 5, 0);
		gbc_editButton.gridx = 0;
		gbc_editButton.gridy = 3;
		buttonPanel.add(editButton, gbc_editButton);

		deleteButton = new JButton("");
		deleteButton.setBorder(null);
		deleteButton.setContentAreaFilled(false);
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(new TruckTabDeleteListener(this));
		deleteButton.setToolTipText("Eliminar");
		deleteButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/Boton_Delete.png")));
		final GridBagConstraints gbc_deleteButton = new GridBagConstraints();
		gbc_deleteButton.insets = new Insets(0, 0, 5, 0);
		gbc_deleteButton.gridx = 0;
		gbc_deleteButton.gridy = 5;
		buttonPanel.add(deleteButton, gbc_deleteButton);

		revisionButton = new JButton("");
		revisionButton.setBorder(null);
		revisionButton.setContentAreaFilled(false);
		revisionButton.setToolTipText("Revisiones Mec\u00E1nicas");
		// The revision and own-truck voucher buttons start disabled. The supplier voucher, other
		// voucher and report buttons are not disabled here, so they start enabled.
		revisionButton.setEnabled(false);
		revisionButton.addActionListener(new RevisionButtonListener(this));
		revisionButton.setIcon(new ImageIcon(
				TruckTabPanel.class.getResource("/images/Boton_Revision-mecanica.png")));
		final GridBagConstraints gbc_revisionButton = new GridBagConstraints();
		gbc_revisionButton.insets = new Insets(0, 0, 5, 0);
		gbc_revisionButton.gridx = 0;
		gbc_revisionButton.gridy = 7;
		buttonPanel.add(revisionButton, gbc_revisionButton);

		ownTruckVoucherButton = new JButton("");
		ownTruckVoucherButton.setBorder(null);
		ownTruckVoucherButton.setContentAreaFilled(false);
		ownTruckVoucherButton.setEnabled(false);
		ownTruckVoucherButton.addActionListener(new ShowTruckVouchersListener(this));
		ownTruckVoucherButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/Boton_Voucher.png")));
		ownTruckVoucherButton.setToolTipText("Vouchers de Camión de Transnorte");
		final GridBagConstraints gbc_ownTruckVoucherButton = new GridBagConstraints();
		gbc_ownTruckVoucherButton.insets = new Insets(0, 0, 5, 0);
		gbc_ownTruckVoucherButton.gridx = 0;
		gbc_ownTruckVoucherButton.gridy = 9;
		buttonPanel.add(ownTruckVoucherButton, gbc_ownTruckVoucherButton);
		
		supplierVoucherButton = new JButton("");
		supplierVoucherButton.setBorder(null);
		supplierVoucherButton.setContentAreaFilled(false);
		supplierVoucherButton.addActionListener(new SupplierVoucherButtonListener(this));
		supplierVoucherButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/link.png")));
		supplierVoucherButton.setToolTipText("Vouchers de Camiones de Proveedores");
		GridBagConstraints gbc_supplierVoucherButton = new GridBagConstraints();
		gbc_supplierVoucherButton.insets = new Insets(0, 0, 5, 0);
		gbc_supplierVoucherButton.gridx = 0;
		gbc_supplierVoucherButton.gridy = 11;
		buttonPanel.add(supplierVoucherButton, gbc_supplierVoucherButton);
		
		otherVoucherButton = new JButton("");
		otherVoucherButton.setBorder(null);
		otherVoucherButton.setContentAreaFilled(false);
		otherVoucherButton.addActionListener(new ShowExternalVouchersListener(this));
		otherVoucherButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/link_break.png")));
		otherVoucherButton.setToolTipText("Vouchers de Otros Vehículos");
		GridBagConstraints gbc_otherVoucherButton = new GridBagConstraints();
		gbc_otherVoucherButton.insets = new Insets(0, 0, 5, 0);
		gbc_otherVoucherButton.gridx = 0;
		gbc_otherVoucherButton.gridy = 13;
		buttonPanel.add(otherVoucherButton, gbc_otherVoucherButton);

		reportButton = new JButton("");
		reportButton.setBorder(null);
		reportButton.setContentAreaFilled(false);
		reportButton
				.addActionListener(new ShowFuelReportListener(this));
		reportButton.setToolTipText("Generar Reporte");
		reportButton.setIcon(new ImageIcon(TruckTabPanel.class.getResource("/images/Boton_Report.png")));
		final GridBagConstraints gbc_reportButton = new GridBagConstraints();
		// The report button sits in the last used row and has no bottom inset.
		gbc_reportButton.gridx = 0;
		gbc_reportButton.gridy = 15;
		buttonPanel.add(reportButton, gbc_reportButton);

	}

	/**
	 * Muestra el panel pedido.
	 * @param name nombre del panel
	 */
	public final void showCard(String name) {
		// The layout is read from cardPanel on every call and kept in cardLayout. A name that
		// matches no card leaves the current card showing.
		cardLayout = (CardLayout) cardPanel.getLayout();
		cardLayout.show(cardPanel, name);
	}

	/**
	 * Deshabilita los botones laterales antes de cambiar a una lista o al reporte.
	 * @param panel panel de camiones
	 */
	static void prepareCardChange(TruckTabPanel panel) {
		// Turns off the same five buttons that AddButtonListener turns off at its start. Add, edit
		// and delete are left as they are.
		panel.setRevisionEnabled(false);
		panel.setOwnTruckVoucherEnabled(false);
		panel.setSupplierVoucherEnabled(false);
		panel.setOtherVoucherEnabled(false);
		panel.setReportEnabled(false);
	}

	/**
	 * Setea el boton de editar y eliminar.
	 * @param b true para habilitar
	 */
	public final void setEditDeleteEnabled(boolean b) {
		// Edit and delete always change together here. For example, after a delete both go off.
		editButton.setEnabled(b);
		deleteButton.setEnabled(b);
	}

	/**
	 * The argument is not read: this always enables the edit button.
	 */
	public final void enableEdit(boolean b) {
		editButton.setEnabled(true);
	}

	/**
	 * The argument is not read: this always disables the delete button.
	 */
	public final void disableDelete(boolean b) {
		deleteButton.setEnabled(false);
	}

	/**
	 * Setea el boton de agregar y de exportar.
	 * @param b true para habilitar
	 */
	public final void setAddAndReportEnabled(boolean b) {
		// Called after a truck delete to turn add and report back on together.
		addButton.setEnabled(b);
		reportButton.setEnabled(b);
	}

	/**
	 * The argument is not read: this always enables the add button.
	 */
	public final void enableAdd(boolean b) {
		addButton.setEnabled(true);
	}

	/**
	 * One of the five buttons that prepareCardChange and the Add listener turn off.
	 */
	public final void setReportEnabled(boolean b) {
		reportButton.setEnabled(b);
	}

	/**
	 * Habilita o no el botón de vouchers de camiones propios.
	 * @param b true si se desea habilitar el boton; false si no se desea
	 */
	public final void setOwnTruckVoucherEnabled(boolean b) {
		ownTruckVoucherButton.setEnabled(b);
	}

	/**
	 * Habilita o no el botón de vouchers de proveedores
	 * @param b true si se desea habilitar el boton; falso si no se desea
	 */
	public final void setSupplierVoucherEnabled(final boolean b) {
		supplierVoucherButton.setEnabled(b);
	}
	
	/**
	 * Setea el boton de revision mecanica.
	 * @param b
	 *            true para habilitar
	 */
	public final void setRevisionEnabled(boolean b) {
		revisionButton.setEnabled(b);
	}
	
	/**
	 * Turns the external voucher button on or off. It is also in the set that prepareCardChange
	 * turns off.
	 */
	public final void setOtherVoucherEnabled(boolean b) {
		otherVoucherButton.setEnabled(b);
	}
  
}
