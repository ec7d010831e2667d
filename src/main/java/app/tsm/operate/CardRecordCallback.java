/*
 * Ends a Bluetooth card read when the record list arrives or fails. Both paths first call
 * verifyStatusTwo on the SDK and clear service.seOpened, then report. On success the records are
 * attached to the card and the card is returned; failures go back through notifyResult.
 */
package app.tsm.operate;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import com.bravefen.mpsblesdk.MpsBleSdk;
import com.obrinor.justgo.nfc.entity.CardRecord;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import wallet.nfc.Logger;

import java.util.ArrayList;

class CardRecordCallback implements ResultCallback<ArrayList<CardRecord>> {
    final CuccWalletTsmService service;
    final ResultCallback callback;
    final TsmCard card;

    CardRecordCallback(CuccWalletTsmService service, ResultCallback callback, TsmCard card) {
        this.service = service;
        this.callback = callback;
        this.card = card;
    }

    @Override
    public void onSuccess(final ArrayList<CardRecord> result) {
        /*关闭蓝牙卡se连接*/
        Logger.i("****** close bt se channel start.");

        // The close result is only logged; reporting goes ahead whether or not closing worked.
        boolean serviceRet = MpsBleSdk.getInstance().verifyStatusTwo();
        service.seOpened = false;

        Logger.i("****** close channel result : " + serviceRet);

        // The else belongs to the inner if, so nothing is reported when callback is null. A card
        // without a number is reported as a failure through notifyResult with a null reply.
        if (this.callback != null)
            if (this.card != null && !TextUtils.isEmpty(this.card.getCardNo())) {
                this.card.setCardRecords(result);
                Logger.i("------> read card record end succ");
                this.callback.onSuccess(this.card);
            } else {
                Logger.i("------> read card record end invalid");
                this.service.notifyResult(this.callback, (TsmReturnApdu) null);
            }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        /*关闭蓝牙卡se连接*/
        Logger.i("--****** close bt se channel start.");

        boolean serviceRet = MpsBleSdk.getInstance().verifyStatusTwo();
        service.seOpened = false;

        Logger.i("--****** close channel result : " + serviceRet);

        Logger.i("------> read card record end fail");
        // Wraps code and message as a reply so notifyResult forwards them as status and data.
        TsmReturnApdu apdu = new TsmReturnApdu();
        apdu.setStatus(errCode);
        apdu.setResponseData(errMsg);
        this.service.notifyResult(this.callback, apdu);
    }
}
