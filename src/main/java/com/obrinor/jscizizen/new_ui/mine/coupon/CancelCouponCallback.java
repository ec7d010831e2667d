/*
 * Handles the server reply to a coupon request made from MyCouponListActivity. Every outcome first
 * hides the loading indicator. Both failure paths then toast the message, and success moves on to
 * the order status query.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class CancelCouponCallback extends ErrorCodeActionRequestCallback<Object>
    {
        final MyCouponListActivity activity;

        CancelCouponCallback(MyCouponListActivity couponListActivity)
        {
            activity = couponListActivity;
        }

        @Override
        public void onFailure(String msg, Exception e)
        {
            activity.hideLoading();
            activity.showToast("核销失败:" + msg);
        }

        @Override
        public void onServerReturnError(int code, String resultMsg)
        {
            activity.hideLoading();
            activity.showToast("核销失败:" + resultMsg);
        }

        @Override
        public void onSuccess(Object result)
        {
            activity.hideLoading();
            // Only success goes on to query the order status; network failure and server error
            // stop after their toast.
            activity.queryOrderStatus();
        }
    }
