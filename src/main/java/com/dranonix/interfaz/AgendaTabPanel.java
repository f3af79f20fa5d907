/*
 * Hosts the agenda screens in one card-layout panel that fills the tab, and switches between them
 * by card name. Five sub-panels are built as field initializers, each given this panel as owner,
 * and each is added as a card under its own name field. When showPanel picks one of three trip
 * cards, it first copies the agenda panel's selected date into that panel and reloads its trips
 * for that date. This way the target opens on the day chosen in the agenda.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class AgendaTabPanel extends JPanel {

	/**
	 * Create the panel.
	 */
	public AgendaTabPanel() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{507, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		// Weight 1.0 on the single column and row lets the card panel take all extra space. The
		// 507 entry sets that column's minimum width.
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		panelWithCard = new JPanel();
		GridBagConstraints gbc_panelWithCard = new GridBagConstraints();
		gbc_panelWithCard.fill = GridBagConstraints.BOTH;
		gbc_panelWithCard.gridx = 0;
		gbc_panelWithCard.gridy = 0;
		add(panelWithCard, gbc_panelWithCard);
		panelWithCard.setLayout(new CardLayout(0, 0));

		// The sub-panel fields are initialized before this constructor body runs, so they are
		// non-null here. The first card added, the agenda, is the one CardLayout shows at first.
		panelWithCard.add(agendaPanel,agendaPanel.agendaName);

		panelWithCard.add(dispatchPanel,dispatchPanel.panelName);


		panelWithCard.add(externalTripPanel,externalTripPanel.panelName);

		panelWithCard.add(clientTripPanel,clientTripPanel.panelName);
		panelWithCard.add(reportPanel,reportPanel.panelName);
	}
	public final void showPanel(String s){
		cLayout = (CardLayout) panelWithCard.getLayout();
		cLayout.show(panelWithCard, s);
		// Only these three card names trigger a reload; any other name, such as the agenda or
		// report card, just switches. The card is shown before the reload, so on a load error the
		// dialog appears over the already visible panel, which keeps whatever rows it held.
		if(s.equals("InterfazViajeCliente")){
			try{
				clientTripPanel.selectedDate = agendaPanel.selectedDate;
				clientTripPanel.dispatchTable.loadTripsByDate(agendaPanel.selectedDate);
			}catch(FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e){
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}else if(s.equals("InterfazViajeExterno")){
			try{
				externalTripPanel.selectedDate = agendaPanel.selectedDate;
				externalTripPanel.receptionTable.cargarViajes(agendaPanel.selectedDate);
			}catch(FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e){
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}else if(s.equals("InterfazSolicitudDespachoRecepcion")){
			try{
				dispatchPanel.selectedDate = agendaPanel.selectedDate;
				dispatchPanel.calendarPanel.loadViajes(agendaPanel.selectedDate);
			}catch(FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e){
				JOptionPane.showMessageDialog(null, e.toString(),"Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}
	public AgendaPanel agendaPanel = new AgendaPanel(this);
	public ReceptionPanel externalTripPanel = new ReceptionPanel(this);
	public DispatchPanel clientTripPanel = new DispatchPanel(this);
	public DespachoRecepcionPanel dispatchPanel = new DespachoRecepcionPanel(this);
	public AgendaReportPanel reportPanel = new AgendaReportPanel(this);

	private CardLayout cLayout;

	private JPanel panelWithCard;
}
