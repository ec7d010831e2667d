/*
 * Shows the open-card agreement in the shared web view screen. The agreement is a bundled HTML
 * page from the app's assets, passed as the title and url extras.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

class OpenCardProtocolClickListener implements View.OnClickListener {
   final OpenCardIntroduceActivity activity;

   OpenCardProtocolClickListener(OpenCardIntroduceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity.getContext(), JustGoWebViewActivity.class);
      intent.putExtra("title", "江苏一卡通开卡协议");
      intent.putExtra("url", "file:///android_asset/jst_open_card_protocol.html");
      this.activity.startActivity(intent);
   }
}
