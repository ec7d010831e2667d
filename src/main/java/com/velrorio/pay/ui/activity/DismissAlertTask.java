/*
 * Runnable that dismisses the PayLoginHelper's loadingDialog when it runs, holding no other state.
 */
package com.velrorio.pay.ui.activity;

class DismissAlertTask implements Runnable {
  private final PayLoginHelper owner;

  DismissAlertTask(PayLoginHelper owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.loadingDialog.dismiss();
  }
}
