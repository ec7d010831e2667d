/*
 * Pull-to-refresh handler for the used-coupon fragment: it resets the fragment's page to 1 and
 * reloads with the stored request, so CouponListCallback can replace the list with fresh results.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class CouponRefreshListener implements OnRefreshListener {

    final UseRecordCouponFragment fragment;

    CouponRefreshListener(UseRecordCouponFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        fragment.page = 1;
        fragment.loadCoupons(fragment.request);
    }
}
