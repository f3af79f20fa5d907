/*
 * Builds and runs the main window: a banner row with help, about and session buttons, a tab pane
 * down the left, and a bottom row naming the logged-in user. At construction it loads the stored
 * configuration and tests the connection; if either fails, only the configuration tab is added,
 * otherwise the tab pane stays hidden. agregarPestanas fills the pane and shows the session user,
 * and limpiarPestanas empties it again. actualizarPestanaSeleccionada reloads the selected tab's
 * data, matching on the titles agregarPestanas gives the tabs.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import com.dranonix.fonts.ImagePanel;
import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.Session;
import com.dranonix.model.SessionState;

@SuppressWarnings({"serial"})
public class PantallaPrincipal extends JFrame {

	public static void main(String[] args) {
		
		// The launcher runs later on the event dispatch thread, where Swing components must be
		// created and used; main returns at once.
		EventQueue.invokeLater(new MainWindowLauncher());	

	}
	
	private JPanel mainPanel;
	
	// Panel de pestañas principales
	JTabbedPane tabbedPane;
	private AgendaTabPanel agendaPanel;
	// These panel fields are package-private so actualizarPestanaSeleccionada can reach each tab's
	// list. Each one stays null until agregarPestanas adds its tab.
	SupplierTabPanel proveedorPanel;
	ClientTabPanel clientePanel;
	EmployeeTabPanel empleadoPanel;
	TruckTabPanel camionPanel;
	MaterialTabPanel materialPanel;
	UserPanel usuarioPanel;
	ConfigPanel configuracionPanel;
	// Holds the result of the constructor's loadConfig call and is read only there, to pick the
	// start-up branch.
	private boolean configLoaded = false;
	// Set true by the constructor when the config could not be loaded or the connection test
	// failed, so only the configuration tab was added. It is false when both succeeded.
	boolean configRequired = false;

	LoginDialog loginDialog;
	
	InterfazAcercaDe acercaDeDialog;
	
	private JLabel usuarioLabel;
	private JLabel usuarioLogueadoLabel;
	
	protected int confirmResult;
	
	// Its tooltip starts as a login hint, and agregarPestanas changes it to a logout hint once the
	// session is logged in.
	protected JButton loginButton;

	@SuppressWarnings("unused")
	static PantallaPrincipal instance;
	
	// Lays the window out as a three-row GridBag: the banner at a fixed 138 px, then the tab pane,
	// which takes all extra height (row weight 1.0), then the user row. It throws whatever
	// agregarPestanas throws when the configuration tab has to be added.
	public PantallaPrincipal() throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException, ParseException {
		
		setTitle("Transportes Norte");	
		setIconImage(Toolkit.getDefaultToolkit().getImage(PantallaPrincipal.class.getResource("/images/icon.png")));
		// El programa se cierra cuando el usuario cierra la ventana
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);	
		setBounds(0, 0, 1080, 768);
		// The frame is first placed at the origin with a size of 1080x768; passing null here then
		// centres it on the screen.
		setLocationRelativeTo(null);	
		mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(mainPanel);
		GridBagLayout gbl_mainPanel = new GridBagLayout();
		gbl_mainPanel.columnWidths = new int[]{0, 0};
		gbl_mainPanel.rowHeights = new int[]{138, 0, 0, 0};
		gbl_mainPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_mainPanel.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
		mainPanel.setLayout(gbl_mainPanel);	
		
		JPanel bannerPanel = new JPanel();
		GridBagConstraints gbc_bannerPanel = new GridBagConstraints();
		gbc_bannerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_bannerPanel.fill = GridBagConstraints.BOTH;
		gbc_bannerPanel.gridx = 0;
		gbc_bannerPanel.gridy = 0;
		mainPanel.add(bannerPanel, gbc_bannerPanel);		
		
		ImageIcon icon = new ImageIcon(getClass().getResource("/images/banner.png"));
		GridBagLayout gbl_bannerPanel = new GridBagLayout();
		gbl_bannerPanel.columnWidths = new int[]{1054, 0};
		gbl_bannerPanel.rowHeights = new int[]{133, 0};
		gbl_bannerPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_bannerPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		bannerPanel.setLayout(gbl_bannerPanel);
		
		// The about dialog is built once here at 640x480, centred, fixed in size and hidden.
		// Because it is modal, once shown it blocks input to the other windows until it is closed.
		acercaDeDialog = new InterfazAcercaDe();
		acercaDeDialog.setBounds(0, 0, 640, 480);
		acercaDeDialog.setModal(true);
		acercaDeDialog.setLocationRelativeTo(null);
		acercaDeDialog.setResizable(false);
		acercaDeDialog.setVisible(false);
		
		loginDialog = new LoginDialog(this);
		
		// Se crea el panel que muestra el banner.
	
		ImagePanel imagePanel = new ImagePanel();
		imagePanel.setImage(icon.getImage());
		GridBagConstraints gbc_bannerImagePanel = new GridBagConstraints();
		gbc_bannerImagePanel.fill = GridBagConstraints.BOTH;
		gbc_bannerImagePanel.gridx = 0;
		gbc_bannerImagePanel.gridy = 0;
		bannerPanel.add(imagePanel, gbc_bannerImagePanel);
		GridBagLayout gbl_imagePanel = new GridBagLayout();
		gbl_imagePanel.columnWidths = new int[]{258, 0};
		gbl_imagePanel.rowHeights = new int[]{110, 0};
		gbl_imagePanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_imagePanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		imagePanel.setLayout(gbl_imagePanel);
		
		JPanel buttonPanel = new JPanel();
		// The panel is transparent, so the banner image set on imagePanel shows behind the
		// buttons; the EAST anchor below pins the buttons to the banner's right edge.
		buttonPanel.setOpaque(false);
		
		// Colocamos el panel de botones
		GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
		gbc_buttonPanel.fill = GridBagConstraints.VERTICAL;
		gbc_buttonPanel.anchor = GridBagConstraints.EAST;
		gbc_buttonPanel.gridx = 0;
		gbc_buttonPanel.gridy = 0;
		imagePanel.add(buttonPanel, gbc_buttonPanel);
		GridBagLayout gbl_aboutPanel = new GridBagLayout();
		gbl_aboutPanel.columnWidths = new int[]{258, 0};
		gbl_aboutPanel.rowHeights = new int[]{34, 34, 34, 0};
		gbl_aboutPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gbl_aboutPanel.rowWeights = new double[]{1.0, 1.0, 1.0, Double.MIN_VALUE};
		buttonPanel.setLayout(gbl_aboutPanel);
		
		// Three icon-only buttons are stacked in rows 0, 1 and 2 of buttonPanel. Each has no
		// border and no filled background, so only its icon is drawn.
		JButton helpButton = new JButton("");
		helpButton.addActionListener(new AyudaActionListener(this));
		helpButton.setBorder(null);
		helpButton.setContentAreaFilled(false);
		helpButton.setToolTipText("Ayuda");
		helpButton.setIcon(new ImageIcon(PantallaPrincipal.class.getResource("/images/Boton_Help.png")));
		GridBagConstraints gbc_helpButton = new GridBagConstraints();
		gbc_helpButton.anchor = GridBagConstraints.EAST;
		gbc_helpButton.insets = new Insets(0, 0, 5, 0);
		gbc_helpButton.gridx = 0;
		gbc_helpButton.gridy = 0;
		buttonPanel.add(helpButton, gbc_helpButton);
		
		JButton aboutButton = new JButton("");
		aboutButton.setBorder(null);
		aboutButton.setContentAreaFilled(false);
		aboutButton.setIcon(new ImageIcon(PantallaPrincipal.class.getResource("/images/Boton_about.png")));
		aboutButton.setToolTipText("Acerca De");
		aboutButton.addActionListener(new ShowAboutListener(this));
		
		GridBagConstraints gbc_aboutButton = new GridBagConstraints();
		gbc_aboutButton.anchor = GridBagConstraints.EAST;
		gbc_aboutButton.insets = new Insets(0, 0, 5, 0);
		gbc_aboutButton.gridx = 0;
		gbc_aboutButton.gridy = 1;
		buttonPanel.add(aboutButton, gbc_aboutButton);
		
		loginButton = new JButton("");
		loginButton.addActionListener(new LogoutListener(this));
		loginButton.setBorder(null);
		loginButton.setContentAreaFilled(false);
		loginButton.setIcon(new ImageIcon(PantallaPrincipal.class.getResource("/images/Boton_Login.png")));
		loginButton.setToolTipText("Iniciar Sesión");
		GridBagConstraints gbc_usuarioButton = new GridBagConstraints();
		gbc_usuarioButton.anchor = GridBagConstraints.EAST;
		gbc_usuarioButton.gridx = 0;
		gbc_usuarioButton.gridy = 2;
		buttonPanel.add(loginButton, gbc_usuarioButton);

		// Tabs run down the left side. The change listener fires whenever the selected tab
		// changes.
		tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
		tabbedPane.addChangeListener(new TabRefreshListener(this));
		tabbedPane.setFont(UiUtils.boldSmallFont);
		GridBagConstraints gbc_tabbedPane = new GridBagConstraints();
		gbc_tabbedPane.insets = new Insets(0, 0, 5, 0);
		gbc_tabbedPane.fill = GridBagConstraints.BOTH;
		gbc_tabbedPane.gridx = 0;
		gbc_tabbedPane.gridy = 1;
		mainPanel.add(tabbedPane, gbc_tabbedPane);
		
		JPanel userInfoPanel = new JPanel();
		GridBagConstraints gbc_userInfoPanel = new GridBagConstraints();
		gbc_userInfoPanel.fill = GridBagConstraints.BOTH;
		gbc_userInfoPanel.gridx = 0;
		gbc_userInfoPanel.gridy = 2;
		mainPanel.add(userInfoPanel, gbc_userInfoPanel);
		GridBagLayout gbl_userInfoPanel = new GridBagLayout();
		gbl_userInfoPanel.columnWidths = new int[]{0, 0, 0};
		gbl_userInfoPanel.rowHeights = new int[]{0, 0};
		gbl_userInfoPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gbl_userInfoPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		userInfoPanel.setLayout(gbl_userInfoPanel);
		
		usuarioLabel = new JLabel("USUARIO:");
		GridBagConstraints gbc_usuarioLabel = new GridBagConstraints();
		gbc_usuarioLabel.anchor = GridBagConstraints.WEST;
		gbc_usuarioLabel.insets = new Insets(0, 0, 0, 5);
		gbc_usuarioLabel.gridx = 0;
		gbc_usuarioLabel.gridy = 0;
		userInfoPanel.add(usuarioLabel, gbc_usuarioLabel);
		// Both user labels start hidden; agregarPestanas shows them only when it finds a logged-in
		// session, and limpiarPestanas hides them again.
		usuarioLabel.setVisible(false);
		usuarioLabel.setFont(UiUtils.labelFont);
		
		usuarioLogueadoLabel = new JLabel("Usuario Logueado");
		GridBagConstraints gbc_usuarioLogueadoLabel = new GridBagConstraints();
		gbc_usuarioLogueadoLabel.anchor = GridBagConstraints.WEST;
		gbc_usuarioLogueadoLabel.gridx = 1;
		gbc_usuarioLogueadoLabel.gridy = 0;
		userInfoPanel.add(usuarioLogueadoLabel, gbc_usuarioLogueadoLabel);
		usuarioLogueadoLabel.setVisible(false);
		usuarioLogueadoLabel.setFont(UiUtils.plainSmallFont);
				
		// Se construye el panel de configuración y se carga la configuración
		configuracionPanel = new ConfigPanel();
		// loadConfig's boolean picks one of three start-up paths. If the config is not loaded, or
		// it is loaded but the connection test fails, only the configuration tab is shown so the
		// settings can be corrected. If it is loaded and connected, the tab pane is hidden until
		// tabs are added.
		configLoaded = configuracionPanel.loadConfig();
		if (configLoaded == false) {
			// This call replaces configuracionPanel with a fresh ConfigPanel and loads the config
			// a second time for the tab.
			agregarPestanas(false, false, false, false, false, false, false, true);
			configRequired = true;
		} else if ((configLoaded == true) && (ConfigPanel.testConnection() == false)) {
			agregarPestanas(false, false, false, false, false, false, false, true);
			configRequired = true;
		} else if ((configLoaded == true) && (ConfigPanel.testConnection() == true)) {
			tabbedPane.setVisible(false);
			configRequired = false;			
		}
	}
	
	// Appends one tab for each true flag, always in the order agenda, proveedor, cliente,
	// empleado, camión, material, usuario, configuración, creating a new panel each time and
	// storing it in the matching field. For example, passing true only as the last argument adds
	// just CONFIGURACIÓN. Tabs are appended, so calling this again without limpiarPestanas first
	// gives repeated titles. The titles must match the case labels in
	// actualizarPestanaSeleccionada exactly, accents included.
	public final void agregarPestanas(boolean agenda, boolean proveedor, boolean cliente,
			boolean empleado, boolean camion, boolean material, boolean usuario, boolean configuracion) throws ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException, ParseException 
	{
		if (agenda == true) {
			agendaPanel = new AgendaTabPanel();
			JPanel agendaLayoutPanel = new JPanel();
			String name = "AGENDA";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_agenda.png")), agendaLayoutPanel, null);
			// A single cell with weights 1.0 and fill BOTH makes the tab's panel stretch over the
			// whole tab area. Every tab except configuration repeats this layout.
			GridBagLayout gbl_agendaPanel = new GridBagLayout();
			gbl_agendaPanel.columnWidths = new int[]{192, 0};
			gbl_agendaPanel.rowHeights = new int[]{416, 0};
			gbl_agendaPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_agendaPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			agendaLayoutPanel.setLayout(gbl_agendaPanel);
			GridBagConstraints gbc_agendaPanel = new GridBagConstraints();
			gbc_agendaPanel.fill = GridBagConstraints.BOTH;
			agendaLayoutPanel.add(agendaPanel,gbc_agendaPanel);
			
			// Actualizamos la información de fechaViaje en la BD
			ProcedureExecutor executor = new ProcedureExecutor();
			// The stored procedure runs with today's date whenever the agenda tab is built. If it
			// throws SQLException, the exception leaves agregarPestanas after the AGENDA tab has
			// already been added.
			executor.queryWithParam("actualizar_fecha_viaje_proveedor", UiUtils.currentSqlDate());			
		}
		if (proveedor == true) {
			proveedorPanel = new SupplierTabPanel();
			JPanel proveedorLayoutPanel = new JPanel();
			String name = "PROVEEDOR";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_proveedor.png")), proveedorLayoutPanel, null);
			GridBagLayout gbl_proveedorPanel = new GridBagLayout();
			gbl_proveedorPanel.columnWidths = new int[]{192, 0};
			gbl_proveedorPanel.rowHeights = new int[]{416, 0};
			gbl_proveedorPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_proveedorPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			proveedorLayoutPanel.setLayout(gbl_proveedorPanel);
			GridBagConstraints gbc_proveedorPanel = new GridBagConstraints();
			gbc_proveedorPanel.fill = GridBagConstraints.BOTH;
			proveedorLayoutPanel.add(proveedorPanel, gbc_proveedorPanel);
		}
		if (cliente == true) {
			clientePanel = new ClientTabPanel();
			JPanel clienteLayoutPanel = new JPanel();
			String name = "CLIENTE";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_cliente.png")), clienteLayoutPanel, null);
			GridBagLayout gbl_clientePanel = new GridBagLayout();
			gbl_clientePanel.columnWidths = new int[]{192, 0};
			gbl_clientePanel.rowHeights = new int[]{416, 0};
			gbl_clientePanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_clientePanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			clienteLayoutPanel.setLayout(gbl_clientePanel);
			GridBagConstraints gbc_clientePanel = new GridBagConstraints();
			gbc_clientePanel.fill = GridBagConstraints.BOTH;
			clienteLayoutPanel.add(clientePanel, gbc_clientePanel);			
		}
		if (empleado == true) {
			empleadoPanel = new EmployeeTabPanel();
			JPanel empleadoLayoutPanel = new JPanel();
			String name = "EMPLEADO";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_empleado.png")), empleadoLayoutPanel, null);
			GridBagLayout gbl_empleadoPanel = new GridBagLayout();
			gbl_empleadoPanel.columnWidths = new int[]{192, 0};
			gbl_empleadoPanel.rowHeights = new int[]{416, 0};
			gbl_empleadoPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_empleadoPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			empleadoLayoutPanel.setLayout(gbl_empleadoPanel);
			GridBagConstraints gbc_empleadoPanel = new GridBagConstraints();
			gbc_empleadoPanel.fill = GridBagConstraints.BOTH;
			empleadoLayoutPanel.add(empleadoPanel, gbc_empleadoPanel);					
		}
		if (camion == true) {
			camionPanel = new TruckTabPanel();
			JPanel camionLayoutPanel = new JPanel();
			String name = "CAMIÓN";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_camion.png")), camionLayoutPanel, null);
			GridBagLayout gbl_camionPanel = new GridBagLayout();
			gbl_camionPanel.columnWidths = new int[]{192, 0};
			gbl_camionPanel.rowHeights = new int[]{416, 0};
			gbl_camionPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_camionPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			camionLayoutPanel.setLayout(gbl_camionPanel);
			GridBagConstraints gbc_camionPanel = new GridBagConstraints();
			gbc_camionPanel.fill = GridBagConstraints.BOTH;
			camionLayoutPanel.add(camionPanel, gbc_camionPanel);	
			// A failed truck load only shows an error dialog; downloadAllImages still runs after
			// it.
			try {
				camionPanel.truckListPanel.loadTrucks();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
			}
			camionPanel.truckListPanel.downloadAllImages();
		}
		if (material == true) {	
			materialPanel = new MaterialTabPanel();
			JPanel materialLayoutPanel = new JPanel();
			String name = "MATERIAL";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_material.png")), materialLayoutPanel, null);
			GridBagLayout gbl_materialPanel = new GridBagLayout();
			gbl_materialPanel.columnWidths = new int[]{192, 0};
			gbl_materialPanel.rowHeights = new int[]{416, 0};
			gbl_materialPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_materialPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			materialLayoutPanel.setLayout(gbl_materialPanel);	
			GridBagConstraints gbc_materialPanel = new GridBagConstraints();
			gbc_materialPanel.fill = GridBagConstraints.BOTH;
			materialLayoutPanel.add(materialPanel, gbc_materialPanel);			
		}
		if (usuario == true) {	
			usuarioPanel = new UserPanel(this);
			JPanel usuarioLayoutPanel = new JPanel();
			String name = "USUARIO";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_usuario.png")), usuarioLayoutPanel, null);
			GridBagLayout gbl_usuarioPanel = new GridBagLayout();
			gbl_usuarioPanel.columnWidths = new int[]{192, 0};
			gbl_usuarioPanel.rowHeights = new int[]{416, 0};
			gbl_usuarioPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
			gbl_usuarioPanel.rowWeights = new double[]{1.0, Double.MIN_VALUE};
			usuarioLayoutPanel.setLayout(gbl_usuarioPanel);	
			GridBagConstraints gbc_usuarioPanel = new GridBagConstraints();
			gbc_usuarioPanel.fill = GridBagConstraints.BOTH;
			usuarioLayoutPanel.add(usuarioPanel, gbc_usuarioPanel);
		}
		if (configuracion == true) {
			configuracionPanel = new ConfigPanel();
			configuracionPanel.loadConfig();
			JPanel configuracionLayoutPanel = new JPanel();
			String name = "CONFIGURACIÓN";
			tabbedPane.addTab(name, new ImageIcon(PantallaPrincipal.class.getResource("/images/Pestana_configuracion.png")), configuracionLayoutPanel, null);
			// A CardLayout with one child makes the configuration panel fill its tab.
			configuracionLayoutPanel.setLayout(new CardLayout(0, 0));
			configuracionLayoutPanel.add(configuracionPanel);
		}
		// The pane is made visible even when every flag was false. The user labels, the logout
		// tooltip and the shared UiUtils.loggedUserName are set only for a logged-in session.
		tabbedPane.setVisible(true);
		if (Session.getInstance().getState() == SessionState.LOGUEADO) {
			usuarioLabel.setVisible(true); 
			usuarioLogueadoLabel.setText(Session.getInstance().getUserName());
			usuarioLogueadoLabel.setVisible(true);
			UiUtils.loggedUserName = Session.getInstance().getUserName();
			loginButton.setToolTipText("Cerrar Sesión");
		}
	}
	
	// Removes every tab and hides the user labels. Afterwards the selected index is -1, so
	// actualizarPestanaSeleccionada does nothing. The panel fields keep their old panels until
	// agregarPestanas replaces them.
	public final void limpiarPestanas() {
		tabbedPane.removeAll();
		tabbedPane.setVisible(false);
		usuarioLabel.setVisible(false);
		usuarioLogueadoLabel.setText("");
		usuarioLogueadoLabel.setVisible(false);
	}
	
	// Abre el manual de usuario en PDF con el visor del sistema
	static void abrirAyuda(PantallaPrincipal principal) {
		// The manual is looked up under the working directory, as working dir/Ayuda/manual, so it
		// depends on where the program was started from.
		File userDir = new File(System.getProperty("user.dir"));
		File ayudaDir = new File(userDir, "/Ayuda");
		File manual = new File(ayudaDir, "Manual de usuario AB Logística.pdf");
		// When desktop integration is not supported, nothing is opened and no message is shown.
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().open(manual);
				return;
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null,
						"No se dispone de un visor de pdf instalado. Puede revisar el manual en otros formatos en " + ayudaDir.getAbsolutePath(),
						"Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				return;
			} catch (IllegalArgumentException e) {
				JOptionPane.showMessageDialog(null,
						"No existe el manual de usuario en " + ayudaDir.getAbsolutePath() + "\nCompruebe la instalación.",
						"Error", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				return;
			}
		}
	}
	
	// Recarga los datos de la pestaña seleccionada
	static void actualizarPestanaSeleccionada(PantallaPrincipal principal) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException, IOException {
		// Runs only for a logged-in session with a tab selected; an index of -1 (no tabs) skips it
		// entirely.
		if (Session.getInstance().getState() == SessionState.LOGUEADO && principal.tabbedPane.getSelectedIndex() >= 0) {
			// Dispatches on the selected tab's title, so each case label must equal a title from
			// agregarPestanas. A case can match only a tab that agregarPestanas added, and adding
			// it also set the panel field the case uses; for example, selecting CAMIÓN reloads
			// camionPanel's truck list. AGENDA has nothing to reload.
			switch (principal.tabbedPane.getTitleAt(principal.tabbedPane.getSelectedIndex())) {
			case "PROVEEDOR":
				principal.proveedorPanel.listPanel.loadSuppliers();
				return;
			case "USUARIO":
				principal.usuarioPanel.userTable.loadUsers();
				return;
			case "CONFIGURACIÓN":
				principal.configuracionPanel.loadConfig();
				return;
			case "MATERIAL":
				principal.materialPanel.listPanel.loadMaterials();
				return;
			case "CLIENTE":
				principal.clientePanel.listPanel.loadClients();
				return;
			case "AGENDA":
				return;
			case "EMPLEADO":
				principal.empleadoPanel.listPanel.loadEmployees();
				return;
			case "CAMIÓN":
				principal.camionPanel.truckListPanel.loadTrucks();
				return;
			default:
				break;
			}
			// Reached only through the default branch, when the selected title matches no case.
			System.out.println("evento no funciona puesto que se eliminaron todas las pestanas");
		}
	}
}
