/*
 * Copies each page title reported by WebViewWrapper into JustGoEventWebActivity's toolbar, so the
 * toolbar follows navigation inside the web view.
 */
package com.obrinor.jscizizen.new_ui.web;

import app.webview.WebViewWrapper;

class EventTitleCallback implements WebViewWrapper.TitleCallback {

    final JustGoEventWebActivity activity;

    EventTitleCallback(JustGoEventWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(String title) {
        activity.toolbar.setTitleText(title);
    }
}
