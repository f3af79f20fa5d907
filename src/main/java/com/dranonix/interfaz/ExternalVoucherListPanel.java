/*
 * Lists external vehicle vouchers in a searchable, single-selection table. loadVouchers fills the
 * table from the recuperar_voucher_externo procedure, with five visible columns and seven
 * zero-width ones that hold the per-item amounts and the record id. The click listener calls
 * showVoucher with the selected row, which copies that row into the shared externalVoucher object
 * and, when exactly one audit row exists, copies its data into audit. The listener then reads both
 * objects. The back button returns to the truck list through ExternalBackListener.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.VoucherExterno;

public class ExternalVoucherListPanel extends JPanel {

    // Nombre del panel, usado para mostrarlo desde TruckTabPanel
    public String panelName = "InterfazListaVouchersExternos";

    private JXTable table;

    /**
     * Each call to loadVouchers or showVoucher replaces this with its own query result.
     */
    private ResultSet resultSet;

    private JXFindBar findBar;

    /**
     * Created once in the constructor and overwritten field by field on every showVoucher call;
     * the click listener passes it to the form.
     */
    public VoucherExterno externalVoucher;
    Audit audit;

    /**
     * The model starts with one all-null row, so the table shows a single blank row until
     * loadVouchers runs. Columns 0-4 are visible. Columns 5-11 carry the extra, super, diesel,
     * aceite, filtros and varios amounts and the voucher id; their headers are blank because
     * loadVouchers hides them.
     */
    private DefaultTableModel tableModel = new ExternalVoucherTableModel(this, new Object[][]{
        {null, null, null, null, null, null, null, null, null, null, null, null}
    }, new String[]{
        "Placa", "Propietario", "Número de Voucher", "Fecha", "Total", "", "", "", "", "", "", ""
    });

    /**
     * Panel que muestra la lista de los vouchers externos guardados en la base
     * de datos
     */
    public ExternalVoucherListPanel(TruckTabPanel truckTabPanel) {
        audit = new Audit();
        externalVoucher = new VoucherExterno();
        this.setName(panelName);
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        // There is one column at least 123 pixels wide, and rows 0-3 hold the title, find bar,
        // table and buttons.
        gridBagLayout1.columnWidths = new int[]{123, 0};
        gridBagLayout1.rowHeights = new int[]{0, 0, 0, 0, 0};
        gridBagLayout1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        // Only row 2, the table's scroll pane, has weight, so it takes all the extra height.
        gridBagLayout1.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
        this.setLayout(gridBagLayout1);
        {
            JLabel labelTitleForm = new JLabel("Lista de Vouchers de Vehículos Externos");
            labelTitleForm.setFont(UiUtils.labelFont);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            this.add(labelTitleForm, gridBagConstraints1);
        }
        JScrollPane scrollTable = new JScrollPane();
        {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 2;
            this.add(scrollTable, gridBagConstraints1);
        }
        {

            table = new JXTable();
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.addMouseListener(new ExternalVoucherClickListener(this, truckTabPanel));
            table.getTableHeader().setFont(UiUtils.plainSmallFont);
            // Se configura el modelo de la tabla
            table.setModel(tableModel);
            // With reordering off, view column indexes equal model indexes, and showVoucher relies
            // on that when it reads cells by column number.
            table.getTableHeader().setReorderingAllowed(false);
            table.getColumnModel().getColumn(0).setResizable(false);
            table.getColumnModel().getColumn(1).setResizable(false);
            table.getColumnModel().getColumn(2).setResizable(false);
            table.getColumnModel().getColumn(3).setResizable(false);
            table.getColumnModel().getColumn(4).setResizable(false);
            // The find bar searches the table's cell contents through its Searchable.
            findBar = new JXFindBar(table.getSearchable());
            {
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 1;
                this.add(findBar, gridBagConstraints1);
            }
            scrollTable.setViewportView(table);
        }
        {
            JPanel panelButtons = new JPanel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 3;
            this.add(panelButtons, gridBagConstraints1);
            // With empty text, no border and no filled area, only the icon shows.
            JButton buttonBack = new JButton("");
            buttonBack.setBorder(null);
            buttonBack.setContentAreaFilled(false);
            buttonBack.addActionListener(new ExternalBackListener(this, truckTabPanel));
            panelButtons.add(buttonBack);
            buttonBack.setToolTipText("Regresar a Lista de Camiones");
            // getResource returns null when the image is missing from the classpath, and ImageIcon
            // then throws, so the panel cannot be built without it.
            buttonBack.setIcon(new ImageIcon(ExternalVoucherListPanel.class.getResource("/images/Boton_Back.png")));
        }
    }

    /**
     * Carga en la tabla los vouchers que están guardados en la base de datos
     */
    public final void loadVouchers() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
            IllegalAccessException, SQLException {
        ProcedureExecutor executor;
        //Se establecen los valores de la tabla
        int row = 0;
        executor = new ProcedureExecutor();
        // No filter argument is passed, so the result is not limited to one truck.
        resultSet = executor.query("recuperar_voucher_externo");
        // countRows walks the cursor to the end to size the model. For example, 3 rows gives
        // setNumRows(3) and the loop below fills rows 0, 1 and 2; with no rows the table becomes
        // empty.
        tableModel.setNumRows(countRows(resultSet));
        // This rewinds the cursor that countRows left past the last row. JDBC allows beforeFirst
        // only on a scrollable result set and throws SQLException on a forward-only one.
        resultSet.beforeFirst();
        while (resultSet.next()) {
            // Values keep their JDBC types (String, Integer, Date, Double), so sorting the number,
            // date and total columns compares those values rather than text.
            tableModel.setValueAt(resultSet.getString("placa_voucher_proveedor"), row, 0);
            tableModel.setValueAt(resultSet.getString("nombre_duenio_voucher_externo"), row, 1);
            tableModel.setValueAt(resultSet.getInt("numero_voucher_externo"), row, 2);
            tableModel.setValueAt(resultSet.getDate("fecha_emision_voucher_externo"), row, 3);
            tableModel.setValueAt(resultSet.getDouble("valor_total_voucher_externo"), row, 4);
            tableModel.setValueAt(resultSet.getDouble("valor_gas_extra_voucher_externo"), row, 5);
            tableModel.setValueAt(resultSet.getDouble("valor_gas_super_voucher_externo"), row, 6);
            tableModel.setValueAt(resultSet.getDouble("valor_diesel_voucher_externo"), row, 7);
            tableModel.setValueAt(resultSet.getDouble("valor_aceite_voucher_externo"), row, 8);
            tableModel.setValueAt(resultSet.getDouble("valor_filtros_voucher_externo"), row, 9);
            tableModel.setValueAt(resultSet.getDouble("valor_varios_voucher_externo"), row, 10);
            // showVoucher reads this id back from the last hidden column to load the voucher and
            // look up its audit record.
            tableModel.setValueAt(resultSet.getInt("id_voucher_externo"), row, 11);
            row++;
        }
        table.getTableHeader().setFont(UiUtils.plainSmallFont);
        // Se configura el modelo de la tabla
        table.setModel(tableModel);
        // Se ocultan las columnas auxiliares
        for (int j = 5; j <= 11; j++) {
            // Zero minimum, maximum, current and preferred widths together keep the column
            // invisible and stop it being dragged open, while its values stay in the model for
            // showVoucher.
            table.getColumnModel().getColumn(j).setMinWidth(0);
            table.getColumnModel().getColumn(j).setMaxWidth(0);
            table.getColumnModel().getColumn(j).setWidth(0);
            table.getColumnModel().getColumn(j).setPreferredWidth(0);
        }
    }

    /**
     * Obtiene el número de filas de un ResultSet
     */
    private static int countRows(final ResultSet resultSet) {
        // Counts by calling next until it returns false, which leaves the cursor after the last
        // row, so callers must call beforeFirst before reading. An SQLException stops the count,
        // shows a dialog and returns the partial count instead of throwing.
        int count = 0;
        try {
            while (resultSet.next()) {
                count++;
            }
        } catch (SQLException ex) {
            ex.getStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        return count;
    }

    /**
     * Inicializa los datos del objeto "externalVoucher" con los datos guardados
     * en una fila determinada de la tabla "table"
     */
    public final void showVoucher(int row) throws FileNotFoundException, ClassNotFoundException,
            InstantiationException, IllegalAccessException, SQLException {
        // getValueAt takes a view row and maps it to the model row, so a row picked after sorting
        // still gives the right record. Each cell goes through String.valueOf and is parsed back;
        // a null cell becomes the text "null", and the parse then throws NumberFormatException.
        externalVoucher.setIdVoucherExterno(Integer.parseInt(String.valueOf(table.getValueAt(row, 11))));
        // Date.valueOf parses the yyyy-mm-dd text that java.sql.Date.toString gives for the value
        // stored by loadVouchers.
        externalVoucher.setFechaEmision(Date.valueOf(String.valueOf(table.getValueAt(row, 3))));
        externalVoucher.setNumeroVoucherExterno(Integer.parseInt(String.valueOf(table.getValueAt(row, 2))));
        externalVoucher.setGasExtra(Double.parseDouble(String.valueOf(table.getValueAt(row, 5))));
        externalVoucher.setGasSuper(Double.parseDouble(String.valueOf(table.getValueAt(row, 6))));
        externalVoucher.setDiesel(Double.parseDouble(String.valueOf(table.getValueAt(row, 7))));
        externalVoucher.setAceite(Double.parseDouble(String.valueOf(table.getValueAt(row, 8))));
        externalVoucher.setFiltros(Double.parseDouble(String.valueOf(table.getValueAt(row, 9))));
        externalVoucher.setVarios(Double.parseDouble(String.valueOf(table.getValueAt(row, 10))));
        externalVoucher.setValorTotal(Double.parseDouble(String.valueOf(table.getValueAt(row, 4))));
        externalVoucher.setPlacaVehiculo(String.valueOf(table.getValueAt(row, 0)));
        externalVoucher.setPropietario(String.valueOf(table.getValueAt(row, 1)));

        int id = externalVoucher.getIdVoucherExterno();
        ProcedureExecutor executor = new ProcedureExecutor();
        // The audit lookup takes the voucher id followed by the table name, here
        // "voucher_externo"; TruckVoucherListPanel sends "voucher" for its own vouchers.
        List<Object> params = new ArrayList<>();
        params.add(id);
        params.add("voucher_externo");
        resultSet = executor.queryWithList("recuperar_auditoria", params);
        // Si existe un registro de auditoría, se guardan sus datos en "audit"
        if( countRows(resultSet) == 1) {
            // Rewinds after countRows and steps onto the single row before reading its columns.
            resultSet.beforeFirst();
            resultSet.next();
            audit.setId(resultSet.getInt("id_auditoria"));
            audit.setRecordId(resultSet.getInt("id_registro_modificado_auditoria"));
            audit.setTable(resultSet.getString("nombre_tabla_modificada_auditoria"));
            audit.setUser(resultSet.getString("usuario_responsable_auditoria"));
            audit.setDetail(resultSet.getString("razon_modificacion_auditoria"));
            audit.setDate(resultSet.getDate("fecha_modificacion_auditoria"));
            audit.setTime(resultSet.getTime("hora_modificacion_auditoria"));
        }
    }
}
