package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

import java.util.List;

import wallet.nfc.Logger;

/**
 * Handles the used-coupon list response; fragment.page decides whether rows replace the list (page
 * 1) or are appended.
 */
class CouponListCallback extends ErrorCodeActionRequestCallback<QueryCouponListResult> {

    final UseRecordCouponFragment fragment;

    CouponListCallback(UseRecordCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QueryCouponListResult queryCouponListResult) {
        // A null result or null rows shows the empty view on page 1; later pages keep the loaded
        // items.
        if (queryCouponListResult != null && queryCouponListResult.getRows() != null) {
            List coupons = queryCouponListResult.getRows();
            Logger.debug("UseRecordCouponFragment----->" + coupons.size());
            if (coupons.size() > 0) {
                // On page 1 old rows are cleared so a refresh does not duplicate entries.
                if (fragment.page == 1) {
                    fragment.adapter.clear();
                    fragment.refreshLayout.finishRefresh();
                } else {
                    fragment.refreshLayout.finishLoadMore();
                }
                fragment.adapter.addAll(coupons);
                fragment.adapter.notifyDataSetChanged();
                fragment.showList();
            } else {
                // An empty first page means no coupons at all; an empty later page only ends
                // loading more.
                if (fragment.page == 1) {
                    fragment.refreshLayout.finishRefreshWithNoMoreData();
                    fragment.showEmpty();
                } else {
                    fragment.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (fragment.page == 1) {
            fragment.refreshLayout.finishRefresh();
            fragment.showEmpty();
        } else {
            fragment.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailure(String e, Exception exception) {
        // Failure on the first page leaves nothing to show, so the empty view replaces the list;
        // later pages keep what is already loaded, and the next load-more asks for the failed
        // page again.
        if (fragment.page == 1) {
            fragment.refreshLayout.finishRefresh(false);
            fragment.showEmpty();
        } else {
            fragment.page--;
            fragment.refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onServerReturnError(int errno, String errmsg) {
        if (fragment.page == 1) {
            fragment.refreshLayout.finishRefresh(false);
            fragment.showEmpty();
        } else {
            fragment.page--;
            fragment.refreshLayout.finishLoadMore(false);
        }
    }

}
