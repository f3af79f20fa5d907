/*
 * Mirrors the plate combo's selected index onto the transport-id combo, so the id at the chosen
 * plate's position is selected.
 */
package com.dranonix.interfaz;

/**
 * Keeps license plate and transport id combos synchronized.
 */
final class ClientTripPlateSyncListener implements 
						java.awt.event.ItemListener {

    private ClienteViajePanel journeyFrame;

    ClientTripPlateSyncListener(final ClienteViajePanel journeyFrame) {
	this.journeyFrame = journeyFrame;
    }

    @Override
    public final void itemStateChanged(java.awt.event.ItemEvent e) {
	// Both combos must list their items in the same order; an index the id combo lacks makes
	// setSelectedIndex throw.
	journeyFrame.idTransporteCombo
	    		.setSelectedIndex(journeyFrame.placaCombo
	    					.getSelectedIndex());
    }
}
