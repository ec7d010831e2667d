package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more advances the page before requesting; the callback treats any page other than 1 as an
 * append.
 */
class CouponLoadMoreListener implements OnLoadMoreListener {
    final UseRecordCouponFragment fragment;

    CouponLoadMoreListener(UseRecordCouponFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is decremented when the request fails, not when it returns nothing.
        fragment.page ++;
        fragment.loadCoupons(fragment.request);
    }
}
