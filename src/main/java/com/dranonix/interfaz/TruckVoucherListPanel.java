/*
 * Lists the vouchers of one truck in a searchable, single-selection table. loadVouchers queries
 * recuperar_voucher with voucher's current transport id, so that id must be set first. It stores
 * every column as text, leaving three columns visible and nine zero-width ones that hold the
 * transport id, the amounts, the plate and the voucher id. TruckVoucherClickListener calls
 * showVoucher with a selected row, which parses those cells back into voucher, copies them into
 * the tab panel's voucher form, and records the truck id and audit id on the tab panel. The back
 * button returns to the truck list through TruckBackListener.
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
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.Voucher;

public class TruckVoucherListPanel extends JPanel {

    /**
     * Gives showVoucher access to the voucher form, truck id and audit id that it writes.
     */
    private TruckTabPanel tabPanel;

    // Nombre del panel, usado para mostrarlo desde TruckTabPanel
    public String panelName = "InterfazListaVouchers";

    private JXTable table;

    /**
     * Reused by loadVouchers and showVoucher; each query replaces it.
     */
    private ResultSet resultSet;

    private JXFindBar findBar;

    /**
     * Serves as both input and output: loadVouchers reads its transport id, and showVoucher
     * overwrites all its fields from a row.
     */
    public Voucher voucher = new Voucher();

    /**
     * This class only creates and places the label; its text is set from outside.
     */
    public JLabel truckLabel;

    /**
     * Twelve columns, starting with one all-null row. The anonymous subclass makes every cell
     * read-only. It does not override getColumnClass, so every column reports Object and cells are
     * shown and sorted as the strings that loadVouchers stores.
     */
    private DefaultTableModel tableModel = new DefaultTableModel(new Object[][]{
        {null, null, null, null, null, null, null, null, null, null, null, null}
    }, new String[]{
        "Número de Voucher", "Fecha", "Total", "Transporte", "", "", "", "", "", "", "", ""
    }) { @Override public final boolean isCellEditable(int row, int col) { return false; } };

    /**
     * Panel que muestra la lista de los vouchers de un camión determinado
     */
    public TruckVoucherListPanel(TruckTabPanel tabPanel) {
        this.tabPanel = tabPanel;
        this.setName(panelName);
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        // Rows 0-4 hold the title, the truck line, the find bar, the table and the buttons; only
        // row 3, the table, takes extra height.
        gridBagLayout1.columnWidths = new int[]{123, 0};
        gridBagLayout1.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
        gridBagLayout1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gridBagLayout1.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
        this.setLayout(gridBagLayout1);
        {
            JLabel labelTitleForm = new JLabel("Lista de Vouchers de Camión de Transportes Ejemplo");
            labelTitleForm.setFont(UiUtils.labelFont);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            this.add(labelTitleForm, gridBagConstraints1);
        }
        JPanel panelTruck = new JPanel();
        {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 1;
            this.add(panelTruck, gridBagConstraints1);
        }
        {
            GridBagLayout gridBagLayout2;
            gridBagLayout2 = new GridBagLayout();
            gridBagLayout2.columnWidths = new int[]{0, 0, 0};
            gridBagLayout2.rowHeights = new int[]{0, 0};
            // In the truck line, column 1, which holds truckLabel, takes the spare width while the
            // caption keeps its own size.
            gridBagLayout2.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
            gridBagLayout2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
            panelTruck.setLayout(gridBagLayout2);
        }
        {
            JLabel labelTruck = new JLabel("Camión:");
            labelTruck.setFont(UiUtils.labelFont);
            {
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.anchor = GridBagConstraints.WEST;
                gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 0;
                panelTruck.add(labelTruck, gridBagConstraints1);
            }
        }
        {
            truckLabel = new JLabel();
            truckLabel.setFont(UiUtils.plainSmallFont);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.anchor = GridBagConstraints.WEST;
            gridBagConstraints1.gridx = 1;
            gridBagConstraints1.gridy = 0;
            panelTruck.add(truckLabel, gridBagConstraints1);
        }
        JScrollPane scrollTable = new JScrollPane();
        {
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 3;
            this.add(scrollTable, gridBagConstraints1);
        }
        {

            table = new JXTable();
            // Single selection gives the click listener one row from getSelectedRow.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.addMouseListener(new TruckVoucherClickListener(this, tabPanel));
            table.getTableHeader().setFont(UiUtils.plainSmallFont);
            // Se configura el modelo de la tabla
            table.setModel(tableModel);
            // With reordering off, view column indexes equal model indexes, and showVoucher relies
            // on that when it reads cells by column number.
            table.getTableHeader().setReorderingAllowed(false);
            table.getColumnModel().getColumn(0).setResizable(false);
            table.getColumnModel().getColumn(1).setResizable(false);
            table.getColumnModel().getColumn(2).setResizable(false);
            // The find bar searches the table's cells through its Searchable.
            findBar = new JXFindBar(table.getSearchable());
            {
                GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
                gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
                gridBagConstraints1.gridx = 0;
                gridBagConstraints1.gridy = 2;
                this.add(findBar, gridBagConstraints1);
            }
            scrollTable.setViewportView(table);
        }
        {
            JPanel panelButtons = new JPanel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 4;
            this.add(panelButtons, gridBagConstraints1);
            JButton buttonBack = new JButton("");
            // With no border and no filled area, only the icon shows.
            buttonBack.setBorder(null);
            buttonBack.setContentAreaFilled(false);
            buttonBack.addActionListener(new TruckBackListener(this, tabPanel));
            panelButtons.add(buttonBack);
            buttonBack.setToolTipText("Regresar a Lista de Camiones");
            // getResource returns null when the image is not on the classpath, and ImageIcon then
            // throws, so the panel cannot be built without it.
            buttonBack.setIcon(new ImageIcon(TruckVoucherListPanel.class.getResource("/images/Boton_Back.png")));
        }
    }

    /**
     * Carga en la tabla los vouchers que tiene un camión
     */
    public final void loadVouchers() throws FileNotFoundException, ClassNotFoundException, InstantiationException,
            IllegalAccessException, SQLException {
        ProcedureExecutor executor;
        //Se establecen los valores de la tabla
        int aux2 = 0;
        executor = new ProcedureExecutor();
        // The transport id comes from voucher, so it must be set before this call; showVoucher
        // later overwrites it with the id from the row it loads.
        resultSet = executor.queryWithParam("recuperar_voucher", voucher.getIdTransporte());
        // countRows leaves the cursor after the last row, and its count sizes the model. For
        // example, 4 rows gives setNumRows(4), filled at rows 0-3 by the loop below; no rows
        // empties the table.
        tableModel.setNumRows(countRows(resultSet));
        // Rewinding needs a scrollable result set; on a forward-only one JDBC throws SQLException
        // from beforeFirst.
        resultSet.beforeFirst();
        while (resultSet.next()) {
            // Every value is stored as getString text, in the column order that showVoucher reads:
            // 0 number, 1 date, 2 total, 3 transport id, 4-9 amounts, 10 plate, 11 voucher id.
            tableModel.setValueAt(resultSet.getString("numero_voucher"), aux2, 0);
            tableModel.setValueAt(resultSet.getString("fecha_emision_voucher"), aux2, 1);
            tableModel.setValueAt(resultSet.getString("valor_total_voucher"), aux2, 2);
            tableModel.setValueAt(resultSet.getString("transporte_id_transporte"), aux2, 3);
            tableModel.setValueAt(resultSet.getString("valor_gas_extra_voucher"), aux2, 4);
            tableModel.setValueAt(resultSet.getString("valor_gas_super_voucher"), aux2, 5);
            tableModel.setValueAt(resultSet.getString("valor_diesel_voucher"), aux2, 6);
            tableModel.setValueAt(resultSet.getString("valor_aceite_voucher"), aux2, 7);
            tableModel.setValueAt(resultSet.getString("valor_filtros_voucher"), aux2, 8);
            tableModel.setValueAt(resultSet.getString("valor_varios_voucher"), aux2, 9);
            tableModel.setValueAt(resultSet.getString("placa_transporte"), aux2, 10);
            tableModel.setValueAt(resultSet.getString("id_voucher"), aux2, 11);
            aux2++;
        }
        table.getTableHeader().setFont(UiUtils.plainSmallFont);
        // Se configura el modelo de la tabla
        table.setModel(tableModel);
        // Se ocultan las columnas auxiliares
        for (int j = 3; j <= 11; j++) {
            // Zero minimum, maximum, current and preferred widths hide columns 3-11 and stop them
            // being dragged open, while their values stay readable through getValueAt.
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
        // Counts by calling next until it returns false, which leaves the cursor past the last
        // row, so callers must rewind before reading. On SQLException it shows a dialog and
        // returns the count so far instead of throwing.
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
     * Inicializa los datos del objeto "voucher" con los datos guardados en una
     * fila determinada de la tabla "table"
     */
    public final void showVoucher(int aux) throws FileNotFoundException, ClassNotFoundException,
            InstantiationException, IllegalAccessException, SQLException {
        // getValueAt maps the view row to the model row, so this still works after sorting. A null
        // cell becomes "null" through String.valueOf, and parseInt or parseDouble then throws
        // NumberFormatException.
        voucher.setNumeroVoucher(Integer.parseInt(String.valueOf(table.getValueAt(aux, 0))));
        // Date.valueOf accepts only yyyy-[m]m-[d]d text; any other format from
        // fecha_emision_voucher throws IllegalArgumentException.
        voucher.setFechaEmision(Date.valueOf(String.valueOf(table.getValueAt(aux, 1))));
        voucher.setValorTotal(Double.parseDouble(String.valueOf(table.getValueAt(aux, 2))));
        voucher.setIdTransporte(Integer.parseInt(String.valueOf(table.getValueAt(aux, 3))));
        voucher.setGasExtra(Double.parseDouble(String.valueOf(table.getValueAt(aux, 4))));
        voucher.setGasSuper(Double.parseDouble(String.valueOf(table.getValueAt(aux, 5))));
        voucher.setDiesel(Double.parseDouble(String.valueOf(table.getValueAt(aux, 6))));
        voucher.setAceite(Double.parseDouble(String.valueOf(table.getValueAt(aux, 7))));
        voucher.setFiltros(Double.parseDouble(String.valueOf(table.getValueAt(aux, 8))));
        voucher.setVarios(Double.parseDouble(String.valueOf(table.getValueAt(aux, 9))));
        voucher.setPlacaTransporte(String.valueOf(table.getValueAt(aux, 10)));
        voucher.setIdVoucher(Integer.parseInt(String.valueOf(table.getValueAt(aux, 11))));
        // The parsed values go into the voucher form; leftAmount, middleAmount and rightAmount
        // receive the gas extra, gas super and diesel amounts.
        tabPanel.voucherFormPanel.numeroField.setText(String.valueOf(voucher.getNumeroVoucher()));
        tabPanel.voucherFormPanel.fechaField.setDate(voucher.getFechaEmision());
        tabPanel.voucherFormPanel.variosField.setValue(voucher.getVarios());
        tabPanel.voucherFormPanel.leftAmount.setValue(voucher.getGasExtra());
        tabPanel.voucherFormPanel.middleAmount.setValue(voucher.getGasSuper());
        tabPanel.voucherFormPanel.rightAmount.setValue(voucher.getDiesel());
        tabPanel.voucherFormPanel.aceiteField.setValue(voucher.getAceite());
        tabPanel.voucherFormPanel.filtrosField.setValue(voucher.getFiltros());
        tabPanel.voucherFormPanel.valorTotalField.setValue(voucher.getValorTotal());
        tabPanel.voucherFormPanel.placaField.setText(String.valueOf(voucher.getPlacaTransporte()));
        // Stores the voucher id on the form and the transport id on the tab panel, taken from
        // hidden columns 11 and 3.
        tabPanel.voucherFormPanel.idVoucher = voucher.getIdVoucher();
        tabPanel.truckId = voucher.getIdTransporte();

        int id = voucher.getIdVoucher();
        ProcedureExecutor executor = new ProcedureExecutor();
        List<Object> params = new ArrayList<>();
        params.add(id);
        // The audit lookup takes the voucher id followed by the table name "voucher"; the external
        // list sends "voucher_externo" instead.
        params.add("voucher");
        // Reset before the lookup, so auditId stays 0 when no single audit row is found.
        tabPanel.auditId = 0;
        resultSet = executor.queryWithList("recuperar_auditoria", params);
        // Si existe un registro de auditoría, se cargan sus datos al formulario
        if( countRows(resultSet) == 1) {
            resultSet.beforeFirst();
            // Steps back onto the single row that countRows moved past.
            resultSet.next();
            // Se guarda el estado de auditoria en un variable
            tabPanel.auditId = resultSet.getInt("id_auditoria");
            tabPanel.voucherFormPanel.auditLabel.setText("Modificado por: "+resultSet.getString("usuario_responsable_auditoria")+""
                    + "\nFecha: "+resultSet.getString("fecha_modificacion_auditoria")+" \nRazon: "+resultSet.getString("razon_modificacion_auditoria"));
        }
    }
}
