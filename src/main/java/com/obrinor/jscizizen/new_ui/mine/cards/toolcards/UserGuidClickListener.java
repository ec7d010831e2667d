/*
 * Click handler that opens UserGuidActivity, using the cards activity as the intent's context. The
 * current screen stays open, unlike AuthClickListener when its finish flag is set.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.settings.userguid.UserGuidActivity;

class UserGuidClickListener implements View.OnClickListener {
    final MyTrafficCardsActivity activity;

    UserGuidClickListener(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, UserGuidActivity.class);
        this.activity.startActivity(localIntent);
    }
}
