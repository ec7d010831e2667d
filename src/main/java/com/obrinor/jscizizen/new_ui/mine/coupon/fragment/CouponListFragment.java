/*
 * Shows the unused coupons for one card request, with pull-to-refresh, paged load-more and a
 * redeem-code box. newInstance puts the request in the arguments, and the fragment reads it again
 * each time it becomes visible. queryCoupons resends it with pageIndex, and NotUseCouponCallback
 * fills the adapter and switches between the content and empty layouts. Refresh, load-more and the
 * exchange dialog's action each set pageIndex and then call queryCoupons, so pageIndex is the
 * paging state they share. Redeem requests go through ExchangeCallback, which shows the result
 * dialog.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.CouponListAdapter;
import com.obrinor.jscizizen.coupon.CouponExchangeResultDialog;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.ExchangeCouponRequest;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.justgo.lib.base.BaseFragment;
import app.core.util.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某张卡的优惠券列表
 */
public class CouponListFragment extends BaseFragment
{

	/**
	 * Set from the arguments in onVisible and reused by refresh, load-more and reload. It stays
	 * null until the fragment has become visible with arguments.
	 */
	QueryCouponListRequest request;
	/**
	 * 优惠券适配器
	 */
	CouponListAdapter couponAdapter;
	// 兑换码 输入框
	EditText exchangeCodeEdit;
	// 刷新
	SmartRefreshLayout refreshLayout;
	// ListView
	private ListView couponListView;
	private LinearLayout successLayout;
	private LinearLayout exchangeLayout;
	private LinearLayout noCouponLayout;
	TextView descText;
	private TextView exchangeButton;

	private String cachedCode;
	private List<String> exchangeCodes;
	CouponExchangeResultDialog loadingDialog;

	/**
	 * The 1-based page sent with each query. Page 1 replaces the list; higher pages append.
	 */
	int pageIndex = 1;

	/**
	 * 初始化界面Content UI
	 */
	@Override
	protected void initContent(View rootView, Bundle savedInstanceState)
	{
		initViews(rootView);
		exchangeCodes = new ArrayList<>();
		// The result dialog is created once here and reused for every exchange result.
		loadingDialog = new CouponExchangeResultDialog(getBaseActivity());

		// Must run after initViews, because the listeners attach to views found there.
		bindListeners();
	}

	private void bindListeners()
	{
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));

		loadingDialog.setResultActionListener(new ReloadListener(this));

		exchangeButton.setOnClickListener(new ExchangeClickListener(this));

		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

	}

	/**
	 * 页面可见时从第一页重新加载优惠券
	 */
	@Override
	protected void onVisible()
	{
		super.onVisible();
		// Paging is reset on each visible event, so coming back to the fragment reloads from page
		// 1 and a successful reply clears the old rows.
		pageIndex = 1;
		Bundle bundle = getArguments();
		if (null != bundle)
		{
			// Reads the request saved by newInstance under the "request" key.
			request = (QueryCouponListRequest) bundle.getSerializable("request");
			queryCoupons(request);
		}

	}

	public static CouponListFragment newInstance(QueryCouponListRequest request)
	{
		CouponListFragment couponlistFragment = new CouponListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("request", request);
		couponlistFragment.setArguments(bundle);
		return couponlistFragment;
	}

	/**
	 * 根据指定规则加载优惠券列表
	 */
	final void queryCoupons(QueryCouponListRequest rule)
	{
		// This changes the passed request itself, so the stored request keeps the last page and
		// status set here.
		rule.setPage(pageIndex);
		rule.setStatus("1");// 未使用
		// 网络请求展示优惠券
		JustGoHttp.http(IApiService.class).queryCouponList(true, getBaseActivity(), rule,
				new NotUseCouponCallback(this));
	}

	/**
	 * 初始化UI布局
	 */
	private void initViews(View rootView)
	{
		toolbar.setVisibility(View.GONE);
		noCouponLayout = (LinearLayout) rootView.findViewById(R.id.coupon_no_coupon_layout);
		// 提示有多少张优惠券
		descText = (TextView) rootView.findViewById(R.id.coupon_lst_show_desc);
		// 顶部兑换码输入
		exchangeLayout = (LinearLayout) rootView.findViewById(R.id.coupon_exchange_layout);
		exchangeLayout.setVisibility(View.VISIBLE);
		exchangeCodeEdit = (EditText) rootView.findViewById(R.id.coupon_edt_exchange_code);
		exchangeButton = (TextView) rootView.findViewById(R.id.coupon_btn_exchange);
		refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		// 优惠券列表
		couponListView = (ListView) rootView.findViewById(R.id.lst_show_coupons);
		successLayout = (LinearLayout) rootView.findViewById(R.id.success_layout);
		couponAdapter = new CouponListAdapter(getBaseActivity());
		// Coupon clicks from the adapter go through CouponSelectCallback to the hosting activity.
		couponAdapter.setClickListener(new CouponSelectCallback(this));
		couponListView.setAdapter(couponAdapter);
		refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
		refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
	}

	void exchangeCoupon(String inputCode)
	{
		// The list is cleared first so each exchange sends exactly one code, serialized as a JSON
		// array, for example ["AB12"].
		exchangeCodes.clear();
		exchangeCodes.add(inputCode);
		ExchangeCouponRequest exchangeCouponRequest = new ExchangeCouponRequest();
		exchangeCouponRequest.setExchangeCodeJson(JsonUtil.toJson(exchangeCodes));

		// 兑换优惠券
		JustGoHttp.http(IApiService.class).exchangeCoupon(true, getBaseActivity(), exchangeCouponRequest,
				new ExchangeCallback(this));
	}

	void showContent()
	{
		// The two layouts are always switched together, so after showContent or showEmpty exactly
		// one of them is visible.
		noCouponLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
	}

	void showEmpty()
	{
		noCouponLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
	}

	/**
	 * 获得本页面所用布局
	 */
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_coupon;
	}

}
