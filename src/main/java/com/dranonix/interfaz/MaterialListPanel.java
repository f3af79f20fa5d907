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
import com.dranonix.model.Material;
import com.dranonix.model.ProcedureExecutor;

/**
 * Lists materials in a one-column table with a search bar. A double-click loads the chosen row
 * into the form of the parent MaterialTabPanel.
 */
public final class MaterialListPanel extends JPanel {

    // Propiedades
    private MaterialTabPanel frame; // Clase principal, para acceso al padre.
    public String listName = "ListaMateriales";
    public boolean rowSelected;
    private JXTable table; // Tabla que muestra la lista
    private ResultSet resultSet; // Contiene los datos que serán mostrados en la tabla
    private JXFindBar findBar; // Barra de busqueda
    /**
     * Filled by showDetails each time a row is opened.
     */
    private Material material; // Material seleccionado
    // Tabla, con dos columnas: nombre y el id (que se debe ocultar)
    private DefaultTableModel tableModel = new MaterialTableModel(this, new Object[][] {}, new String[] {
            "Material", "" });
    private JLabel titleLabel;

    // Constructor
    public MaterialListPanel(MaterialTabPanel frame) {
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
            titleLabel = new JLabel("Lista de Materiales");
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
            table.addMouseListener(new MaterialMouseListener(this, frame));
            table.getTableHeader().setFont(UiUtils.plainSmallFont);
            table.setModel(tableModel);
            table.getTableHeader().setReorderingAllowed(false);
            table.getColumnModel().getColumn(0).setResizable(false);
            table.setModel(tableModel);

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

    public void loadMaterials() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
            IllegalAccessException, SQLException {
        int row = 0; // Contador para que se rellen correctamente la fila
        resultSet = new ProcedureExecutor().query("recuperar_material");
        // countRows leaves the cursor after the last row, so the ResultSet from the query must be
        // scrollable for the beforeFirst below to work. Sizing the model first lets setValueAt
        // address rows by index.
        tableModel.setNumRows(countRows(resultSet)); // Filas del ResultSet
        resultSet.beforeFirst(); // Mover el cursor al inicio (antes de la primera fila)
        while (resultSet.next()) { // Mientras hayan datos en la fuente
            tableModel.setValueAt(resultSet.getString("tipo_material"), row, 0); // Poner el nombre del material
            // The id is kept as text, and showDetails turns it back into an int with
            // Integer.parseInt.
            tableModel.setValueAt(resultSet.getString("id_material"), row, 1); // Poner el id del material
            // Siguiente fila
            row++;
        }
        // Cualquier cosa que se deba hacer a la tabla después y que no es ejecutada al cargar los datos
        table.getTableHeader().setFont(UiUtils.plainSmallFont);
        table.setModel(tableModel);
        // Column 1 keeps the id in the model, but zeroing all four widths leaves it with no
        // visible space.
        table.getColumnModel().getColumn(1).setMinWidth(0);
        table.getColumnModel().getColumn(1).setMaxWidth(0);
        table.getColumnModel().getColumn(1).setWidth(0);
        table.getColumnModel().getColumn(1).setPreferredWidth(0);
        // True only when the load produced at least one row.
        rowSelected = tableModel.getRowCount() > 0;
    }

    /**
     * Counts rows by walking the cursor to the end, so callers must call beforeFirst before
     * reading. Returns 0 for an empty result. On SQLException it shows a dialog and returns the
     * rows counted so far.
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

    // Mostrar los detalles del material seleccionado
    public void showDetails(final int row) throws FileNotFoundException, ClassNotFoundException,
            InstantiationException, IllegalAccessException, SQLException {
        // Material con el cuál se llenará el formulario
        material = new Material();

        // Establecer los atributos al material
        material.setName(String.valueOf(table.getValueAt(row, 0)));
        // Reading through the table uses view indexes, so the row passed in matches what the user
        // sees even after sorting. With no selection the listener passes -1.
        material.setId(Integer.parseInt(String.valueOf(table.getValueAt(row, 1))));

        // Cambiar el texto del nombre, para que se muestre coherencia
        frame.formPanel.nameField.setText(material.getName());

        // Cambiar la información del formulario de datos
        frame.formPanel.materialId = material.getId();
        frame.formPanel.originalName = material.getName();

        // Actualizar las auditorías
        List<Object> params = new ArrayList<>();
        params.add(material.getId());
        params.add("material");
        // Reset before the query so a material with no audit row does not keep the previous
        // material's audit id.
        frame.auditId = 0;
        resultSet = new ProcedureExecutor().queryWithList("recuperar_auditoria", params);

        // Only exactly one audit row updates the message area. With zero or several it is left as
        // it was.
        if (countRows(resultSet) == 1) {
            resultSet.beforeFirst();
            resultSet.next();
            frame.auditId = resultSet.getInt("id_auditoria");
            frame.formPanel.messageArea.setText("Modificado por: " + resultSet.getString("usuario_responsable_auditoria")
                    + "\nFecha: " + resultSet.getString("fecha_modificacion_auditoria")
                    + " " + "\nRazon: " + resultSet.getString("razon_modificacion_auditoria"));
        }
    }
}
