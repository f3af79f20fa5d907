/*
 * Builds a card with three report tabs stacked above a row of two icon buttons. The next button
 * calls generateReport on the panel of the selected tab. The back button resets the inputs of all
 * three panels and then asks the AgendaTabPanel to show the agenda card.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.dranonix.fonts.UiUtils;

/**
 * Tarjeta de reportes de la agenda: ingreso de material diario, por fechas y por proveedor.
 */
public class AgendaReportPanel extends JPanel {
	public String panelName = "InterfazReporteAgenda";
	JTabbedPane tabbedPane;
	DailyMaterialReceiptPanel dailyReportPanel;
	MaterialReceiptPanel rangeReportPanel;
	DespatchByProviderPanel providerReportPanel;

	/**
	 * The agenda container is used only by the back button, to switch cards.
	 */
	public AgendaReportPanel(AgendaTabPanel agendaTabPanel) {
		// Row 0 has weight 1, so the tab pane takes the spare height, while row 1 keeps the
		// buttons at their preferred size.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{131, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		dailyReportPanel = new DailyMaterialReceiptPanel();
		rangeReportPanel = new MaterialReceiptPanel();
		providerReportPanel = new DespatchByProviderPanel();
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setFont(UiUtils.boldSmallFont);
		// The order of the tabs sets the indices that the next button switches on: 0 is daily, 1
		// is date range and 2 is provider.
		tabbedPane.addTab("Reporte Ingreso Material Diario", null, dailyReportPanel, null);
		tabbedPane.addTab("Reporte Ingreso de Material por Fechas", null, rangeReportPanel, null);
		tabbedPane.addTab("Reporte de Material por Proveedor", null, providerReportPanel, null);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.insets = new Insets(0, 0, 5, 0);
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 0;
		add(tabbedPane, gbc_tabbedPane);

		JPanel buttonPanel = new JPanel();
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.gridx = 0;
		gbc_buttonPanel.gridy = 1;
		add(buttonPanel, gbc_buttonPanel);

		JButton nextButton = new JButton("");
		nextButton.setBorder(null);
		nextButton.setContentAreaFilled(false);
		nextButton.setIcon(new ImageIcon(AgendaReportPanel.class.getResource("/images/next-item.png")));
		nextButton.setToolTipText("Mostrar Reporte");
		nextButton.addActionListener(e -> {
			// Any index other than 0 or 1 falls through to the provider report, so a new tab here
			// also needs a new case.
			switch (tabbedPane.getSelectedIndex()) {
				case 0: dailyReportPanel.generateReport(); break;
				case 1: rangeReportPanel.generateReport(); break;
				default: providerReportPanel.generateReport();
			}
		});
		buttonPanel.add(nextButton);

		JButton backButton = new JButton("");
		backButton.setBorder(null);
		backButton.setContentAreaFilled(false);
		backButton.setIcon(new ImageIcon(AgendaReportPanel.class.getResource("/images/Boton_Back.png")));
		backButton.setToolTipText("Regresar al Calendario");
		backButton.addActionListener(e -> {
			// Inputs are reset before the card switch, so the report card shows its defaults the
			// next time it is opened.
			dailyReportPanel.resetDate();
			rangeReportPanel.resetDates();
			providerReportPanel.resetFields();
			agendaTabPanel.showPanel(agendaTabPanel.agendaPanel.agendaName);
		});
		buttonPanel.add(backButton);
	}
}
