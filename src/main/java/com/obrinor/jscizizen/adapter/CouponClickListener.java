/*
 * Forwards a tap on a coupon row's use-now button to the CouponListAdapter's callback, passing the
 * coupon that was bound when the listener was made.
 */
package com.obrinor.jscizizen.adapter;

import android.view.View;

import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

class CouponClickListener implements View.OnClickListener {
    final CouponListAdapter outer;
    final QueryCouponListResult.RowsBean bean;

    CouponClickListener(CouponListAdapter outer, QueryCouponListResult.RowsBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // When no callback has been set, the tap is ignored.
        if (outer.clickListener != null) {
            outer.clickListener.onCouponClick(bean);
        }
    }
}
