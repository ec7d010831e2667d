/*
 * Moves the activity's intro pager forward one page when a message with what 999 arrives;
 * BannerPageListener posts that message again after each page change.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final OpeningNFCCardActivity activity;

    AutoScrollHandler(OpeningNFCCardActivity inner) {
        this.activity = inner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Other messages are dropped, because dispatchMessage is overridden without calling the
        // superclass.
        if (999 == msg.what) {
            this.activity.introPager.setCurrentItem(this.activity.introPager.getCurrentItem() + 1);
        }

    }

}
