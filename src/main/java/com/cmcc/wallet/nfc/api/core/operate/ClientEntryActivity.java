/*
 * Hands the Intent this activity was started with to the operator held by MocamManager; onResult
 * closes the screen once a "response" extra was found.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.app.Activity;
import android.os.Bundle;

import com.cmcc.wallet.nfc.api.core.service.MocamManager;

public class ClientEntryActivity extends Activity implements ResponseListener {
    @Override
    public void onPrepare(String text) {

    }

    @Override
    public void onResult(String result) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardOperator cardOperator = MocamManager.getInstance().getOperator();
        // With no operator the activity stays open.
        if (cardOperator != null) {
            cardOperator.parseResponse(getIntent(), this);
        }
    }
}
