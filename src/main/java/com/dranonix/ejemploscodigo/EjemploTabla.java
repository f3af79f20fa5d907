/*
 * Builds a window whose content pane is an image panel showing a banner, with one text field in
 * the top cell whose document gets a regex filter. The constructor also parses a fixed time string
 * and prints it together with the string form of UiUtils.currentSqlDate(). main hands a
 * FrameLauncher to the event queue.
 */
package com.dranonix.ejemploscodigo;

import com.dranonix.fonts.ImagePanel;
import com.dranonix.fonts.RegexDocumentFilter;
import com.dranonix.fonts.UiUtils;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AbstractDocument;

public class EjemploTabla extends JFrame {

	private ImagePanel contentPanel;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new FrameLauncher());
	}

	/**
	 * Create the frame.
	 */
	public EjemploTabla() {
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setBounds(0, 0, 1024, 528);
		contentPanel = new ImagePanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// The leading slash resolves the banner from the classpath root rather than this class's
		// package.
		ImageIcon imagen = new ImageIcon(this.getClass().getResource("/images/banner.png"));
		contentPanel.setImage(imagen.getImage());
		setContentPane(contentPanel);
		GridBagLayout gblMainPanel = new GridBagLayout();
		gblMainPanel.columnWidths = new int[]{0, 0};
		gblMainPanel.rowHeights = new int[]{0, 0, 0};
		gblMainPanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Weight 1.0 gives row 0 all spare vertical space, so the text field sits in a row that
		// grows with the window.
		gblMainPanel.rowWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gblMainPanel);
		
		JFormattedTextField textField = new JFormattedTextField();
		AbstractDocument doc = (AbstractDocument) textField.getDocument();
		// The pattern describes three uppercase letters, a hyphen, then three or four digits, for
		// example ABC-123 or ABC-1234.
		doc.setDocumentFilter(new RegexDocumentFilter("([A-Z]{3})-\\d{3,4}"));
		
		GridBagConstraints gbcTxtPlates = new GridBagConstraints();
		gbcTxtPlates.insets = new Insets(0, 0, 5, 0);
		gbcTxtPlates.fill = GridBagConstraints.HORIZONTAL;
		gbcTxtPlates.gridx = 0;
		gbcTxtPlates.gridy = 0;
		contentPanel.add(textField, gbcTxtPlates);
		textField.setColumns(10);
		
		// The pattern kk reads hours 1 to 24. With no date in the text, "18:00" parses to 18:00
		// local time on 1 January 1970.
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("kk:mm");
		Date fechaTime = null;
		String fecha = "18:00";
		
		try {
		   fechaTime = formatoDelTexto.parse(fecha);
		} catch (ParseException ex) {
		   ex.printStackTrace();
		}

		System.out.println(fechaTime.toString());
		System.out.println(UiUtils.currentSqlDate().toString());
	}

}
