/*
 * Handles the dialog's skip action. If no card has been chosen before, it stores a placeholder
 * name with an empty address, then closes the dialog through message 998.
 */
package com.obrinor.justgo.lib.widget;

import android.text.TextUtils;
import android.view.View;

import app.storage.UserPrefs;

class NotSelectClickListener implements View.OnClickListener {
  final BluetoothDeviceDialog owner;
  
  NotSelectClickListener(BluetoothDeviceDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    // A card name and address that are already saved are kept as they are.
    if (TextUtils.isEmpty(UserPrefs.getInstance(this.owner.context).getBtCardName())) {
      UserPrefs.getInstance(this.owner.context).setBtCardName("暂不使用");
      UserPrefs.getInstance(this.owner.context).setBtCardAddr("");
    } 
    this.owner.getHandler().sendEmptyMessage(998);
  }
}
