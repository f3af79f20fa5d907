/*
 * Shows employees in a searchable single-selection table and copies a chosen employee, with its
 * audit note, into the EmployeeTabPanel's form. loadEmployees fills all seven columns from the
 * employee procedure but leaves only first name, last name and role visible; loadEmployeeDetail
 * reads all seven back from the selected table row. Each query result is counted by running to its
 * end, rewound with beforeFirst and read again, so it must be scrollable.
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
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Employee;
import com.dranonix.model.ProcedureExecutor;

public final class EmployeeListPanel extends JPanel {

    public String listName = "ListaEmpleados";

    private EmployeeTabPanel employeeTabPanel;

    /**
     * Front end
     */
    private JXTable table;

    private JXFindBar findBar;
    
    private DefaultTableModel tableModel;

    private JLabel titleLabel;

    /**
     * Back end
     */
    private ResultSet resultSet = null;

    /**
     * Create the panel.
     */
    public EmployeeListPanel(final EmployeeTabPanel employeeTabPanel) {
	
	// Placeholder row of seven nulls. Columns 3 to 6 hold address, phone, status and id, and they
	// are hidden only once loadEmployees has run.
	this.tableModel = new EmployeeTableModel(this,new Object[][] { {null,
		null, null, null, null, null, null,} }, new String[] {
		"Nombres", "Apellidos", "Cargo", "Domicilio", "Tel\u00e9fono",
		"Estado", "Id",});
	
	this.employeeTabPanel = employeeTabPanel;
	GridBagLayout gridBagLayout = new GridBagLayout();
	gridBagLayout.columnWidths = new int[] { 123, 0 };
	gridBagLayout.rowHeights = new int[] { 0, 0, 0, 0 };
	gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
	gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0,
		Double.MIN_VALUE };
	setLayout(gridBagLayout);

	this.titleLabel = new JLabel("Lista de Empleados");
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

	this.table = new JXTable();
	this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	this.table.addMouseListener(new EmployeeRowClickListener(this, this.employeeTabPanel));

	this.table.getTableHeader().setFont(UiUtils.plainSmallFont);
	this.table.setModel(this.tableModel);
	this.table.getTableHeader().setReorderingAllowed(false);
	// The three columns that stay visible cannot be resized by the user.
	this.table.getColumnModel().getColumn(0).setResizable(false);
	this.table.getColumnModel().getColumn(1).setResizable(false);
	this.table.getColumnModel().getColumn(2).setResizable(false);
	this.findBar = new JXFindBar(this.table.getSearchable());
	GridBagConstraints gbc_findBar = new GridBagConstraints();
	gbc_findBar.fill = GridBagConstraints.HORIZONTAL;
	gbc_findBar.insets = new Insets(0, 0, 5, 0);
	gbc_findBar.gridx = 0;
	gbc_findBar.gridy = 1;
	add(this.findBar, gbc_findBar);
	scrollPane.setViewportView(this.table);
    }

    /**
     * Loads registered employees in a JTable.
     */
    public final void loadEmployees()
	    throws FileNotFoundException, ClassNotFoundException,
	    InstantiationException, IllegalAccessException,
	    SQLException {
	
	int rowCount = 0;
	
	resultSet = new ProcedureExecutor().query("recuperar_empleado");

	// countRows leaves the cursor after the last row, so beforeFirst rewinds it before copying.
	this.tableModel.setNumRows(countRows(this.resultSet));

	this.resultSet.beforeFirst();
	while (this.resultSet.next()) {
	    this.tableModel.setValueAt(
		    this.resultSet.getString("nombre_empleado"), rowCount, 0);
	    this.tableModel.setValueAt(
		    this.resultSet.getString("apellido_empleado"), rowCount, 1);
	    this.tableModel.setValueAt(
		    this.resultSet.getString("tipo_empleado"), rowCount, 2);
	    this.tableModel.setValueAt(
		    this.resultSet.getString("domclio_empleado"), rowCount, 3);
	    this.tableModel
		    .setValueAt(this.resultSet.getString("telf_empleado"),
			    rowCount, 4);
	    this.tableModel.setValueAt(
		    this.resultSet.getBoolean("estado_empleado"), rowCount, 5);
	    // The id is stored as an Integer, so loadEmployeeDetail can turn it back into an int with
	    // parseInt after String.valueOf.
	    this.tableModel
		    .setValueAt(this.resultSet.getInt("id_empleado"), rowCount,
			    6);
	    rowCount++;
	}
	
	this.table.getTableHeader().setFont(UiUtils.plainSmallFont);
	this.table.setModel(this.tableModel);
	// Columns 3 to 6 are collapsed to zero width but kept in the model, because loadEmployeeDetail
	// reads them from the table.
	for (int column = 3; column <= 6; column++) {
	    this.table.getColumnModel().getColumn(column).setMinWidth(0);
	    this.table.getColumnModel().getColumn(column).setMaxWidth(0);
	    this.table.getColumnModel().getColumn(column).setWidth(0);
	    this.table.getColumnModel().getColumn(column)
		    .setPreferredWidth(0);
	}

    }

    /**
     * Counts rows for a given query.
     * @param rs - ResultSet used for counting rows.
     * @return Row count after a query.
     */
    private static int countRows(final ResultSet rs) {
	// The cursor ends after the last row; on an SQLException a dialog is shown and the partial
	// count is returned.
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
     * Loads an employee in input form.
     * 
     * @param rowNumber - List selected row.
     */
    public final void loadEmployeeDetail(final int rowNumber)
	    	throws FileNotFoundException, ClassNotFoundException,
	    	InstantiationException, IllegalAccessException, SQLException {

	Employee employee = new Employee();

	// Row and column are view indices that JTable converts to the model, so a sorted view still
	// reads the clicked employee, and hidden columns remain readable.
	employee.setName(String.valueOf(this.table.getValueAt(rowNumber, 0)));
	employee.setLastName(String.valueOf(this.table.getValueAt(rowNumber, 1)));
	employee.setRole(String.valueOf(this.table.getValueAt(rowNumber, 2)));
	employee.setAddress(String.valueOf(this.table.getValueAt(rowNumber, 3)));
	employee.setPhone(String.valueOf(this.table.getValueAt(rowNumber, 4)));
	// Only the text "true", in any case, marks the employee active.
	employee.setActive(Boolean.parseBoolean(String.valueOf(this.table.getValueAt(rowNumber, 5))));
	employee.setId(Integer.parseInt(String.valueOf(this.table.getValueAt(rowNumber, 6))));

	this.employeeTabPanel.employeePanel.nameField.setText(employee.getName());
	this.employeeTabPanel.employeePanel.lastNameField.setText(employee.getLastName());
	this.employeeTabPanel.employeePanel.typeComboBox.setSelectedIndex(employee.getRoleId());
	this.employeeTabPanel.employeePanel.addressField.setText(employee.getAddress());
	this.employeeTabPanel.employeePanel.phoneField.setText(employee.getPhone());
	this.employeeTabPanel.employeePanel.activeCheckBox.setSelected(employee.getActive());
	this.employeeTabPanel.employeePanel.employeeId = employee.getId();
	// Normalized full name: each part is trimmed, all whitespace is removed and it is upper-cased,
	// then the two parts are joined. Example: "Juan Carlos" and "Pérez Soto" give
	// "JUANCARLOSPÉREZSOTO".
	this.employeeTabPanel.employeePanel.originalName = employee.getName().trim()
												    .replaceAll("\\s", "")
												    .toUpperCase() +
								           employee.getLastName().trim()
								           		 .replaceAll("\\s", "")
								           		 .toUpperCase();
	/*
	 * Search for an audit instance for this employee
	 */
	    List<Object> parameters = new ArrayList<Object>();
	    
	    parameters.add(employee.getId());
	    parameters.add("empleado");
	    // auditId is reset first, so an employee without a single audit row ends with 0 rather
	    // than the previous employee's id; infoArea is written only when a row is found.
	    this.employeeTabPanel.auditId = 0;
	    // The audit lookup takes the employee id and the entity kind "empleado".
	    this.resultSet = new ProcedureExecutor().queryWithList("recuperar_auditoria",parameters);
	    
	    // Exactly one audit row is required; the cursor is rewound and moved onto that row before
	    // it is read.
	    if(countRows(this.resultSet) == 1) {
		    this.resultSet.beforeFirst();
		    this.resultSet.next();
		    this.employeeTabPanel.auditId = this.resultSet.getInt("id_auditoria");
		    this.employeeTabPanel.employeePanel.infoArea.setText("Modificado por: "+
			    this.resultSet.getString("usuario_responsable_auditoria") +
			    "\nFecha: " + this.resultSet.getString("fecha_modificacion_auditoria") +
			    " \nRazon: " + this.resultSet.getString("razon_modificacion_auditoria"));
	
		}

    }
}
