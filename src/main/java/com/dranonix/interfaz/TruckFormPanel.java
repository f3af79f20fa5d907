package com.dranonix.interfaz;

import static com.dranonix.fonts.UiUtils.labelFont;
import static com.dranonix.fonts.UiUtils.plainSmallFont;
import static com.dranonix.fonts.UiUtils.addEnterFocusKey;
import static com.dranonix.fonts.UiUtils.loggedUserName;
import static com.dranonix.fonts.UiUtils.imageExtensions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.freixas.jcalendar.JCalendarCombo;

import com.dranonix.fonts.FormValidator;
import com.dranonix.fonts.ImagePreview;
import com.dranonix.fonts.ReasonDialog;
import com.dranonix.fonts.RegexTextField;
import com.dranonix.model.Audit;
import com.dranonix.model.Transport;

/**
 * Clase encargada de crear el formulario para la gestión de los
 * registros de los camiones
 * 
 */
public class TruckFormPanel extends JPanel {
	/**
	 * This value becomes the component name through setName in the constructor.
	 */
	public String panelName = "InterfazCamposCamion";
	public JButton saveButton;
	
	/** Componentes presentes en el formulario */
	protected RegexTextField plateField, modelField, brandField, capacityField,
			emptyWeightField, yearField, revisionMonthField, mileageField;
	protected JCalendarCombo lastRevisionCombo, nextRevisionCombo, registrationExpiryCombo, insuranceExpiryCombo;
	protected JComboBox insuranceCombo;
	protected JCheckBox activeCheckBox;

	/** Clase que almacena los datos del camion a guardar en la base de datos */
	private Transport truckRecord;

	/** Clase encargada de validar el formulario */
	private FormValidator validator;

	/** Ventana padre del panel */
	TruckTabPanel parentWindow;

	/**
	 * Indice que marca la posicion del registro seleccionado en la base de
	 * datos
	 */
	int selectedIndex;

	/**
	 * Esta variable almacena el resultado (un entero) de las diferentes
	 * interacciones del usuario con los ventanas emergentes (JDialog)
	 */
	private int dialogResult;

	/** Indica si se esta en modo edicion o agregacion */
	protected boolean editMode = false;

	/** Se utiliza para actualizar en el modo edicion */
	protected int vehicleId = 0;

	Calendar calendar = Calendar.getInstance();

	/**
	 * La variable originalPlate se utiliza durante el proceso de edicion a fin
	 * de verificar si se cambio la placa, con la finalidad de que no se genere
	 * un mensaje de error si se guarda el mismo numero de placa que se invoca
	 * para editar
	 */
	protected String originalPlate = "";

	private JPanel image1Panel;
	protected JLabel image1Label;
	private JButton loadImage1Button;
	private JPanel image2Panel;
	protected JLabel image2Label;
	private JButton loadImage2Button;
	private JPanel image3Panel;
	protected JLabel image3Label;
	private JButton loadImage3Button;
	private JPanel image4Panel;
	protected JLabel image4Label;
	private JButton loadImage4Button;
	protected String image1Path, image2Path, image3Path, image4Path,
			savedImage1Path, savedImage2Path, savedImage3Path, savedImage4Path;
	protected JLabel titleLabel;

	/** Objetos y variables relacionados al panel de información */
	private JPanel infoPanel;
	protected JTextArea infoTextArea;

	/**
	 * Clase encargada de acceder a la base de datos y almacenar las
	 * actualizaciones de los registros
	 */
	private Audit audit;

	/**
	 * Ventana emergente utilizada para confirmar/rechazar la validez y/o
	 * transparencia de los cambios realizados
	 */
	private ReasonDialog confirmDialog = new ReasonDialog(null);

	/**
	 * This holds the absolute path of camion_predeterminado.jpg inside imagenes_transporte, which
	 * sits under the working directory at construction time.
	 */
	protected String defaultImagePath;

	/**
	 * Crea el panel del formulario
	 * @param _parentWindow ventana padre del panel
	 */
	public TruckFormPanel(TruckTabPanel _parentWindow) {
		/** Guarda la venta padre */
		this.parentWindow = _parentWindow;
		/** Crea el validador del formulario */
		validator = new FormValidator();
		/** Asigna el nombre del panel */
		setName(panelName);

		/**
		 * Indica la direccion de la imagen por defecto que se usa para los
		 * registros que no tienen foto y a la que se apunta si el registro no
		 * tiene una foto cargada
		 */
		File workingDir = new File(System.getProperty("user.dir"));
		// The leading slash does not make this path absolute. File places the folder under the
		// working directory, so the image location depends on where the program is started.
		File imagesFolder = new File(workingDir, "/imagenes_transporte");
		File defaultImageFile = new File(imagesFolder, "camion_predeterminado.jpg");
		System.out.println(defaultImageFile.getAbsolutePath());
		// The path is fixed at construction. Changing user.dir afterwards does not update it,
		// though copyImage reads user.dir again on each call.
		defaultImagePath = defaultImageFile.getAbsolutePath();

		// Indica la direccion de la imagen para cada caso
		image1Path = "";
		image2Path = "";
		image3Path = "";
		image4Path = "";
		savedImage1Path = "";
		savedImage2Path = "";
		savedImage3Path = "";
		savedImage4Path = "";

		/** Define el tipo de disposicion establecido para el panel */
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0 };
		// The fields row has a minimum height of 269 pixels. Row 2, holding the information panel,
		// has the only vertical weight, so it takes the extra height.
		gridBagLayout.rowHeights = new int[] { 0, 269, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 1.0 };
		setLayout(gridBagLayout);

		/** Agrega el titulo al formulario */
		titleLabel = new JLabel("Titulo Panel");
		titleLabel.setFont(labelFont);

		GridBagConstraints gbc_titleLabel = new GridBagConstraints();
		gbc_titleLabel.anchor = GridBagConstraints.WEST;
		gbc_titleLabel.insets = new Insets(0, 0, 5, 0);
		gbc_titleLabel.gridx = 0;
		gbc_titleLabel.gridy = 0;
		add(titleLabel, gbc_titleLabel);

		/** Panel contenedor de los campos de texto del formulario */
		JPanel fieldsPanel = new JPanel();
		GridBagConstraints gbc_panel_8 = new GridBagConstraints();
		gbc_panel_8.anchor = GridBagConstraints.NORTH;
		gbc_panel_8.insets = new Insets(0, 0, 5, 0);
		gbc_panel_8.gridx = 0;
		gbc_panel_8.gridy = 1;
		add(fieldsPanel, gbc_panel_8);
		GridBagLayout gbl_fieldsPanel= new GridBagLayout();
		// Columns 2 and 3 hold the photos and have a minimum width of 196 pixels each. Column 1
		// holds the inputs at 170 pixels.
		gbl_fieldsPanel.columnWidths = new int[] { 0, 170, 196, 196, 0 };
		gbl_fieldsPanel.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		gbl_fieldsPanel.columnWeights = new double[] { 1.0, 1.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_fieldsPanel.rowWeights = new double[] { 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		fieldsPanel.setLayout(gbl_fieldsPanel);

		/** Agrega la etiqueta con el texto Placa del Camión */
		JLabel numberLabel = new JLabel("Placa del Camión:");
		numberLabel.setFont(labelFont);
		GridBagConstraints gbc_numberLabel = new GridBagConstraints();
		gbc_numberLabel.anchor = GridBagConstraints.WEST;
		gbc_numberLabel.insets = new Insets(0, 0, 5, 5);
		gbc_numberLabel.gridx = 0;
		gbc_numberLabel.gridy = 0;
		fieldsPanel.add(numberLabel, gbc_numberLabel);

		/** Agrega la etiqueta con el texto Modelo del Camión */
		JLabel modelLabel = new JLabel("Modelo del Camión:");
		modelLabel.setFont(labelFont);
		GridBagConstraints gbc_modelLabel = new GridBagConstraints();
		gbc_modelLabel.anchor = GridBagConstraints.WEST;
		gbc_modelLabel.insets = new Insets(0, 0, 5, 5);
		gbc_modelLabel.gridx = 0;
		gbc_modelLabel.gridy = 1;
		fieldsPanel.add(modelLabel, gbc_modelLabel);

		/** Agrega la etiqueta con el texto Año del Camión */
		JLabel yearLabel = new JLabel("Año del Camión:");
		yearLabel.setFont(labelFont);
		GridBagConstraints gbc_yearLabel = new GridBagConstraints();
		gbc_yearLabel.anchor = GridBagConstraints.WEST;
		gbc_yearLabel.insets = new Insets(0, 0, 5, 5);
		gbc_yearLabel.gridx = 0;
		gbc_yearLabel.gridy = 2;
		fieldsPanel.add(yearLabel, gbc_yearLabel);

		/** Agrega la etiqueta con el texto Capacidad del Camión */
		JLabel capacityLabel = new JLabel("Capacidad del Camión (kg):");
		capacityLabel.setFont(labelFont);
		GridBagConstraints gbc_capacityLabel = new GridBagConstraints();
		gbc_capacityLabel.anchor = GridBagConstraints.WEST;
		gbc_capacityLabel.insets = new Insets(0, 0, 5, 5);
		gbc_capacityLabel.gridx = 0;
		gbc_capacityLabel.gridy = 4;
		fieldsPanel.add(capacityLabel, gbc_capacityLabel);

		/** Agrega la etiqueta con el texto Peso Vacio del Camion */
		JLabel emptyWeightLabel = new JLabel("Peso Vacio del Camión (kg):");
		emptyWeightLabel.setFont(labelFont);
		GridBagConstraints gbc_emptyWeightLabel = new GridBagConstraints();
		gbc_emptyWeightLabel.anchor = GridBagConstraints.WEST;
		gbc_emptyWeightLabel.insets = new Insets(0, 0, 5, 5);
		gbc_emptyWeightLabel.gridx = 0;
		gbc_emptyWeightLabel.gridy = 5;
		fieldsPanel.add(emptyWeightLabel, gbc_emptyWeightLabel);

		/** Agrega la etiqueta con el texto Última Revisión Vehicular */
		JLabel lastRevisionLabel = new JLabel("Última Revisión Vehicular:");
		lastRevisionLabel.setFont(labelFont);
		GridBagConstraints gbc_lastRevisionLabel = new GridBagConstraints();
		gbc_lastRevisionLabel.anchor = GridBagConstraints.WEST;
		gbc_lastRevisionLabel.insets = new Insets(0, 0, 5, 5);
		gbc_lastRevisionLabel.gridx = 0;
		gbc_lastRevisionLabel.gridy = 6;
		fieldsPanel.add(lastRevisionLabel, gbc_lastRevisionLabel);

		/** Selector de la fecha de la ultima revisión vehicular */
		lastRevisionCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE,
				false);
		lastRevisionCombo
				.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		lastRevisionCombo.setFont(plainSmallFont);
		GridBagConstraints gbc_lastRevisionCombo = new GridBagConstraints();
		gbc_lastRevisionCombo.insets = new Insets(0, 0, 5, 5);
		gbc_lastRevisionCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_lastRevisionCombo.gridx = 1;
		gbc_lastRevisionCombo.gridy = 6;
		fieldsPanel.add(lastRevisionCombo, gbc_lastRevisionCombo);

		/** Agrega la etiqueta con el texto Siguiente revisión (meses) */
		JLabel nextRevisionMonthLabel = new JLabel(
				"Siguiente revisión (meses):");
		nextRevisionMonthLabel.setFont(labelFont);
		GridBagConstraints gbc_nextRevisionMonthLabel = new GridBagConstraints();
		gbc_nextRevisionMonthLabel.anchor = GridBagConstraints.WEST;
		gbc_nextRevisionMonthLabel.insets = new Insets(0, 0, 5, 5);
		gbc_nextRevisionMonthLabel.gridx = 0;
		gbc_nextRevisionMonthLabel.gridy = 7;
		fieldsPanel.add(nextRevisionMonthLabel, gbc_nextRevisionMonthLabel);

		/** Agrega la etiqueta con el texto Siguiente Revisión Vehicular */
		JLabel nextRevisionLabel = new JLabel("Siguiente Revisión Vehicular:");
		nextRevisionLabel.setFont(labelFont);
		GridBagConstraints gbc_nextRevisionLabel = new GridBagConstraints();
		gbc_nextRevisionLabel.anchor = GridBagConstraints.WEST;
		gbc_nextRevisionLabel.insets = new Insets(0, 0, 5, 5);
		gbc_nextRevisionLabel.gridx = 0;
		gbc_nextRevisionLabel.gridy = 8;
		fieldsPanel.add(nextRevisionLabel, gbc_nextRevisionLabel);

		/** Selector de la fecha de la siguiente revisión vehicular */
		nextRevisionCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE,
				false);
		nextRevisionCombo
				.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		nextRevisionCombo.setFont(plainSmallFont);
		// The next revision date is shown but not editable.
		nextRevisionCombo.setEnabled(false);
		GridBagConstraints gbc_nextRevisionCombo = new GridBagConstraints();
		gbc_nextRevisionCombo.insets = new Insets(0, 0, 5, 5);
		gbc_nextRevisionCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_nextRevisionCombo.gridx = 1;
		gbc_nextRevisionCombo.gridy = 8;
		fieldsPanel.add(nextRevisionCombo, gbc_nextRevisionCombo);

		/** Agrega la etiqueta con el texto Caducidad de Matrícula */
		JLabel plateExpiryLabel = new JLabel("Caducidad de Matrícula:");
		plateExpiryLabel.setFont(labelFont);
		GridBagConstraints gbc_plateExpiryLabel = new GridBagConstraints();
		gbc_plateExpiryLabel.anchor = GridBagConstraints.WEST;
		gbc_plateExpiryLabel.insets = new Insets(0, 0, 5, 5);
		gbc_plateExpiryLabel.gridx = 0;
		gbc_plateExpiryLabel.gridy = 9;
		fieldsPanel.add(plateExpiryLabel, gbc_plateExpiryLabel);

		/** Agrega la etiqueta con el texto Kilometraje */
		JLabel mileageLabel = new JLabel("Kilometraje:");
		mileageLabel.setFont(labelFont);
		GridBagConstraints gbc_mileageLabel = new GridBagConstraints();
		gbc_mileageLabel.anchor = GridBagConstraints.WEST;
		gbc_mileageLabel.insets = new Insets(0, 0, 5, 5);
		gbc_mileageLabel.gridx = 0;
		gbc_mileageLabel.gridy = 10;
		fieldsPanel.add(mileageLabel, gbc_mileageLabel);

		/**
		 * Agrega el comboBox que permite seleccionar entre SOAT y otro
		 * seguro
		 */
		insuranceCombo = new JComboBox();
		insuranceCombo.setFont(labelFont);
		// Index 0 is the placeholder entry "Seleccione Seguro". clearForm returns the combo to it,
		// and requireSelection is applied to this combo before saving.
		insuranceCombo.setModel(new DefaultComboBoxModel(new String[] {
				"Seleccione Seguro", "SOAT", "Otro Seguro" }));
		GridBagConstraints gbc_soatCombo = new GridBagConstraints();
		gbc_soatCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_soatCombo.insets = new Insets(0, 0, 5, 5);
		gbc_soatCombo.gridx = 0;
		gbc_soatCombo.gridy = 11;
		fieldsPanel.add(insuranceCombo, gbc_soatCombo);

		/** Selector de la fecha de caducidad del seguro */
		insuranceExpiryCombo = new JCalendarCombo(JCalendarCombo.DISPLAY_DATE,
				false);
		insuranceExpiryCombo.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		insuranceExpiryCombo.setFont(plainSmallFont);
		GridBagConstraints gbc_insuranceExpiryCombo = new GridBagConstraints();
		gbc_insuranceExpiryCombo.insets = new Insets(0, 0, 5, 5);
		gbc_insuranceExpiryCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_insuranceExpiryCombo.gridx = 1;
		gbc_insuranceExpiryCombo.gridy = 11;
		fieldsPanel.add(insuranceExpiryCombo, gbc_insuranceExpiryCombo);

		/**
		 * Agrega la etiqueta con el texto para el estaddo (activo/inactivo) del
		 * vehiculo
		 */
		JLabel activeStateLabel = new JLabel("Estado Activo:");
		activeStateLabel.setFont(labelFont);
		GridBagConstraints gbc_activeStateLabel = new GridBagConstraints();
		gbc_activeStateLabel.anchor = GridBagConstraints.WEST;
		gbc_activeStateLabel.insets = new Insets(0, 0, 0, 5);
		gbc_activeStateLabel.gridx = 0;
		gbc_activeStateLabel.gridy = 12;
		fieldsPanel.add(activeStateLabel, gbc_activeStateLabel);

		/**
		 * Establece una expresion regular (Pattern) que tiene que ser cumplida
		 * por el campo para que la comprobacion de la misma resulte true
		 */
		plateField = new RegexTextField("([A-Z]{1,3})(-)?(\\d{1,4})?");
		GridBagConstraints gbc_plateField = new GridBagConstraints();
		gbc_plateField.fill = GridBagConstraints.HORIZONTAL;
		gbc_plateField.insets = new Insets(0, 0, 5, 5);
		gbc_plateField.gridx = 1;
		gbc_plateField.gridy = 0;
		fieldsPanel.add(plateField, gbc_plateField);

		/**
		 * .{1,45} indica que al menos debe contener 1 caracter y como maximo 45
		 */
		modelField = new RegexTextField(".{1,45}");
		GridBagConstraints gbc_modelField = new GridBagConstraints();
		gbc_modelField.insets = new Insets(0, 0, 5, 5);
		gbc_modelField.fill = GridBagConstraints.HORIZONTAL;
		gbc_modelField.gridx = 1;
		gbc_modelField.gridy = 1;
		fieldsPanel.add(modelField, gbc_modelField);

		/**
		 * \\d{1,4} indica que al menos debe contener 1 digito y como maximo 4
		 */
		yearField = new RegexTextField("\\d{1,4}");
		GridBagConstraints gbc_yearField = new GridBagConstraints();
		gbc_yearField.insets = new Insets(0, 0, 5, 5);
		gbc_yearField.fill = GridBagConstraints.HORIZONTAL;
		gbc_yearField.gridx = 1;
		gbc_yearField.gridy = 2;
		fieldsPanel.add(yearField, gbc_yearField);

		/** Agrega la etiqueta con el texto Marca del Camión */
		JLabel brandLabel = new JLabel("Marca del Camión:");
		brandLabel.setFont(labelFont);
		GridBagConstraints gbc_brandLabel = new GridBagConstraints();
		gbc_brandLabel.anchor = GridBagConstraints.WEST;
		gbc_brandLabel.insets = new Insets(0, 0, 5, 5);
		gbc_brandLabel.gridx = 0;
		gbc_brandLabel.gridy = 3;
		fieldsPanel.add(brandLabel, gbc_brandLabel);
		brandField = new RegexTextField(".{1,45}");
		GridBagConstraints gbc_brandField = new GridBagConstraints();
		gbc_brandField.insets = new Insets(0, 0, 5, 5);
		gbc_brandField.fill = GridBagConstraints.HORIZONTAL;
		gbc_brandField.gridx = 1;
		gbc_brandField.gridy = 3;
		fieldsPanel.add(brandField, gbc_brandField);
		brandField.setColumns(10);

		/**
		 * \\d{1,9} indica que al menos debe contener 1 digito y como maximo 9
		 */
		capacityField = new RegexTextField("\\d{1,9}");
		GridBagConstraints gbc_capacityField = new GridBagConstraints();
		gbc_capacityField.insets = new Insets(0, 0, 5, 5);
		gbc_capacityField.fill = GridBagConstraints.HORIZONTAL;
		gbc_capacityField.gridx = 1;
		gbc_capacityField.gridy = 4;
		fieldsPanel.add(capacityField, gbc_capacityField);

		emptyWeightField = new RegexTextField("\\d{1,9}");
		GridBagConstraints gbc_emptyWeightField = new GridBagConstraints();
		gbc_emptyWeightField.insets = new Insets(0, 0, 5, 5);
		gbc_emptyWeightField.fill = GridBagConstraints.HORIZONTAL;
		gbc_emptyWeightField.gridx = 1;
		gbc_emptyWeightField.gridy = 5;
		fieldsPanel.add(emptyWeightField, gbc_emptyWeightField);

		/**
		 * Ingreso de la cantidad de meses para la siguiente revisión
		 * vehicular
		 */
		revisionMonthField = new RegexTextField("\\d{1,2}");
		// The focus listener is the only handler attached to the months field. The next-revision
		// selector beside it is disabled, so its value is not chosen by hand.
		revisionMonthField.addFocusListener(new ExpirationDateListener(this));
		GridBagConstraints gbc_revisionMonthField = new GridBagConstraints();
		gbc_revisionMonthField.insets = new Insets(0, 0, 5, 5);
		gbc_revisionMonthField.fill = GridBagConstraints.HORIZONTAL;
		gbc_revisionMonthField.gridx = 1;
		gbc_revisionMonthField.gridy = 7;
		fieldsPanel.add(revisionMonthField, gbc_revisionMonthField);

		/** Selector de la fecha de caducidad de matrícula */
		registrationExpiryCombo = new JCalendarCombo(
				JCalendarCombo.DISPLAY_DATE, false);
		registrationExpiryCombo
				.setDateFormat(new SimpleDateFormat("dd/MM/yyyy"));
		registrationExpiryCombo.setFont(plainSmallFont);
		GridBagConstraints gbc_registrationExpiryCombo = new GridBagConstraints();
		gbc_registrationExpiryCombo.insets = new Insets(0, 0, 5, 5);
		gbc_registrationExpiryCombo.fill = GridBagConstraints.HORIZONTAL;
		gbc_registrationExpiryCombo.gridx = 1;
		gbc_registrationExpiryCombo.gridy = 9;
		fieldsPanel.add(registrationExpiryCombo, gbc_registrationExpiryCombo);

		// Mileage allows up to 7 digits (9,999,999) and is stored as text, not parsed.
		mileageField = new RegexTextField("\\d{1,7}");
		GridBagConstraints gbc_mileageField = new GridBagConstraints();
		gbc_mileageField.insets = new Insets(0, 0, 5, 5);
		gbc_mileageField.fill = GridBagConstraints.HORIZONTAL;
		gbc_mileageField.gridx = 1;
		gbc_mileageField.gridy = 10;
		fieldsPanel.add(mileageField, gbc_mileageField);

		activeCheckBox = new JCheckBox("");
		activeCheckBox.setSelected(true);
		GridBagConstraints gbc_activeCheckBox = new GridBagConstraints();
		gbc_activeCheckBox.anchor = GridBagConstraints.WEST;
		gbc_activeCheckBox.insets = new Insets(0, 0, 0, 5);
		gbc_activeCheckBox.gridx = 1;
		gbc_activeCheckBox.gridy = 12;
		fieldsPanel.add(activeCheckBox, gbc_activeCheckBox);

		image1Panel = new JPanel();
		image1Panel.setBorder(new TitledBorder(""));
		GridBagConstraints gbc_image1Panel = new GridBagConstraints();
		gbc_image1Panel.fill = GridBagConstraints.BOTH;
		// The first two photo panels span rows 0 to 5, with their buttons in row 6. The last two
		// span rows 7 to 11, with their buttons in row 12, the same row as the active checkbox.
		gbc_image1Panel.gridheight = 6;
		gbc_image1Panel.insets = new Insets(0, 0, 5, 5);
		gbc_image1Panel.gridx = 2;
		gbc_image1Panel.gridy = 0;
		fieldsPanel.add(image1Panel, gbc_image1Panel);
		GridBagLayout gb_image1Panel = new GridBagLayout();
		gb_image1Panel.columnWidths = new int[] { 0, 0 };
		gb_image1Panel.rowHeights = new int[] { 0, 0 };
		gb_image1Panel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gb_image1Panel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		image1Panel.setLayout(gb_image1Panel);

		image1Label = new JLabel();
		// The label names "1" to "4" become the file name suffix in copyImage. They must stay
		// distinct, or two photo slots of the same plate would overwrite each other.
		image1Label.setName("1");
		GridBagConstraints gbc_image1Label = new GridBagConstraints();
		gbc_image1Label.fill = GridBagConstraints.BOTH;
		gbc_image1Label.gridx = 0;
		gbc_image1Label.gridy = 0;
		image1Panel.add(image1Label, gbc_image1Label);

		loadImage1Button = new JButton("Cargar Imagen 1");
		loadImage1Button.setFont(plainSmallFont);
		GridBagConstraints gbc_loadImage1Button = new GridBagConstraints();
		gbc_loadImage1Button.insets = new Insets(0, 0, 5, 5);
		gbc_loadImage1Button.gridx = 2;
		gbc_loadImage1Button.gridy = 6;
		fieldsPanel.add(loadImage1Button, gbc_loadImage1Button);
		loadImage1Button.addActionListener(new ChooseFirstImageListener(this));

		image2Panel = new JPanel();
		image2Panel.setBorder(new TitledBorder(""));
		GridBagConstraints gbc_image2Panel = new GridBagConstraints();
		gbc_image2Panel.gridheight = 6;
		gbc_image2Panel.insets = new Insets(0, 0, 5, 0);
		gbc_image2Panel.fill = GridBagConstraints.BOTH;
		gbc_image2Panel.gridx = 3;
		gbc_image2Panel.gridy = 0;
		fieldsPanel.add(image2Panel, gbc_image2Panel);
		GridBagLayout gb_image2Panel = new GridBagLayout();
		gb_image2Panel.columnWidths = new int[] { 0, 0 };
		gb_image2Panel.rowHeights = new int[] { 0, 0 };
		gb_image2Panel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gb_image2Panel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		image2Panel.setLayout(gb_image2Panel);

		image2Label = new JLabel();
		image2Label.setName("2");
		GridBagConstraints gbc_image2Label = new GridBagConstraints();
		gbc_image2Label.fill = GridBagConstraints.BOTH;
		gbc_image2Label.gridx = 0;
		gbc_image2Label.gridy = 0;
		image2Panel.add(image2Label, gbc_image2Label);

		loadImage2Button = new JButton("Cargar Imagen 2");
		loadImage2Button.setFont(plainSmallFont);
		GridBagConstraints gbc_loadImage2Button = new GridBagConstraints();
		gbc_loadImage2Button.insets = new Insets(0, 0, 5, 0);
		gbc_loadImage2Button.gridx = 3;
		gbc_loadImage2Button.gridy = 6;
		fieldsPanel.add(loadImage2Button, gbc_loadImage2Button);
		loadImage2Button.addActionListener(new ChooseSecondImageListener(this));

		image3Panel = new JPanel();
		image3Panel.setBorder(new TitledBorder(""));
		GridBagConstraints gbc_image3Panel = new GridBagConstraints();
		gbc_image3Panel.gridheight = 5;
		gbc_image3Panel.insets = new Insets(0, 0, 5, 5);
		gbc_image3Panel.fill = GridBagConstraints.BOTH;
		gbc_image3Panel.gridx = 2;
		gbc_image3Panel.gridy = 7;
		fieldsPanel.add(image3Panel, gbc_image3Panel);
		GridBagLayout gb_image3Panel = new GridBagLayout();
		gb_image3Panel.columnWidths = new int[] { 0, 0 };
		gb_image3Panel.rowHeights = new int[] { 0, 0 };
		gb_image3Panel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gb_image3Panel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		image3Panel.setLayout(gb_image3Panel);

		image3Label = new JLabel();
		image3Label.setName("3");
		GridBagConstraints gbc_image3Label = new GridBagConstraints();
		gbc_image3Label.fill = GridBagConstraints.BOTH;
		gbc_image3Label.gridx = 0;
		gbc_image3Label.gridy = 0;
		image3Panel.add(image3Label, gbc_image3Label);

		loadImage3Button = new JButton("Cargar Imagen 3");
		loadImage3Button.setFont(plainSmallFont);
		GridBagConstraints gbc_loadImage3Button = new GridBagConstraints();
		gbc_loadImage3Button.insets = new Insets(0, 0, 0, 5);
		gbc_loadImage3Button.gridx = 2;
		gbc_loadImage3Button.gridy = 12;
		fieldsPanel.add(loadImage3Button, gbc_loadImage3Button);
		loadImage3Button.addActionListener(new ChooseThirdImageListener(this));

		image4Panel = new JPanel();
		image4Panel.setBorder(new TitledBorder(""));
		GridBagConstraints gbc_image4Panel = new GridBagConstraints();
		gbc_image4Panel.gridheight = 5;
		gbc_image4Panel.insets = new Insets(0, 0, 5, 0);
		gbc_image4Panel.fill = GridBagConstraints.BOTH;
		gbc_image4Panel.gridx = 3;
		gbc_image4Panel.gridy = 7;
		fieldsPanel.add(image4Panel, gbc_image4Panel);
		GridBagLayout gb_image4Panel = new GridBagLayout();
		gb_image4Panel.columnWidths = new int[] { 0, 0 };
		gb_image4Panel.rowHeights = new int[] { 0, 0 };
		gb_image4Panel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gb_image4Panel.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		image4Panel.setLayout(gb_image4Panel);

		image4Label = new JLabel();
		image4Label.setName("4");
		GridBagConstraints gbc_image4Label = new GridBagConstraints();
		gbc_image4Label.fill = GridBagConstraints.BOTH;
		gbc_image4Label.gridx = 0;
		gbc_image4Label.gridy = 0;
		image4Panel.add(image4Label, gbc_image4Label);

		loadImage4Button = new JButton("Cargar Imagen 4");
		loadImage4Button.setFont(plainSmallFont);
		GridBagConstraints gbc_loadImage4Button = new GridBagConstraints();
		gbc_loadImage4Button.gridx = 3;
		gbc_loadImage4Button.gridy = 12;
		fieldsPanel.add(loadImage4Button, gbc_loadImage4Button);
		loadImage4Button.addActionListener(new ChooseFourthImageListener(this));

		/** Añade el panel de información */
		infoPanel = new JPanel();
		GridBagConstraints gbc_infoPanel = new GridBagConstraints();
		gbc_infoPanel.anchor = GridBagConstraints.NORTH;
		gbc_infoPanel.insets = new Insets(0, 0, 5, 0);
		gbc_infoPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_infoPanel.gridx = 0;
		gbc_infoPanel.gridy = 2;
		add(infoPanel, gbc_infoPanel);
		GridBagLayout gb_infoPanel = new GridBagLayout();
		gb_infoPanel.columnWidths = new int[] { 0, 0 };
		gb_infoPanel.rowHeights = new int[] { 0, 0 };
		gb_infoPanel.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gb_infoPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		infoPanel.setLayout(gb_infoPanel);

		infoTextArea = new JTextArea();
		infoTextArea.setEditable(false);
		infoTextArea.setLineWrap(true);
		infoTextArea.setWrapStyleWord(true);
		infoTextArea.setFont(plainSmallFont);
		// The panel background color makes the read-only text area look like a label, not an input
		// box.
		infoTextArea.setBackground(UIManager.getColor("Panel.background"));
		GridBagConstraints gbc_infoArea = new GridBagConstraints();
		gbc_infoArea.fill = GridBagConstraints.BOTH;
		gbc_infoArea.gridx = 0;
		gbc_infoArea.gridy = 0;
		infoPanel.add(infoTextArea, gbc_infoArea);

		/** Agrega el panel que incluye el boton para guardar y cancelar */
		JPanel buttonsPanel = new JPanel();
		GridBagConstraints gbc_buttonsPanel = new GridBagConstraints();
		gbc_buttonsPanel.gridx = 0;
		gbc_buttonsPanel.gridy = 3;
		add(buttonsPanel, gbc_buttonsPanel);

		GridBagLayout gb_buttonsPanel = new GridBagLayout();
		gb_buttonsPanel.columnWidths = new int[] { 100, 100, 0 };
		gb_buttonsPanel.rowHeights = new int[] { 0, 0 };
		gb_buttonsPanel.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		gb_buttonsPanel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		buttonsPanel.setLayout(gb_buttonsPanel);

		/** Coloca el boton para guardar */
		saveButton = new JButton("");
		saveButton.setBorder(null);
		saveButton.setContentAreaFilled(false);
		saveButton.addActionListener(new SaveTruckListener(this, _parentWindow));
		saveButton.setIcon(new ImageIcon(TruckFormPanel.class.getResource("/images/Boton_Save.png")));
		saveButton.setToolTipText("Guardar");
		saveButton.setFont(plainSmallFont);
		GridBagConstraints gbc_saveButton = new GridBagConstraints();
		gbc_saveButton.fill = GridBagConstraints.BOTH;
		gbc_saveButton.insets = new Insets(0, 0, 0, 5);
		gbc_saveButton.gridx = 0;
		gbc_saveButton.gridy = 0;
		buttonsPanel.add(saveButton, gbc_saveButton);

		/** Coloca el boton para cancelar */
		JButton cancelButton = new JButton("");
		cancelButton.setBorder(null);
		cancelButton.setContentAreaFilled(false);
		cancelButton.addActionListener(new CancelAction(this, _parentWindow));
		cancelButton.setIcon(new ImageIcon(TruckFormPanel.class.getResource("/images/Boton_Cancel.png")));
		cancelButton.setToolTipText("Cancelar");
		cancelButton.setFont(plainSmallFont);
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonsPanel.add(cancelButton, gbc_cancelButton);

		/** Agrega el evento ENTER para el cambio de foco */
		addEnterFocusKey(this);
	}

	/**
	 * Permite buscar una imagen y muestra un mensaje de error en caso de que
	 * esta no cumpla las especificaciones de tamano
	 * 
	 * @return objectFile (Path del archivo)
	 */
	String chooseImage(JLabel pictureLabel, String path) {
		// Establece el tamano maximo de la imagen en megabytes
		int maxSize = 1;
		// Cadena con el tamano maximo en formato conveniente para mostrar
		String maximumFileSize = maxSize + "MB";
		// Crea una instancia de JFileChooser
		JFileChooser chooser = new JFileChooser();
		// Crea una instancia de ImagePreview para mostrar el accesorio
		ImagePreview preview = new ImagePreview();
		// Asigna el accesorio en el dialogo de buscar archivo
		chooser.setAccessory(preview);
		// Anade el evento que permite que el accesorio se actualice
		chooser.addPropertyChangeListener(preview);
		// Crea una instancia de FileNameExtensionFilter
		FileNameExtensionFilter imageFilter = new FileNameExtensionFilter(
				"Archivos de imagen", imageExtensions);
		// Declara e inicializa un objeto de tipo File
		File objectFile = null;
		// Define cuando no se acepta cualquier tipo de archivo
		chooser.setAcceptAllFileFilterUsed(false);
		// Selecciona solamente archivos con extensiones de imagenes
		chooser.setFileFilter(imageFilter);
		// Agrega el titulo cambiante a la ventana de busqueda
		chooser.setDialogTitle("Buscar Imagen (máximo " + maximumFileSize + ")");
		// Muestra la ventana de busqueda
		int returnVal = chooser.showOpenDialog(this);
		// Any exception here, including one thrown while scaling the preview, is shown in a dialog
		// instead of being propagated. If it happens after a file was chosen, that file's path is
		// still returned even though no preview was set. showImage scales to the label's current
		// size, so the label must already be laid out with a non-zero width and height. A zero
		// size makes the scale filter throw IllegalArgumentException.
		try {
			// Si el usuario hace click en aceptar, es decir en el boton Open
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// Obtiene el archivo seleccionado por el usuario
				objectFile = chooser.getSelectedFile();
				// Si la imagen seleccionada pesa mas de 1 MB
				if (objectFile.length() > 1024 * 1024) {
					// Muestra un error cuando la imagen excede el tamano
					// maximo permitido
					JOptionPane
							.showMessageDialog(
									null,
									"El tamaño máximo permitido para la imagen es de "
											+ maximumFileSize, "Error",
									JOptionPane.ERROR_MESSAGE);
					// Resetting to null makes the method return the caller's previous path, so an
					// oversized choice leaves both the slot's path and its image unchanged. The
					// limit is 1024 * 1024 = 1,048,576 bytes, and a file of exactly that size is
					// accepted. maxSize only feeds the message text, so changing it alone does not
					// change this check.
					objectFile = null;
				} else {
					// Muestra la imagen en el panel correspondiente
					showImage(pictureLabel, objectFile.toString());
				}
			}
		} catch (Exception ex) {
			// Imprime el mensaje de error
			ex.printStackTrace();
			// Muestra el error cuando hay una excepcion
			JOptionPane.showMessageDialog(null, ex.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
		// Retorna la ruta absoluta del archivo seleccionado
		return objectFile == null ? path : objectFile.getAbsolutePath();
	}

	/**
	 * Muestra la imagen correspondiente al path en el elemento del formulario
	 * especificado
	 * 
	 * @param label
	 *            JLabel donde se va mostrar la foto
	 * @param path
	 *            Path del archivo donde se almacena la foto
	 */
	public static void showImage(JLabel label, String path) {
		// Crea un objeto tipo imagen a partir del path que se ingreso como
		// argumento
		ImageIcon icon = new ImageIcon(path);
		// Crea un Icono a partir del objeto tipo imagen escala la imagen para
		// que se ajuste al tamano del JLabel del JPanel y la agrega al
		// respectivo JLabel
		label.setIcon(new ImageIcon(icon.getImage().getScaledInstance(
				label.getWidth(), label.getHeight(), Image.SCALE_AREA_AVERAGING)));
	}

	/**
	 * Copia la imagen en la carpeta de imagenes de transporte
	 * 
	 * @param _image
	 *            Ruta de la imagen donde se encuentra almacenada esta
	 * @param _label
	 *            Label donde esta cargada y dimensionada la imagen
	 * @return Ruta de la imagen en su nueva ubicacion
	 */
	private String copyImage(String _image, JLabel _label) {
		// Obtiene la imagen desde su ubicacion actual
		File originFile = new File(_image);
		// Obtiene el nombre original del archivo
		String fileName = originFile.getName();
		/**
		 * Toma la placa del camion (si la placa se actualizó, toma la placa
		 * actualizada)
		 */
		String newFileName = plateField.getText().trim();
		// Obtiene el directorio del proyecto al que accede el usuario
		File workingDir = new File(System.getProperty("user.dir"));
		// The stored name is the current plate text, then "_", then the label name, then the
		// original extension. Example: plate "ABC-123", label "2" and file "front.JPG" give
		// "ABC-123_2.JPG". A name with no dot, or with its only dot first such as ".png", gets no
		// extension. Because the plate is read at save time, a changed plate produces new file
		// names.
		File imagesFolder = new File(workingDir, "/imagenes_transporte");
		// Genera el nombre con el que sera almacenado el archivo
		File destinationFile = new File(imagesFolder, newFileName + "_"
				+ _label.getName()
				+ ((fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) ? fileName.substring(fileName.lastIndexOf(".")) : ""));
		// Obtiene el directorio del proyecto
		File workingDirectory = new File(System.getProperty("user.dir"));
		// Obtiene la ruta de la carpeta donde se almacenan las imagenes
		File imagesDirectory = new File(workingDirectory, "/imagenes_transporte");
		/**
		 * Si la carpeta imagenes_transporte no existe la crea en la ubicacion de
		 * trabajo
		 */
		if (!imagesDirectory.exists()) {
			// mkdir creates only this last folder and reports other failures through its return
			// value, which is not read here. If creation fails without a SecurityException, the
			// copy below is what raises the error.
			try {
				imagesDirectory.mkdir();
			} catch (SecurityException se) {
				// Imprime en el log el mensaje de error
				se.printStackTrace();
				// Muestra el error en una ventana emergente
				JOptionPane.showMessageDialog(null, se.getMessage(), "Error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		// An IOException from the copy leaves copyImage undeclared and reaches the caller of
		// save(), which declares IOException. The copies in save() run before its own try blocks,
		// so a failed copy skips the record insert or update. Files already copied for earlier
		// slots stay in the folder.
		try {
			// Copia la imagen en el destino indicado reemplazando el archivo si
			// es necesario
			Files.copy(originFile.toPath(), destinationFile.toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ioex) {
			// Propaga el error de copia sin declararlo en la firma del metodo
			throw sneakyThrow(ioex);
		}
		// Obtiene la ruta donde se almaceno la imagen
		String finalPath = destinationFile.getAbsolutePath();
		// Retorna la ruta de la imagen
		return finalPath;
	}

	/**
	 * Valida el formulario y guarda o actualiza el registro del camion en la
	 * base de datos
	 * 
	 * @return true si se guardaron los datos
	 */
	final boolean save() throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException, IOException, ParseException {
		/** Valida los campos del formulario y muestra mensajes de error */
		
		if (!originalPlate.equals(plateField.getText().trim())) {
			// The uniqueness query runs only when the plate differs from the one loaded for
			// editing. Saving an unchanged plate therefore does not collide with its own row.
			// After clearForm, originalPlate is "", so every non-empty plate entered in add mode
			// is checked.
			validator.checkUniqueRecord(plateField, "transporte");
		}			
		
		validator.checkPlate(plateField, "Placa del Camión");
		validator.requireField(brandField,	"Marca");
		validator.requireField(modelField,	"Modelo");
		validator.checkYear(yearField,	"Año ");
		validator.requireField(capacityField, "Capacidad de carga");
		validator.requireField(emptyWeightField, "Peso vacío ");
		validator.requireField(revisionMonthField, "Mes de Revisión");
		validator.requireField(mileageField, "Kilometraje");
		validator.requireSelection(insuranceCombo, "tipo de seguro");
		validator.checkImageLoaded(image1Label);
		validator.checkImageLoaded(image2Label);
		validator.checkImageLoaded(image3Label);
		validator.checkImageLoaded(image4Label);

		// The checks above only collect their results. Saving proceeds only when showErrors()
		// returns true, and every other outcome ends at the final return false.
		if (validator.showErrors() == true) {
			/** Si el formulario no se encuentra en modo edicion se registran datos nuevos */
			if (editMode == false) {
				dialogResult = JOptionPane.showConfirmDialog (null, "Datos correctos \n¿Desea guardar los datos?","Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if(dialogResult == JOptionPane.YES_OPTION){
					/** Actualiza la direccion de almacenamiento de la imagen */
					savedImage1Path = copyImage(image1Path, image1Label);
					savedImage2Path = copyImage(image2Path, image2Label);
					savedImage3Path = copyImage(image3Path, image3Label);
					savedImage4Path = copyImage(image4Path, image4Label);
					/** Se crea un objeto con los datos del camión */
					truckRecord = new Transport();
					/** Se asignan los valores a través de los métodos setters */
					truckRecord.setPlate(plateField.getText().trim());
					truckRecord.setBrand(brandField.getText().trim());
					truckRecord.setModel(modelField.getText().trim());
					// The weight and capacity patterns allow at most 9 digits, so the largest
					// value is 999,999,999. That is below Integer.MAX_VALUE (2,147,483,647), so
					// parseInt cannot overflow for text that fits the pattern.
					truckRecord.setEmptyWeight(Integer.parseInt(emptyWeightField.getText().trim()));
					truckRecord.setYear(yearField.getText().trim());
					truckRecord.setMaxLoad(Integer.parseInt(capacityField.getText().trim()));
					truckRecord.setCurrentInspectionDate(com.dranonix.fonts.UiUtils.truncateToDay(lastRevisionCombo.getDate()));
					// The months pattern allows 1 or 2 digits, so this value lies between 0 and
					// 99.
					truckRecord.setMonthsToNextInspection(Integer.parseInt(String.valueOf(revisionMonthField.getText().trim())));
					truckRecord.setNextInspectionDate(com.dranonix.fonts.UiUtils.truncateToDay(nextRevisionCombo.getDate()));
					truckRecord.setRegistrationExpiry(com.dranonix.fonts.UiUtils.truncateToDay(registrationExpiryCombo.getDate()));
					// The stored insurance type is the item's display text. Renaming an entry in
					// the combo model changes what is written to the database.
					truckRecord.setInsuranceType(String.valueOf(insuranceCombo.getSelectedItem()));
					truckRecord.setInsuranceDate(com.dranonix.fonts.UiUtils.truncateToDay(insuranceExpiryCombo.getDate()));
					truckRecord.setMileage(mileageField.getText().trim());
					truckRecord.setStatus(activeCheckBox.isSelected());
					truckRecord.setFrontPhoto(savedImage1Path);
					truckRecord.setRearPhoto(savedImage2Path);
					truckRecord.setLeftPhoto(savedImage3Path);
					truckRecord.setRightPhoto(savedImage4Path);
					truckRecord.setFrontPhotoName(new File(savedImage1Path).getName());
					truckRecord.setRearPhotoName(new File(savedImage2Path).getName());
					truckRecord.setLeftPhotoName(new File(savedImage3Path).getName());
					truckRecord.setRightPhotoName(new File(savedImage4Path).getName());
					/** Guarda el registro en la base de datos */
					try {
						truckRecord.registerTransport();
						JOptionPane.showMessageDialog(null, "Datos Guardados correctamente");
					} catch (ClassNotFoundException | InstantiationException| IllegalAccessException | SQLException | IOException ex) {
						JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
						ex.printStackTrace();
						// Returning false keeps the form filled so the user can correct the data
						// and save again.
						return false;
					}
					return true;
				}
			} else {
				/** El usuario escoge el botón "Si" para guardar los cambios realizados */
				dialogResult = JOptionPane.showConfirmDialog(null,	"Datos correctos \n¿Desea guardar los cambios realizados?", "Guardar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (dialogResult == JOptionPane.YES_OPTION) {
					/** Solicita confirmación al usuario */
					confirmDialog.setLocationRelativeTo(null);
					confirmDialog.setVisible(true);
					/** Si el usuario acepta la justificación se podrá modificar el registro */
					if (confirmDialog.isAccepted()) {
						/** Actualiza la direccion de almacenamiento de la imagen */
						if(image1Path.equals("") ==false){savedImage1Path = copyImage(image1Path, image1Label); }
						if(image2Path.equals("") ==false){savedImage2Path = copyImage(image2Path, image2Label); }
						if(image3Path.equals("") ==false){savedImage3Path = copyImage(image3Path, image3Label); }
						if(image4Path.equals("") ==false){savedImage4Path = copyImage(image4Path, image4Label); }
						/** Se crea un objeto con los datos del camión */
						truckRecord = new Transport();
						/** Se asignan los valores a través de los métodos setters */
						truckRecord.setPlate(plateField.getText().trim());
						truckRecord.setBrand(brandField.getText().trim());
						truckRecord.setModel(modelField.getText().trim());
						truckRecord.setEmptyWeight(Integer.parseInt(emptyWeightField.getText().trim()));
						truckRecord.setYear(yearField.getText().trim());
						truckRecord.setMaxLoad(Integer.parseInt(capacityField.getText().trim()));
						truckRecord.setCurrentInspectionDate(com.dranonix.fonts.UiUtils.truncateToDay(lastRevisionCombo.getDate()));
						truckRecord.setMonthsToNextInspection(Integer.parseInt(String.valueOf(revisionMonthField.getText().trim())));
						truckRecord.setNextInspectionDate(com.dranonix.fonts.UiUtils.truncateToDay(nextRevisionCombo.getDate()));
						truckRecord.setRegistrationExpiry(com.dranonix.fonts.UiUtils.truncateToDay(registrationExpiryCombo.getDate()));
						truckRecord.setInsuranceType(String.valueOf(insuranceCombo.getSelectedItem()));
						truckRecord.setInsuranceDate(com.dranonix.fonts.UiUtils.truncateToDay(insuranceExpiryCombo.getDate()));
						truckRecord.setMileage(mileageField.getText().trim());
						truckRecord.setStatus(activeCheckBox.isSelected());
						/** Asigna el valor guardado en el objeto registro */
						truckRecord.setVehicleId(vehicleId);
						truckRecord.setFrontPhoto(savedImage1Path);
						truckRecord.setRearPhoto(savedImage2Path);
						truckRecord.setLeftPhoto(savedImage3Path);
						truckRecord.setRightPhoto(savedImage4Path);
						truckRecord.setFrontPhotoName(new File(savedImage1Path).getName());
						truckRecord.setRearPhotoName(new File(savedImage2Path).getName());
						truckRecord.setLeftPhotoName(new File(savedImage3Path).getName());
						truckRecord.setRightPhotoName(new File(savedImage4Path).getName());
						/** Guarda el registro en la base de datos */
						try {
							// The audit entry is written only after updateTransport succeeds. If
							// audit.register fails, the row is already updated but the method
							// returns false and editMode stays true.
							truckRecord.updateTransport();
							
							/** Crea una instancia para acceder a la base de datos */
							audit = new Audit();
							/** Especifica la fecha actual */
							audit.setDate(com.dranonix.fonts.UiUtils.currentSqlDate());
							/** Especifica la hora actual */
							audit.setTime(com.dranonix.fonts.UiUtils.currentSqlTime());
							/** Almacena el id del registro actualizado */
							audit.setRecordId(truckRecord.getVehicleId());
							/** Almacena la acción efectuada en los datos */
							audit.setTable("transporte");
							/** Almacena el motivo del cambio realizado en el registro */
							audit.setDetail(confirmDialog.getReason());
							// The audit user comes from the statically imported loggedUserName,
							// not from the dialog.
							audit.setUser(loggedUserName);
							/** Almacena el estado de la ventana padre */
							audit.setId(parentWindow.auditId);
							/** Guarda los datos en la base de datos */
							audit.register();
							
							JOptionPane.showMessageDialog(null,	"Datos Actualizados correctamente");
						} catch (ClassNotFoundException | InstantiationException|IllegalAccessException | SQLException | IOException ex) {
							JOptionPane.showMessageDialog(null, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
							ex.printStackTrace();
							return false;
						}
						/** Desactiva el modo edición para los futuros nuevos registros */
						editMode = false;
						
						return true;
						
					}
				}
			}
		}
		// This is reached when validation fails, when either confirmation is answered No, or when
		// the reason dialog is not accepted. In all these cases nothing is copied or stored.
		return false;	

	}

	/** Borra el contenido del formulario */
	public final void clearForm() {
		// Borra los elementos del formulario
		plateField.setText("");
		modelField.setText("");
		yearField.setText("");
		brandField.setText("");
		revisionMonthField.setText("");
		capacityField.setText("");
		emptyWeightField.setText("");
		mileageField.setText("");
		// The date selectors are not reset here, so they keep the dates from the last record
		// shown.
		insuranceCombo.setSelectedIndex(0);
		// New records default to active, matching the checkbox's initial state in the constructor.
		activeCheckBox.setSelected(true);
		image1Label.setIcon(null);
		image2Label.setIcon(null);
		image3Label.setIcon(null);
		image4Label.setIcon(null);
		/** Limpia el panel de información */
		infoTextArea.setText("");
		// Indica que no se ha seleccionado ninguna fila en la tabla
		selectedIndex = -1;
		// Desactiva el modo edicion
		editMode = false;
		// Borra el dato de la placa original
		originalPlate = "";
		// Borra los Path de las imagenes
		image1Path = "";
		image2Path = "";
		image3Path = "";
		image4Path = "";
		// Borra los Path de las imagenes guardadas
		savedImage1Path = "";
		savedImage2Path = "";
		savedImage3Path = "";
		savedImage4Path = "";		
	}

	/**
	 * nextRevisionCombo is left out here on purpose. It stays disabled as set in the constructor
	 * in both read-only and editable states, so its date is never typed directly.
	 */
	public final void setFormEditable(boolean _state) {
		/** Define el estado de sólo lectura de cada elemento */
		plateField.setEditable(_state);
		modelField.setEditable(_state);
		yearField.setEditable(_state);
		brandField.setEditable(_state);
		capacityField.setEditable(_state);
		emptyWeightField.setEditable(_state);
		lastRevisionCombo.setEnabled(_state);
		revisionMonthField.setEditable(_state);
		registrationExpiryCombo.setEnabled(_state);
		insuranceCombo.setEnabled(_state);
		insuranceExpiryCombo.setEnabled(_state);
		mileageField.setEditable(_state);
		activeCheckBox.setEnabled(_state);
		loadImage1Button.setEnabled(_state);	
		loadImage2Button.setEnabled(_state);	
		loadImage3Button.setEnabled(_state);	
		loadImage4Button.setEnabled(_state);
	}

	/** Relanza una excepcion comprobada sin declararla */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original checked exception is rethrown
		// unchanged and never wrapped. The method never returns normally. Its RuntimeException
		// return type exists only so callers can write "throw sneakyThrow(x)" and the compiler
		// treats that path as ending.
		throw (T) thrown;
	}

}
