/*
 * Confirm action of the real-name prompt. It starts the authentication screen through
 * LoginGuard.startIfLoggedIn and finishes the introduce activity, so after verification the user
 * enters the open-card flow again from the start.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.view.View;

import app.common.LoginGuard;
import com.obrinor.jscizizen.new_ui.mine.auth.AuthActivity;

class RealNameAuthClickListener implements View.OnClickListener {
   final OpenCardNextClickListener owner;

   RealNameAuthClickListener(OpenCardNextClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(this.owner.activity.hostActivity, AuthActivity.class);
      LoginGuard.startIfLoggedIn(this.owner.activity.hostActivity, intent);
      this.owner.activity.finish();
   }
}
