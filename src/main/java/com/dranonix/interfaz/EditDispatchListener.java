/*
 * Switches the dispatch form into edit mode for the loaded record: fields, save and form buttons
 * are enabled, isNew is cleared and isEditing is set, while the panel's edit button is disabled.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditDispatchListener implements ActionListener {

	private DispatchPanel panel;
	
	EditDispatchListener(final DispatchPanel dispatchPanel) {
		this.panel = dispatchPanel;
	}

	@Override
	public final void actionPerformed(final ActionEvent arg0) {
		this.panel.dispatchForm.setFieldsEnabled(true);
		this.panel.dispatchForm.isNew = false;
		this.panel.dispatchForm.saveButton.setEnabled(true);
		this.panel.dispatchForm.isEditing = true;
		this.panel.dispatchForm.setButtonsEnabled(true);
		this.panel.editButton.setEnabled(false);
	}

}
