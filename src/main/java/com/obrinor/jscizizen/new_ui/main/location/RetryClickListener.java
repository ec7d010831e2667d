/*
 * Starts positioning again when the reset text is tapped: it swaps the reset icon for the progress
 * spinner and passes PositionActivity as the location callback.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import android.view.View;

import com.obrinor.jscizizen.location.LocationManager;

class RetryClickListener implements View.OnClickListener {
    final PositionActivity activity;

    RetryClickListener(PositionActivity positionActivity) {
        activity = positionActivity;
    }

    /**
     * 点击文字，重新定位
     */
    @Override
    public void onClick(View v) {
        activity.resetIcon.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        LocationManager.getInstance().requestLocation(activity);
    }
}
