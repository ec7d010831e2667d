/*
 * Receives the map of read cards from the card channel. On success it hides the loading view and
 * passes the map to CardsLoadRunnable on the UI thread. Failures are split by error code into a
 * service restart, a plain message, or a reset of the stored card count followed by
 * checkRealNameAndOpen(true).
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import app.nfc.channel.ResultCallback;
import app.storage.UserPrefs;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.nfc.entity.TsmCard;
import wallet.nfc.Logger;

import java.util.Map;

class ReadCardCallback implements ResultCallback<Map<String,TsmCard>> {
    final MyTrafficCardsActivity activity;

    ReadCardCallback(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onFailure(String paramString1, String paramString2) {
        this.activity.hideLoading();
        Logger.error("读卡失败" + paramString1);
        // For code -9999, the activity's selectedIndex counts restarts. While it is 4 or less, the
        // services are restarted and the count goes up by one. Once it is above 4, the error text
        // is simply shown.
        if (("-9999".equals(paramString1))) {
            if (this.activity.selectedIndex > 4) {
                this.activity.hideLoading();
                this.activity.showMessage(paramString2, 1);
                return;
            }
            Logger.error("connect to aidl service err, need close & retry" + this.activity.selectedIndex);
            this.activity.showMessage("钱包服务连接失败，请重新进入读取", 1);
            IssueCardHandler.getInstance().restartServices(activity.getContext().getApplicationContext());
            this.activity.selectedIndex += 1;
            return;
        }
        if("-6666".equals(paramString1)){
            this.activity.hideLoading();
            this.activity.showMessage(paramString2, 1);
            return;
        }
        UserPrefs.getInstance(this.activity.getContext()).setCardNumberSize(0);
        this.activity.checkRealNameAndOpen(true);
    }

    @Override
    public void onSuccess(Map<String,TsmCard> paramList) {
        this.activity.hideLoading();
        Logger.info("读卡成功");
        this.activity.runOnUiThread(new CardsLoadRunnable(this, paramList));
    }
}
