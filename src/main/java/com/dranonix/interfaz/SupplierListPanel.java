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
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.Provider;

/**
 * Lists suppliers by name. The id, RUC/cedula and state ride along in hidden columns, so a
 * double-click can fill the supplier form, its phone and address tables and the audit note.
 */
public final class SupplierListPanel extends JPanel {

    // Propiedades
    private SupplierTabPanel frame; // Clase principal, para acceso al padre.
    public String listName = "ListaProveedores";
    public boolean hasRecords;
    private JXTable table; // Tabla que muestra la lista
    private ResultSet resultSet; // Contiene los datos que serán mostrados en la tabla
    private JXFindBar findBar; // Barra de busqueda
    /**
     * Created in loadSuppliers and reused by showDetails, so loadSuppliers must run first.
     */
    private ProcedureExecutor queryService;
    // Tabla, con cuatro columnas: nombre visible y tres columnas que se deben
    // ocultar
    private DefaultTableModel tableModel = new SupplierTableModel(this,
            new Object[][] { new Object[] { null, null, null, null } },
            new String[] { "Proveedor", "", "", "" });
    private JLabel titleLabel;

    // Constructor
    public SupplierListPanel(SupplierTabPanel frame) {
        this.frame = frame;

        {
            // Inicializar el panel de lista
            GridBagLayout gridBagLayout = new GridBagLayout();
            gridBagLayout.columnWidths = new int[] { 123, 0 };
            gridBagLayout.rowHeights = new int[] { 0, 0, 0, 0 };
            gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
            gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
            setLayout(gridBagLayout);

            // Etiqueta de título
            titleLabel = new JLabel("Lista de Proveedores");
            titleLabel.setFont(UiUtils.labelFont);
            GridBagConstraints gbc_titleLabel = new GridBagConstraints();
            gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
            gbc_titleLabel.gridx = 0;
            gbc_titleLabel.gridy = 0;
            add(titleLabel, gbc_titleLabel);

            // Barra de scroll para la tabla
            JScrollPane scrollPane = new JScrollPane();
            GridBagConstraints gbc_scrollPane = new GridBagConstraints();
            gbc_scrollPane.fill = GridBagConstraints.BOTH;
            gbc_scrollPane.gridx = 0;
            gbc_scrollPane.gridy = 2;
            add(scrollPane, gbc_scrollPane);

            // Tabla para mostrar los datos en la lista
            table = new JXTable();
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.addMouseListener(new SupplierMouseListener(this, frame));
            table.getTableHeader().setFont(UiUtils.plainSmallFont);
            table.setModel(tableModel);
            table.getTableHeader().setReorderingAllowed(false);
            table.getColumnModel().getColumn(0).setResizable(false);

            // Barra de búsqueda
            findBar = new JXFindBar(table.getSearchable());
            GridBagConstraints gbc_panel = new GridBagConstraints();
            gbc_panel.fill = GridBagConstraints.HORIZONTAL;
            gbc_panel.insets = new Insets(0, 0, 5, 0);
            gbc_panel.gridx = 0;
            gbc_panel.gridy = 1;
            add(findBar, gbc_panel);

            // Añadir la tabla a la barra de scroll
            scrollPane.setViewportView(table);
        }
    }

    // Cargar los proveedores en la lista de proveedores
    public void loadSuppliers() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
            IllegalAccessException, SQLException {
        int row = 0; // Contador para que se rellen correctamente la fila
        {
            // Configurar la conexión
            queryService = new ProcedureExecutor();
        }

        {
            // Realizar la primera consulta
            resultSet = queryService.query("recuperar_proveedores");
            // countRows leaves the cursor after the last row, and the scrollable ResultSet is
            // rewound below. Sizing the model first lets setValueAt address rows by index.
            tableModel.setNumRows(countRows(resultSet)); // Filas del ResultSet
        }

        resultSet.beforeFirst(); // Mover el cursor al inicio (antes de la primera fila
        while (resultSet.next()) { // Mientras hayan datos en la fuente
            // Column 1 gets the id as an Integer and column 3 the state as a Boolean. showDetails
            // reads both back through String.valueOf, so a null state becomes false.
            tableModel.setValueAt(resultSet.getString("razon_social_proveedor"), row, 0); // Poner el nombre del
                                                                                          // proveedor
            tableModel.setValueAt(resultSet.getInt("id_proveedor"), row, 1); // Poner el id
            tableModel.setValueAt(resultSet.getString("ruc_ced_proveedor"), row, 2); // RUC/Cédula del proveedor
            tableModel.setValueAt(resultSet.getBoolean("estado_proveedor"), row, 3); // Poner el estado del
                                                                                     // proveedor
            // Siguiente fila
            row++;
        }
        table.getTableHeader().setFont(UiUtils.plainSmallFont);
        // Only column 0 stays visible. Columns 1 to 3 are hidden once the model is set.
        table.setModel(tableModel);
        // Ocultar las demás columnas
        hideColumns(table, 1, 3);
        // True only when at least one supplier was loaded.
        hasRecords = tableModel.getRowCount() > 0;
    }

    /**
     * Same contract as in the material list: the cursor ends after the last row, 0 comes back for
     * an empty result, and an SQLException gives a dialog and the partial count.
     */
    private static int countRows(ResultSet resultSet) {
        // Contador de filas
        int fila = 0;

        try {
            // Avanzar mientras hayan valores en éste
            while (resultSet.next()) {
                // Contar la fila
                fila++;
            }
        } catch (SQLException e) {
            // Mostrar el error en caso de haber
            e.getStackTrace();
            JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }

        // Retornar el total
        return fila;
    }

    // Mostrar los detalles del proveedor seleccionado
    public void showDetails(final int row) throws FileNotFoundException, ClassNotFoundException,
            InstantiationException, IllegalAccessException, SQLException {
        Provider provider; // Proveedor con el cuál se llenará el formulario

        {
            // Instanciar el proveedor
            provider = new Provider();

            // Establecer los atributos al proveedor
            provider.setBusinessName(String.valueOf(table.getValueAt(row, 0)));
            // Reads use view indexes, so sorting the table does not break the row lookup. A row of
            // -1 from an empty selection throws here.
            provider.setId(Integer.parseInt(String.valueOf(table.getValueAt(row, 1))));
            provider.setIdNumber(String.valueOf(table.getValueAt(row, 2)));
            // Boolean.parseBoolean gives true only for "true" in any case. Anything else,
            // including a null cell, gives false.
            provider.setActive(Boolean.parseBoolean(String.valueOf(table.getValueAt(row, 3))));
        }

        {
            // Cambiar el texto del nombre, para que se muestre coherencia
            frame.formPanel.nameField.setText(provider.getBusinessName());
            frame.formPanel.cedulaField.setText(provider.getIdNumber());
            frame.formPanel.activeCheckBox.setSelected(provider.getActive());

            frame.formPanel.supplierId = provider.getId();
            // Kept apart from cedulaField, which the user may edit.
            frame.formPanel.originalCedula = provider.getIdNumber();
        }

        {
            // Para la tabla de teléfonos
            int fila = 0;
            // Hides only column 2, the phone id, since the last index is inclusive.
            hideColumns(frame.formPanel.phoneTable, 2, 2);

            // Contar las filas del query para recuperar los teléfonos
            ResultSet phoneSet = queryService.queryWithParam("recuperar_telefonos_prov", provider.getId());
            // Relies on queryService from loadSuppliers, and the cursor is rewound after counting.
            frame.formPanel.phoneModel.setNumRows(countRows(phoneSet));

            // Colocar los teléfonos en dicha tabla
            phoneSet.beforeFirst();
            while (phoneSet.next()) {
                // Colocar el detalle en la columna DETALLE
                frame.formPanel.phoneModel.setValueAt(phoneSet.getString("nombre_cnto_telf_proveedor"), fila, 0);
                // Colocar el número en la columna NÚMERO
                frame.formPanel.phoneModel.setValueAt(phoneSet.getString("num_telf_proveedor"), fila, 1);
                // Colocar el id del teléfono en la columna ID (oculta)
                frame.formPanel.phoneModel.setValueAt(phoneSet.getString("id_telf_proveedor"), fila, 2);

                // Siguiente fila
                fila++;
            }
        }

        {
            // Para la tabla de direcciones
            int fila = 0;
            // Hides only column 2, the address id.
            hideColumns(frame.formPanel.addressTable, 2, 2);

            ResultSet addressSet = queryService.queryWithParam("recuperar_direcciones_prov", provider.getId());
            frame.formPanel.addressModel.setNumRows(countRows(addressSet)); // Filas del ResultSet

            addressSet.beforeFirst();
            while (addressSet.next()) { // Mientras hayan datos en la fuente
                // Colocar el detalle en la columna DETALLE
                frame.formPanel.addressModel.setValueAt(addressSet.getString("nombre_domclio_proveedor"), fila, 0);
                // Colocar la dirección en la columna DIRECCIÓN
                frame.formPanel.addressModel.setValueAt(addressSet.getString("dir_domclio_proveedor"), fila, 1);
                // Colocar el id de la dirección en la columna ID (oculta)
                frame.formPanel.addressModel.setValueAt(addressSet.getString("id_domclio_proveedor"), fila, 2);
                // Siguiente fila
                fila++;
            }
        }
        // Actualizar las auditorías
        List<Object> params = new ArrayList<>();
        params.add(provider.getId());
        params.add("proveedor");
        resultSet = new ProcedureExecutor().queryWithList("recuperar_auditoria", params);

        // Only exactly one audit row updates auditId and infoArea. With zero or several, both keep
        // their previous values.
        if (countRows(resultSet) == 1) {
            resultSet.beforeFirst();
            resultSet.next();
            frame.auditId = resultSet.getInt("id_auditoria");
            frame.formPanel.infoArea.setText("Modificado por: " + resultSet.getString("usuario_responsable_auditoria")
                    + "\nFecha: " + resultSet.getString("fecha_modificacion_auditoria")
                    + " " + "\nRazon: " + resultSet.getString("razon_modificacion_auditoria"));
        }
    }

    /**
     * columnQty acts as the last index to hide, inclusive: (1, 3) hides columns 1, 2 and 3, and
     * (2, 2) hides column 2 only. A start above it hides nothing, and an index past the column
     * count throws.
     */
    private static void hideColumns(JTable table, int startColumn, int columnQty) {
        for (int i = startColumn; i <= columnQty; i++) {
            // All four widths are zeroed so the column has no visible width yet stays in the
            // model.
            table.getColumnModel().getColumn(i).setMinWidth(0);
            table.getColumnModel().getColumn(i).setMaxWidth(0);
            table.getColumnModel().getColumn(i).setWidth(0);
            table.getColumnModel().getColumn(i).setPreferredWidth(0);
        }
    }

}
