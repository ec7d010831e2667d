/*
 * Turns an NFC card read into the next screen or write step, using state the scan activity already
 * holds. oprType picks the mode. trApduResult is filled earlier by the prepare-card request,
 * orderId names the order for a TSM recharge, and cityCodes lists the supported cities.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.content.Intent;

import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.nfc.entity.TsmCard;

import app.dornevan.carrier.UnionBinder;
import app.nfc.channel.ResultCallback;
import app.service.bind.BindingManager;
import app.tsm.operate.TrTsmService;
import wallet.nfc.Logger;

/**
 * Card read from a tapped tag. Scan mode shows the card if its city is supported; recharge mode
 * runs the server's write commands on it, or, when the server gave none, the TSM recharge.
 */
class CardReadCallback implements ResultCallback<TsmCard> {
    final ScanEntityCardActivity activity;
    final Intent tagIntent;

    CardReadCallback(ScanEntityCardActivity activity, Intent tagIntent) {
        this.activity = activity;
        this.tagIntent = tagIntent;
    }

    @Override
    public void onSuccess(TsmCard card) {
        Logger.debug("card " + card.getCardNo() + " read from " + tagIntent.getAction());
        // With type 2 the loading view is not hidden here; the write and recharge callbacks hide
        // it when they finish.
        if (2 == activity.oprType) {
            if (activity.trApduResult != null) {
                TrTsmService service = (TrTsmService) ((UnionBinder) BindingManager.getInstance()
                        .getBinder(activity.getContext(), IssueCardHandler.unionService)).getService();
                // The first batch of commands runs on the card synchronously, so their answers are
                // already stored when startTrRechargeNext sends the result back.
                WriteCardNextCallback.transmitCommands(activity, service, activity.trApduResult);
                activity.startTrRechargeNext(service, activity.trApduResult);
            } else {
                activity.startTsmRecharge(card, activity.orderId);
            }
            return;
        }
        activity.hideLoading();
        // The issuer code is mapped to a city code first, so the check compares city codes with
        // city codes.
        if (!activity.cityCodes.contains(activity.mapCityCode(card.getCardIssuerCode()))) {
            activity.showToast("暂不支持该城市交通卡");
            return;
        }
        // The records screen takes this card as the TR card.
        IssueCardHandler.getInstance().setNfcCard(card);
        Intent intent = new Intent(activity.getContext(), ShowEntityCardInfoActivity.class);
        intent.putExtra("cardInfo", card);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.hideLoading();
        activity.showToast("读卡失败，请重新贴卡 " + code);
    }
}
