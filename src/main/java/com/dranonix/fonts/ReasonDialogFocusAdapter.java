/*
 * Moves keyboard focus into the reason field each time the dialog is shown, so typing starts
 * there.
 */
package com.dranonix.fonts;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ReasonDialogFocusAdapter extends ComponentAdapter {

	private ReasonDialog dialog;

	ReasonDialogFocusAdapter(ReasonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void componentShown(ComponentEvent e) {
		dialog.reasonField.requestFocusInWindow();
	}
}
