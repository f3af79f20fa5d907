/*
 * Panel that paints a settable image stretched to fill its whole current area.
 */
package com.dranonix.fonts;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public final class ImagePanel extends JPanel {

	private Image image;

	public final void setImage(Image image) {
		// The new image shows only on the next repaint, since none is requested here.
		this.image = image;
	}

	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
	}
}
