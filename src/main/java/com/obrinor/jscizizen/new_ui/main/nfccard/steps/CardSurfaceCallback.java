/*
 * Receives the answer to a card surface query and, on success, stores the returned image URL in
 * user preferences under the card type and number it was built with. Both error paths only write a
 * log line, and the screen is not told.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import app.storage.UserPrefs;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.cardsurface.QueryCardSurfaceResult;
import wallet.nfc.Logger;

class CardSurfaceCallback extends ErrorCodeActionRequestCallback<QueryCardSurfaceResult> {

    final IssuerCardSelectTypeActivity activity;
    final String cardType;
    final String cardNo;

    CardSurfaceCallback(IssuerCardSelectTypeActivity activity, String cardType, String cardNo) {
        this.activity = activity;
        this.cardType = cardType;
        this.cardNo = cardNo;
    }

    @Override
    public void onSuccess(QueryCardSurfaceResult result) {
        UserPrefs.getInstance(activity.context).saveCardSurface(cardType, cardNo, result.getImageUrl());
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        // Server errors and transport failures differ only in their log text, and neither one
        // retries.
        Logger.error("error 没有取到卡面图片" + msg);
    }

    @Override
    public void onFailure(String error, Exception Exception) {
        Logger.error("没有取到卡面图片" + error);
    }
}
