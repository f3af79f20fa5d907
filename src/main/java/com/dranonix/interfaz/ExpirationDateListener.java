package com.dranonix.interfaz;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ExpirationDateListener extends FocusAdapter {
    private TruckFormPanel owner;

    ExpirationDateListener(TruckFormPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        owner.calendar.setTime(owner.lastRevisionCombo.getDate());
        int dateValue = Integer
                .parseInt(String.valueOf(this.owner.revisionMonthField.getText()).trim());
        // field 2 is Calendar.MONTH
        owner.calendar.add(2, dateValue);
        this.owner.nextRevisionCombo.setEnabled(false);
        owner.nextRevisionCombo.setDate(this.owner.calendar.getTime());
    }
}
