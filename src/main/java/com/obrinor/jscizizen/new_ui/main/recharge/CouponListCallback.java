/*
 * Handles the coupon list reply for RechargeActivity. It filters the returned rows into
 * activity.couponList, gives them to couponDialog, and shows the dialog only when something usable
 * is left. Every path first dismisses the loading indicator, and both error paths end in a toast.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

import java.util.List;

class CouponListCallback extends ErrorCodeActionRequestCallback<QueryCouponListResult> {

    final RechargeActivity activity;

    CouponListCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryCouponListResult result) {
        activity.dismissLoading();

        List<QueryCouponListResult.RowsBean> datas = result != null ? result.getRows() : null;
        // A null result, null rows or an empty list only shows a toast, and couponList keeps its
        // previous contents in that case.
        if (result == null || datas == null || datas.size() <= 0) {
            activity.showToast("暂无优惠券");
        } else {
            activity.couponList.clear();
            // 过滤掉不可用的优惠券
            for (QueryCouponListResult.RowsBean coupon : datas) {
                // A row is kept only when useStatus is "1", timeStatus is "2" and couponType is
                // not "TC001". Putting the constant first means null fields do not throw.
                if ("1".equals(coupon.getUseStatus())
                        && "2".equals(coupon.getTimeStatus())
                        && !"TC001".equals(coupon.getCouponType())) {
                    activity.couponList.add(coupon);
                }
            }
            activity.couponDialog.setCoupons(activity.couponList);
            // If every row was filtered out, neither a dialog nor a toast appears.
            if (activity.couponDialog.hasCoupons()) {
                activity.couponDialog.show();
            }
        }

    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        activity.dismissLoading();
        activity.showToast("获取优惠券失败:" + errorCode);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        activity.dismissLoading();
        activity.showToast("获取优惠券失败:" + message);
    }

}
