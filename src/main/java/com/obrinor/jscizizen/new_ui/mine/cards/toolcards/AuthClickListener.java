/*
 * Click handler that opens the authentication screen by handing an intent to LoginGuard, which
 * decides whether to start it, and can also close the cards activity.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.auth.AuthActivity;
import app.common.LoginGuard;

class AuthClickListener implements View.OnClickListener {
    final MyTrafficCardsActivity activity;
    final boolean finishCurrActivity;
    AuthClickListener(MyTrafficCardsActivity paramMyTrafficCardsActivity, boolean paramBoolean) {
        this.activity = paramMyTrafficCardsActivity;
        this.finishCurrActivity = paramBoolean;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getContext(), AuthActivity.class);
        LoginGuard.startIfLoggedIn(this.activity.getContext(), intent);
        // The cards activity is finished whether or not LoginGuard actually started the new
        // screen.
        if (this.finishCurrActivity) {
            this.activity.finish();
        }
    }
}
