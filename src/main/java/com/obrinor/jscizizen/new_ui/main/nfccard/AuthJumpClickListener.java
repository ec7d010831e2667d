/*
 * Opens the authentication screen from the NFC card page. The intent goes to
 * LoginGuard.startIfLoggedIn instead of being started directly.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.view.View;

import app.common.LoginGuard;
import com.obrinor.jscizizen.new_ui.mine.auth.AuthActivity;

class AuthJumpClickListener implements View.OnClickListener {
   final MyNFCCardActivity activity;

   AuthJumpClickListener(MyNFCCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(this.activity.getContext(), AuthActivity.class);
      LoginGuard.startIfLoggedIn(this.activity.getContext(), intent);
   }
}
