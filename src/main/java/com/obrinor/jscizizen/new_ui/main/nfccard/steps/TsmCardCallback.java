/*
 * Interprets the SIM card lookup started by the SIM option in IssuerCardSelectTypeActivity.
 * Success means a card is already on the SIM, so the user is told that only one card is allowed.
 * On failure, certain error codes end with a message. Any other code leads to an operator check
 * that may set seType, request the card surface and open RechargeActivity in issuer mode for
 * request code 111.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;

import com.obrinor.jscizizen.new_ui.main.recharge.RechargeActivity;
import com.obrinor.justgo.nfc.entity.TsmCard;

import app.common.MobileInfoUtil;
import app.dornevan.JiangsuCityRegistry;
import app.nfc.channel.ResultCallback;

class TsmCardCallback implements ResultCallback<TsmCard> {

    final IssuerCardSelectTypeActivity activity;

    TsmCardCallback(IssuerCardSelectTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TsmCard card) {
        activity.dismissLoading();
        activity.showMessage("当前sim卡已有公交卡, 不支持开通多张卡片");
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        activity.dismissLoading();
        // Codes -1 and -3 share a message saying the SIM does not support the card, and -99
        // reports no SIM. These return without requesting a card surface.
        if ("-1".equals(errorCode) || "-3".equals(errorCode)) {
            activity.showMessage("当前SIM卡不支持开通交通联合卡, 请确认卡片类型");
            return;
        } else if ("-99".equals(errorCode)) {
            activity.showMessage("没有检测到SIM卡, 请确认");
            return;
        }
        // The operator type is queried again in each branch. Two operator values set seType to CM
        // or CT-SWP and continue to RechargeActivity. The others only show a message and request a
        // surface with the current seType.
        if (10086 == MobileInfoUtil.getOperatorType(activity.getContext())) {
            activity.seType = "CM";
            activity.requestCardSurface(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType);
            Intent intent = new Intent(activity.getContext(), RechargeActivity.class);
            intent.putExtra("payType", "issuer");
            intent.putExtra("seType", activity.seType);
            activity.startActivityForResultSafely(intent, 111);

        } else if (10000 == MobileInfoUtil.getOperatorType(activity.getContext())) {
            activity.seType = "CT-SWP";
            activity.requestCardSurface(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType);
            Intent intent = new Intent(activity.getContext(), RechargeActivity.class);
            intent.putExtra("payType", "issuer");
            intent.putExtra("seType", activity.seType);
            activity.startActivityForResultSafely(intent, 111);

        } else if (10010 == MobileInfoUtil.getOperatorType(activity.getContext())) {
            activity.showMessage("当前不支持联通开卡");
            activity.requestCardSurface(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType);
        } else {
            activity.showMessage("没有检测到SIM卡");
            activity.requestCardSurface(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType);
        }
    }
}
