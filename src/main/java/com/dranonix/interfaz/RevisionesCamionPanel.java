/*
 * Lists the mechanical revisions of the truck whose id is held in TruckTabPanel.truckId, and feeds
 * the selected one into the frame's maintenance form. loadRevisiones fills a seven-column model
 * from a stored procedure; only the first three columns are visible and the rest keep the data
 * editRevision needs. A double-click on a row goes through RevisionRowClickListener to
 * editRevision, which rebuilds the row as an Inspection, fills the form and looks up its audit
 * record. The back button returns to the truck list.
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
import com.dranonix.model.Inspection;
import com.dranonix.model.ProcedureExecutor;

/**
 * Panel que muestra la lista de revisiones realizadas por camión.
 * Incluye un botón de regreso.
 *
 */

public class RevisionesCamionPanel extends JPanel
{
	private TruckTabPanel frame;

	/**
	 * Passed to setName and used as the card key when TruckTabPanel switches to this panel.
	 */
	public String panelName = "InterfazListaRevisionesCamion";
	private JXTable revisionTable;
	/**
	 * Shared by loadRevisiones and editRevision; each call replaces it with its own query result.
	 */
	private ResultSet resultSet;
	private JXFindBar findBar;
	protected JLabel placaLabel;

	/**
	 * Column order is fixed: 0 entry date, 1 workshop, 2 cost, 3 detail, 4 exit date, 5 truck id,
	 * 6 revision id. Only the first three have titles. The single row of nulls is only a
	 * placeholder until loadRevisiones resizes the model.
	 */
	private DefaultTableModel tableModel = new RevisionTableModel (this, new Object[][]{{null, null, null, null, null, null, null}},
					new String[]{"Fecha de Ingreso", "Taller", "Costo Total", "", "", "", ""});

	public RevisionesCamionPanel(TruckTabPanel f) {
		frame = f;

		setName(panelName);
		// Rows from top to bottom: title, plate line, find bar, table, footer; only the table row
		// has weight, so it takes all extra height.
		GridBagLayout gridBagLayout = new GridBagLayout();		gridBagLayout.columnWidths = new int[]{123, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		JLabel lblListaDeRevisiones = new JLabel("Lista de Revisiones Mecánicas");		lblListaDeRevisiones.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblListaDeRevisiones = new GridBagConstraints();
		gbc_lblListaDeRevisiones.insets = new Insets(0, 0, 5, 0);
		gbc_lblListaDeRevisiones.gridx = 0;
		gbc_lblListaDeRevisiones.gridy = 0;
		add(lblListaDeRevisiones, gbc_lblListaDeRevisiones);

		JPanel panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.insets = new Insets(0, 0, 5, 0);
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 1;
		add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0, 0};
		gbl_panel.rowHeights = new int[]{0, 0};
		gbl_panel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);

		JLabel lblCamin = new JLabel("Camión:");		lblCamin.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_lblCamin = new GridBagConstraints();
		gbc_lblCamin.anchor = GridBagConstraints.WEST;
		gbc_lblCamin.insets = new Insets(0, 0, 0, 5);
		gbc_lblCamin.gridx = 0;
		gbc_lblCamin.gridy = 0;
		panel.add(lblCamin, gbc_lblCamin);

		placaLabel = new JLabel("PlacasCamion");		placaLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_placaLabel= new GridBagConstraints();
		gbc_placaLabel.anchor = GridBagConstraints.WEST;
		gbc_placaLabel.gridx = 1;
		gbc_placaLabel.gridy = 0;
		panel.add(placaLabel, gbc_placaLabel);

		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 3;
		add(scrollPane, gbc_scrollPane);

		revisionTable = new JXTable();
		revisionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		revisionTable.addMouseListener(new RevisionRowClickListener (this, frame));
		revisionTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		// The model must be set before the column model is read, since getColumn(0..2) needs the
		// columns to exist.
		revisionTable.setModel(tableModel);
		revisionTable.getTableHeader().setReorderingAllowed(false);
		revisionTable.getColumnModel().getColumn(0).setResizable(false);
		revisionTable.getColumnModel().getColumn(1).setResizable(false);
		revisionTable.getColumnModel().getColumn(2).setResizable(false);
		// The find bar searches through the table's own searchable, so it matches the visible
		// cells.
		findBar = new JXFindBar(revisionTable.getSearchable());
		GridBagConstraints fBC = new GridBagConstraints();
		fBC.fill = GridBagConstraints.HORIZONTAL;		fBC.insets = new Insets(0, 0, 5, 0);
		fBC.gridx = 0;		fBC.gridy = 2;
		add(findBar, fBC);
		scrollPane.setViewportView(revisionTable);

		JPanel footerPanel = new JPanel();
		GridBagConstraints gbc_footerPanelAdminPanel = new GridBagConstraints();
		gbc_footerPanelAdminPanel.fill = GridBagConstraints.BOTH;
		gbc_footerPanelAdminPanel.gridx = 0;
		gbc_footerPanelAdminPanel.gridy = 4;
		add(footerPanel, gbc_footerPanelAdminPanel);
		JButton btnBack  = new JButton("");
		btnBack.setBorder(null); btnBack.setContentAreaFilled(false);
		btnBack.addActionListener(new BackButtonListener(this, frame));
		btnBack.setToolTipText("Regresar a Lista de Revisiones");
		btnBack.setIcon(new ImageIcon(RevisionesCamionPanel.class.getResource("/images/Boton_Back.png")));
		footerPanel.add(btnBack);
	}

	// Carga las revisiones mecánicas del camión actual.
	public final void loadRevisiones () throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
    // Requires frame.truckId to be set beforehand, since it is the only query parameter.
    int row = 0;
		ProcedureExecutor query = null;

		query = new ProcedureExecutor ();
		resultSet = query.queryWithParam ("recuperar_revision_camion", frame.truckId);
		// countRows leaves the cursor after the last row, so it is rewound before filling; the
		// result set must therefore be scrollable. With zero rows the table becomes empty.
		tableModel.setNumRows(countRows (resultSet));
		resultSet.beforeFirst();
		while (resultSet.next()) {
			// Indexes must match RevisionTableModel's column classes and the indexes read back in
			// editRevision.
			tableModel.setValueAt(resultSet.getDate("fecha_ing_revision_mecanica"), row, 0);
			tableModel.setValueAt(resultSet.getString("nombre_taller_revision_mecanica"), row, 1);
			// getDouble yields 0 for a SQL NULL cost, so such rows show 0.0.
			tableModel.setValueAt(resultSet.getDouble("costo_revision_mecanica"), row, 2);
			tableModel.setValueAt(resultSet.getString("detalle_revision_mecanica"), row, 3);
			tableModel.setValueAt(resultSet.getDate("fecha_sal_revision_mecanica"), row, 4);
			tableModel.setValueAt(resultSet.getInt("transporte_id_transporte"), row, 5);
			tableModel.setValueAt(resultSet.getInt("id_revision_mecanica"), row, 6);
			row++;
		}

		revisionTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		// setModel rebuilds the table columns from the model, which resets their widths, so
		// columns 3 to 6 are hidden again on every load.
		revisionTable.setModel(tableModel);
		for (int i = 3; i <= 6; i++) {
			// The minimum goes to zero first because setMaxWidth does not drop below the current
			// minimum.
			revisionTable.getColumnModel().getColumn(i).setMinWidth(0);
			revisionTable.getColumnModel().getColumn(i).setMaxWidth(0);
			revisionTable.getColumnModel().getColumn(i).setWidth(0);
			revisionTable.getColumnModel().getColumn(i).setPreferredWidth(0);
		}
	}

	/**
	 * Reads the cursor to its end; callers rewind with beforeFirst before using the rows. On
	 * SQLException a dialog is shown and the count reached so far is returned.
	 */
	private static int countRows (ResultSet rs) {
		int rowCount = 0;
		try {
			while (rs.next()) {rowCount++;}
		} catch (SQLException ex) {
			ex.getStackTrace();
			JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return rowCount;
	}

	public final void editRevision (int selectedRow) throws FileNotFoundException, ClassNotFoundException,
			InstantiationException, IllegalAccessException, SQLException {
		// Reads through the table, not the model, so a view row index from getSelectedRow stays
		// right after sorting.
		Inspection inspectionTemp = new Inspection();
		inspectionTemp.setTruckId(Integer.parseInt(String.valueOf(revisionTable.
				getValueAt(selectedRow, 5))));
		// String.valueOf of a java.sql.Date gives yyyy-mm-dd, which Date.valueOf parses back. A
		// null cell becomes the text "null", which Date.valueOf rejects with an
		// IllegalArgumentException.
		inspectionTemp.setDate(Date.valueOf(String.valueOf(revisionTable.
				getValueAt(selectedRow, 0))));
		inspectionTemp.setNextDate(Date.valueOf(String.valueOf(revisionTable.
				getValueAt(selectedRow, 4))));
		inspectionTemp.setWorkshop(String.valueOf(revisionTable.
				getValueAt(selectedRow, 1)));
		inspectionTemp.setDetail(String.valueOf(revisionTable.
				getValueAt(selectedRow, 3)));
		// Round-trips through text, for example the double 1500.0 becomes "1500.0" and parses back
		// to 1500.0.
		inspectionTemp.setCost(Double.valueOf(String.valueOf(revisionTable.
				getValueAt(selectedRow, 2))));
		inspectionTemp.setId(Integer.parseInt(String.valueOf(revisionTable.
				getValueAt(selectedRow, 6))));
		// Establece los campos del form de revisión mecánica con los datos de la fila.
		frame.maintenanceFormPanel.entryDateCombo.setDate(UiUtils.truncateToDay(inspectionTemp.getDate()));
		frame.maintenanceFormPanel.exitDateCombo.setDate(UiUtils.truncateToDay(inspectionTemp.getNextDate()));
		frame.maintenanceFormPanel.workshopField.setText(inspectionTemp.getWorkshop());
		frame.maintenanceFormPanel.costField.setValue(inspectionTemp.getCost());
		frame.maintenanceFormPanel.detailArea.setText(inspectionTemp.getDetail());
		frame.maintenanceFormPanel.recordId = inspectionTemp.getId();
		frame.maintenanceFormPanel.plateLabel.setText(frame.truckPlate);
		// Replaces the frame's current truck id with the one stored in the row.
		frame.truckId = inspectionTemp.getTruckId();

		// Recupera el registro de auditoría de la revisión.
		int systemId = inspectionTemp.getId();
		String tableName = "revision_mecanica";
		ProcedureExecutor procedure 	= new ProcedureExecutor ();
		List<Object> parameterList 		= new ArrayList <Object> ();
		parameterList.add(systemId);
		parameterList.add(tableName);
		// Reset first so that a revision without an audit record does not keep the previous
		// revision's audit id.
		frame.auditId = 0;
		resultSet = procedure.queryWithList("recuperar_auditoria", parameterList);
		// Only exactly one matching row fills the audit data; with zero or several rows auditId
		// stays 0 and infoArea keeps its previous text.
		if(countRows(resultSet) == 1) {
			//Si hay un registro de auditoría, se toman sus datos.
			resultSet.beforeFirst();
			resultSet.next();
			frame.auditId = resultSet.getInt("id_auditoria");
			// Se muestran los datos de auditoría en la etiqueta del panel.
			frame.maintenanceFormPanel.infoArea.setText("Modificado por: " +
					resultSet.getString("usuario_responsable_auditoria") +
					"\nFecha: " + resultSet.getString("fecha_modificacion_auditoria") +
					" \nRazon: " + resultSet.getString("razon_modificacion_auditoria"));
		}
	}
}
