/*
 * Builds the form for entering or editing one mechanical revision of the truck selected in the
 * owning TruckTabPanel, and writes it through the Inspection model. The save button hands control
 * to SaveRevisionListener, which calls save(); the cancel button hands it to
 * RevisionCancelListener. The editing flag and recordId choose between inserting a new Inspection
 * and updating an existing one. An update also writes an Audit entry carrying a reason typed into
 * a ReasonDialog. clearForm and setFieldsEnabled let the listeners reset the panel before they
 * return to the list card.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.Inspection;

/**
 * Panel de revisiones
 */
public class RevisionCamionPanel extends JPanel {

	public String panelName = "InterfazCamposRevisionCamion";
	public JButton saveButton;
	protected JLabel plateLabel;
	protected JCalendarCombo entryDateCombo, exitDateCombo;
	protected RegexTextField workshopField; 
	protected JFormattedTextField costField;
	protected JTextArea detailArea;
	/**
	 * Answer from the cancel confirmation, written and then tested by RevisionCancelListener.
	 */
	int cancelOption;
	private double cost;
	private NumberFormat currencyFormat,numberFormat;
	private Inspection revision;
	/**
	 * Chooses save()'s path: false inserts a new revision, true updates revision recordId. It is
	 * set back to false by clearForm and after a successful update.
	 */
	protected boolean editing=false;
	/**
	 * Id of the revision being edited or deleted, read by save()'s edit path and by delete();
	 * clearForm leaves it as it is.
	 */
	protected int recordId=0;
	private TruckTabPanel truckTabPanel;
	private FormValidator validator;
	private int option;
	protected JLabel titleLabel;
	protected JTextArea infoArea;
	/**
	 * A single Audit instance reused across saves and deletes, so values set during one update
	 * stay on it until they are overwritten or cleared.
	 */
	private Audit log= new Audit();
	/**
	 * Reused for every edit; save() reads isAccepted() and getReason() from it after
	 * setVisible(true) returns.
	 */
	private ReasonDialog authDialog = new ReasonDialog(null);
	
	/**
	 * Create the panel.
	 */
	public RevisionCamionPanel(TruckTabPanel mw) {
		this.truckTabPanel=mw;
		this.setName(panelName);
		cost=0;
		
		//Definición de formatos de moneda y decimales
		currencyFormat = NumberFormat.getCurrencyInstance();
		currencyFormat.setMinimumFractionDigits(2);
		currencyFormat.setMaximumFractionDigits(2);
		currencyFormat.setMaximumIntegerDigits(5);
		currencyFormat.setGroupingUsed(false);
		
		numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMaximumIntegerDigits(5);
		numberFormat.setGroupingUsed(false);
		
		// Rows 2 and 3, the detail text area and the info area, carry weight 1.0 and take any
		// extra height. The title, fields and buttons keep their preferred height.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0, 0};
		gridBagLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblRevisionesDelCamion = new GridBagConstraints();
		gbc_lblRevisionesDelCamion.anchor = GridBagConstraints.WEST;
		gbc_lblRevisionesDelCamion.insets = new Insets(0, 0, 5, 0);
		gbc_lblRevisionesDelCamion.gridx = 0;
		gbc_lblRevisionesDelCamion.gridy = 0;
		add(titleLabel, gbc_lblRevisionesDelCamion);
		
		JPanel panelCampos = new JPanel();
		GridBagConstraints gbc_panelCampos = new GridBagConstraints();
		gbc_panelCampos.anchor = GridBagConstraints.NORTH;
		gbc_panelCampos.insets = new Insets(0, 0, 5, 0);
		gbc_panelCampos.gridx = 0;
		gbc_panelCampos.gridy = 1;
		add(panelCampos, gbc_panelCampos);
		GridBagLayout gbl_panelCampos = new GridBagLayout();
		gbl_panelCampos.columnWidths = new int[] {0, 300, 0};
		gbl_panelCampos.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0};
		gbl_panelCampos.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panelCampos.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelCampos.setLayout(gbl_panelCampos);
		
		JLabel truckLabel = new JLabel("Cami\u00F3n:");
		truckLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblCamin = new GridBagConstraints();
		gbc_lblCamin.anchor = GridBagConstraints.WEST;
		gbc_lblCamin.insets = new Insets(0, 0, 5, 5);
		gbc_lblCamin.gridx = 0;
		gbc_lblCamin.gridy = 0;
		panelCampos.add(truckLabel, gbc_lblCamin);
		
		plateLabel = new JLabel("PlacasCamion");
		plateLabel.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_placasEdit = new GridBagConstraints();
		gbc_placasEdit.anchor = GridBagConstraints.WEST;
		gbc_placasEdit.insets = new Insets(0, 0, 5, 0);
		gbc_placasEdit.gridx = 1;
		gbc_placasEdit.gridy = 0;
		panelCampos.add(plateLabel, gbc_placasEdit);
		
		JLabel entryDate = new JLabel("Fecha de ingreso a revisi\u00F3n:");
		entryDate.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblFechaDeIngreso = new GridBagConstraints();
		gbc_lblFechaDeIngreso.anchor = GridBagConstraints.WEST;
		gbc_lblFechaDeIngreso.insets = new Insets(0, 0, 5, 5);
		gbc_lblFechaDeIngreso.gridx = 0;
		gbc_lblFechaDeIngreso.gridy = 1;
		panelCampos.add(entryDate, gbc_lblFechaDeIngreso);
		
		// Both date combos start at the current date and show dates as dd/MM/yyyy.
		entryDateCombo = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		entryDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		entryDateCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_entryDateCombo = new GridBagConstraints();
		gbc_entryDateCombo.anchor = GridBagConstraints.WEST;
		gbc_entryDateCombo.insets = new Insets(0, 0, 5, 0);
		gbc_entryDateCombo.gridx = 1;
		gbc_entryDateCombo.gridy = 1;
		panelCampos.add(entryDateCombo, gbc_entryDateCombo);
		
		JLabel exitDate = new JLabel("Fecha de salida de la revisi\u00F3n:");
		exitDate.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblFechaDeSalida = new GridBagConstraints();
		gbc_lblFechaDeSalida.anchor = GridBagConstraints.EAST;
		gbc_lblFechaDeSalida.insets = new Insets(0, 0, 5, 5);
		gbc_lblFechaDeSalida.gridx = 0;
		gbc_lblFechaDeSalida.gridy = 2;
		panelCampos.add(exitDate, gbc_lblFechaDeSalida);
		
		exitDateCombo = new JCalendarCombo(Calendar.getInstance(), Locale.getDefault(), JCalendarCombo.DISPLAY_DATE, false);
		exitDateCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		exitDateCombo.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_exitDateCombo = new GridBagConstraints();
		gbc_exitDateCombo.anchor = GridBagConstraints.WEST;
		gbc_exitDateCombo.insets = new Insets(0, 0, 5, 0);
		gbc_exitDateCombo.gridx = 1;
		gbc_exitDateCombo.gridy = 2;
		panelCampos.add(exitDateCombo, gbc_exitDateCombo);
		
		JLabel workshopLabel = new JLabel("Taller:");
		workshopLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblTaller = new GridBagConstraints();
		gbc_lblTaller.anchor = GridBagConstraints.WEST;
		gbc_lblTaller.insets = new Insets(0, 0, 5, 5);
		gbc_lblTaller.gridx = 0;
		gbc_lblTaller.gridy = 3;
		panelCampos.add(workshopLabel, gbc_lblTaller);
		
		// Accepts 1 to 45 characters drawn from ASCII letters, the accented and tilde letters
		// listed, and whitespace; save() also checks it with requireField.
		workshopField = new RegexTextField("([a-zA-Z\\\u00D1\\\u00F1\\\u00E1\\\u00E9\\\u00ED\\\u00F3\\\u00FA\\\u00C1\\\u00C9\\\u00CD\\\u00D3\\\u00DA\\s]){1,45}");
		GridBagConstraints gbc_workshopField = new GridBagConstraints();
		gbc_workshopField.insets = new Insets(0, 0, 5, 0);
		gbc_workshopField.fill = GridBagConstraints.HORIZONTAL;
		gbc_workshopField.gridx = 1;
		gbc_workshopField.gridy = 3;
		panelCampos.add(workshopField, gbc_workshopField);
		
		JLabel costLabel = new JLabel("Costo Mantenimiento:");
		costLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblCostoMantenimiento = new GridBagConstraints();
		gbc_lblCostoMantenimiento.anchor = GridBagConstraints.WEST;
		gbc_lblCostoMantenimiento.insets = new Insets(0, 0, 5, 5);
		gbc_lblCostoMantenimiento.gridx = 0;
		gbc_lblCostoMantenimiento.gridy = 4;
		panelCampos.add(costLabel, gbc_lblCostoMantenimiento);
		
		// The arguments are the default, display and edit formatters. The field shows the currency
		// form when not focused and switches to the plain number form while being edited, so the
		// user does not type the currency symbol.
		DefaultFormatterFactory formatCost = new DefaultFormatterFactory(new NumberFormatter(currencyFormat), new NumberFormatter(currencyFormat),new NumberFormatter(numberFormat));
		
		costField = new JFormattedTextField();
		// Holds a Double from the start, so save() has a number to convert even if the user never
		// touches the field; clearForm restores the same value.
		costField.setValue(new Double(0.0));
		costField.setFormatterFactory(formatCost);
		GridBagConstraints gbc_costField = new GridBagConstraints();
		gbc_costField.fill = GridBagConstraints.HORIZONTAL;
		gbc_costField.insets = new Insets(0, 0, 5, 0);
		gbc_costField.gridx = 1;
		gbc_costField.gridy = 4;
		panelCampos.add(costField, gbc_costField);
		
		JLabel costDetailLabel = new JLabel("Detalle de Mantenimiento:");
		costDetailLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_lblDetalleDeMantenimiento = new GridBagConstraints();
		gbc_lblDetalleDeMantenimiento.anchor = GridBagConstraints.WEST;
		gbc_lblDetalleDeMantenimiento.insets = new Insets(0, 0, 0, 5);
		gbc_lblDetalleDeMantenimiento.gridx = 0;
		gbc_lblDetalleDeMantenimiento.gridy = 5;
		panelCampos.add(costDetailLabel, gbc_lblDetalleDeMantenimiento);
		
		TitledBorder border = new TitledBorder("");
		border.setTitleFont(UiUtils.plainSmallFont);
	
		JPanel panelTextArea = new JPanel();
		GridBagConstraints gbc_panelTextArea = new GridBagConstraints();
		gbc_panelTextArea.insets = new Insets(0, 0, 5, 0);
		gbc_panelTextArea.fill = GridBagConstraints.VERTICAL;
		gbc_panelTextArea.gridx = 0;
		gbc_panelTextArea.gridy = 2;
		add(panelTextArea, gbc_panelTextArea);
		GridBagLayout gbl_panelTextArea = new GridBagLayout();
		gbl_panelTextArea.columnWidths = new int[] {476, 0};
		gbl_panelTextArea.rowHeights = new int[] {0, 0};
		gbl_panelTextArea.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panelTextArea.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		panelTextArea.setLayout(gbl_panelTextArea);
		
		JScrollPane detailPane = new JScrollPane();
		GridBagConstraints gbc_DetailPane = new GridBagConstraints();
		gbc_DetailPane.fill = GridBagConstraints.BOTH;
		gbc_DetailPane.gridx = 0;
		gbc_DetailPane.gridy = 0;
		panelTextArea.add(detailPane, gbc_DetailPane);
		
		detailArea = new JTextArea();
		detailArea.setLineWrap(true);
		detailArea.setWrapStyleWord(true);
		detailArea.setFont(UiUtils.plainSmallFont);
		detailPane.setViewportView(detailArea);
		
		JPanel infoPanel = new JPanel();
		GridBagConstraints gbc_infoPanel = new GridBagConstraints();
		gbc_infoPanel.anchor = GridBagConstraints.NORTH;
		gbc_infoPanel.insets = new Insets(0, 0, 5, 0);
		gbc_infoPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_infoPanel.gridx = 0;
		gbc_infoPanel.gridy = 3;
		add(infoPanel, gbc_infoPanel);
		
		GridBagLayout gbl_infoPanel = new GridBagLayout();
		gbl_infoPanel.columnWidths = new int[] {0, 0};
		gbl_infoPanel.rowHeights = new int[] {0, 0};
		gbl_infoPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_infoPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		infoPanel.setLayout(gbl_infoPanel);
		
		// Read-only, wrapped and painted with the panel background so it reads like a label; in
		// this file it is only cleared, in clearForm.
		infoArea = new JTextArea();
		infoArea.setEditable(false);
		infoArea.setLineWrap(true);
		infoArea.setWrapStyleWord(true);
		infoArea.setFont(UiUtils.plainSmallFont);
		infoArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_infoArea = new GridBagConstraints();
		gbc_infoArea.fill = GridBagConstraints.BOTH;
		gbc_infoArea.gridx = 0;
		gbc_infoArea.gridy = 0;
		infoPanel.add(infoArea, gbc_infoArea);
		
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 0;
		gbc_buttonsPanel.gridy = 4;
		add(buttonsPanel, gbc_buttonsPanel);
		GridBagLayout gbl_buttonsPanel = new GridBagLayout();
		gbl_buttonsPanel.columnWidths = new int[] {100, 100, 0};
		gbl_buttonsPanel.rowHeights = new int[] {0, 0};
		gbl_buttonsPanel.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonsPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_buttonsPanel);

		saveButton = new JButton("");
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		// Both listeners receive this panel and the tab panel, so that save and cancel can reset
		// the form and switch the tab panel back to the list card.
		saveButton.addActionListener(new SaveRevisionListener(this, mw));
		saveButton.setIcon(new ImageIcon(RevisionCamionPanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_saveButton = new GridBagConstraints();
		gbc_saveButton.fill = GridBagConstraints.BOTH;
		gbc_saveButton.insets = new Insets(0, 0, 0, 5);
		gbc_saveButton.gridx = 0;
		gbc_saveButton.gridy = 0;
		buttonsPanel.add(saveButton, gbc_saveButton);

		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new RevisionCancelListener(this, mw));
		cancelButton.setIcon(new ImageIcon(RevisionCamionPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonsPanel.add(cancelButton, gbc_cancelButton);

		UiUtils.addEnterFocusKey(this);
	}
	
	/**
	 * Borrar informacion del panel
	 */
	public final void clearForm(){
		// Resets the workshop, cost, detail and info fields and returns the panel to insert mode.
		// The date combos keep whatever dates they hold, and recordId is not touched.
		plateLabel.setText("");
		new Date();			
		workshopField.setText("");
		cost=0;
		costField.setValue(new Double(0.0));
		detailArea.setText("");
		infoArea.setText("");
		this.editing=false;
		// Zeroes the audit record id so that the id from an earlier update does not stay on the
		// shared Audit instance.
		log.setRecordId(0);
	}
	
	/**
	 * Habilitar/deshabilitar campos del panel
	 * @param enabled
	 */
	public final void setFieldsEnabled(boolean enabled) {
		// The date combos are disabled outright, while the text fields only become read-only, so
		// their text can still be selected and copied.
		entryDateCombo.setEnabled(enabled);
		exitDateCombo.setEnabled(enabled);
		workshopField.setEditable(enabled);
		costField.setEditable(enabled);
		detailArea.setEditable(enabled);
	}
	
	/**
	 * Guarda en la base de datos, los datos de la revision
	 * 
	 * @return true si se guardaron los datos ;  false en caso contrario
	 */
	final boolean save(){
		
		
			// A new validator is created on every call, so errors from an earlier attempt do not
			// pile up. All four checks run before showErrors() reports them.
			validator = new FormValidator();
			validator.checkDateRange(this.entryDateCombo, this.exitDateCombo,false);
			validator.requireField(workshopField, "Taller");
			// String.valueOf followed by Double.valueOf turns whatever Number the field holds into
			// a double. For example, a Long 150 from typing 150 becomes 150.0.
			validator.checkTotal(Double.valueOf(String.valueOf(costField.getValue())));
			validator.requireText(detailArea.getText(), "Detalle mantenimiento");
			
			// Nothing is written unless showErrors() returns true. A false result falls through to
			// return false and leaves the form as it was filled in.
			if(validator.showErrors()){
				if (!editing) {
				
				
						// JOptionPane.OK_OPTION and YES_OPTION share the value 0, so choosing Yes
						// passes this test; choosing No or closing the dialog falls through to
						// return false.
						this.option=JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						if(this.option==JOptionPane.OK_OPTION){
							// Insert path: the dates are stored exactly as the combos return them,
							// while the edit path first passes them through UiUtils.truncateToDay.
							revision = new Inspection();
							revision.setTruckId(truckTabPanel.truckId);
							revision.setDate(entryDateCombo.getDate());
							revision.setNextDate(exitDateCombo.getDate());	
							revision.setWorkshop(workshopField.getText().trim());
							revision.setDetail(detailArea.getText().trim());
							revision.setCost(Double.valueOf(String.valueOf(costField.getValue())));
							try {
								// On any of the four exceptions the error is shown and false is
								// returned, so SaveRevisionListener keeps the form open for
								// another try.
								revision.register();
								JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
								
							} catch (ClassNotFoundException | InstantiationException
									| IllegalAccessException | SQLException e) {
								JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
								e.printStackTrace();
								return false;
							}
							return true;
						}
				
				} 
				else { 
						this.option=JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los cambios realizados?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
						if(this.option==JOptionPane.OK_OPTION){
							// The dialog is centered on the screen. If the reason is not accepted,
							// nothing is written and save() returns false.
							authDialog.setLocationRelativeTo(null);
							authDialog.setVisible(true);
							
							if (authDialog.isAccepted()) {
								System.out.println(authDialog.getReason());
									// Builds a fresh Inspection from the form and tags it with
									// recordId, so update() targets the revision that was opened
									// for editing.
									revision = new Inspection();
									revision.setTruckId(truckTabPanel.truckId);
									revision.setDate(UiUtils.truncateToDay(entryDateCombo.getDate()));
									revision.setNextDate(UiUtils.truncateToDay(this.exitDateCombo.getDate()));	
									revision.setWorkshop(this.workshopField.getText().trim());
									revision.setDetail(this.detailArea.getText().trim());
									revision.setCost(Double.valueOf(String.valueOf(this.costField.getValue())));
									revision.setId(recordId);
										try{
											// The update runs before the audit entry is
											// registered. If log.register fails, the catch reports
											// the error and returns false even though the revision
											// has already been changed.
											revision.update();
											
											// The audit entry records the date and time, the table
											// and row, the reason typed in the dialog and the
											// logged-in user. Its own id comes from
											// truckTabPanel.auditId.
											log.setDate(UiUtils.currentSqlDate());
											log.setTime(UiUtils.currentSqlTime());
											log.setRecordId(revision.getId());
											log.setTable("revision_mecanica");
											log.setDetail(authDialog.getReason());
											log.setUser(UiUtils.loggedUserName);
											log.setId(truckTabPanel.auditId);
											
											log.register();
											JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
											
										}catch (ClassNotFoundException | InstantiationException
												| IllegalAccessException | SQLException e) {
											JOptionPane.showMessageDialog(null, e.toString(), "Error",
													JOptionPane.ERROR_MESSAGE);
											e.printStackTrace();
											return false;
										}
										// The panel goes back to insert mode only after both
										// writes succeed. On failure, editing stays true, so the
										// next save attempts the update again.
										this.editing=false;
									return true;
								}
							
						}
					
				}		
				
			} 
			return false;	
		
	}
		
	/**
	 * Eliminar revision de la base de datos
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws ClassNotFoundException 
	 * @throws SQLException 
	 */
	public final void delete() throws FileNotFoundException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
			// Deletes revision recordId, then the audit entry truckTabPanel.auditId. Any exception
			// propagates to the caller, and a failure in the first delete skips both the second
			// delete and the success message.
			revision=new Inspection();
		
			revision.setId(this.recordId);
			revision.delete();

			log.setId(truckTabPanel.auditId);
			log.delete();
			
			JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
		
	} 
}
