package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
	OwnerActionListener(MainFrame3 owner){
		this.owner=owner;			
	}
	private MainFrame3 owner;
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		owner.panel.reload();
	}
}
