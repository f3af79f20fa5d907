/*
 * Handles a double-press on its component: it disables and zeroes the middle and right amount
 * fields and enables the left one, so only the left amount stays editable.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResetSuperDieselOnDoubleClick extends MouseAdapter {

	private TruckVoucherFormPanel form;
	
	ResetSuperDieselOnDoubleClick(TruckVoucherFormPanel form) { this.form = form; }
	
	@Override
	public final void mousePressed(MouseEvent me) {
		// Only a press reported as exactly the second click acts; single and triple presses are
		// ignored.
		if(me.getClickCount() == 2) {
			this.form.middleAmount.setEnabled(false);
			this.form.middleAmount.setText("$0,00");
			this.form.middleAmount.setValue(0d);
			this.form.rightAmount.setEnabled(false);
			this.form.rightAmount.setText("$0,00");
			this.form.rightAmount.setValue(0d);
			this.form.leftAmount.setEnabled(true);
		}
	}
}
