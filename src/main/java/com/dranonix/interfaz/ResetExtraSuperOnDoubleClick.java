/*
 * Handles a double-press on its component: it disables the left and middle amount fields, sets
 * both to zero and enables the right one, leaving only the right amount editable.
 */
package com.dranonix.interfaz;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResetExtraSuperOnDoubleClick extends MouseAdapter {

	private TruckVoucherFormPanel form;
	
	ResetExtraSuperOnDoubleClick(TruckVoucherFormPanel form) { this.form = form; }
	
	@Override
	public final void mousePressed(MouseEvent me) {
		// Only exactly two clicks count; a third fast press reports 3 and does nothing.
		if(me.getClickCount() == 2) {
			this.form.leftAmount.setEnabled(false);
			// Both the displayed text and the stored value are reset, so the field shows zero and
			// also reports zero.
			this.form.leftAmount.setText("$0,00");
			this.form.leftAmount.setValue(0d);
			this.form.middleAmount.setEnabled(false);
			this.form.middleAmount.setText("$0,00");
			this.form.middleAmount.setValue(0d);
			this.form.rightAmount.setEnabled(true);
		}
	}
}
