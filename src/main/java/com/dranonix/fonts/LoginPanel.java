/*
 * Panel that loads a login background image from the classpath once, at construction, and paints
 * it at its natural size from the top-left corner.
 */
package com.dranonix.fonts;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class LoginPanel extends JPanel {

	private BufferedImage backgroundImage;

	public LoginPanel() {
		super();

		try {
			backgroundImage = ImageIO
					.read(getClass().getResource("/images/login.png"));
		}
		catch (IOException e) {
			// A read failure is reported in an error dialog, and construction still completes with
			// no image loaded.
			JOptionPane.showMessageDialog(null, e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	protected final void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(backgroundImage, 0, 0, null);
	}

}
