/*
 * Gates the card-number next step: a tap reads cardNoEdit and hands control to
 * InputCardNoActivity.checkNetwork only when the length rule passes.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import sdk.common.core.util.ToastUtils;

class CardNoNextListener implements View.OnClickListener{
    final InputCardNoActivity activity;
    CardNoNextListener(InputCardNoActivity inputCardNoActivity1){
       activity = inputCardNoActivity1;
    }
    public void onClick(View view) {
        String cardNum=activity.cardNoEdit
                .getText().toString();
        // Only length is checked: 15 characters shows a toast, while 16 or 19 go on to
        // checkNetwork.
        if (cardNum.length() < 16) {
            ToastUtils.showText(activity.context,"卡号不能小于16位");
        } else {
            activity.checkNetwork();
        }
    }
}
