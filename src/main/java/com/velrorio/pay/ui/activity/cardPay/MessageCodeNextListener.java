package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

/**
 * Picks the next step by cardType: "0" requests an SMS code, "1" requests the credit-card SMS code, anything else
 * does nothing.
 */
class MessageCodeNextListener implements View.OnClickListener{

    final InputMessageCodeActivity activity;
    MessageCodeNextListener(InputMessageCodeActivity inputMessageCodeActivity){
        activity = inputMessageCodeActivity;
    }

    @Override
    public void onClick(View view) {

        if(TextUtils.equals("0",activity.cardType)){
            activity.requestSmsCode("4");

        }else if(TextUtils.equals("1",activity.cardType)){
            activity.requestCreditMsgCode();

        }
    }
}
