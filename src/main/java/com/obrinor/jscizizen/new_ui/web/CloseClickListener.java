/*
 * Toolbar close handler for JustGoEventWebActivity: it finishes hostActivity outright and skips
 * the web history that the back arrow walks through.
 */
package com.obrinor.jscizizen.new_ui.web;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final JustGoEventWebActivity activity;

    CloseClickListener(JustGoEventWebActivity wrapper) {
        this.activity = wrapper;
    }

    @Override
    public void onClick(View v) {
        activity.hostActivity.finish();
    }
}
