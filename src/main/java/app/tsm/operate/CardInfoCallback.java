/*
 * Completes a card read once its records arrive. On success, the records are attached to the card
 * and the card is passed to the wrapped callback. On failure, the code and message are packed into
 * a TsmReturnApdu and passed to the service's notifyError. Unlike RecordsCallback, it does not
 * close any channel.
 */
package app.tsm.operate;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import wallet.nfc.Logger;

import java.util.ArrayList;

class CardInfoCallback implements ResultCallback<ArrayList<CardRecord>> {

    final BaseTsmService service;

    final TsmCard card;

    final ResultCallback callback;

    CardInfoCallback(BaseTsmService service, TsmCard card, ResultCallback callback) {
        this.service = service;
        this.card = card;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<CardRecord> data) {
        card.setCardRecords(data);
        Logger.i("in read card info, do call back");
        if (callback != null)
            callback.onSuccess(card);
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        TsmReturnApdu resp = new TsmReturnApdu();
        resp.setStatus(errCode);
        resp.setResponseData(errMsg);
        service.notifyError(callback, resp);
    }
}
