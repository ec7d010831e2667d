/*
 * Runs on the main screen 500 ms after initContent posts it, and opens dialogs for update data
 * carried as extras in the activity's launch intent.
 */
package com.obrinor.jscizizen.new_ui.main;

import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.net.business.basic.version.QueryAppVersionResult;

class UpdateIntentRunnable implements Runnable {
    final JsyktMainActivity activity;
    UpdateIntentRunnable(JsyktMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The two checks are independent, so both dialogs can open, app update first. Each extra
        // must hold the type it is cast to, or the cast throws ClassCastException.
        if (activity.getIntent().hasExtra("key_update_data")) {
            activity.showAppUpdateDialog(
                    (QueryAppVersionResult) activity.getIntent().getSerializableExtra(
                            "key_update_data"));
        }
        if (activity.getIntent().hasExtra("key_update_agreement_data")) {
            activity.showAgreementUpdateDialog(
                    (QueryAgreementVersionResult) activity.getIntent().getSerializableExtra(
                            "key_update_agreement_data"));
        }
    }
}
