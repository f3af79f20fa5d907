/*
 * Shows the client list as a searchable single-selection table and, on request, copies one
 * client's data, phones, addresses and audit note into the form held by the owning ClientTabPanel.
 * loadClients runs the client procedure and fills the table; loadClientDetail reads a table row
 * back and runs three more queries for that client. Each load walks its result set to count rows,
 * sizes the target model, rewinds with beforeFirst and reads the rows again, so every result set
 * must be scrollable. loadClientDetail reuses the ProcedureExecutor stored by loadClients, so
 * loadClients must run first.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Client;
import com.dranonix.model.ProcedureExecutor;

public final class ClientListPanel extends JPanel {

    public String listName = "ListaClientes";

    /**
     * Front end.
     */
    private JXTable clientTable;
    
    private JXFindBar findBar;
    /**
     * Back end.
     */
    private ResultSet resultSet;


    private DefaultTableModel tableModel;

    private JLabel titleLabel;

    /**
     * Created in loadClients and reused by loadClientDetail for the phone and address queries; it
     * stays null until loadClients has run.
     */
    private ProcedureExecutor databaseAccess;

    /**
     * Owner whose formPanel, auditId and cards are written by loadClientDetail and by the row
     * click listener.
     */
    private ClientTabPanel tabPanel;

    /**
     * Create the panel.
     */
    public ClientListPanel(final ClientTabPanel tabPanel) {
	
	// Starts with one row of four nulls, so the table has its columns and a placeholder row until
	// loadClients resizes the model; the columns are client name, id, identity number and status.
	this.tableModel = new ClientTableModel(this,new Object[][] { {null, null,
		null, null,} }, new String[] { "Cliente", "Id", "C\u00e9dula", "Estado" });
	this.tabPanel = tabPanel;
	
	// One column and four rows: the title goes in row 0, the find bar in row 1 and the scroll pane
	// in row 2, which is the only row with weight and so takes all extra height.
	GridBagLayout gridBagLayout = new GridBagLayout();
	gridBagLayout.columnWidths = new int[] { 123, 0 };
	gridBagLayout.rowHeights = new int[] { 0, 0, 0, 0 };
	gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
	gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0,
		Double.MIN_VALUE };
	setLayout(gridBagLayout);

	this.titleLabel = new JLabel("Lista de Clientes");
	this.titleLabel.setFont(UiUtils.labelFont);
	final GridBagConstraints gbc_lblTitulo = new GridBagConstraints();
	gbc_lblTitulo.insets = new Insets(0, 0, 5, 0);
	gbc_lblTitulo.gridx = 0;
	gbc_lblTitulo.gridy = 0;
	add(this.titleLabel, gbc_lblTitulo);

	final JScrollPane scrollPane = new JScrollPane();
	final GridBagConstraints gbc_scrollPane = new GridBagConstraints();
	gbc_scrollPane.fill = GridBagConstraints.BOTH;
	gbc_scrollPane.gridx = 0;
	gbc_scrollPane.gridy = 2;
	add(scrollPane, gbc_scrollPane);

	this.clientTable = new JXTable();
	this.clientTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// A double-click on a row is handled by ClientRowClickListener, which calls back into
	// loadClientDetail.
	this.clientTable.addMouseListener(new ClientRowClickListener(this, this.tabPanel));
	this.clientTable.getTableHeader().setFont(UiUtils.plainSmallFont);

	clientTable.setModel(this.tableModel);
	this.clientTable.getTableHeader().setReorderingAllowed(false);
	this.clientTable.getColumnModel().getColumn(0).setResizable(false);
	// The find bar works on this table's Searchable, so it can only be built after the table
	// exists.
	this.findBar = new JXFindBar(this.clientTable.getSearchable());
	GridBagConstraints gbc_findBar = new GridBagConstraints();
	gbc_findBar.fill = GridBagConstraints.HORIZONTAL;
	gbc_findBar.insets = new Insets(0, 0, 5, 0);
	gbc_findBar.gridx = 0;
	gbc_findBar.gridy = 1;
	add(findBar, gbc_findBar);
	scrollPane.setViewportView(this.clientTable);
	
    }

    /**
     * Loads registered clients in a JTable.
     */
    public final void loadClients()
	    throws FileNotFoundException, ClassNotFoundException,
	    InstantiationException, IllegalAccessException,
	    SQLException {

	// Index of the model row being filled; it advances once per result row.
	int rowCount = 0;
	this.databaseAccess = new ProcedureExecutor();
	
	this.resultSet = this.databaseAccess.query("recuperar_clientes");

	// countRows leaves the cursor after the last row, so the model is sized first and the cursor
	// is rewound before copying. A query with no rows leaves the model with zero rows.
	this.tableModel.setNumRows(countRows(this.resultSet));

	this.resultSet.beforeFirst();
	while (this.resultSet.next()) {
	    this.tableModel.setValueAt(this.resultSet.getString("razon_social_cliente"),
				 rowCount, 0);

	    this.tableModel
		    .setValueAt(this.resultSet.getString("id_cliente"), rowCount, 1);

	    this.tableModel
		    .setValueAt(this.resultSet.getString("ruc_ced_cliente"), rowCount,
			    2);
	    
	    // Status is stored as a Boolean, which loadClientDetail reads back through String.valueOf
	    // as "true" or "false".
	    this.tableModel
	    		.setValueAt(this.resultSet.getBoolean("estado_cliente"), rowCount,
	    			3);
	    rowCount++;
	}
	
	/*
	 * Sets up the fonts for the table
	 */
	this.clientTable.getTableHeader().setFont(UiUtils.plainSmallFont);
	clientTable.setModel(this.tableModel);
	    // Hides id, identity number and status so only the client name shows; the values stay in
	    // the model for loadClientDetail to read.
	    this.hideColumns(this.clientTable, 1, 3);

    }

    /**
     * Counts rows for a given query.
     * @param rs - ResultSet used for counting rows.
     * @return Row count after a query.
     */
    private static int countRows(final ResultSet rs) {
	// Counts by stepping the cursor to the end, so callers must call beforeFirst afterwards. On an
	// SQLException an error dialog is shown and the rows counted so far are returned, e.g. 3 if
	// the fourth next() fails.
	int rowCount = 0;

	try {
	    while (rs.next()) {
		rowCount++;
	    }

	} catch (SQLException e) {
	    e.getStackTrace();
	    JOptionPane.showMessageDialog(null, e.toString(), "Error",
		    JOptionPane.ERROR_MESSAGE);

	}
	return rowCount;
    }

    /**
     * 
     * @param rowNumber - List selected row.
     */
    public final void loadClientDetail(final int rowNumber)
	    throws FileNotFoundException, ClassNotFoundException,
	    InstantiationException, IllegalAccessException, SQLException {

	Client client = new Client();

	// getValueAt takes view row and column, and JTable converts them to model indices, so the
	// selected client is read even when the view is sorted; hidden columns are still readable.
	client.setBusinessName(String.valueOf(this.clientTable.getValueAt(rowNumber, 0)));

	// The id cell must hold digits; a cell still holding null becomes the text "null", and
	// parseInt throws NumberFormatException.
	client.setId(Integer.parseInt(String.valueOf(this.clientTable.getValueAt(rowNumber, 1))));

	client.setIdNumber(String.valueOf(this.clientTable.getValueAt(rowNumber, 2)));
	
	// parseBoolean gives true only for "true" in any case, so a null status cell reads as
	// inactive.
	client.setActive(Boolean.parseBoolean(String.valueOf(this.clientTable.getValueAt(rowNumber, 3))));

	this.tabPanel.formPanel.nameField.setText(client.getBusinessName());
	this.tabPanel.formPanel.idField.setText(client.getIdNumber());
	this.tabPanel.formPanel.activeCheckBox.setSelected(client.getActive());
	this.tabPanel.formPanel.customerId = client.getId();
	this.tabPanel.formPanel.originalId = client.getIdNumber();
	
	// Hides the phone id column (2), which is still filled below.
	this.hideColumns(this.tabPanel.formPanel.phoneTable, 2, 2);
	// Uses the databaseAccess set by loadClients; if loadClients never ran, this field is null.
	this.resultSet = this.databaseAccess.queryWithParam(
		"recuperar_telefonos_cliente", client.getId());
	int rowCount = 0;
	this.tabPanel.formPanel.phoneModel
		.setNumRows(countRows(this.resultSet));

	this.resultSet.beforeFirst();
	while (this.resultSet.next()) {
	    // Each phone row gets the number in column 1, the contact name in column 0 and the phone
	    // id in hidden column 2.
	    this.tabPanel.formPanel.phoneModel.setValueAt(
		    this.resultSet.getString("num_telf_cliente"), rowCount, 1);
	    
	    this.tabPanel.formPanel.phoneModel.setValueAt(
		    this.resultSet.getString("nom_cnto_telf_cliente"), rowCount,
		    0);
	    
	    this.tabPanel.formPanel.phoneModel.setValueAt(
		    this.resultSet.getString("id_telf_cliente"), rowCount, 2);

	    rowCount++;
	}

	// Addresses follow the same layout: name in column 0, address in column 1 and id in hidden
	// column 2. rowCount is reset because it still holds the phone count.
	this.hideColumns(this.tabPanel.formPanel.addressTable, 2, 2);
	rowCount = 0;
	this.resultSet = this.databaseAccess.queryWithParam(
		"recuperar_direcciones_cliente", client.getId());
	
	this.tabPanel.formPanel.addressModel.setNumRows(countRows(this.resultSet));
	    
	this.resultSet.beforeFirst();
	while (this.resultSet.next()) {
	    this.tabPanel.formPanel.addressModel.setValueAt(
		   this.resultSet.getString("dir_domclio_cliente"), rowCount, 1);
	    this.tabPanel.formPanel.addressModel.setValueAt(
		    this.resultSet.getString("nombre_domclio_cliente"),
		    rowCount, 0);
	    this.tabPanel.formPanel.addressModel.setValueAt(
		    this.resultSet.getString("id_domclio_cliente"), rowCount, 2);

	    rowCount++;
	}
	 // The audit procedure takes the record id and the entity kind, here "cliente".
	 List<Object> parameters = new ArrayList<Object>();
	
	    parameters.add(client.getId());
	    parameters.add("cliente");
	    this.resultSet = new ProcedureExecutor().queryWithList("recuperar_auditoria",parameters);
	    
	    /*
	     *  Searches for an audit instance for this client.
	     */
	    if(countRows(this.resultSet) == 1) {
		    this.resultSet.beforeFirst();
		    this.resultSet.next();
		    this.tabPanel.auditId = this.resultSet.getInt("id_auditoria");
		    this.tabPanel.formPanel.notesArea.setText("Modificado por: "+
			    this.resultSet.getString("usuario_responsable_auditoria") +
			    "\nFecha: " + this.resultSet.getString("fecha_modificacion_auditoria") +
			    " \nRazon: " + this.resultSet.getString("razon_modificacion_auditoria"));
	
		}
	
    }
    
    /**
     * Collapses columns firstColumn through lastColumn inclusive to zero width without removing
     * them from the column model. Minimum and maximum are both 0, so the user cannot drag them
     * open. Example: hideColumns(clientTable, 1, 3) collapses columns 1, 2 and 3, leaving only
     * column 0 visible.
     */
    private static void hideColumns(final JTable anyTable, final int firstColumn, final int lastColumn) {
	for(int column = firstColumn; column <= lastColumn; column++) {
	    anyTable.getColumnModel()
	    .getColumn(column)
	    .setMinWidth(0);
	anyTable.getColumnModel()
	    .getColumn(column)
	    .setMaxWidth(0);
	anyTable.getColumnModel()
	    .getColumn(column)
	    .setWidth(0);
	anyTable.getColumnModel()
	    .getColumn(column)
	    .setPreferredWidth(0);
	}
	
    }
}
