package com.dranonix.interfaz;

/**
 * Sets secondary combo selection when user changes another. This keeps
 * both fields synchronized and helps retrieving database ids.
 */
final class ClientTripAddressSyncListener implements 
						    java.awt.event.ItemListener {

    private ClienteViajePanel journeyFrame;

    ClientTripAddressSyncListener(final ClienteViajePanel journeyFrame) {
	this.journeyFrame = journeyFrame;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent e) {
	// Mirrors by index, so both combos must be filled in the same order. An index of -1 clears the
	// id combo too.
	journeyFrame.idDireccionCombo
	    		.setSelectedIndex(journeyFrame.direccionCombo
	    					.getSelectedIndex());
    }
}
