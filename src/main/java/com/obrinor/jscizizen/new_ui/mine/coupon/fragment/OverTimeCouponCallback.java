/*
 * Applies a page of expired-coupon results to ExpiredCouponFragment. fragment.page decides between
 * replacing the list on page 1 and appending on later pages. Empty or missing rows show the empty
 * view on page 1, and an empty later page shows a toast. Later pages never clear items already
 * shown.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import wallet.nfc.Logger;

import java.util.List;

class OverTimeCouponCallback extends ErrorCodeActionRequestCallback<QueryCouponListResult>
	{
		final ExpiredCouponFragment fragment;

		OverTimeCouponCallback(ExpiredCouponFragment expiredCouponFragment)
		{
			fragment = expiredCouponFragment;
		}

		@Override
		public void onSuccess(QueryCouponListResult result)
		{
			if (result != null && result.getRows() != null)
			{
				List<QueryCouponListResult.RowsBean> list = result.getRows();
				Logger.debug("OverTimeCouponFragment----->" + list.size());
				if (list.size() > 0)
				{
					// Clearing only on page 1 makes a refresh replace the list, while later pages
					// add after the existing rows.
					if (fragment.page == 1)
					{
						fragment.adapter.clear();
						fragment.refreshLayout.finishRefresh();
					} else
					{
						fragment.refreshLayout.finishLoadMore();
					}
					fragment.adapter.addAll(list);
					fragment.adapter.notifyDataSetChanged();
					fragment.showList();
				} else
				{
					if (fragment.page == 1)
					{
						fragment.refreshLayout.finishRefresh();
						fragment.showEmpty();
					} else
					{
						// An empty later page closes load-more normally and leaves page unchanged,
						// so the next load-more asks for the page after it.
						fragment.getBaseActivity().showToast("已经没有啦");
						fragment.refreshLayout.finishLoadMore();
					}
				}
			} else
			{
				if (fragment.page == 1)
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
			// Failures close the refresh or load-more state with the same calls used on success; a
			// failed later page is asked for again by the next load-more.
			if (fragment.page == 1)
			{
				fragment.refreshLayout.finishRefresh();
				fragment.showEmpty();
			} else
			{
				fragment.page--;
				fragment.refreshLayout.finishLoadMore();
			}

        }

		@Override
		public void onServerReturnError(int code, String resultMsg)
		{
			// Server errors take the same paths as network failures. A failure on page 3 steps
			// page back to 2, and the next load-more returns it to 3.
			if (fragment.page == 1)
			{
				fragment.refreshLayout.finishRefresh();
				fragment.showEmpty();
			} else
			{
				fragment.page--;
				fragment.refreshLayout.finishLoadMore();
			}

        }
	}
