/*
 * Copies each page title reported by WebViewWrapper into JustGoInnerWebActivity's toolbar. That
 * activity hides its toolbar, so the text is set but not shown.
 */
package com.obrinor.jscizizen.new_ui.web;

import app.webview.WebViewWrapper;

class InnerTitleCallback implements WebViewWrapper.TitleCallback {
    final JustGoInnerWebActivity activity;

    InnerTitleCallback(JustGoInnerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(String title) {
        activity.toolbar.setTitleText(title);
    }
}
