/*
 * Returns the truck tab from the supplier-voucher list to the truck list card. It turns the
 * supplier voucher, other voucher and report controls back on.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SupplierVoucherBackListener implements ActionListener {
  private final TruckTabPanel owner;

  SupplierVoucherBackListener(final SupplierVoucherListPanel visorListaVouchers, final TruckTabPanel owner) {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent e) {
    owner.showCard(owner.truckListPanel.panelName);
    owner.setSupplierVoucherEnabled(true);
    owner.setOtherVoucherEnabled(true);
    owner.setReportEnabled(true);
  }
}
