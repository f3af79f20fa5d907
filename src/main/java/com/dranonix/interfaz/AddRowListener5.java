package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRowListener5 implements ActionListener {
	private SupplierReceptionPanel frame;

	AddRowListener5(SupplierReceptionPanel ac1) {
		frame=ac1;
	}

	public final void actionPerformed(ActionEvent evt) {
		frame.materialModel.addRow(new Object[] {"",""});
	}
}
