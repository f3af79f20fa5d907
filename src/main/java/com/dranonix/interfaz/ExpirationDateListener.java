/*
 * When the month field loses focus, sets the next-revision date to the last-revision date plus the
 * typed month count, using the form's shared calendar, and shows it in a disabled date combo.
 */
package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;

final class ExpirationDateListener extends FocusAdapter {
    private TruckFormPanel owner;

    ExpirationDateListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        owner.calendar.setTime(owner.lastRevisionCombo.getDate());
        // Empty or non-numeric text makes parseInt throw NumberFormatException, so the
        // next-revision combo keeps its old date.
        int months = Integer
                .parseInt(String.valueOf(this.owner.revisionMonthField.getText()).trim());
        // For example, March 15 plus 6 gives September 15.
        owner.calendar.add(Calendar.MONTH, months);
        this.owner.nextRevisionCombo.setEnabled(false);
        owner.nextRevisionCombo.setDate(this.owner.calendar.getTime());
    }
}
