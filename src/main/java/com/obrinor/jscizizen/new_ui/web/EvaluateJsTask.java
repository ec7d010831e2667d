/*
 * Runnable that InnerCardInfoCallback posts to the web view, so the card-info script is evaluated
 * on that view's thread; the null callback discards the script's return value.
 */
package com.obrinor.jscizizen.new_ui.web;

class EvaluateJsTask implements Runnable {

    final InnerCardInfoCallback callback;
    final String                script;

    EvaluateJsTask(InnerCardInfoCallback callback, String script) {
        this.callback = callback;
        this.script = script;
    }

    @Override
    public void run() {
        callback.activity.webHelper.getWebView().evaluateJavascript(script, null);
    }
}
