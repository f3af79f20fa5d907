/*
 * Keeps a journey panel's client combos in step and refreshes its address choices when the
 * selected company name changes. The listener reaches straight into the panel's combo fields and
 * its isNew flag. For existing journeys, it empties both address combos and reloads them for the
 * chosen client.
 */
package com.dranonix.interfaz;

import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * Controls necessary filters for client and direction combo boxes.
 */
final class ComboFilterListener implements java.awt.event.ItemListener {

    private ClienteViajePanel journeyFrame;

    ComboFilterListener(final ClienteViajePanel journeyFrame) {

	this.journeyFrame = journeyFrame;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent e) {

	// The name and id combos are kept index-parallel, so copying the selected index makes the id
	// combo point at the same client.
	this.journeyFrame.idClienteCombo
		.setSelectedIndex(this.journeyFrame.razonSocialCombo
			.getSelectedIndex());

	/*
	 * Load directions only if this is an existing journey.
	 */
	if (!this.journeyFrame.isNew) {

	    try {
		// Both address combos are cleared before reloading so their items stay index-aligned and
		// entries from the previous client do not remain.
		this.journeyFrame.idDireccionCombo.removeAllItems();
		this.journeyFrame.direccionCombo.removeAllItems();
		this.journeyFrame.loadDirecciones(this.journeyFrame.idClienteCombo);
	    } catch (ClassNotFoundException 
		    | InstantiationException | IllegalAccessException 
		    | SQLException ex) {
		// Driver loading and database errors are shown to the user rather than propagated.
		JOptionPane.showMessageDialog(null, ex.toString(),
			"Error", JOptionPane.ERROR_MESSAGE);
		ex.printStackTrace();
	    }
	}
    }
}
