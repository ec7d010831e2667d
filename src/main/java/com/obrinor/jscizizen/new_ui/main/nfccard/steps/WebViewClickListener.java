/*
 * Click handler built with a CheckDeviceCallback. It opens JustGoWebViewActivity with the given
 * url and a title made of the current city's name plus a fixed suffix, using the parent callback's
 * activity both as the context and to start the screen.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.view.View;

import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

import app.dornevan.JiangsuCityRegistry;

class WebViewClickListener implements View.OnClickListener {

    final CheckDeviceCallback parent;
    final String url;

    WebViewClickListener(CheckDeviceCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent webviewIntent = new Intent(parent.activity.getContext(), JustGoWebViewActivity.class);
        webviewIntent.putExtra("title", JiangsuCityRegistry.getCurrentCity().getCityName() + "NFC交通卡公测");
        webviewIntent.putExtra("url", url);
        parent.activity.startActivity(webviewIntent);
    }
}
