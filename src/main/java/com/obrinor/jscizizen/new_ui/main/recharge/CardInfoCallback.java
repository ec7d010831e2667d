/*
 * Handles the result of a card read made before a recharge. A read that has a card number and a
 * balance is stored on the holder's activity, which then recharges against its order ID. An empty
 * field or a failure shows the message, opens the result page and closes the activity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.text.TextUtils;

import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.nfc.entity.TsmCard;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class CardInfoCallback implements ResultCallback<TsmCard> {

	final RechargeCardListCallback holder;

	CardInfoCallback(RechargeCardListCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onSuccess(TsmCard data) {
		Logger.debug("recharge", "++++++++++++++++read card info : " + data);

		if (TextUtils.isEmpty(data.getCardNo()) || TextUtils.isEmpty(data.getBalance())) {
			onFailure(null, "读卡失败");
			return;
		}
		holder.activity.tsmCard = data;
		holder.activity.rechargeCard(holder.activity.orderInfo.getRechargeOrderID());
	}

	@Override
	public void onFailure(String code, String errMsg) {
		holder.activity.showToast(errMsg);
		// Services restart only for code "1"; the null code passed from onSuccess skips the
		// restart.
		if (code != null && "1".equals(code)) {
			IssueCardHandler.getInstance().restartServices(holder.activity.getActivity());
		}
		holder.activity.openResultPage();
		holder.activity.finish();
	}

}
