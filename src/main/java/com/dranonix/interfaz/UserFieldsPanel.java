/*
 * Builds the user add/edit form and carries a user record between widgets and storage. loadUser
 * copies a User and its latest Audit into the widgets. confirmSave runs the FormValidator checks,
 * asks for confirmation (plus a reason when editing) and calls saveUser, which hashes the
 * password, applies role permissions and either registers or updates the user, registering an
 * audit row on update. The editing flag picks between those paths, originalUsername decides
 * whether uniqueness is checked, and clearForm resets both. deleteUser consults checkLastAdmin
 * before calling delete on the user and the audit.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.PlainDocument;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.User;

public class UserFieldsPanel extends JPanel{
	
	public String panelName = "InterfazCamposUsuario";
	
	public JButton saveButton;
	/**
	 * Holds the answer to the last yes/no dialog shown by confirmSave; it is only compared against
	 * JOptionPane.YES_OPTION.
	 */
	int confirmOption;
	
	protected RegexTextField nameField;
	private RegexTextField userField;
	private JPasswordField passwordField;
	private JPasswordField confirmPasswordField;
	/**
	 * Index 0 is a placeholder and index 1 is "Usuario", the only role whose module checkboxes are
	 * validated; "Administrador" gets every permission in saveUser regardless of the checkboxes.
	 */
	JComboBox roleComboBox;
	JPanel permissionsPanel;
	private JCheckBox agendaCheck;
	private JCheckBox providerCheck;
	private JCheckBox clientCheck;
	private JCheckBox employeeCheck;
	private JCheckBox truckCheck;
	private JCheckBox materialCheck;
	/**
	 * Set by deleteUser to report whether the last delete went through; clearForm resets it to
	 * false.
	 */
	protected boolean deleted = false;
	
	/**
	 * Starts as an empty User and is replaced by loadUser; saveUser writes the form into whichever
	 * instance is current, and its id keys the audit record on update.
	 */
	private User user;
	/**
	 * Selects the update path (reason dialog, updateUser, audit row) over the register path; reset
	 * by clearForm and after a successful edit save.
	 */
	protected boolean editing = false;
	
	/**
	 * Reused by every confirmSave call; deleteUser swaps in a new instance.
	 */
	private FormValidator validator;
	/**
	 * Username as loaded; confirmSave checks uniqueness only when the trimmed field differs from
	 * it, so an unchanged name on edit is not flagged against itself. Empty for a new user, so any
	 * entry is checked.
	 */
	private String originalUsername = "";
	
	protected JLabel titleLabel;
	private JPanel auditPanel;
	private JTextArea auditArea;
	/**
	 * Replaced by the caller's Audit in loadUser; saveUser fills and registers it on update and
	 * clearForm zeroes its record id.
	 */
	private Audit audit;

	private JPanel permissionsFiller;
	/**
	 * One instance shared by confirmSave and saveUser: the reason typed during confirmation is
	 * read again by saveUser as the audit detail.
	 */
	private ReasonDialog confirmDialog = new ReasonDialog(null); 

	public UserFieldsPanel(UserPanel parentWindow) {
		
		audit = new Audit();		
		validator = new FormValidator();		
		user = new User();
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[2];
		gridBagLayout.rowHeights = new int[6];
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Five rows: title, fields, permissions, audit, buttons; only the audit row has weight
		// 1.0, so it takes any extra height and pushes the buttons to the bottom.
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};	
		setLayout(gridBagLayout);
		
		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(UiUtils.labelFont);
		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);
		
		JPanel fieldsPanel = new JPanel();
		GridBagConstraints gbc_fieldsPanel = new GridBagConstraints();
		gbc_fieldsPanel.anchor = GridBagConstraints.NORTH;
		gbc_fieldsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_fieldsPanel.gridx = 0;
		gbc_fieldsPanel.gridy = 1;
		add(fieldsPanel, gbc_fieldsPanel);
		GridBagLayout gbl_fieldsPanel = new GridBagLayout();
		// The label column sizes to its content while the field column starts at 300 pixels and
		// takes all extra width.
		gbl_fieldsPanel.columnWidths = new int[] {0, 300, 0};
		gbl_fieldsPanel.rowHeights = new int[6];
		gbl_fieldsPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_fieldsPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		fieldsPanel.setLayout(gbl_fieldsPanel);
		
		
			
			JLabel nameLabel = new JLabel("Nombre:");
			nameLabel.setFont(UiUtils.labelFont);
			GridBagConstraints gbc_nameLabel = new GridBagConstraints();
			gbc_nameLabel.anchor = GridBagConstraints.WEST;
			gbc_nameLabel.insets = new Insets(0, 0, 5, 5);
			gbc_nameLabel.gridx = 0;
			gbc_nameLabel.gridy = 0;
			fieldsPanel.add(nameLabel, gbc_nameLabel);
			
			// The {1,45} quantifier allows 1 to 45 matched characters, the same cap the password
			// filters use.
			String regEx1= "([a-zA-Z"+"\\\u00d1"+"\\\u00f1"+"\\\u00e1"+"\\\u00e9"+"\\\u00ed"+"\\\u00f3"+"\\\u00fa"+"\\\u00c1"+"\\\u00c9"+"\\\u00cd"+"\\\u00d3"+"\\\u00da"+"\\s]){1,45}";//letras de la A a la Z(min y may);Ñ,ñ,vocales acentuadass,espacios
			nameField = new RegexTextField(regEx1);
			
			GridBagConstraints gbc_nameField = new GridBagConstraints();
			gbc_nameField.insets = new Insets(0, 0, 5, 0);
			gbc_nameField.fill = GridBagConstraints.HORIZONTAL;
			gbc_nameField.gridx = 1;
			gbc_nameField.gridy = 0;
			fieldsPanel.add(nameField, gbc_nameField);

			JLabel userLabel = new JLabel("Usuario:");
			userLabel.setFont(UiUtils.labelFont);
			GridBagConstraints gbc_userLabel = new GridBagConstraints();
			gbc_userLabel.anchor = GridBagConstraints.WEST;
			gbc_userLabel.insets = new Insets(0, 0, 5, 5);
			gbc_userLabel.gridx = 0;
			gbc_userLabel.gridy = 1;
			fieldsPanel.add(userLabel, gbc_userLabel);

			String regEx2= "([a-zA-Z\\d]){1,45}";//letras de la A a la Z(min y may) y dígitos
			userField = new RegexTextField(regEx2);
			GridBagConstraints gbc_userField = new GridBagConstraints();
			gbc_userField.insets = new Insets(0, 0, 5, 0);
			gbc_userField.fill = GridBagConstraints.HORIZONTAL;
			gbc_userField.gridx = 1;
			gbc_userField.gridy = 1;
			fieldsPanel.add(userField, gbc_userField);
			userField.setColumns(10);

			JLabel passwordLabel = new JLabel("Contraseña:");
			passwordLabel.setFont(UiUtils.labelFont);
			GridBagConstraints gbc_passwordLabel = new GridBagConstraints();
			gbc_passwordLabel.anchor = GridBagConstraints.WEST;
			gbc_passwordLabel.insets = new Insets(0, 0, 5, 5);
			gbc_passwordLabel.gridx = 0;
			gbc_passwordLabel.gridy = 2;
			fieldsPanel.add(passwordLabel, gbc_passwordLabel);
			
			// The default document of a JPasswordField is a PlainDocument, so the cast holds; the
			// filter drops any edit that would push the password past 45 characters.
			passwordField = new JPasswordField();
			((PlainDocument) passwordField.getDocument()).setDocumentFilter(new PasswordLimitFilter(this));
			
			GridBagConstraints gbc_passwordField = new GridBagConstraints();
			gbc_passwordField.insets = new Insets(0, 0, 5, 0);
			gbc_passwordField.fill = GridBagConstraints.HORIZONTAL;
			gbc_passwordField.gridx = 1;
			gbc_passwordField.gridy = 2;
			fieldsPanel.add(passwordField, gbc_passwordField);

			JLabel confirmPasswordLabel = new JLabel("Confirmar Contraseña:");
			confirmPasswordLabel.setFont(UiUtils.labelFont);
			GridBagConstraints gbc_confirmPasswordLabel = new GridBagConstraints();
			gbc_confirmPasswordLabel.anchor = GridBagConstraints.WEST;
			gbc_confirmPasswordLabel.insets = new Insets(0, 0, 5, 5);
			gbc_confirmPasswordLabel.gridx = 0;
			gbc_confirmPasswordLabel.gridy = 3;
			fieldsPanel.add(confirmPasswordLabel, gbc_confirmPasswordLabel);
			
			// Same 45-character limit for the confirmation, so both fields can always hold the
			// same value.
			confirmPasswordField = new JPasswordField();
			((PlainDocument) confirmPasswordField.getDocument()).setDocumentFilter(new ConfirmPasswordLimitFilter(this));
			GridBagConstraints gbc_confirmPasswordField = new GridBagConstraints();
			gbc_confirmPasswordField.insets = new Insets(0, 0, 5, 0);
			gbc_confirmPasswordField.fill = GridBagConstraints.HORIZONTAL;
			gbc_confirmPasswordField.gridx = 1;
			gbc_confirmPasswordField.gridy = 3;
			fieldsPanel.add(confirmPasswordField, gbc_confirmPasswordField);
			
			JLabel roleLabel = new JLabel("Rol:");
			roleLabel.setFont(UiUtils.labelFont);
			GridBagConstraints gbc_roleLabel = new GridBagConstraints();
			gbc_roleLabel.anchor = GridBagConstraints.WEST;
			gbc_roleLabel.insets = new Insets(0, 0, 0, 5);
			gbc_roleLabel.gridx = 0;
			gbc_roleLabel.gridy = 4;
			fieldsPanel.add(roleLabel, gbc_roleLabel);
			
			roleComboBox = new JComboBox();
			roleComboBox.addItemListener(new RoleItemListener(this));
			roleComboBox.setFont(UiUtils.plainSmallFont);
			// Index and text both matter: confirmSave tests index 1, clearForm resets to index 0
			// and saveUser compares the text "Administrador", so reordering or renaming entries
			// must be matched there.
			roleComboBox.setModel(new DefaultComboBoxModel(new String[] {"Seleccione una opción", "Usuario", "Administrador"}));
			GridBagConstraints gbc_roleComboBox = new GridBagConstraints();
			gbc_roleComboBox.anchor = GridBagConstraints.WEST;
			gbc_roleComboBox.gridx = 1;
			gbc_roleComboBox.gridy = 4;
			fieldsPanel.add(roleComboBox, gbc_roleComboBox);
			
		/* Permisos BEGIN */
		permissionsPanel = new JPanel();
		// Nothing in this constructor shows it; clearForm hides it again on every reset.
		permissionsPanel.setVisible(false);
		GridBagConstraints gbc_permisosPanel = new GridBagConstraints();
		gbc_permisosPanel.anchor = GridBagConstraints.NORTH;
		gbc_permisosPanel.insets = new Insets(0, 0, 5, 0);
		gbc_permisosPanel.gridx = 0;
		gbc_permisosPanel.gridy = 2;
		add(permissionsPanel, gbc_permisosPanel);
		GridBagLayout gbl_permisosPanel = new GridBagLayout();
		// Column 0 holds the checkboxes at 100 pixels; column 1 is 333 pixels wide and kept open
		// by permissionsFiller.
		gbl_permisosPanel.columnWidths = new int[] {100,333, 0};
		gbl_permisosPanel.rowHeights = new int[8];
		gbl_permisosPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_permisosPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		permissionsPanel.setLayout(gbl_permisosPanel);
		
		
			JLabel permisosLabel = new JLabel("Permisos");
			permisosLabel.setFont(UiUtils.labelFont);
			
			GridBagConstraints gbc_permisosLabel = new GridBagConstraints();
			gbc_permisosLabel.anchor = GridBagConstraints.WEST;
			gbc_permisosLabel.insets = new Insets(0, 0, 5, 5);
			gbc_permisosLabel.gridx = 0;
			gbc_permisosLabel.gridy = 0;
			permissionsPanel.add(permisosLabel, gbc_permisosLabel);
			
			permissionsFiller = new JPanel();
			GridBagConstraints gbc_fillPanel = new GridBagConstraints();
			// Spanning all seven rows of column 1 keeps the fixed-width second column present even
			// though only column 0 has checkboxes.
			gbc_fillPanel.gridheight = 7;
			gbc_fillPanel.insets = new Insets(0, 0, 5, 0);
			gbc_fillPanel.fill = GridBagConstraints.BOTH;
			gbc_fillPanel.gridx = 1;
			gbc_fillPanel.gridy = 0;
			permissionsPanel.add(permissionsFiller, gbc_fillPanel);
			
			agendaCheck = new JCheckBox("Agenda");
			agendaCheck.setFont(UiUtils.plainSmallFont);
			GridBagConstraints gbc_agendaCheck = new GridBagConstraints();
			gbc_agendaCheck.anchor = GridBagConstraints.WEST;
			gbc_agendaCheck.insets = new Insets(0, 0, 5, 5);
			gbc_agendaCheck.gridx = 0;
			gbc_agendaCheck.gridy = 1;
			permissionsPanel.add(agendaCheck, gbc_agendaCheck);
			
			providerCheck = new JCheckBox("Proveedor");
			providerCheck.setFont(UiUtils.plainSmallFont);
			GridBagConstraints gbc_providerCheck = new GridBagConstraints();
			gbc_providerCheck.anchor = GridBagConstraints.WEST;
			gbc_providerCheck.insets = new Insets(0, 0, 5, 5);
			gbc_providerCheck.gridx = 0;
			gbc_providerCheck.gridy = 2;
			permissionsPanel.add(providerCheck, gbc_providerCheck);
			
			clientCheck = new JCheckBox("Cliente");
			clientCheck.setFont(UiUtils.plainSmallFont);
			
			GridBagConstraints gbc_clientCheck = new GridBagConstraints();
			gbc_clientCheck.anchor = GridBagConstraints.WEST;
			gbc_clientCheck.insets = new Insets(0, 0, 5, 5);
			gbc_clientCheck.gridx = 0;
			gbc_clientCheck.gridy = 3;
			permissionsPanel.add(clientCheck, gbc_clientCheck);
			
			employeeCheck = new JCheckBox("Empleado");
			employeeCheck.setFont(UiUtils.plainSmallFont);
			GridBagConstraints gbc_employeeCheck = new GridBagConstraints();
			gbc_employeeCheck.anchor = GridBagConstraints.WEST;
			gbc_employeeCheck.insets = new Insets(0, 0, 5, 5);
			gbc_employeeCheck.gridx = 0;
			gbc_employeeCheck.gridy = 4;
			permissionsPanel.add(employeeCheck, gbc_employeeCheck);
			
			truckCheck = new JCheckBox("Camión");
			truckCheck.setFont(UiUtils.plainSmallFont);
			GridBagConstraints gbc_truckCheck = new GridBagConstraints();
			gbc_truckCheck.anchor = GridBagConstraints.WEST;
			gbc_truckCheck.insets = new Insets(0, 0, 5, 5);
			gbc_truckCheck.gridx = 0;
			gbc_truckCheck.gridy = 5;
			permissionsPanel.add(truckCheck, gbc_truckCheck);
			
			materialCheck = new JCheckBox("Material");
			materialCheck.setFont(UiUtils.plainSmallFont);
			GridBagConstraints gbc_materialCheck = new GridBagConstraints();
			gbc_materialCheck.insets = new Insets(0, 0, 0, 5);
			gbc_materialCheck.anchor = GridBagConstraints.WEST;
			gbc_materialCheck.gridx = 0;
			gbc_materialCheck.gridy = 6;
			permissionsPanel.add(materialCheck, gbc_materialCheck);
			
		/* Permisos END */
			
		/* Audit data BEGIN */
		auditPanel = new JPanel();
		GridBagConstraints gbc_auditPanel = new GridBagConstraints();
		gbc_auditPanel.anchor = GridBagConstraints.NORTH;
		gbc_auditPanel.insets = new Insets(0, 0, 5, 0);
		gbc_auditPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_auditPanel.gridx = 0;
		gbc_auditPanel.gridy = 3;
		add(auditPanel, gbc_auditPanel);
		GridBagLayout gbl_auditPanel = new GridBagLayout();
		gbl_auditPanel.columnWidths = new int[2];
		gbl_auditPanel.rowHeights = new int[2];
		gbl_auditPanel.columnWeights = new double[] {1.0, Double.MIN_VALUE};
		gbl_auditPanel.rowWeights = new double[] {0.0, Double.MIN_VALUE};
		auditPanel.setLayout(gbl_auditPanel);
		
		auditArea = new JTextArea();
		// Read-only, word-wrapped and painted with the panel background so audit text reads like a
		// label, not an input.
		auditArea.setEditable(false);
		auditArea.setLineWrap(true);
		auditArea.setWrapStyleWord(true);
		auditArea.setFont(UiUtils.plainSmallFont);
		auditArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_auditArea = new GridBagConstraints();
		gbc_auditArea.fill = GridBagConstraints.BOTH;
		gbc_auditArea.gridx = 0;
		gbc_auditArea.gridy = 0;
		auditPanel.add(auditArea, gbc_auditArea);
		/* Audit data END */
			
			
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 0;
		gbc_buttonsPanel.gridy = 4;
		add(buttonsPanel, gbc_buttonsPanel);
		GridBagLayout gbl_buttonsPanel = new GridBagLayout();
		gbl_buttonsPanel.columnWidths = new int[] {100, 100, 0};
		gbl_buttonsPanel.rowHeights = new int[2];
		gbl_buttonsPanel.columnWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonsPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_buttonsPanel);
			
			saveButton = new JButton("");
			saveButton.setBorder(null);
			saveButton.setContentAreaFilled(false);
			// The listener gets both this form and the parent window so that after a save it can
			// clear the form and switch the parent back to the table.
			saveButton.addActionListener(new SaveUserListener(this, parentWindow));
			saveButton.setIcon(new ImageIcon(UserFieldsPanel.class.getResource("/images/Boton_Save.png")));
			saveButton.setToolTipText("Guardar");
			saveButton.setFont(UiUtils.plainSmallFont);
			
			GridBagConstraints gbc_btnGuardar = new GridBagConstraints();
			gbc_btnGuardar.fill = GridBagConstraints.BOTH;
			gbc_btnGuardar.insets = new Insets(0, 0, 0, 5);
			gbc_btnGuardar.gridx = 0;
			gbc_btnGuardar.gridy = 0;
			buttonsPanel.add(saveButton, gbc_btnGuardar);
			
			JButton cancelButton = new JButton("");
			cancelButton.setBorder(null);
			cancelButton.setContentAreaFilled(false);
			// Receives the same pair of panels as the save listener.
			cancelButton.addActionListener(new UserCancelListener(this, parentWindow));
			cancelButton.setIcon(new ImageIcon(UserFieldsPanel.class.getResource("/images/Boton_Back.png")));
			cancelButton.setToolTipText("Cancelar");
			cancelButton.setFont(UiUtils.plainSmallFont);
			
			GridBagConstraints gbc_btnCancelar = new GridBagConstraints();
			gbc_btnCancelar.fill = GridBagConstraints.BOTH;
			gbc_btnCancelar.gridx = 1;
			gbc_btnCancelar.gridy = 0;
			buttonsPanel.add(cancelButton, gbc_btnCancelar);
			
		UiUtils.addEnterFocusKey(this);
	}

	/* METODOS BEGIN */
	public final void loadUser(User user,Audit audit){
		
		// Keeps the caller's User object itself, so a later saveUser modifies that same instance.
		this.user = user;
		
		nameField.setText(this.user.getName());		
		userField.setText(this.user.getUsername());
		// Recorded so confirmSave can skip the uniqueness check when the username is unchanged.
		originalUsername = this.user.getUsername();
		
		// setSelectedItem matches by equals; a stored role that is none of the three strings
		// leaves the selection unchanged. Password fields are not filled from the user.
		roleComboBox.setSelectedItem(this.user.getRole());
		
		// Each checkbox mirrors one stored permission; user and config permissions have no
		// checkbox and are recomputed from the role in saveUser.
		agendaCheck.setSelected(this.user.getAgendaPermission());	
		providerCheck.setSelected(this.user.getProviderPermission());	
		clientCheck.setSelected(this.user.getClientPermission());	
		employeeCheck.setSelected(this.user.getEmployeePermission());	
		truckCheck.setSelected(this.user.getTruckPermission());	
		materialCheck.setSelected(this.user.getMaterialPermission());
		
		this.audit = audit;			
		// Audit text is written only for a nonzero record id; with 0 the area keeps its previous
		// text, which clearForm empties.
		if(this.audit.getRecordId() != 0){
			auditArea.setText("Modificado por: "+this.audit.getUser()+"\n" +
					"Fecha: "+this.audit.getDate()+"\n" +
					"Razón: "+this.audit.getDetail());
		}
	}
		
	/**
	 * Returns true only when validation passes, the user answers Yes (and, when editing, accepts
	 * the reason dialog) and saveUser succeeds; a No answer or a failed save returns false.
	 */
	final boolean confirmSave()  throws NoSuchAlgorithmException{
		boolean result = false;
		
		// Every check runs before showErrors is consulted, so all fields are checked on each call.
		validator.requireField(nameField, "Nombre");
		validator.requireField(userField, "Usuario");
		validator.requirePassword(passwordField, "Contraseña");
		validator.requirePassword(confirmPasswordField, "Confirmación de contraseña");
		validator.checkPasswordLength(passwordField, "Contraseña");
		validator.checkPasswordLength(confirmPasswordField, "Confirmación de contraseña");
		validator.checkPasswordsMatch(passwordField, confirmPasswordField);
		validator.requireSelection(roleComboBox,"Rol de Usuario");

		/* Si el nombre de usuario cambió, validar que no se repita */
		try {
			if(!originalUsername.equals(userField.getText().trim())){
				validator.checkUsernameUnique(userField.getText());
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
			// A database error in the uniqueness check is shown but does not stop the method;
			// showErrors still decides whether to save.
			JOptionPane.showMessageDialog(null, exception.toString(),"Error", JOptionPane.ERROR_MESSAGE);  
			exception.printStackTrace();
		}
		
		// Administrators skip the module check because saveUser grants them everything.
		if(roleComboBox.getSelectedIndex()==1){
			validator.requireModuleSelected(agendaCheck,providerCheck,clientCheck,employeeCheck,truckCheck,materialCheck);
		}
		// A true result from showErrors is what lets the save go ahead.
		if(validator.showErrors()){
			if(!editing){
				confirmOption = JOptionPane.showConfirmDialog(null,"Datos correctos \n¿Desea guardar los datos?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(confirmOption == JOptionPane.YES_OPTION){
					result = saveUser();
				}
				
			}
			else{
				confirmOption = JOptionPane.showConfirmDialog(null,"Datos correctos \n¿Desea guardar los cambios realizados?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
				if(confirmOption == JOptionPane.YES_OPTION){
					// The reason dialog is centred on screen and isAccepted is read right after
					// setVisible returns; the reason is printed here and read again by saveUser
					// for the audit detail.
					confirmDialog.setLocationRelativeTo(null);
					confirmDialog.setVisible(true);
					if(confirmDialog.isAccepted()){
						System.out.println(confirmDialog.getReason());
						if(saveUser()){
							// editing is cleared only after a successful update, so a failed save
							// leaves the form in edit mode.
							editing = false;
							result = true;
						}
					}
				}
				
			}
		}
		else{
			result = false;
		}
		return result;
		
	}
	
	/**
	 * Returns the form to the new-user state: widgets emptied, role back to the placeholder,
	 * permissions panel hidden and editing off.
	 */
	public final void clearForm(){
		nameField.setText("");
		userField.setText("");
		passwordField.setText("");
		confirmPasswordField.setText("");
		roleComboBox.setSelectedIndex(0);
		
		agendaCheck.setSelected(false);	
		providerCheck.setSelected(false);	
		clientCheck.setSelected(false);	
		employeeCheck.setSelected(false);	
		truckCheck.setSelected(false);	
		materialCheck.setSelected(false);
		
		auditArea.setText("");
		permissionsPanel.setVisible(false);
		
		originalUsername = "";
		editing = false;
		// This changes the Audit held by the panel, which after loadUser is the caller's object.
		audit.setRecordId(0);
		deleted = false;
	}
	
	/**
	 * Text fields use setEditable so they stay readable and selectable when locked, while the
	 * combo and checkboxes are disabled; the buttons are left alone.
	 */
	public final void setFieldsEnabled(boolean editable){
		nameField.setEditable(editable);
		userField.setEditable(editable);
		passwordField.setEditable(editable);
		confirmPasswordField.setEditable(editable );
		roleComboBox.setEnabled(editable);
		
		agendaCheck.setEnabled(editable);	
		providerCheck.setEnabled(editable);	
		clientCheck.setEnabled(editable);	
		employeeCheck.setEnabled(editable);	
		truckCheck.setEnabled(editable);	
		materialCheck.setEnabled(editable);
	}
	
	/**
	 * Copies the form into user, hashes the password and persists; returns false only when a
	 * database-related exception is caught, after showing it in a dialog.
	 */
	private boolean saveUser() throws NoSuchAlgorithmException{
		
		user.setUsername(userField.getText().trim());
				
		String contraseña=String.valueOf(passwordField.getPassword());
		MessageDigest md;
		
		/*
		 *  Para guardar la contraseña usamos técnica de encriptación de SHA tipo 256, es decir guarda Hashes SHA-256
		 */
		
		md = MessageDigest.getInstance("SHA-256");
		md.update(contraseña.getBytes(StandardCharsets.UTF_8));
		user.setPassword(new String(md.digest(), StandardCharsets.UTF_8).trim());
		
		user.setName(nameField.getText().trim());
		user.setRole(String.valueOf(roleComboBox.getSelectedItem()));
		// Administrators get all eight permissions whatever the checkboxes say; other roles take
		// the six module checkboxes and are denied user and config permissions.
		if(String.valueOf(roleComboBox.getSelectedItem()).equals("Administrador")){
			/* todos los permiso para el administrador */
			user.setAgendaPermission(true);
			user.setProviderPermission(true);
			user.setClientPermission(true);
			user.setEmployeePermission(true);
			user.setMaterialPermission(true);
			user.setTruckPermission(true);
			user.setUserPermission(true);
			
			user.setConfigPermission(true);
			
		}else{
			user.setAgendaPermission(agendaCheck.isSelected());	
			user.setProviderPermission(providerCheck.isSelected());		
			user.setClientPermission(clientCheck.isSelected());		
			user.setEmployeePermission(employeeCheck.isSelected());		
			user.setMaterialPermission(materialCheck.isSelected());		
			user.setTruckPermission(truckCheck.isSelected());		
			user.setUserPermission(false);
			
			user.setConfigPermission(false);
		}
		
		try {
			if(!editing){
				// A new user is registered without any audit row or reason.
				user.registerUser();
				JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
			}
			else{
				// The audit is filled only after updateUser returns, keyed by the user's id in
				// table "usuario", with the dialog's reason and the logged-in name; if register
				// throws, the method returns false though updateUser already ran, and editing
				// stays true.
				user.updateUser();
				/* Seteo del objeto Audit */
					audit.setDate(UiUtils.currentSqlDate());
					audit.setTime(UiUtils.currentSqlTime());
					audit.setRecordId(user.getUserId());
					audit.setTable("usuario");
					audit.setDetail(confirmDialog.getReason());
					audit.setUser(UiUtils.loggedUserName);
					audit.register();
				JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException exception) {
			JOptionPane.showMessageDialog(null, exception.toString(),"Error", JOptionPane.ERROR_MESSAGE);  
			exception.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Deletes the loaded user unless checkLastAdmin objects for the selected role; database
	 * exceptions are not caught here but passed to the caller.
	 */
	public final boolean deleteUser() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException{
		
		// A new FormValidator is used, so this check does not share the instance confirmSave used.
		validator = new FormValidator();	
		validator.checkLastAdmin(String.valueOf(roleComboBox.getSelectedItem()));
		
		if(validator.showErrors()){
			user.deleteUser();
			// The user is deleted first, then delete is called on the Audit this panel holds.
			audit.delete();
			
			JOptionPane.showMessageDialog(null, "Datos Eliminados correctamente");
			// Lets the caller tell afterwards whether the delete happened.
			deleted = true;
			return true;
		}
		else
		deleted = false;	
		return false;
	}


	/* METODOS END */

}
