/*
 * Swing form for entering a new employee or editing an existing one: name, last name, phone,
 * address, role and active flag. The constructor builds a nested GridBagLayout of title, data
 * grid, read-only info area and icon buttons, and passes the panel to the save and cancel
 * listeners. save() runs FormValidator checks and asks for confirmation, then builds a fresh
 * Employee from the fields. In create mode it registers that employee; in edit mode it asks for a
 * reason, updates the row and writes an Audit record. The editMode, employeeId and originalName
 * fields decide which path save takes, and clear() resets editMode and originalName.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileNotFoundException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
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
import com.dranonix.model.Employee;

public class EmployeeFormPanel extends JPanel {

    /**
     * Replaced with a new instance on every confirmed save, so it holds only the employee most
     * recently built from the fields.
     */
    private Employee employee;

    /**
     * Created once in the constructor and reused for every save; a true result from its
     * showErrors() is what lets save continue to the confirmation dialog.
     */
    private FormValidator validator;

    public String panelName = "CamposEmpleado";

    /**
     * Owning tab panel; save reads its auditId when building the audit record for an update.
     */
    EmployeeTabPanel parent;

    int cancelResult;

    /**
     * Selects the update path in save instead of the register path; a successful update and
     * clear() both set it back to false.
     */
    protected boolean editMode = false;

    /**
     * Row identifier given to the Employee on the update path; it keeps its default of 0 unless
     * set before an edit-mode save.
     */
    protected int employeeId = 0;

    /**
     * Holds the answer from the most recent save confirmation dialog, compared against
     * JOptionPane.YES_OPTION.
     */
    private int confirmResult;

    /**
     * Compared in save against the name plus last name, each trimmed, stripped of all whitespace
     * and upper-cased. For example "Ana Maria" and "Lopez" give "ANAMARIALOPEZ". When they are
     * equal, the duplicate check is skipped; clear() sets it back to empty.
     */
    protected String originalName = "";

    /**
     * Read-only wrapped text shown under the data grid; clear() empties it.
     */
    protected JTextArea infoArea;

    /**
     * Starts with the placeholder text "Titulo Panel"; nothing in this class changes it
     * afterwards.
     */
    protected JLabel titleLabel;


    /**
     * Each field is built with a regex pattern handed to RegexTextField, defined in the
     * constructor below.
     */
    public RegexTextField nameField;
    public RegexTextField lastNameField;
    public RegexTextField phoneField;
    public RegexTextField addressField;

    /**
     * Raw JComboBox whose index 0 is the prompt entry; requireSelection in save and
     * setSelectedIndex(0) in clear() both depend on that order.
     */
    public JComboBox typeComboBox;

    /**
     * Checked by default; clear() restores it to checked, so a new employee starts out active.
     */
    public JCheckBox activeCheckBox;

    public JButton saveButton;

    /**
     * Created anew for each successful update, just before the audit row is registered.
     */
    private Audit audit;

    /**
     * One dialog with no owner frame, shared by every edit-mode save.
     */
    private ReasonDialog reasonDialog = new ReasonDialog(null);

    /**
     * Builds the whole component tree; every field, the combo box and the check box exist once
     * this returns, which save, clear and setFieldsEditable rely on.
     */
    public EmployeeFormPanel(EmployeeTabPanel parent) {
        this.parent = parent;

        this.validator = new FormValidator();

        // Main grid is one column and four used rows. Only row 2 (the info area) has weight 1.0,
        // so all extra height goes there. The trailing Double.MIN_VALUE entries pad one more
        // column and row.
        GridBagLayout mainLayout = new GridBagLayout();
        mainLayout.columnWidths = new int[]{0, 0};
        mainLayout.rowHeights = new int[]{0, 0, 0, 0, 0};
        mainLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        mainLayout.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
        setLayout(mainLayout);

        titleLabel = new JLabel("Titulo Panel");
        titleLabel.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelTitulo = new GridBagConstraints();
        gbc_labelTitulo.anchor = GridBagConstraints.WEST;
        gbc_labelTitulo.insets = new Insets(0, 0, 5, 0);
        gbc_labelTitulo.gridx = 0;
        gbc_labelTitulo.gridy = 0;
        add(titleLabel, gbc_labelTitulo);

        JPanel panelDatosPersonales = new JPanel();
        GridBagConstraints gbc_panelDatosPersonales = new GridBagConstraints();
        gbc_panelDatosPersonales.anchor = GridBagConstraints.NORTH;
        gbc_panelDatosPersonales.insets = new Insets(0, 0, 5, 0);
        gbc_panelDatosPersonales.gridx = 0;
        gbc_panelDatosPersonales.gridy = 1;
        add(panelDatosPersonales, gbc_panelDatosPersonales);
        // Two-column data grid: labels on the left, fields in a column at least 300 wide that
        // takes all extra width.
        GridBagLayout gbl_panelDatosPersonales = new GridBagLayout();
        gbl_panelDatosPersonales.columnWidths = new int[]{0, 300, 0};
        gbl_panelDatosPersonales.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
        gbl_panelDatosPersonales.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
        gbl_panelDatosPersonales.rowWeights = new double[]{0.0, 0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        panelDatosPersonales.setLayout(gbl_panelDatosPersonales);

        JLabel labelNombre = new JLabel("Nombre del Empleado:");
        labelNombre.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelNombre = new GridBagConstraints();
        gbc_labelNombre.anchor = GridBagConstraints.WEST;
        gbc_labelNombre.insets = new Insets(0, 0, 5, 5);
        gbc_labelNombre.gridx = 0;
        gbc_labelNombre.gridy = 0;
        panelDatosPersonales.add(labelNombre, gbc_labelNombre);

        // Accepts 1 to 45 characters: ASCII letters, the listed accented vowels, Ñ/ñ, and
        // whitespace. The last-name field uses the same pattern.
        nameField = new RegexTextField("([a-zA-Z\\Ñ\\ñ\\á\\é\\í\\ó\\ú\\Á\\É\\Í\\Ó\\Ú\\s]){1,45}");
        GridBagConstraints gbc_textFieldNombre = new GridBagConstraints();
        gbc_textFieldNombre.insets = new Insets(0, 0, 5, 0);
        gbc_textFieldNombre.fill = GridBagConstraints.HORIZONTAL;
        gbc_textFieldNombre.gridx = 1;
        gbc_textFieldNombre.gridy = 0;
        panelDatosPersonales.add(nameField, gbc_textFieldNombre);
        nameField.setColumns(10);

        JLabel labelApellido = new JLabel("Apellido del Empleado:");
        labelApellido.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelApellido = new GridBagConstraints();
        gbc_labelApellido.anchor = GridBagConstraints.WEST;
        gbc_labelApellido.insets = new Insets(0, 0, 5, 5);
        gbc_labelApellido.gridx = 0;
        gbc_labelApellido.gridy = 1;
        panelDatosPersonales.add(labelApellido, gbc_labelApellido);

        lastNameField = new RegexTextField("([a-zA-Z\\Ñ\\ñ\\á\\é\\í\\ó\\ú\\Á\\É\\Í\\Ó\\Ú\\s]){1,45}");
        GridBagConstraints gbc_textFieldApellido = new GridBagConstraints();
        gbc_textFieldApellido.insets = new Insets(0, 0, 5, 0);
        gbc_textFieldApellido.fill = GridBagConstraints.HORIZONTAL;
        gbc_textFieldApellido.gridx = 1;
        gbc_textFieldApellido.gridy = 1;
        panelDatosPersonales.add(lastNameField, gbc_textFieldApellido);

        JLabel labelTelefono = new JLabel("Teléfono del Empleado:");
        labelTelefono.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelTelefono = new GridBagConstraints();
        gbc_labelTelefono.anchor = GridBagConstraints.WEST;
        gbc_labelTelefono.insets = new Insets(0, 0, 5, 5);
        gbc_labelTelefono.gridx = 0;
        gbc_labelTelefono.gridy = 2;
        panelDatosPersonales.add(labelTelefono, gbc_labelTelefono);

        // Digits only, 1 to 10 of them.
        phoneField = new RegexTextField("\\d{1,10}");
        GridBagConstraints gbc_textFieldTelefono = new GridBagConstraints();
        gbc_textFieldTelefono.insets = new Insets(0, 0, 5, 0);
        gbc_textFieldTelefono.fill = GridBagConstraints.HORIZONTAL;
        gbc_textFieldTelefono.gridx = 1;
        gbc_textFieldTelefono.gridy = 2;
        panelDatosPersonales.add(phoneField, gbc_textFieldTelefono);

        JLabel labelDomicilio = new JLabel("Domicilio del Empleado:");
        labelDomicilio.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelDomicilio = new GridBagConstraints();
        gbc_labelDomicilio.anchor = GridBagConstraints.WEST;
        gbc_labelDomicilio.insets = new Insets(0, 0, 5, 5);
        gbc_labelDomicilio.gridx = 0;
        gbc_labelDomicilio.gridy = 3;
        panelDatosPersonales.add(labelDomicilio, gbc_labelDomicilio);

        // Any 1 to 70 characters other than line terminators.
        addressField = new RegexTextField(".{1,70}");
        GridBagConstraints gbc_textFieldDomicilio = new GridBagConstraints();
        gbc_textFieldDomicilio.insets = new Insets(0, 0, 5, 0);
        gbc_textFieldDomicilio.fill = GridBagConstraints.HORIZONTAL;
        gbc_textFieldDomicilio.gridx = 1;
        gbc_textFieldDomicilio.gridy = 3;
        panelDatosPersonales.add(addressField, gbc_textFieldDomicilio);
        addressField.setColumns(10);

        JLabel labelTipo = new JLabel("Tipo de Empleado:");
        labelTipo.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelTipo = new GridBagConstraints();
        gbc_labelTipo.anchor = GridBagConstraints.WEST;
        gbc_labelTipo.insets = new Insets(0, 0, 5, 5);
        gbc_labelTipo.gridx = 0;
        gbc_labelTipo.gridy = 4;
        panelDatosPersonales.add(labelTipo, gbc_labelTipo);

        typeComboBox = new JComboBox();
        typeComboBox.setFont(UiUtils.plainSmallFont);
        // Index 0 is the prompt. The role saved is the selected item's string, so "Chofer" or
        // "Estibador" is stored as written.
        typeComboBox.setModel(new DefaultComboBoxModel(new String[]{"Seleccione una opción", "Chofer", "Estibador"}));
        GridBagConstraints gbc_comboBoxTipo = new GridBagConstraints();
        gbc_comboBoxTipo.anchor = GridBagConstraints.WEST;
        gbc_comboBoxTipo.insets = new Insets(0, 0, 5, 0);
        gbc_comboBoxTipo.gridx = 1;
        gbc_comboBoxTipo.gridy = 4;
        panelDatosPersonales.add(typeComboBox, gbc_comboBoxTipo);

        JLabel labelEstadoActivo = new JLabel("Estado Activo:");
        labelEstadoActivo.setFont(UiUtils.labelFont);
        GridBagConstraints gbc_labelEstadoActivo = new GridBagConstraints();
        gbc_labelEstadoActivo.anchor = GridBagConstraints.WEST;
        gbc_labelEstadoActivo.insets = new Insets(0, 0, 0, 5);
        gbc_labelEstadoActivo.gridx = 0;
        gbc_labelEstadoActivo.gridy = 5;
        panelDatosPersonales.add(labelEstadoActivo, gbc_labelEstadoActivo);

        JPanel panelCheckBox = new JPanel();
        GridBagConstraints gbc_panelCheckBox = new GridBagConstraints();
        gbc_panelCheckBox.fill = GridBagConstraints.BOTH;
        gbc_panelCheckBox.gridx = 1;
        gbc_panelCheckBox.gridy = 5;
        panelDatosPersonales.add(panelCheckBox, gbc_panelCheckBox);
        GridBagLayout gbl_panelCheckBox = new GridBagLayout();
        gbl_panelCheckBox.columnWidths = new int[]{0, 0, 0, 0};
        gbl_panelCheckBox.rowHeights = new int[]{0, 0};
        gbl_panelCheckBox.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        gbl_panelCheckBox.rowWeights = new double[]{0.0, Double.MIN_VALUE};
        panelCheckBox.setLayout(gbl_panelCheckBox);

        activeCheckBox = new JCheckBox("");
        activeCheckBox.setSelected(true);
        GridBagConstraints gbc_checkBox = new GridBagConstraints();
        gbc_checkBox.insets = new Insets(0, 0, 0, 5);
        gbc_checkBox.gridx = 0;
        gbc_checkBox.gridy = 0;
        panelCheckBox.add(activeCheckBox, gbc_checkBox);

        JPanel panelInformacion = new JPanel();
        GridBagConstraints gbc_panelInformacion = new GridBagConstraints();
        gbc_panelInformacion.anchor = GridBagConstraints.NORTH;
        gbc_panelInformacion.insets = new Insets(0, 0, 5, 0);
        gbc_panelInformacion.fill = GridBagConstraints.HORIZONTAL;
        gbc_panelInformacion.gridx = 0;
        gbc_panelInformacion.gridy = 2;
        add(panelInformacion, gbc_panelInformacion);
        GridBagLayout gbl_panelInformacion = new GridBagLayout();
        gbl_panelInformacion.columnWidths = new int[]{0, 0};
        gbl_panelInformacion.rowHeights = new int[]{0, 0};
        gbl_panelInformacion.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_panelInformacion.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        panelInformacion.setLayout(gbl_panelInformacion);

        // Not editable and painted with the panel background, so it reads as wrapped label text
        // that breaks at word boundaries.
        infoArea = new JTextArea();
        infoArea.setEditable(false);
        infoArea.setLineWrap(true);
        infoArea.setWrapStyleWord(true);
        infoArea.setFont(UiUtils.plainSmallFont);
        infoArea.setBackground(UIManager.getColor("Panel.background"));
        GridBagConstraints gbc_info = new GridBagConstraints();
        gbc_info.fill = GridBagConstraints.BOTH;
        gbc_info.gridx = 0;
        gbc_info.gridy = 0;
        panelInformacion.add(infoArea, gbc_info);

        JPanel panelBotones = new JPanel();
        GridBagConstraints gbc_panelBotones = new GridBagConstraints();
        gbc_panelBotones.gridx = 0;
        gbc_panelBotones.gridy = 3;
        add(panelBotones, gbc_panelBotones);
        GridBagLayout gbl_panelBotones = new GridBagLayout();
        gbl_panelBotones.columnWidths = new int[]{100, 100, 0};
        gbl_panelBotones.rowHeights = new int[]{0, 0};
        gbl_panelBotones.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        gbl_panelBotones.rowWeights = new double[]{0.0, Double.MIN_VALUE};
        panelBotones.setLayout(gbl_panelBotones);

        saveButton = new JButton("");
        saveButton.setBorder(null);
        saveButton.setContentAreaFilled(false);
        // The listener gets this panel so it can call back into it.
        saveButton.addActionListener(new AceptarListener(this));
        // The image is loaded from the classpath; if the resource is missing, getResource returns
        // null and the ImageIcon constructor fails while building the panel.
        saveButton.setIcon(new ImageIcon(EmployeeFormPanel.class.getResource("/images/Boton_Save.png")));
        saveButton.setToolTipText("Guardar");
        saveButton.setFont(UiUtils.plainSmallFont);
        GridBagConstraints gbc_externalButtonAlta = new GridBagConstraints();
        gbc_externalButtonAlta.insets = new Insets(0, 0, 0, 5);
        gbc_externalButtonAlta.gridx = 0;
        gbc_externalButtonAlta.gridy = 0;
        panelBotones.add(saveButton, gbc_externalButtonAlta);

        JButton cancelButton = new JButton("");
        cancelButton.setBorder(null);
        cancelButton.setContentAreaFilled(false);
        cancelButton.addActionListener(new CancelarListener(this));
        cancelButton.setIcon(new ImageIcon(EmployeeFormPanel.class.getResource("/images/Boton_Cancel.png")));
        cancelButton.setToolTipText("Cancelar");
        cancelButton.setFont(UiUtils.plainSmallFont);
        GridBagConstraints gbc_externalButtonCancelar = new GridBagConstraints();
        gbc_externalButtonCancelar.gridx = 1;
        gbc_externalButtonCancelar.gridy = 0;
        panelBotones.add(cancelButton, gbc_externalButtonCancelar);

        UiUtils.addEnterFocusKey(this);
    }

    /**
     * Returns true only after a confirmed and successful register, or a confirmed, reasoned and
     * successful update. Failed validation, a "No" answer, a declined reason dialog or any
     * database exception all return false.
     */
    final boolean save() {
        // Temporary text component that holds the name and last name joined with no separator,
        // e.g. "Ana" + "Lopez" gives "AnaLopez". It exists only to pass that combined value to
        // checkUniqueRecord.
        JFormattedTextField names = new JFormattedTextField();
        names.setText(nameField.getText() + lastNameField.getText());
        // Only check for a duplicate employee when the full name was changed
        if (!this.originalName.equals(
                nameField.getText().trim().replaceAll("\\s", "").toUpperCase()
                + lastNameField.getText().trim().replaceAll("\\s", "").toUpperCase())) {
            // The check receives the raw joined text, not the normalized key compared above.
            this.validator.checkUniqueRecord(names, "empleado");
        }
        // All checks run before showErrors. A true result is read as "no errors", which leads to
        // the "Datos correctos" confirmation.
        this.validator.requireField(this.nameField, "Nombre");
        this.validator.requireField(this.lastNameField, "Apellido");
        this.validator.checkPhone(this.phoneField, "Teléfono");
        this.validator.requireField(this.addressField, "Domicilio");
        this.validator.requireSelection(this.typeComboBox, "Tipo empleado");
        if (this.validator.showErrors()) {
            if (!this.editMode) {
                // A null parent centers the dialog on the screen instead of over this panel.
                this.confirmResult = JOptionPane.showConfirmDialog(null, "Datos correctos \n¿Desea guardar los datos?", "Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (this.confirmResult == JOptionPane.YES_OPTION) {

                    // Values are trimmed, and the phone also loses inner whitespace, e.g. " 55
                    // 1234 " becomes "551234". The active flag comes straight from the check box.
                    this.employee = new Employee();
                    this.employee.setName(this.nameField.getText().trim());
                    this.employee.setLastName(this.lastNameField.getText().trim());
                    this.employee.setPhone(this.phoneField.getText().trim().replaceAll("\\s", ""));
                    this.employee.setAddress(this.addressField.getText().trim());
                    this.employee.setRole(String.valueOf(this.typeComboBox.getSelectedItem()));
                    this.employee.setActive(this.activeCheckBox.isSelected());

                    try {
                        // On any listed exception the message shows ex.toString(), the trace is
                        // printed and the fields stay filled, so the user can retry.
                        this.employee.registerEmployee();
                        JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
                    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | java.sql.SQLException ex) {
                        JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                        ex.printStackTrace();
                        return false;
                    }

                    return true;
                }

                return false;

            } else {
                // Edit path: the first confirmation only leads to the reason dialog; nothing is
                // written unless a reason is also accepted.
                this.confirmResult = JOptionPane.showConfirmDialog(null,
                        "Datos correctos \n¿Desea guardar los cambios realizados?",
                        "Guardar",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);

                if (this.confirmResult == JOptionPane.YES_OPTION) {
                    // isAccepted() is read right after setVisible(true), so this flow relies on
                    // the dialog blocking until the user closes it.
                    this.reasonDialog.setLocationRelativeTo(null);
                    reasonDialog.setVisible(true);
                    if (reasonDialog.isAccepted()) {
                        // Echoes the entered reason to standard output; the same text becomes the
                        // audit detail below.
                        System.out.println(reasonDialog.getReason());

                        this.employee = new Employee();
                        this.employee.setName(this.nameField.getText().trim());
                        this.employee.setLastName(this.lastNameField.getText().trim());
                        this.employee.setPhone(this.phoneField.getText().trim().replaceAll("\\s", ""));
                        this.employee.setAddress(this.addressField.getText().trim());
                        this.employee.setRole(String.valueOf(this.typeComboBox.getSelectedItem()));
                        this.employee.setActive(this.activeCheckBox.isSelected());
                        // The id is what ties this new Employee object to the existing row that
                        // updateEmployee changes.
                        this.employee.setId(employeeId);

                        try {
                            // The update runs before the audit insert. If the update succeeds but
                            // audit.register() throws, the same catch shows the error and returns
                            // false, and editMode stays true.
                            this.employee.updateEmployee();

                            audit = new Audit();

                            // The date and time come from UiUtils helpers. The record id is the
                            // employee id just set, the table name is fixed to "empleado" and the
                            // user is UiUtils.loggedUserName.
                            audit.setDate(UiUtils.currentSqlDate());
                            audit.setTime(UiUtils.currentSqlTime());
                            audit.setRecordId(employee.getId());
                            audit.setTable("empleado");
                            audit.setDetail(reasonDialog.getReason());
                            audit.setUser(UiUtils.loggedUserName);
                            // The audit's own id is taken from the parent panel rather than
                            // generated here.
                            audit.setId(parent.auditId);
                            audit.register();

                            JOptionPane.showMessageDialog(null, "Datos Actualizados correctamente");
                        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | java.sql.SQLException ex) {
                            JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
                            ex.printStackTrace();
                            return false;
                        }

                        // Only editMode is reset. originalName and employeeId keep their values
                        // until clear() or other code changes them.
                        this.editMode = false;
                        return true;
                    }

                }
            }
        }

        return false;
    }

    /**
     * Puts the form back into new-employee state: empty text, prompt entry selected, active
     * checked and create mode. employeeId is left unchanged.
     */
    public final void clear() {
        this.nameField.setText("");
        this.lastNameField.setText("");
        this.phoneField.setText("");
        this.addressField.setText("");
        this.typeComboBox.setSelectedIndex(0);
        this.activeCheckBox.setSelected(true);
        this.infoArea.setText("");

        this.editMode = false;
        this.originalName = "";
    }

    /**
     * The active check box is not included, so it can still be toggled while the other inputs are
     * locked.
     */
    public final void setFieldsEditable(boolean isEditable) {
        this.nameField.setEditable(isEditable);
        this.lastNameField.setEditable(isEditable);
        this.phoneField.setEditable(isEditable);
        this.addressField.setEditable(isEditable);
        this.typeComboBox.setEnabled(isEditable);
    }

}
