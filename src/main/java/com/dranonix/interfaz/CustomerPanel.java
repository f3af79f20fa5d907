/*
 * Builds the Swing form used to create or edit a customer: name and id fields, an active flag,
 * editable address and phone tables, a read-only notes area, and save and cancel buttons. Listener
 * classes in the same package receive this panel and work on its package-visible models and fields
 * directly. save() queues FormValidator checks, asks for confirmation, then writes the Client and
 * one phone or address record per table row. The editing flag, customerId and originalId decide
 * whether save() inserts a new client or updates an existing one and writes an Audit entry.
 * clear() returns the form and the owner's auditId to their empty state.
 */
package com.dranonix.interfaz;

import static com.dranonix.fonts.UiUtils.loggedUserName;
import static com.dranonix.fonts.UiUtils.contactColumns;
import static com.dranonix.fonts.UiUtils.currentSqlDate;
import static com.dranonix.fonts.UiUtils.currentSqlTime;
import static com.dranonix.fonts.UiUtils.labelFont;
import static com.dranonix.fonts.UiUtils.localColumns;
import static com.dranonix.fonts.UiUtils.plainSmallFont;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.fonts.ThreeColumnTableModel;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.Audit;
import com.dranonix.model.Client;

public class CustomerPanel extends JPanel {
	public String moduleName="CamposCliente";
	public JButton saveButton;
        
	protected RegexTextField nameField;

	protected RegexTextField idField;
	/**
	 * Rebuilt as a new Client on every save, so no values from an earlier save carry over.
	 */
	private Client customer;// Objeto Customer
	protected JCheckBox activeCheckBox;
	private FormValidator validator;
	protected JTable addressTable;
	protected JTable phoneTable;
	int confirmResult;
	private JButton addAddressButton;
	private JButton deleteAddressButton;
	private JButton addPhoneButton;
	private JButton deletePhoneButton;
	protected JTextArea notesArea;    
	/**
	 * Column 2 of each model is hidden and holds a stored record id; save() treats a null there as
	 * a row that has not been written yet and any other value as an id to update.
	 */
	protected ThreeColumnTableModel addressModel;
	protected ThreeColumnTableModel phoneModel;
        /**
         * False makes save() insert a new client; true makes it update customerId and write an
         * audit record. clear() and a successful update both set it back to false.
         */
        protected boolean editing=false;
        /**
         * Passed to Client.setId on update, so it must hold the edited client's id before save()
         * runs with editing true; clear() does not reset it.
         */
        protected int customerId=0;
        private int dialogResult;
        /**
         * Id text as it was when the record was loaded; save() runs the uniqueness check only when
         * the current id differs from it. Empty for a new client.
         */
        protected String originalId="";
	protected JLabel titleLabel;
        /**
         * Supplies auditId for the Audit record and has it reset to 0 by clear(); also handed to
         * the save and cancel listeners.
         */
        private ClientTabPanel owner;
        private Audit transaction;
       /**
        * Built once with no parent and reused on every update; its reason text becomes the audit
        * detail.
        */
       private ReasonDialog confirmDialog=new ReasonDialog(null);
       

	/**
	 * Create the panel.
	 */
	public CustomerPanel(ClientTabPanel owner) {
            // The panel is one column of six rows: title, detail fields, address block, phone
            // block, notes and buttons. Only the notes row (index 4 in rowWeights) has weight 1.0,
            // so it takes all extra height.
            this.owner=owner;    
		validator =new FormValidator();
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
		gbl_panel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
		setLayout(gbl_panel);

		titleLabel= new JLabel("Titulo Panel");
		titleLabel.setFont(labelFont);
		GridBagConstraints gbc_lblTitlePanel = new GridBagConstraints();
		gbc_lblTitlePanel.anchor = GridBagConstraints.WEST;
		gbc_lblTitlePanel.insets = new Insets(0, 0, 5, 0);
		gbc_lblTitlePanel.gridx = 0;
		gbc_lblTitlePanel.gridy = 0;
		add(titleLabel, gbc_lblTitlePanel);

		JPanel customerDetailsPanel  = new JPanel();
		GridBagConstraints gbc_panel_3 = new GridBagConstraints();
		gbc_panel_3.anchor = GridBagConstraints.NORTH;
		gbc_panel_3.insets = new Insets(0, 0, 5, 0);
		gbc_panel_3.gridx = 0;
		gbc_panel_3.gridy = 1;
		add(customerDetailsPanel, gbc_panel_3);
		GridBagLayout gbl_panel_3 = new GridBagLayout();
		// Column 1 gets a 400 pixel minimum and all extra width (weight 1.0), so the fields
		// stretch while the labels keep their size.
		gbl_panel_3.columnWidths = new int[]{0, 400, 0};
		gbl_panel_3.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panel_3.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_3.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		customerDetailsPanel.setLayout(gbl_panel_3);

		JLabel nameLabel = new JLabel("Nombre del Cliente:");
		nameLabel.setFont(labelFont);
		GridBagConstraints gbc_lblCustomerName = new GridBagConstraints();
		gbc_lblCustomerName.anchor = GridBagConstraints.WEST;
		gbc_lblCustomerName.insets = new Insets(0, 0, 5, 5);
		gbc_lblCustomerName.gridx = 0;
		gbc_lblCustomerName.gridy = 0;
		customerDetailsPanel.add(nameLabel, gbc_lblCustomerName);

		// Accepts 1 to 45 characters drawn from ASCII letters, Ñ/ñ, the accented vowels in both
		// cases and whitespace; digits and punctuation fall outside the pattern.
		nameField = new RegexTextField("([a-zA-Z\\Ñ\\ñ\\á\\é\\í\\ó\\ú\\Á\\É\\Í\\Ó\\Ú\\s]){1,45}");
		GridBagConstraints gbc_textFieldName = new GridBagConstraints();
		gbc_textFieldName.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldName.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldName.gridx = 1;
		gbc_textFieldName.gridy = 0;
		customerDetailsPanel.add(nameField, gbc_textFieldName);
		nameField.setColumns(10);

		JLabel idLabel = new JLabel("Cédula/RUC:");
		idLabel.setFont(labelFont);
		GridBagConstraints gbc_lblGeneralId = new GridBagConstraints();
		gbc_lblGeneralId.anchor = GridBagConstraints.WEST;
		gbc_lblGeneralId.insets = new Insets(0, 0, 5, 5);
		gbc_lblGeneralId.gridx = 0;
		gbc_lblGeneralId.gridy = 1;
		customerDetailsPanel.add(idLabel, gbc_lblGeneralId);

		// Digits only, 1 to 13 of them; the length rule is also checked by
		// FormValidator.checkIdLength at save time.
		idField= new RegexTextField("\\d{1,13}");
		GridBagConstraints gbc_textFieldLocalId = new GridBagConstraints();
		gbc_textFieldLocalId.insets = new Insets(0, 0, 5, 0);
		gbc_textFieldLocalId.fill = GridBagConstraints.HORIZONTAL;
		gbc_textFieldLocalId.gridx = 1;
		gbc_textFieldLocalId.gridy = 1;
		customerDetailsPanel.add(idField, gbc_textFieldLocalId);

		JLabel activeLabel = new JLabel("Estado Activo:");
		activeLabel.setFont(labelFont);
		GridBagConstraints gbc_lblActive = new GridBagConstraints();
		gbc_lblActive.anchor = GridBagConstraints.WEST;
		gbc_lblActive.insets = new Insets(0, 0, 0, 5);
		gbc_lblActive.gridx = 0;
		gbc_lblActive.gridy = 2;
		customerDetailsPanel.add(activeLabel, gbc_lblActive);


		//statusPanel aqui es un checkbox
		JPanel activeDetailsPanel = new JPanel();
		GridBagConstraints gbc_statusPanel = new GridBagConstraints();
		gbc_statusPanel.fill = GridBagConstraints.BOTH;
		gbc_statusPanel.gridx = 1;
		gbc_statusPanel.gridy = 2;
		customerDetailsPanel.add(activeDetailsPanel, gbc_statusPanel);
		GridBagLayout gbl_statusPanel = new GridBagLayout();
		gbl_statusPanel.columnWidths = new int[]{0, 0, 0, 0};
		gbl_statusPanel.rowHeights = new int[]{0, 0};
		gbl_statusPanel.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_statusPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		activeDetailsPanel.setLayout(gbl_statusPanel);

		activeCheckBox = new JCheckBox("");        
		// New customers default to active; clear() restores the same default.
		activeCheckBox.setSelected(true);
		GridBagConstraints gbc_statusCheckBox = new GridBagConstraints();
		gbc_statusCheckBox.insets = new Insets(0, 0, 0, 5);
		gbc_statusCheckBox.gridx = 0;
		gbc_statusCheckBox.gridy = 0;
		activeDetailsPanel.add(activeCheckBox, gbc_statusCheckBox);

		JPanel addressDetailsPanel = new JPanel();
		GridBagConstraints gbc_addressDetailsPanel = new GridBagConstraints();
		gbc_addressDetailsPanel.anchor = GridBagConstraints.NORTH;
		gbc_addressDetailsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_addressDetailsPanel.gridx = 0;
		gbc_addressDetailsPanel.gridy = 2;
		add(addressDetailsPanel, gbc_addressDetailsPanel);
		GridBagLayout gbl_addressDetailsPanel = new GridBagLayout();
		// The table column is at least 480 pixels wide and its row 95 pixels high, with the add
		// and delete buttons in the column beside it.
		gbl_addressDetailsPanel.columnWidths = new int[]{480, 0, 0};
		gbl_addressDetailsPanel.rowHeights = new int[]{0, 95, 0};
		gbl_addressDetailsPanel.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_addressDetailsPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		addressDetailsPanel.setLayout(gbl_addressDetailsPanel);

		JLabel addressLabel = new JLabel("Direcciones del Cliente");
		GridBagConstraints gbc_lblDirecciones = new GridBagConstraints();
		gbc_lblDirecciones.anchor = GridBagConstraints.WEST;
		gbc_lblDirecciones.insets = new Insets(0, 0, 5, 5);
		gbc_lblDirecciones.gridx = 0;
		gbc_lblDirecciones.gridy = 0;
		addressDetailsPanel.add(addressLabel, gbc_lblDirecciones);
		addressLabel.setFont(labelFont);


		JScrollPane addressScrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane_1 = new GridBagConstraints();
		gbc_scrollPane_1.insets = new Insets(0, 0, 0, 5);
		gbc_scrollPane_1.fill = GridBagConstraints.BOTH;
		gbc_scrollPane_1.gridx = 0;
		gbc_scrollPane_1.gridy = 1;
		addressDetailsPanel.add(addressScrollPane, gbc_scrollPane_1);


		// Starts with no rows; rows come from the add button or from code that fills the model for
		// an existing client.
		addressModel = new ThreeColumnTableModel(localColumns,0);// El 0 es el numero de filas

		addressTable= new JTable();       
                // Only one row can be selected at a time.
                addressTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);            
		addressTable.getTableHeader().setFont(plainSmallFont);
		// With reordering off, view column indexes stay equal to model indexes, which the
		// index-based editor setup and hideIdColumn below rely on.
		addressTable.getTableHeader().setReorderingAllowed(false);
		addressTable.setFont(plainSmallFont);

		// este es el modelo informativo de la tabla
		addressTable.setModel(addressModel);
		addressTable.getColumnModel().getColumn(0).setResizable(false);
		addressTable.getColumnModel().getColumn(1).setResizable(false);
                
                 // Zone cells (column 0) take 1 to 45 characters of any kind, street cells 1 to
                 // 70; column 2 also gets an editor though hideIdColumn gives it no width.
                 addressTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,45}")));
                addressTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,70}")));
                addressTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,70}")));
                
                

		// Hides the column that save() reads as the stored address id, keeping its values in the
		// model.
		hideIdColumn(addressTable);

		addressScrollPane.setViewportView(addressTable);

		JPanel addressButtonsPanel = new JPanel();
		GridBagConstraints gbc_addressButtonsPanel = new GridBagConstraints();
		gbc_addressButtonsPanel.gridx = 1;
		gbc_addressButtonsPanel.gridy = 1;
		addressDetailsPanel.add(addressButtonsPanel, gbc_addressButtonsPanel);
		GridBagLayout gbl_addressButtonsPanel = new GridBagLayout();
		gbl_addressButtonsPanel.columnWidths = new int[]{0, 0};
		gbl_addressButtonsPanel.rowHeights = new int[]{0, 0, 0};
		gbl_addressButtonsPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_addressButtonsPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		addressButtonsPanel.setLayout(gbl_addressButtonsPanel);

		addAddressButton = new JButton("");
                addAddressButton.setBorder(null);
                addAddressButton.setContentAreaFilled(false);
                // getResource returns null when the image is missing from the classpath, and
                // ImageIcon cannot be built from a null URL, so the image must be packaged with
                // the classes.
                addAddressButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_NewRecord.png")));
		addAddressButton.setToolTipText("Agregar");
		addAddressButton.setFont(plainSmallFont);
		// The listener keeps this panel and appends a row to addressModel on each click.
		addAddressButton.addActionListener(new AddClientAddressRowListener(this));
		GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
		gbc_btnNewButton.fill = GridBagConstraints.BOTH;
		gbc_btnNewButton.insets = new Insets(0, 0, 5, 0);
		gbc_btnNewButton.gridx = 0;
		gbc_btnNewButton.gridy = 0;
		addressButtonsPanel.add(addAddressButton, gbc_btnNewButton);

		deleteAddressButton = new JButton("");
                deleteAddressButton.setBorder(null);
                deleteAddressButton.setContentAreaFilled(false);
                deleteAddressButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_DeletRecord.png")));
		deleteAddressButton.setToolTipText("Eliminar");
		deleteAddressButton.setFont(plainSmallFont);
		deleteAddressButton.addActionListener(new DeleteRowListener(this));
		GridBagConstraints gbc_button = new GridBagConstraints();
		gbc_button.fill = GridBagConstraints.BOTH;
		gbc_button.gridx = 0;
		gbc_button.gridy = 1;
		addressButtonsPanel.add(deleteAddressButton, gbc_button);

		JPanel phoneDetailsPanel = new JPanel();
		GridBagConstraints gbc_panel_1_1 = new GridBagConstraints();
		gbc_panel_1_1.anchor = GridBagConstraints.NORTH;
		gbc_panel_1_1.insets = new Insets(0, 0, 5, 0);
		gbc_panel_1_1.gridx = 0;
		gbc_panel_1_1.gridy = 3;
		add(phoneDetailsPanel, gbc_panel_1_1);
		GridBagLayout gbl_phoneDetailsPanel = new GridBagLayout();
		gbl_phoneDetailsPanel.columnWidths = new int[]{480, 0, 0};
		gbl_phoneDetailsPanel.rowHeights = new int[]{0, 95, 0};
		gbl_phoneDetailsPanel.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_phoneDetailsPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		phoneDetailsPanel.setLayout(gbl_phoneDetailsPanel);

		JLabel lblCellphones = new JLabel("Teléfonos del cliente");
		GridBagConstraints gbc_lblCellphones = new GridBagConstraints();
		gbc_lblCellphones.anchor = GridBagConstraints.WEST;
		gbc_lblCellphones.insets = new Insets(0, 0, 5, 5);
		gbc_lblCellphones.gridx = 0;
		gbc_lblCellphones.gridy = 0;
		phoneDetailsPanel.add(lblCellphones, gbc_lblCellphones);
		lblCellphones.setFont(labelFont);


		JScrollPane phoneScrollPane = new JScrollPane();
		GridBagConstraints gbc_pnlCellphones = new GridBagConstraints();
		gbc_pnlCellphones.insets = new Insets(0, 0, 0, 5);
		gbc_pnlCellphones.fill = GridBagConstraints.BOTH;
		gbc_pnlCellphones.gridx = 0;
		gbc_pnlCellphones.gridy = 1;
		phoneDetailsPanel.add(phoneScrollPane, gbc_pnlCellphones);

		// Same zero-row start as the address model, with contactColumns as headers.
		phoneModel = new ThreeColumnTableModel(contactColumns,0);// El 0 es el numero de filas

		phoneTable= new JTable();
                phoneTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
		phoneTable.getTableHeader().setFont(plainSmallFont);
		phoneTable.getTableHeader().setReorderingAllowed(false);
		phoneTable.setFont(plainSmallFont);

		// este es el modelo informativo de la tabla
		phoneTable.setModel(phoneModel);
		phoneTable.getColumnModel().getColumn(0).setResizable(false);
		phoneTable.getColumnModel().getColumn(1).setResizable(false);
                
                 // Column 0 (stored as the cellphone) takes 1 to 45 characters of any kind;
                 // columns 1 and 2 take 1 to 10 digits, and column 2 is later passed to
                 // Integer.parseInt as the phone id.
                 phoneTable.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new RegexTextField(".{1,45}")));
                phoneTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new RegexTextField("\\d{1,10}")));
                phoneTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new RegexTextField("\\d{1,10}")));
                
             

		hideIdColumn(phoneTable);

		phoneScrollPane.setViewportView(phoneTable);

		JPanel phoneButtonsPanel = new JPanel();
		GridBagConstraints gbc_phoneButtonsPanel = new GridBagConstraints();
		gbc_phoneButtonsPanel.gridx = 1;
		gbc_phoneButtonsPanel.gridy = 1;
		phoneDetailsPanel.add(phoneButtonsPanel, gbc_phoneButtonsPanel);
		GridBagLayout gbl_phoneButtonsPanel = new GridBagLayout();
		gbl_phoneButtonsPanel.columnWidths = new int[]{0, 0};
		gbl_phoneButtonsPanel.rowHeights = new int[]{0, 0, 0};
		gbl_phoneButtonsPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_phoneButtonsPanel.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		phoneButtonsPanel.setLayout(gbl_phoneButtonsPanel);

		addPhoneButton = new JButton("");
                addPhoneButton.setBorder(null);
                addPhoneButton.setContentAreaFilled(false);
                addPhoneButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_NewRecord.png")));
		addPhoneButton.setToolTipText("Agregar");
		addPhoneButton.addActionListener(new AddClientPhoneRowListener(this));
		addPhoneButton.setFont(plainSmallFont);
		GridBagConstraints gbc_addCellphoneButton = new GridBagConstraints();
		gbc_addCellphoneButton.fill = GridBagConstraints.BOTH;
		gbc_addCellphoneButton.insets = new Insets(0, 0, 5, 0);
		gbc_addCellphoneButton.gridx = 0;
		gbc_addCellphoneButton.gridy = 0;
		phoneButtonsPanel.add(addPhoneButton, gbc_addCellphoneButton);

		deletePhoneButton = new JButton("");
                deletePhoneButton.setBorder(null);
                deletePhoneButton.setContentAreaFilled(false);
                deletePhoneButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_DeletRecord.png")));
		deletePhoneButton.setToolTipText("Eliminar");
		deletePhoneButton.addActionListener(new RemoveClientPhoneRowListener(this));
		deletePhoneButton.setFont(plainSmallFont);
		GridBagConstraints gbc_deleteCellphoneButton = new GridBagConstraints();
		gbc_deleteCellphoneButton.fill = GridBagConstraints.BOTH;
		gbc_deleteCellphoneButton.gridx = 0;
		gbc_deleteCellphoneButton.gridy = 1;
		phoneButtonsPanel.add(deletePhoneButton, gbc_deleteCellphoneButton);

		JPanel notesDetailsPanel = new JPanel();
		GridBagConstraints gbc_panel_4 = new GridBagConstraints();
		gbc_panel_4.anchor = GridBagConstraints.NORTH;
		gbc_panel_4.insets = new Insets(0, 0, 5, 0);
		gbc_panel_4.fill = GridBagConstraints.HORIZONTAL;
		gbc_panel_4.gridx = 0;
		gbc_panel_4.gridy = 4;
		add(notesDetailsPanel, gbc_panel_4);
		GridBagLayout gbl_notesDetailsPanel = new GridBagLayout();
		gbl_notesDetailsPanel.columnWidths = new int[]{0, 0};
		gbl_notesDetailsPanel.rowHeights = new int[]{0, 0};
		gbl_notesDetailsPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_notesDetailsPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		notesDetailsPanel.setLayout(gbl_notesDetailsPanel);      

		notesArea = new JTextArea();
                // Read-only with the panel background so it looks like a label; clear() empties
                // it.
                notesArea.setEditable(false);
		notesArea.setLineWrap(true);
		notesArea.setWrapStyleWord(true);
		notesArea.setFont(plainSmallFont);
		notesArea.setBackground(UIManager.getColor ( "Panel.background" ));
		GridBagConstraints gbc_NotesTextArea = new GridBagConstraints();
		gbc_NotesTextArea.fill = GridBagConstraints.BOTH;
		gbc_NotesTextArea.gridx = 0;
		gbc_NotesTextArea.gridy = 0;
		notesDetailsPanel.add(notesArea, gbc_NotesTextArea);

		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 5;
		add(buttonsPanel, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[]{100,100, 0};
		gbl_panel_2.rowHeights = new int[]{0, 0};
		gbl_panel_2.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonsPanel.setLayout(gbl_panel_2);

                saveButton = new JButton("");
                saveButton.setBorder(null);
                saveButton.setContentAreaFilled(false);
		// Gets both this panel and the owning tab panel.
		saveButton.addActionListener(new SaveClientListener(this,owner));
		saveButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(plainSmallFont);
		GridBagConstraints gbc_btnNewButton_2 = new GridBagConstraints();
		gbc_btnNewButton_2.fill = GridBagConstraints.BOTH;
		gbc_btnNewButton_2.insets = new Insets(0, 0, 0, 5);
		gbc_btnNewButton_2.gridx = 0;
		gbc_btnNewButton_2.gridy = 0;
		buttonsPanel.add(saveButton, gbc_btnNewButton_2);

		JButton cancelButton = new JButton("");
                cancelButton.setBorder(null);
                cancelButton.setContentAreaFilled(false);
                cancelButton.addActionListener(new CancelListener(this,owner));
		cancelButton.setIcon(new ImageIcon(CustomerPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(plainSmallFont);
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonsPanel.add(cancelButton, gbc_cancelButton); 

		UiUtils.addEnterFocusKey(this);
	}

        
	/**
	 * Returns true only when a new client or an update has been written without an exception. It
	 * returns false when validation fails, when the user declines a dialog or the reason dialog,
	 * or when one of the listed database exceptions is thrown. The checks only queue their results
	 * in the validator; showErrors() decides whether to go on.
	 */
	final boolean save() {
		
		//verificar inf.
             if(!originalId.equals(idField.getText().trim())){
                // Example: a client loaded with originalId "0912345678" and saved with the same id
                // skips the duplicate lookup; changing it to "0912345679" runs it. For a new
                // client originalId is "", so every non-empty id is checked.
                validator.checkUniqueRecord(idField,"cliente");
              }
		validator.requireField(nameField,"Nombre del cliente ");
		validator.checkIdLength(idField,"Cédula/RUC ");
		validator.checkTableRows(addressModel,"Direcciones ",2,false);
		validator.checkTableRows(phoneModel,"Teléfonos ",2,false);
		// A phone-specific check on top of the row check above.
		validator.checkTablePhones(phoneModel,"Teléfonos ",1);
                
		//GRABAR INFORMACION (cuadro DE DIALOGO)
		if(validator.showErrors())
		{   
                    // New-client branch; editing is false here.
                    if(!editing){//Si no esta editando      
        		dialogResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			//cuadro de dialogo, si entro en "si"
			if(dialogResult == JOptionPane.YES_OPTION){
				
					customer= new Client();            
					// The id is trimmed and then has all inner whitespace removed, so "09 1234
					// 5678 " is stored as "0912345678"; the name is only trimmed.
					customer.setIdNumber(idField.getText().trim().replaceAll("\\s",""));
					customer.setBusinessName(nameField.getText().trim());
					customer.setActive(activeCheckBox.isSelected());
					try{
						
						// registerClient runs first and loadLastId second, both before any phone
						// or address is registered.
						customer.registerClient();
						
						customer.loadLastId();
						
						//phone
						for(int i=0;i<phoneModel.getRowCount();i++){
                                                        // The same customer object is reused for every row,
                                                        // each pass overwriting its phone fields before
                                                        // registerPhones. String.valueOf turns a null cell
                                                        // into the text "null", which is what would be
                                                        // stored for an empty cell.
                                                        customer.setPhone(String.valueOf(phoneModel.getValueAt(i,1)).trim());                       
							customer.setCellphone(String.valueOf(phoneModel.getValueAt(i,0)).trim());
							customer.registerPhones();
						}
						//adress
                                                for (int j=0;j<addressModel.getRowCount();j++){
                                                        // Column 1 is stored as the street and column 0 as
                                                        // the zone.
                                                        customer.setStreet(String.valueOf(addressModel.getValueAt(j,1)).trim());
                                                        customer.setZone(String.valueOf(addressModel.getValueAt(j,0)).trim());                       
							customer.registerAddresses();
						}
                                         JOptionPane.showMessageDialog(null,"Datos Guardados correctamente");
						
					}
					catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e)
					{
						JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
						return false;
					}
					
                        // The only success exit for a new client; declining the confirmation falls
                        // through to the final return false.
                        return true;
                    }
                    
                }else{ //Estamos Editando
                    // An update needs two confirmations: this yes/no dialog and then the reason
                    // dialog.
                    dialogResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los cambios realizados?","Guardar",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			//cuadro de dialogo, si entro en "si"
			if(dialogResult == JOptionPane.YES_OPTION){
                                confirmDialog.setLocationRelativeTo(null);
                                // isAccepted is read right after setVisible returns, which relies
                                // on the dialog blocking until it is closed.
                                confirmDialog.setVisible(true);
                                if(confirmDialog.isAccepted()){
                                  // The reason goes to standard output here and into the audit
                                  // detail below.
                                  System.out.println(confirmDialog.getReason());
                                        customer= new Client();            
					customer.setIdNumber(idField.getText().trim().replaceAll("\\s",""));
					customer.setBusinessName(nameField.getText().trim());
					customer.setActive(activeCheckBox.isSelected());
					// Without an earlier assignment customerId is 0, and updateClient would run
					// with that id.
					customer.setId(customerId);
					try{
						customer.updateClient();
						
						
                                               
						for(int i=0;i<phoneModel.getRowCount();i++){
							customer.setPhone(String.valueOf(phoneModel.getValueAt(i,1)));
							customer.setCellphone(String.valueOf(phoneModel.getValueAt(i,0)).trim());
                                                         // A null id cell marks a row added since the client
                                                         // was loaded, so it is inserted; any other value is
                                                         // an existing row. Example: a cell holding "15"
                                                         // leads to setPhoneId(15) and updatePhones.
                                                         if(phoneModel.getValueAt(i,2)==null){//Registro
                                                                customer.registerPhones();
                                                         } else {
                                                             // A non-numeric value throws NumberFormatException,
                                                             // which is not among the exceptions caught below;
                                                             // the digits-only editor on this column keeps typed
                                                             // values numeric.
                                                             customer.setPhoneId(Integer.parseInt(String.valueOf(phoneModel.getValueAt(i, 2))));
                                                             customer.updatePhones();
                                                         }
                                                        
						}
                                                
						for (int j=0;j<addressModel.getRowCount();j++){
                                                    
                                                        customer.setStreet(String.valueOf(addressModel.getValueAt(j,1)).trim());
                                                        customer.setZone(String.valueOf(addressModel.getValueAt(j,0)).trim());
                                                        // Same insert-or-update rule as the phones, keyed on
                                                        // the hidden address id column.
                                                        if(addressModel.getValueAt(j, 2)==null){
                                                           customer.registerAddresses();
                                                           
                                                        } else {
                                                            customer.setAddressId(Integer.parseInt(String.valueOf(addressModel.getValueAt(j, 2))));
                                                            customer.updateAddresses();
                                                        }

						}
                                                //Registrar Transacción
                                                
                                                transaction=new Audit();
                                                // The audit is written only after the client, phone
                                                // and address writes have all succeeded, with the
                                                // current date and time, the client id, table name
                                                // "cliente", the typed reason and the logged-in
                                                // user.
                                                transaction.setDate(currentSqlDate());
                                                transaction.setTime(currentSqlTime());
                                                transaction.setRecordId(customer.getId());
                                                transaction.setTable("cliente");
                                                transaction.setDetail(confirmDialog.getReason());
                                                transaction.setUser(loggedUserName);
                                                // The audit id comes from the owner's auditId, which
                                                // clear() sets back to 0.
                                                transaction.setId(owner.auditId);
                                                transaction.register();
                                                
                                                JOptionPane.showMessageDialog(null,"Datos Actualizados correctamente");
						
					}
					catch(ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e)
					{
						JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
						return false;
					}
					// Reset so the next save inserts unless other code sets editing again.
					editing=false;
					return true;
                                } else {
                                    // The reason dialog was cancelled; nothing is written.
                                    return false;
                                }
				
			} else {
                        // The user answered no to the save question; nothing is written.
                        return false;
			}

                }	
		} else {
                        // Validation failed; nothing is written.
                        return false;
                    }
               // Reached only when the new-client confirmation is declined.
               return false;
	}

	/**
	 * Empties the fields, both tables and the notes, restores the active default, and clears
	 * editing, originalId and the owner's auditId; customerId is left unchanged.
	 */
	public final void clear(){
		nameField.setText("");
		idField.setText("");
		activeCheckBox.setSelected(true);
		editing=false;
                originalId="";
		
		// de esta forma limpiamos las tablas       
		try{
			// Re-reads each model from its table before setNumRows(0) removes every row, so the
			// fields point at whatever model the table currently shows. Any exception here is
			// reported in a dialog and the method continues.
			addressModel=(ThreeColumnTableModel)addressTable.getModel();       
			addressModel.setNumRows(0);

			phoneModel=(ThreeColumnTableModel)phoneTable.getModel();       
			phoneModel.setNumRows(0);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}

		notesArea.setText("");
                owner.auditId=0;
	}


	/**
	 * Text fields use setEditable, so they stay focusable and their text can still be selected;
	 * the checkbox and tables use setEnabled. The notes area is not touched and stays read-only.
	 */
	public final void setFieldsEnabled(boolean enabled){
		nameField.setEditable(enabled);
		idField.setEditable(enabled);
		activeCheckBox.setEnabled(enabled);
		addressTable.setEnabled(enabled);
		phoneTable.setEnabled(enabled);
	}

	/**
	 * Covers only the add and delete buttons of the two tables; the save button is not changed
	 * here.
	 */
	public final void setButtonsEnabled(boolean enabled){
		addAddressButton.setEnabled(enabled);
		deleteAddressButton.setEnabled(enabled);
		addPhoneButton.setEnabled(enabled);
		deletePhoneButton.setEnabled(enabled);
	}


	// hidden id column

	private static void hideIdColumn(JTable table)
	{  
		// The minimum goes to 0 first, since TableColumn's default minimum of 15 would otherwise
		// keep the column visible. With minimum and maximum both 0, the width and preferred width
		// of 0 hold, and the cell values stay in the model for save().
		table.getColumnModel().getColumn(2).setMinWidth(0);
		table.getColumnModel().getColumn(2).setMaxWidth(0);
		table.getColumnModel().getColumn(2).setWidth(0);
		table.getColumnModel().getColumn(2).setPreferredWidth(0);
	}    

	// commits any cell edit still in progress in both tables
	static void stopTableEditing(CustomerPanel panel)
	{
		// getCellEditor is null when no cell is being edited. Stopping an active edit writes the
		// typed text into the model, so code that reads the models afterwards sees it.
		if (panel.addressTable.getCellEditor() != null) {
			panel.addressTable.getCellEditor().stopCellEditing();
		}
		if (panel.phoneTable.getCellEditor() != null) {
			panel.phoneTable.getCellEditor().stopCellEditing();
		}
	}
}
