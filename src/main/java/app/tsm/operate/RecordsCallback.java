/*
 * Final step of AbsTsmOperateService.readCardInfo: it receives the record list, closes the
 * service's channel first in both outcomes, then reports the finished card or an error to the
 * caller's callback.
 */
package app.tsm.operate;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import java.util.ArrayList;

import wallet.nfc.Logger;

class RecordsCallback implements ResultCallback<ArrayList<CardRecord>> {

    final ResultCallback callback;

    final TsmCard card;
    final AbsTsmOperateService service;

    RecordsCallback(AbsTsmOperateService service, ResultCallback callback, TsmCard card) {
        this.service = service;

        this.callback = callback;
        this.card = card;
    }

    @Override
    public void onSuccess(ArrayList<CardRecord> data) {

        // Closed here because readCardInfo returns without closing once it has handed control to
        // this callback.
        service.closeChannel();

        if (callback != null) {
            // A card without a number counts as invalid and ends in notifyResult with null, which
            // reports code 0000.
            if (card != null && (!TextUtils.isEmpty(card.getCardNo()))) {
                card.setCardRecords(data);
                Logger.debug("------> read card record end succ");
                callback.onSuccess(card);
            } else {
                Logger.debug("------> read card record end invalid");
                service.notifyResult(callback, (TsmReturnApdu) null);
            }
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        service.closeChannel();
        Logger.debug("------> read card record end fail");
        TsmReturnApdu result = new TsmReturnApdu();
        result.setStatus(errCode);
        result.setResponseData(errMsg);
        // The record-read error code and message reach the caller unchanged, through notifyResult.
        service.notifyResult(callback, result);
    }
}
