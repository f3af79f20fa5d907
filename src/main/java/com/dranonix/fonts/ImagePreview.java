/*
 * Draws a preview of the file picked in a file chooser: as a property listener it rebuilds the
 * thumbnail on each selection change, and paintComponent centers it.
 */
package com.dranonix.fonts;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accesorio del dialogo de buscar archivo: muestra una miniatura de la imagen seleccionada.
 */
public final class ImagePreview extends JComponent implements PropertyChangeListener {

	private ImageIcon thumbnail;

	public ImagePreview() {
		setPreferredSize(new Dimension(100, 50));
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			File file = (File) e.getNewValue();
			thumbnail = null;
			if (file != null) {
				ImageIcon icon = new ImageIcon(file.getPath());
				// Images wider than 90 pixels are scaled to 90 wide, with -1 keeping the aspect
				// ratio, so 180x120 becomes 90x60.
				thumbnail = icon.getIconWidth() > 90
						? new ImageIcon(icon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT)) : icon;
			}
			repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			// Centered, but never left of x 5 or above y 0; in the preferred 100-wide area a
			// 90-wide thumbnail starts at x 50-45=5.
			thumbnail.paintIcon(this, g, Math.max(5, getWidth() / 2 - thumbnail.getIconWidth() / 2),
					Math.max(0, getHeight() / 2 - thumbnail.getIconHeight() / 2));
		}
	}
}
