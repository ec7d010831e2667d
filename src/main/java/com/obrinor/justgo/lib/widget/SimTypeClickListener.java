/*
 * Saves the SIM card type the user picked in SimTypeDialog, then opens MyTrafficCardsActivity and
 * closes the dialog.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;

import app.storage.UserPrefs;

class SimTypeClickListener implements View.OnClickListener {
  final SimTypeDialog owner;
  
  SimTypeClickListener(SimTypeDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    int id = view.getId();
    // The clicked view's id selects the stored value. Any id other than the SWP and BT options,
    // including select_sim_no, stores "no_sim".
    if (id == R.id.select_sim_swp) {
      UserPrefs.getInstance(this.owner.context).setSimCardType("sim_swp");
    } else if (id == R.id.select_sim_bt) {
      UserPrefs.getInstance(this.owner.context).setSimCardType("sim_bt");
    } else {
      UserPrefs.getInstance(this.owner.context).setSimCardType("no_sim");
    } 
    Intent intent = new Intent(this.owner.getContext(), MyTrafficCardsActivity.class);
    this.owner.getContext().startActivity(intent);
    this.owner.dismiss();
  }
}
