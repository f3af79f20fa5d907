/*
 * Builds the material form: a title, a name field restricted by pattern, a read-only message area,
 * and icon buttons wired to the save and cancel listeners. save() validates the name and asks for
 * confirmation. It then either registers a new material or, in edit mode, asks for a reason,
 * updates the existing row and writes an audit entry. editMode, materialId and originalName are
 * protected state read by save(); this file only resets them.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.Material;

public class MaterialPanel extends JPanel {
	
	public String fieldsName = "CamposMaterial";
	private Material materialDao;
	private FormValidator validator;
	public JButton saveButton;
	/**
	 * Written by MaterialCancelListener with the result of its confirm dialog.
	 */
	int dialogResult;
	protected RegexTextField nameField;
	/**
	 * Chooses between insert (false) and update (true) in save(). It is cleared by clearForm() and
	 * after a successful update.
	 */
	protected boolean editMode = false;
	/**
	 * Id sent with the update in edit mode; it keeps its default of 0 unless set from outside this
	 * file.
	 */
	protected int materialId = 0;
	private int confirmOption;
	/**
	 * Compared with the trimmed name so the uniqueness check is skipped when an edit keeps the
	 * same name. For example, with "Acero" stored and " Acero " typed, the trimmed values match
	 * and no duplicate check runs.
	 */
	protected String originalName = "";
	protected JLabel titleLabel;
	protected JTextArea messageArea;
	private MaterialTabPanel parentView;
	private Audit recordWriter;
	/**
	 * A single dialog instance with no owner, reused for every edit-mode save to collect the
	 * change reason.
	 */
	private ReasonDialog selectionDialog = new ReasonDialog(null);

	/**
	 * Create the panel.
	 */
	public MaterialPanel(MaterialTabPanel parentView) {
				
		this.parentView = parentView;
		this.validator = new FormValidator();
		
		// Main panel layout
		GridBagLayout mainLayout = new GridBagLayout();
		// Four real rows plus a trailing Double.MIN_VALUE entry. Rows 1 and 2 (form and messages)
		// share any extra height equally; the title and button rows keep their preferred size.
		mainLayout.columnWidths = new int[] {0, 0};
		mainLayout.rowHeights = new int[] {0, 0, 0, 0, 0};
		mainLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		mainLayout.rowWeights = new double[]{0.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		this.setLayout(mainLayout);
		
		// Section title
		this.titleLabel = new JLabel("Titulo Panel");
		this.titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints titleConstraints = new GridBagConstraints();
		titleConstraints.anchor = GridBagConstraints.WEST;
		titleConstraints.insets = new Insets(0, 0, 5, 0);
		titleConstraints.gridx = 0;
		titleConstraints.gridy = 0;
		this.add(titleLabel, titleConstraints);
		
		// Form fields panel
		JPanel formPanel = new JPanel();
		GridBagConstraints formConstraints = new GridBagConstraints();
		formConstraints.insets = new Insets(0, 0, 5, 0);
		formConstraints.gridx = 0;
		formConstraints.gridy = 1;
		this.add(formPanel, formConstraints);
		
		GridBagLayout formLayout = new GridBagLayout();
		// The field column has a 300-pixel minimum width and takes all extra horizontal space.
		formLayout.columnWidths = new int[] {0, 300, 0};
		formLayout.rowHeights = new int[] {0, 0, 0};
		formLayout.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		formLayout.rowWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		formPanel.setLayout(formLayout);
		
		// Material name field
		JLabel nameLabel = new JLabel("Nombre del Material:");
		nameLabel.setFont(UiUtils.labelFont);
		GridBagConstraints nameLabelConstraints = new GridBagConstraints();
		nameLabelConstraints.anchor = GridBagConstraints.WEST;
		nameLabelConstraints.insets = new Insets(0, 0, 5, 5);
		nameLabelConstraints.gridx = 0;
		nameLabelConstraints.gridy = 0;
		formPanel.add(nameLabel, nameLabelConstraints);
		
		// Any 1 to 45 characters (a dot does not match line terminators), so a blank field does
		// not match the pattern.
		this.nameField = new RegexTextField(".{1,45}");
		GridBagConstraints nameFieldConstraints = new GridBagConstraints();
		nameFieldConstraints.insets = new Insets(0, 0, 5, 0);
		nameFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		nameFieldConstraints.gridx = 1;
		nameFieldConstraints.gridy = 0;
		formPanel.add(this.nameField, nameFieldConstraints);
		this.nameField.setColumns(10);
		
		// Message area for displaying feedback
		JPanel messagePanel = new JPanel();
		GridBagConstraints messagePanelConstraints = new GridBagConstraints();
		messagePanelConstraints.anchor = GridBagConstraints.NORTH;
		messagePanelConstraints.insets = new Insets(0, 0, 5, 0);
		messagePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		messagePanelConstraints.gridx = 0;
		messagePanelConstraints.gridy = 2;
		this.add(messagePanel, messagePanelConstraints);
		
		GridBagLayout messageLayout = new GridBagLayout();
		messageLayout.columnWidths = new int[] {0, 0};
		messageLayout.rowHeights = new int[] {0, 0};
		messageLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		messageLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		messagePanel.setLayout(messageLayout);
		
		this.messageArea = new JTextArea();
		this.messageArea.setEditable(false);
		this.messageArea.setLineWrap(true);
		this.messageArea.setWrapStyleWord(true);
		this.messageArea.setFont(UiUtils.plainSmallFont);
		// The panel background makes the read-only text area look like a label.
		this.messageArea.setBackground(UIManager.getColor("Panel.background"));
		this.messageArea.setText("");
		GridBagConstraints messageAreaConstraints = new GridBagConstraints();
		messageAreaConstraints.fill = GridBagConstraints.BOTH;
		messageAreaConstraints.gridx = 0;
		messageAreaConstraints.gridy = 0;
		messagePanel.add(this.messageArea, messageAreaConstraints);
		
		// Save and cancel buttons panel
		JPanel buttonPanel = new JPanel();
		GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
		buttonPanelConstraints.gridx = 0;
		buttonPanelConstraints.gridy = 3;
		this.add(buttonPanel, buttonPanelConstraints);
		
		GridBagLayout buttonLayout = new GridBagLayout();
		buttonLayout.columnWidths = new int[] {100, 100, 0};
		buttonLayout.rowHeights = new int[] {0, 0};
		buttonLayout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		buttonLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonPanel.setLayout(buttonLayout);
		
		// Save button
		this.saveButton = new JButton("");
		this.saveButton.setBorder(null);
		this.saveButton.setContentAreaFilled(false);
		// The listener gets both this panel and the tab panel so it can save here and then refresh
		// the list there.
		this.saveButton.addActionListener(new SaveMaterialListener(this, parentView));
		this.saveButton.setIcon(new ImageIcon(MaterialPanel.class.getResource("/images/Boton_Save.png")));
		this.saveButton.setToolTipText("Guardar");
		this.saveButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints saveButtonConstraints = new GridBagConstraints();
		saveButtonConstraints.fill = GridBagConstraints.BOTH;
		saveButtonConstraints.insets = new Insets(0, 0, 0, 5);
		saveButtonConstraints.gridx = 0;
		saveButtonConstraints.gridy = 0;
		buttonPanel.add(this.saveButton, saveButtonConstraints);
		
		// Cancel button
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new MaterialCancelListener(this, parentView));
		cancelButton.setIcon(new ImageIcon(MaterialPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(UiUtils.plainSmallFont);
		GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
		cancelButtonConstraints.fill = GridBagConstraints.BOTH;
		cancelButtonConstraints.gridx = 1;
		cancelButtonConstraints.gridy = 0;
		buttonPanel.add(cancelButton, cancelButtonConstraints);
		
		// Add enter key focus behavior
		UiUtils.addEnterFocusKey(this);
	}

	/**
	 * Returns true only after a confirmed insert or update completes. It returns false on
	 * validation errors, a No answer, a rejected reason dialog, or any database error.
	 */
	final boolean save() {
		
		// In add mode originalName is empty, so any non-empty name is checked for uniqueness. In
		// edit mode an unchanged name would otherwise collide with its own record.
		if (!this.originalName.equals(this.nameField.getText().trim()))
		{
			validator.checkUniqueRecord(this.nameField, "material");
		}
		
		// Both checks are queued before showErrors(), which decides whether the save proceeds.
		validator.requireField(this.nameField, "Material");
		
		// If form is valid, show additional confirmation dialog
		if (validator.showErrors()) 
		{
			if (!editMode)
			{
				confirmOption = JOptionPane.showConfirmDialog(null, ("Datos correctos \n"
						+ "¿Desea guardar los datos?"), "Guardar", JOptionPane.YES_NO_OPTION,
		                JOptionPane.QUESTION_MESSAGE);
				if (confirmOption == JOptionPane.YES_OPTION) 
				{
					
					// A fresh Material is built on each save, carrying only the trimmed name.
					materialDao = new Material();
					materialDao.setName(this.nameField.getText().trim());
					
					try 
					{
						materialDao.register();
						JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
					} 
					catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e)
					{
						JOptionPane.showMessageDialog(null, e.toString(), "Error",
		    					JOptionPane.ERROR_MESSAGE);
		    			e.printStackTrace();
		    			// Returning false makes SaveMaterialListener keep the form as it is.
		    			return false;
					}
					
					return true;
				}
			}
			else
			{
				confirmOption = JOptionPane.showConfirmDialog(null, ("Datos correctos \n"
						+ "¿Desea guardar los cambios realizados?"), "Guardar", JOptionPane.YES_NO_OPTION,
		                JOptionPane.QUESTION_MESSAGE);
				if (confirmOption == JOptionPane.YES_OPTION) 
				{
					// A null reference centres the dialog on the screen.
					selectionDialog.setLocationRelativeTo(null);
					selectionDialog.setVisible(true);
					
					if (selectionDialog.isAccepted())
					{
						System.out.println(selectionDialog.getReason());
						
						materialDao = new Material();
						materialDao.setName(this.nameField.getText().trim());
						materialDao.setId(materialId);
						
						try 
						{
							// The update runs before the audit entry is written. If the audit
							// registration throws, the material is already updated but the method
							// still returns false.
							materialDao.update();
							
							recordWriter = new Audit();
			    			recordWriter.setDate(UiUtils.currentSqlDate());
			    			recordWriter.setTime(UiUtils.currentSqlTime());
			    			recordWriter.setRecordId(materialDao.getId());
			    			recordWriter.setTable("material");
			    			recordWriter.setDetail(selectionDialog.getReason());
			    			recordWriter.setUser(UiUtils.loggedUserName);
			    			// The audit id comes from the tab panel's auditId field.
			    			recordWriter.setId(parentView.auditId);
			    			recordWriter.register();
							
							JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
						} 
						catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e)
						{
							JOptionPane.showMessageDialog(null, e.toString(), "Error",
			    					JOptionPane.ERROR_MESSAGE);
			    			e.printStackTrace();
			    			return false;
						}
						
						// Edit mode is left only after both the update and the audit succeed.
						editMode = false;
						 
						return true;
					}
				}
			}
			
		}
		
		// Reached on validation failure, a No answer, or a rejected reason dialog.
		return false;
		
	}
	
	/**
	 * Resets the text, mode, message and originalName. It leaves materialId and the field's
	 * editability as they are.
	 */
	public final void clearForm() 
	{
		this.nameField.setText("");
		editMode = false;
		this.messageArea.setText("");
		originalName = "";
		
	}
	
	public final void setNameEditable(boolean isEditable)
	{
		this.nameField.setEditable(isEditable);
	}

}
