/*
 * Handles the confirm button on FailureActivity: it merges the activity's resultBundle into its
 * launch intent, returns result code 8 and finishes, just as the back key does.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.view.View;

class FailureClickListener implements View.OnClickListener {
    final FailureActivity activity;

    FailureClickListener(FailureActivity failureActivity) {
        this.activity = failureActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.putExtras(activity.resultBundle);
        activity.setResult(8, intent);
        activity.finish();
    }
}
