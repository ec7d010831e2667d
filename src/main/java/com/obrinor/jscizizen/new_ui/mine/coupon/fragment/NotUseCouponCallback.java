package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import wallet.nfc.Logger;

import java.util.List;

/**
 * Fills the not-used coupon list. Page 1 replaces the list and later pages append to it.
 */
class NotUseCouponCallback extends ErrorCodeActionRequestCallback<QueryCouponListResult>
	{
		final CouponListFragment fragment;

		NotUseCouponCallback(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onSuccess(QueryCouponListResult result)
		{
			if (result != null && result.getRows() != null)
			{

				// The count comes from the server total, not from the rows on this page.
				fragment.descText.setText("您有" + result.getTotal() + "张优惠券");
				List<QueryCouponListResult.RowsBean> list = result.getRows();
				Logger.debug("NotUseCouponFragment----->" + list.size());
				if (list.size() > 0)
				{
					if (fragment.pageIndex == 1)
					{
						// Clearing on page 1 keeps a refresh from showing coupons twice.
						fragment.couponAdapter.clear();
						fragment.refreshLayout.finishRefresh();
					} else
					{
						fragment.refreshLayout.finishLoadMore();
					}
					fragment.couponAdapter.addAll(list);
					fragment.couponAdapter.notifyDataSetChanged();
					fragment.showContent();
				} else
				{
					// An empty page 1 means there are no coupons; an empty later page only ends
					// the load-more.
					if (fragment.pageIndex == 1)
					{
						fragment.refreshLayout.finishRefreshWithNoMoreData();
						fragment.showEmpty();
					} else
					{
						fragment.refreshLayout.finishLoadMoreWithNoMoreData();
					}
				}
			} else
			{
				// A null result or null rows shows the empty view on page 1; later pages keep the loaded items.
				if (fragment.pageIndex == 1)
				{
					fragment.refreshLayout.finishRefresh();
					fragment.showEmpty();
				} else
				{
					fragment.refreshLayout.finishLoadMore();
				}
			}
		}

		@Override
		public void onFailure(String msg, Exception e)
		{
			// Page 1 failures show the empty view. Later failures leave the loaded items in place and
			// step the index back, so the next load-more asks for the failed page again.
			if (fragment.pageIndex == 1)
			{
				fragment.refreshLayout.finishRefresh(false);
				fragment.showEmpty();
			} else
			{
				fragment.pageIndex--;
				fragment.refreshLayout.finishLoadMore(false);
			}

        }

		@Override
		public void onServerReturnError(int code, String resultMsg)
		{
			if (fragment.pageIndex == 1)
			{
				fragment.refreshLayout.finishRefresh(false);
				fragment.showEmpty();
			} else
			{
				fragment.pageIndex--;
				fragment.refreshLayout.finishLoadMore(false);
			}

        }
	}
