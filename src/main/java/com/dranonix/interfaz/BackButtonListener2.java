package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackButtonListener2 implements ActionListener {
  private final MainPanel2 owner;

  BackButtonListener2(final SupplierVoucherListPanel visorListaVouchers, final MainPanel2 owner) {
    this.owner = owner;
  }

  public final void actionPerformed(final ActionEvent e) {
    owner.showCard(owner.truckListPanel.panelName);
    owner.setSupplierVoucherEnabled(true);
    owner.setOtherVoucherEnabled(true);
    owner.setReportEnabled(true);
  }
}
