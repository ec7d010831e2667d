/*
 * Consumes every long click on its view by returning true, so the view's default long-press
 * handling does not run.
 */
package com.webank.facelight.ui;

import android.view.View;

/**
 * Long Click Listener for Protocol
 *
 */
class ProtocolLongClickListener implements View.OnLongClickListener {
    final FaceProtocalActivity activity;

    ProtocolLongClickListener(final FaceProtocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        return true;
    }
}
