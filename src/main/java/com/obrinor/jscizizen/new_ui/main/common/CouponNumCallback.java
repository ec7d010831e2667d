/*
 * Shows the coupon count from the query in the mine fragment's coupon badge and makes the badge
 * visible; failures and server errors are logged and shown to the user as a toast with the
 * message.
 */
package com.obrinor.jscizizen.new_ui.main.common;

import android.view.View;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponNumResult;

import wallet.nfc.Logger;

class CouponNumCallback extends ErrorCodeActionRequestCallback<QueryCouponNumResult> {
    final MineFragment fragment;

    CouponNumCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryCouponNumResult result) {
        fragment.couponNumText.setText(result.getTotal());
        // The badge is made visible only here, so it keeps its earlier state when a request fails.
        fragment.couponNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        Logger.error("error : " + msg + ", e : " + e.getMessage());
        fragment.getBaseActivity().showToast(msg);
    }

    @Override
    public void onServerReturnError(int errorCode, String desc) {
        Logger.error("code : " + errorCode + ", msg : " + desc);
        fragment.getBaseActivity().showToast(desc);
    }
}
