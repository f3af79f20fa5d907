/*
 * Shows an "about" dialog built on a GridBagLayout with one column and three rows: a header with a
 * logo and a title, a version label, and a scrolling, read-only HTML pane. The constructor builds
 * the whole component tree, and its fonts come from the shared UiUtils fields. Link clicks in the
 * HTML pane go to AboutHyperlinkListener, which is given this dialog.
 */
package com.dranonix.interfaz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.dranonix.fonts.UiUtils;

/* Clase que representa el dialogo Acerca de */
@SuppressWarnings("serial")
public class InterfazAcercaDe extends JDialog {

	/**
	 * Credits markup that the editor pane parses as HTML; each anchor in it fires the hyperlink
	 * events handled by the listener registered in the constructor.
	 */
	private String aboutHtml = "<p><strong>Direcci&oacute;n y Dise&ntilde;o Gr&aacute;fico</strong></p>\r\n\r\n"
			+ "<p>Andr&eacute;s Molina</p>\r\n\r\n<p>&nbsp;</p>\r\n\r\n"
			+ "<p><strong>Desarrolladores</strong></p>\r\n\r\n"
			+ "<p>Carlos Mendez Email:&nbsp;cmendez@mail.example</p>\r\n\r\n"
			+ "<p>Luis Herrera <span style=\"line-height: 20.7999992370605px;\">Email:&nbsp;</span>lherrera@mail.example</p>\r\n\r\n"
			+ "<p>Mario Vega&nbsp;<span style=\"line-height: 20.7999992370605px;\">Email:&nbsp;</span>mvega@mail.example</p>\r\n\r\n"
			+ "<p>Lucia Paredes&nbsp;<span style=\"line-height: 20.7999992370605px;\">Email:&nbsp;</span>lparedes@mail.example</p>\r\n\r\n"
			+ "<p>&nbsp;</p>\r\n\r\n"
			+ "<p><strong>Componentes y librer&iacute;as open source</strong></p>\r\n\r\n"
			+ "<p><a href=\"http://www.jgoodies.com/freeware/libraries/looks/\">JGoodies Looks</a>&nbsp;&copy; 2015 <span style=\"line-height: 20.7999992370605px;\">JGoodies</span> (<a href=\"http://opensource.org/licenses/BSD-2-Clause\">BSD</a>)</p>\r\n\r\n"
			+ "<p><a href=\"http://flib.sourceforge.net/JCalendar/doc/index.html\">JCalendar</a>&nbsp;<span style=\"line-height: 20.7999992370605px;\">&copy; 2004-2005 Antonio Freixas</span><span style=\"line-height: 20.7999992370605px;\">&nbsp;</span>(<a href=\"http://flib.sourceforge.net/JCalendar/doc/api/License.html\">AL</a>)</p>\r\n\r\n"
			+ "<p><span style=\"line-height: 20.7999992370605px;\"><a href=\"https://swingx.java.net/\">SwingX</a> &copy; 2014 Oracle Corporation</span><span style=\"line-height: 20.7999992370605px;\">&nbsp;(<a href=\"http://opensource.org/licenses/LGPL-3.0\">LGPL</a></span><span style=\"line-height: 20.7999992370605px;\">)</span></p>\r\n\r\n"
			+ "<p><span style=\"line-height: 20.7999992370605px;\"><a href=\"https://community.jaspersoft.com/project/jasperreports-library/resources\">JasperReports</a>&nbsp;&copy; 2015 TIBCO Software, Inc.</span><span style=\"line-height: 20.7999992370605px;\">&nbsp;</span><span style=\"line-height: 20.7999992370605px;\">(<a href=\"http://opensource.org/licenses/MIT\">L</a><a href=\"http://opensource.org/licenses/LGPL-3.0\">GLP</a></span><span style=\"line-height: 20.7999992370605px;\">)</span></p>\r\n\r\n"
			+ "<p>&nbsp;</p>\r\n";

	/* Lanza la aplicacion */
	public static void main(String[] args){
		// invokeLater queues the task on the Swing event dispatch thread, so any components it
		// builds are created there and not on the launching thread.
		EventQueue.invokeLater(new AbrirAcercaDeTask());
	}
	
	public InterfazAcercaDe(){
		// Places the dialog at screen position (100, 100) with an initial size of 512 by 380
		// pixels.
		setBounds(100, 100, 512, 380);
		GridBagLayout contentLayout = new GridBagLayout();
		contentLayout.columnWidths = new int[]{0, 0};
		contentLayout.rowHeights = new int[]{0, 0, 0, 0};
		// The single column has weight 1.0, so it takes all extra width; the trailing
		// Double.MIN_VALUE fills the extra array slot that GridBagLayout's weight arrays carry.
		contentLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Rows 0 and 1 keep their preferred height and row 2, the credits pane, gets all extra
		// height, so resizing the dialog grows only the credits area.
		contentLayout.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		getContentPane().setLayout(contentLayout);
		{
			JPanel headerPanel = new JPanel();
			GridBagConstraints gbc_headerPanel = new GridBagConstraints();
			// The 5-pixel bottom inset separates the header from the version label below it.
			gbc_headerPanel.insets = new Insets(0, 0, 5, 0);
			gbc_headerPanel.fill = GridBagConstraints.BOTH;
			gbc_headerPanel.gridx = 0;
			gbc_headerPanel.gridy = 0;
			getContentPane().add(headerPanel, gbc_headerPanel);
			GridBagLayout gbl_headerPanel = new GridBagLayout();
			gbl_headerPanel.columnWidths = new int[]{0, 0, 0};
			gbl_headerPanel.rowHeights = new int[]{0, 0};
			// The logo column keeps its natural width while the title column absorbs the rest; the
			// title's WEST anchor keeps it next to the logo instead of centred in that space.
			gbl_headerPanel.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
			gbl_headerPanel.rowWeights = new double[]{0.0, Double.MIN_VALUE};
			headerPanel.setLayout(gbl_headerPanel);
			{
				JLabel logoLabel = new JLabel("");
				// The leading slash makes the resource path absolute from the classpath root
				// rather than relative to this class's package.
				logoLabel.setIcon(new ImageIcon(InterfazAcercaDe.class.getResource("/images/logoEmpresa.png")));
				GridBagConstraints gbc_logoLabel = new GridBagConstraints();
				// The 5-pixel right inset leaves a gap between the logo and the title.
				gbc_logoLabel.insets = new Insets(0, 0, 0, 5);
				gbc_logoLabel.gridx = 0;
				gbc_logoLabel.gridy = 0;
				headerPanel.add(logoLabel, gbc_logoLabel);
			}
			{
				JLabel titleLabel = new JLabel("Acerca de AB Logística");
				titleLabel.setFont(UiUtils.boldMediumFont);
				GridBagConstraints gbc_titleLabel = new GridBagConstraints();
				gbc_titleLabel.anchor = GridBagConstraints.WEST;
				gbc_titleLabel.gridx = 1;
				gbc_titleLabel.gridy = 0;
				headerPanel.add(titleLabel, gbc_titleLabel);
			}
		}
		{
			JLabel versionLabel = new JLabel("Versión 1.0");
			GridBagConstraints gbc_versionLabel = new GridBagConstraints();
			gbc_versionLabel.insets = new Insets(0, 0, 5, 0);
			// With no fill set, the version label keeps its preferred size and sits centred in row
			// 1.
			gbc_versionLabel.gridx = 0;
			gbc_versionLabel.gridy = 1;
			getContentPane().add(versionLabel, gbc_versionLabel);
			versionLabel.setFont(UiUtils.plainSmallFont);
		}
		{
			JScrollPane scrollPane = new JScrollPane();
			GridBagConstraints gbc_scrollPane = new GridBagConstraints();
			// BOTH fill, together with row 2's weight of 1.0, makes the scroll pane cover all
			// remaining space.
			gbc_scrollPane.fill = GridBagConstraints.BOTH;
			gbc_scrollPane.gridx = 0;
			gbc_scrollPane.gridy = 2;
			getContentPane().add(scrollPane, gbc_scrollPane);
			{
				JEditorPane editorPane = new JEditorPane();
				editorPane.addHyperlinkListener(new AboutHyperlinkListener(InterfazAcercaDe.this));
				editorPane.setEditable(false);
				// Makes the HTML view use the component's own font, set on the next line, instead
				// of its default stylesheet font.
				editorPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
				editorPane.setFont(UiUtils.plainSmallFont);
				// The content type has to be set before setText so the string is parsed as HTML
				// and not shown as plain text.
				editorPane.setContentType("text/html");
				editorPane.setText(aboutHtml);
				scrollPane.setViewportView(editorPane);
			}
		}
	}
	
}
