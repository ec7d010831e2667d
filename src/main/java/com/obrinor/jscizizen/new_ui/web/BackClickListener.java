/*
 * Toolbar back-arrow handler for JustGoEventWebActivity: it steps the web view back and passes the
 * activity's closeOnBack flag to goBack.
 */
package com.obrinor.jscizizen.new_ui.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final JustGoEventWebActivity activity;

    BackClickListener(JustGoEventWebActivity wrapper) {
        this.activity = wrapper;
    }

    @Override
    public void onClick(View v) {
        activity.webHelper.goBack(activity.closeOnBack);
    }
}
