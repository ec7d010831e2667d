/*
 * Runs when the unbind dialog is confirmed. It builds an unbind request carrying the Bluetooth
 * card name saved in UserPrefs and sends it through the API service, and UnbindCallback handles
 * the reply.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.toolcardinfo;

import android.view.View;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.btcard.unbind.UnbindBTCardRequest;
import app.storage.UserPrefs;

class UnbindConfirmListener implements View.OnClickListener {
    final UnbindClickListener outer;

    UnbindConfirmListener(UnbindClickListener paramUnbindClickListener) {
        this.outer = paramUnbindClickListener;
    }

    @Override
    public void onClick(View paramView) {
        UnbindBTCardRequest localUnbindBTCardRequest = new UnbindBTCardRequest();
        // The name is read when the dialog is confirmed, not when it was opened.
        localUnbindBTCardRequest.setBluetoothName(UserPrefs.getInstance(this.outer.activity.getContext()).getBtCardName());
        JustGoHttp.http(IApiService.class).unbindBTCard(true, this.outer.activity.hostActivity, localUnbindBTCardRequest, new UnbindCallback(this));
    }
}
