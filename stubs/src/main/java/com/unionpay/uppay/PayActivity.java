package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * Stand-in for the UnionPay plugin's pay screen, which is not served: it shows nothing and at once
 * returns "pay_result" for the transaction number it was given ("fail" without one).
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.payResultFor(getIntent().getStringExtra("tn")));
        setResult(RESULT_OK, data);
        finish();
    }
}
