/*
 * Back button handler attached by bindBackButton: cancels the requests filed under the activity's
 * tag, then finishes the activity.
 */
package com.velrorio.pay.ui.base;

import android.view.View;

import sdk.core.base.request.ApiResult;

class BackClickListener implements View.OnClickListener {
    final CommonBaseActivity activity;

    BackClickListener(CommonBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ApiResult.cancelRequest(activity.tag);
        activity.finish();
    }
}
