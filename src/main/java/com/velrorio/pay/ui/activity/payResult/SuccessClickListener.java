/*
 * Handles the confirm button on SuccessActivity: it adds the activity's resultBundle to the launch
 * intent, sets result code 8 and finishes, matching the back key path.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.view.View;

class SuccessClickListener implements View.OnClickListener {
    final SuccessActivity activity;

    SuccessClickListener(SuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.putExtras(activity.resultBundle);
        activity.setResult(8, intent);
        activity.finish();
    }
}
