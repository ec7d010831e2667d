/*
 * Handles the server query for the Bluetooth card bound to the account. Every outcome (failure,
 * server error or success) ends by calling loadCards on the activity, so card reading continues
 * whether or not the query worked. Only a success with a non-empty Bluetooth name also saves the
 * card's MAC and name to UserPrefs.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.btcard.QueryBindedBTCardResult;
import wallet.nfc.Logger;
import app.storage.UserPrefs;

class QueryBtCardCallback extends ErrorCodeActionRequestCallback<QueryBindedBTCardResult> {
    final MyTrafficCardsActivity activity;

    QueryBtCardCallback(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onFailure(String paramString, Exception paramException) {
        Logger.info("获取当前账号绑定的蓝牙卡失败 : " + paramString);
        activity.loadCards();
    }

    @Override
    public void onServerReturnError(int paramInt, String paramString) {
        Logger.info("error 获取当前账号绑定的蓝牙卡失败 : " + paramString);
        activity.loadCards();
    }

    @Override
    public void onSuccess(QueryBindedBTCardResult paramQueryBindedBTCardResult) {
        // A null result or an empty name skips saving, which leaves any previously stored address
        // and name in place.
        if ((paramQueryBindedBTCardResult != null) && (!TextUtils.isEmpty(paramQueryBindedBTCardResult.getBluetoothName())) && (!TextUtils.isEmpty(paramQueryBindedBTCardResult.getBluetoothName()))) {
            UserPrefs.getInstance(this.activity.hostActivity).setBtCardAddr(paramQueryBindedBTCardResult.getMac());
            UserPrefs.getInstance(this.activity.hostActivity).setBtCardName(paramQueryBindedBTCardResult.getBluetoothName());
        }
        this.activity.loadCards();
    }
}
