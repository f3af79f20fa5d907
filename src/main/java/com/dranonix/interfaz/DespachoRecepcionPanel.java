/*
 * Hosts a trip list and three entry forms (request, dispatch, reception) as cards in a CardLayout
 * centre column, with a column of icon-only buttons on the right. The listeners receive this panel
 * and reach into its fields to find the visible card, switch cards and read selectedDate. Button
 * enable state is the shared state they coordinate through. At construction only add-request and
 * back are enabled, while add-dispatch, add-reception, edit and delete start off. The private
 * buttons change only through the setter methods, several of which ignore their argument.
 */
package com.dranonix.interfaz;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel para gestionar solicitudes de despacho, despachos y recepciones.
 */
public class DespachoRecepcionPanel extends JPanel
{
    //GUI
    public String panelName = "InterfazSolicitudDespachoRecepcion"; //Nombre del panel
    /**
     * Each child form is built with this panel, so it can call back into showCard and the button
     * setters.
     */
    public SolicitudPanel solicitudPanel;                //Panel gestion de solicitudes
    public DespachoPanel despachoPanel;                  //Panel gestion de despachos
    public SupplierReceptionPanel recepcionPanel;        //Panel gestion de recepciones
    /**
     * Trip list, also the first card added and so the one shown at start.
     */
    public ViajeListPanel calendarPanel;                        //Panel con el calendario
    private JButton addSolicitudButton;                                    //Boton para agregar 
    private JButton addDespachoButton;                                    //Boton para agregar 
    private JButton addRecepcionButton;                                    //Boton para agregar 
    /**
     * Package-visible so the edit listener can disable it directly after entering edit mode.
     */
    JButton editButton;                                       //Boton para editar
    private JButton deleteButton;                                   //Boton para eliminar
    private JButton backButton;                          //Boton para regresar
    private CardLayout cardLayout;                                          //Layout del panel de cartas
    /**
     * Package-visible so listeners can scan its children to learn which card is showing.
     */
    JPanel cardPanel;                                        //Panel de carta
    private JPanel buttonPanel;                                         //Panel con botones
    /**
     * Written by DeleteButtonListener with the confirmation dialog's answer.
     */
    int confirmResult;                     //Usado para el recuadro de confirmacion
    /**
     * Null until set from outside this class; DeleteButtonListener passes it to loadViajes when
     * reloading trips.
     */
    protected Date selectedDate = null;                   //Dia seleccionado en el calendario
    private JPanel spacerPanel;                       //Panel en blanco para centrar el formulario
    
    /*************************************************
      * Constructor de la clase
    **************************************************/
    public DespachoRecepcionPanel(AgendaTabPanel parent)
    {
        // Children are created before the card panel because their name fields are used as card
        // keys below.
        this.solicitudPanel = new SolicitudPanel(this);   //Formulario para la creacion de solicitudes
        this.despachoPanel = new DespachoPanel(this); //Formulario para la creacion de despachos
        this.recepcionPanel = new SupplierReceptionPanel(this);  //Formulario para la creacion de recepciones
        this.calendarPanel = new ViajeListPanel(this);        //Calendario con las tablas
        
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Three columns: spacer, cards and buttons. Only the card column has weight 1.0, so it
        // takes all extra width above its 507 px minimum. The last entry of each array is an extra
        // zero-size track.
        gridBagLayout.columnWidths = new int[]{0, 507, 0, 0};
        gridBagLayout.rowHeights = new int[]{0, 0};
        gridBagLayout.columnWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);
        
        // Left spacer with weight 0 keeps only its preferred width.
        this.spacerPanel = new JPanel();
        GridBagConstraints gbc_spacerPanel = new GridBagConstraints();
        gbc_spacerPanel.insets = new Insets(0, 0, 0, 5);
        gbc_spacerPanel.fill = GridBagConstraints.BOTH;
        gbc_spacerPanel.gridx = 0;
        gbc_spacerPanel.gridy = 0;
        add(this.spacerPanel, gbc_spacerPanel);
        
        this.cardPanel = new JPanel();
        GridBagConstraints gbc_cardPanel = new GridBagConstraints();
        gbc_cardPanel.insets = new Insets(0, 0, 0, 5);
        gbc_cardPanel.fill = GridBagConstraints.BOTH;
        gbc_cardPanel.gridx = 1;
        gbc_cardPanel.gridy = 0;
        add(this.cardPanel, gbc_cardPanel);
        // CardLayout must be set before the named adds; it shows the first card added, the trip
        // list, until showCard is called.
        this.cardPanel.setLayout(new CardLayout(0, 0));
        // Card keys come from each child's name field; showCard must be called with these same
        // strings or it shows nothing new.
        this.cardPanel.add(calendarPanel, calendarPanel.panelName);
        this.cardPanel.add(solicitudPanel,solicitudPanel.formName);
        this.cardPanel.add(despachoPanel,despachoPanel.nombrePanel);
        this.cardPanel.add(recepcionPanel,recepcionPanel.componentName);
        
        this.buttonPanel = new JPanel();
        GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
        gbc_buttonPanel.gridx = 2;
        gbc_buttonPanel.gridy = 0;
        add(this.buttonPanel, gbc_buttonPanel);
        // One 137 px column and 13 rows; buttons sit in rows 1, 3, 5, 7, 9 and 11, and the empty
        // rows have minimum height 0.
        GridBagLayout gbl_buttonPanel = new GridBagLayout();
        gbl_buttonPanel.columnWidths = new int[]{137, 0};
        gbl_buttonPanel.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        gbl_buttonPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
        gbl_buttonPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        buttonPanel.setLayout(gbl_buttonPanel);
        
        // Icon-only button: empty text, no border and no fill, with the tooltip giving its
        // meaning. Unlike the others it starts enabled.
        this.addSolicitudButton = new JButton("");
        this.addSolicitudButton.setBorder(null);
        this.addSolicitudButton.setContentAreaFilled(false);
        this.addSolicitudButton.addActionListener(new AddSolicitudListener(this));
        this.addSolicitudButton.setToolTipText("Agregar Solicitud");
        this.addSolicitudButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/Boton_New.png")));
        GridBagConstraints gbc_addButton = new GridBagConstraints();
        gbc_addButton.insets = new Insets(0, 0, 5, 0);
        gbc_addButton.gridx = 0;
        gbc_addButton.gridy = 1;
        this.buttonPanel.add(addSolicitudButton, gbc_addButton);

        // Created here but placed at row 7 further down, below the two add buttons; it starts
        // disabled.
        this.editButton = new JButton("");
        this.editButton.setBorder(null);
        this.editButton.setContentAreaFilled(false);
        this.editButton.setEnabled(false);
        this.editButton.addActionListener(new DespachoRecepcionEditListener(this));
        
        // Starts disabled; it is turned on later through setDespachoAddEnabled(true).
        this.addDespachoButton = new JButton("");
        this.addDespachoButton.addActionListener(new AddDespachoListener(this));
        this.addDespachoButton.setBorder(null);
        this.addDespachoButton.setContentAreaFilled(false);
        this.addDespachoButton.setEnabled(false);
        this.addDespachoButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/layout_add.png")));
        this.addDespachoButton.setToolTipText("Agregar Despacho");
        GridBagConstraints gbc_addDespachoButton = new GridBagConstraints();
        gbc_addDespachoButton.insets = new Insets(0, 0, 5, 0);
        gbc_addDespachoButton.gridx = 0;
        gbc_addDespachoButton.gridy = 3;
        this.buttonPanel.add(addDespachoButton, gbc_addDespachoButton);
        
        
        // Starts disabled; it is turned on later through setRecepcionAddEnabled(true).
        this.addRecepcionButton = new JButton("");
        this.addRecepcionButton.addActionListener(new AddRecepcionListener(this));
        this.addRecepcionButton.setBorder(null);
        this.addRecepcionButton.setContentAreaFilled(false);
        this.addRecepcionButton.setEnabled(false);
        this.addRecepcionButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/table_add.png")));
        this.addRecepcionButton.setToolTipText("Agregar Recepcion");
        GridBagConstraints gbc_addRecepcionButton = new GridBagConstraints();
        gbc_addRecepcionButton.insets = new Insets(0, 0, 5, 0);
        gbc_addRecepcionButton.gridx = 0;
        gbc_addRecepcionButton.gridy = 5;
        this.buttonPanel.add(addRecepcionButton, gbc_addRecepcionButton);
        
        this.editButton.setToolTipText("Modificar");
        this.editButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/Boton_Edit.png")));
        GridBagConstraints gbc_editButton = new GridBagConstraints();
        gbc_editButton.insets = new Insets(0, 0, 5, 0);
        gbc_editButton.gridx = 0;
        gbc_editButton.gridy = 7;
        this.buttonPanel.add(this.editButton, gbc_editButton);

        // Starts disabled and is turned on only together with edit, through
        // setEditDeleteEnabled(true).
        this.deleteButton = new JButton("");
        this.deleteButton.setBorder(null);
        this.deleteButton.setContentAreaFilled(false);
        this.deleteButton.setEnabled(false);
        this.deleteButton.addActionListener(new DeleteButtonListener(this));
        this.deleteButton.setToolTipText("Eliminar");
        this.deleteButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/Boton_Delete.png")));
        GridBagConstraints gbc_deleteButton = new GridBagConstraints();
        gbc_deleteButton.insets = new Insets(0, 0, 5, 0);
        gbc_deleteButton.gridx = 0;
        gbc_deleteButton.gridy = 9;
        this.buttonPanel.add(this.deleteButton, gbc_deleteButton);
        
        this.backButton = new JButton("");
        this.backButton.setBorder(null);
        this.backButton.setContentAreaFilled(false);
        // The back listener uses only parent and switches the whole agenda tab, not a card inside
        // this panel.
        this.backButton.addActionListener(new BackToCalendarListener(this,parent));
        this.backButton.setToolTipText("Regresar al Calendario");
        this.backButton.setIcon(new ImageIcon(DespachoRecepcionPanel.class.getResource("/images/Boton_Back.png")));
        GridBagConstraints gbc_backButton = new GridBagConstraints();
        gbc_backButton.insets = new Insets(0, 0, 5, 0);
        gbc_backButton.gridx = 0;
        gbc_backButton.gridy = 11;
        this.buttonPanel.add(this.backButton, gbc_backButton);
    }
    
    /*************************************************
    * Muestra el panel
    * @param screen Nombre del panel 
    **************************************************/
    public final void showCard(final String screen) {
        // The layout is re-read from cardPanel on each call; the cast holds because the
        // constructor installed a CardLayout.
        this.cardLayout = (CardLayout) this.cardPanel.getLayout();
        this.cardLayout.show(this.cardPanel, screen);
    }
    
    /*************************************************
    * Habilita Boton Editar y Borrar
    * @param enabled Estado boton
    **************************************************/
    public final void setEditDeleteEnabled (final boolean enabled)
    {
        // Edit and delete always change together here; the edit listener can still disable edit
        // alone.
        this.editButton.setEnabled(enabled);
        this.deleteButton.setEnabled(enabled);
    }

     /*************************************************
    * Habilita Boton Editar 
    * @param enabled no se usa, el boton siempre queda habilitado
    **************************************************/
    public final void setRecepcionEditEnabled(final boolean enabled)
    {
        // Argument ignored: edit is always enabled, and delete is left as it was.
        this.editButton.setEnabled(true);
    }
    
     /*************************************************
    * Habilita Boton Agregar Solicitud y Boton Regresar
    * @param enabled estado de los botones
    **************************************************/
    public final void setSolicitudAddAndBackEnabled (final boolean enabled)
    {
        // Honours its argument, unlike the dispatch and reception counterparts below.
        this.addSolicitudButton.setEnabled(enabled);
        this.backButton.setEnabled(enabled);
    }
    
    /*************************************************
    * Deshabilita Boton Agregar Despacho y Boton Regresar
    * Metodo por defecto los deja en off
    * @param enabled no se usa
    **************************************************/
    public final void setDespachoAddAndBackEnabled (final boolean enabled)
    {
        // Argument ignored: both are always disabled, so passing true does not re-enable them.
        this.addDespachoButton.setEnabled(false);
        this.backButton.setEnabled(false);
    }
    
     /*************************************************
    * Deshabilita Boton Agregar Recepcion y Boton Regresar
    * Metodo por defecto los deja en off
    * @param enabled no se usa
    **************************************************/
    public final void setRecepcionAddAndBackEnabled (final boolean enabled)
    {
        // Argument ignored: both are always disabled, the same as the dispatch version.
        this.addRecepcionButton.setEnabled(false);
        this.backButton.setEnabled(false);
    }
    
    /*************************************************
    * Deshabilita Boton Agregar Solicitud
    * @param enabled no se usa
    **************************************************/
    public final void disableSolicitudAdd (final boolean enabled)
    {
        // Argument ignored: always disables; there is no matching method that turns add-request
        // back on alone.
        this.addSolicitudButton.setEnabled(false);
    }
    
    /*************************************************
    * Habilita Boton Agregar Despacho
    * @param enabled estado del botones
    **************************************************/
    public final void setDespachoAddEnabled (final boolean enabled)
    {
        // Honours its argument, so the same method both enables and disables add-dispatch.
        this.addDespachoButton.setEnabled(enabled);        
    }
    
     /*************************************************
    * Habilita Boton Agregar Recepcion
    * @param enabled estado del botones
    **************************************************/
    public final void setRecepcionAddEnabled (final boolean enabled)
    {
        // Honours its argument, so the same method both enables and disables add-reception.
        this.addRecepcionButton.setEnabled(enabled);
    }
}
