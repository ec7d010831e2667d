/*
 * Receives the city card-agreement query started from IssuerCardSelectTypeActivity. On success it
 * opens NewsInfoActivity with a fixed title and the returned content as extras. A transport
 * failure and a server error both show the same contact-support message, so the user cannot tell
 * which of the two happened.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.license.QueryCityLicenseResult;
import com.obrinor.jscizizen.new_ui.main.news.NewsInfoActivity;

class CityLicenseCallback extends ErrorCodeActionRequestCallback<QueryCityLicenseResult> {

    final IssuerCardSelectTypeActivity activity;

    CityLicenseCallback(IssuerCardSelectTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryCityLicenseResult queryCityLicenseResult) {
        Intent intent = new Intent(activity.getContext(), NewsInfoActivity.class);
        intent.putExtra("title", "开卡协议");
        intent.putExtra("content", queryCityLicenseResult.getContent());
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(String code, Exception e) {
        activity.showMessage("未取到开卡协议内容, 请联系客服");
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.showMessage("未取到开卡协议内容, 请联系客服");
    }
}
