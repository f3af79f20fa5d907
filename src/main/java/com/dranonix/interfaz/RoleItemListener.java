/*
 * Toggles the permissions panel of a UserFieldsPanel on each item event, showing it only when the
 * role combo box's second entry is selected.
 */
package com.dranonix.interfaz;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RoleItemListener implements ItemListener {

	private UserFieldsPanel panel;
	
	RoleItemListener(UserFieldsPanel panel){
		this.panel = panel;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {	
		// Index 1 is the second entry; any other index hides the panel.
		if(panel.roleComboBox.getSelectedIndex()==1){
			panel.permissionsPanel.setVisible(true);
		}
		else{
			panel.permissionsPanel.setVisible(false);
		}
	}
}
