/*
 * Shows a paged coupon list from queryCouponList, with the status fixed to "2". onVisible restarts
 * at page 1 with the request from the arguments, CouponRefreshListener sets page 1 and reloads,
 * and CouponLoadMoreListener increments the page and reloads. CouponListCallback clears the
 * adapter on a non-empty page 1, appends later pages, calls showList or showEmpty, and steps the
 * page back after a failed load-more. The fields are package-private so these helpers can read and
 * change them.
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
import com.obrinor.jscizizen.adapter.UsedCouponAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListRequest;
import com.obrinor.justgo.lib.base.BaseFragment;

public class UseRecordCouponFragment extends BaseFragment{
    SmartRefreshLayout refreshLayout;
    private ListView listView;
    UsedCouponAdapter adapter;
    private LinearLayout successLayout, noCouponLayout;
    /**
     * Shared with the listeners and the callback; for example, if page 3 fails to load the
     * callback sets this back to 2, so the next load-more asks for page 3 again.
     */
    int page = 1;
    private TextView descText;
    private TextView exchangeButton;
    private EditText exchangeCodeInput;
    private LinearLayout exchangeLayout;
    /**
     * Set in onVisible and passed again by the refresh and load-more listeners; loadCoupons
     * rewrites its page and status on each call.
     */
    QueryCouponListRequest request;


    private void initListeners(){
        listView.setOnItemClickListener(new UsedCouponItemClickListener(this));
        refreshLayout.setOnRefreshListener(new CouponRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CouponLoadMoreListener(this));
    }

    /**
     * Called by CouponListCallback; the two methods always give the empty view and the list
     * opposite visibilities.
     */
    final void showEmpty(){
        noCouponLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    final void showList(){
        noCouponLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent(View rootView, Bundle savedInstanceState) {
        initViews(rootView);
        initListeners();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Coming back to this fragment reloads from the first page, so a non-empty result makes
        // the callback clear the old items before adding the new ones.
        page =1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            request = (QueryCouponListRequest) bundle.getSerializable("request");
            loadCoupons(request);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon;
    }

    public static UseRecordCouponFragment newInstance(QueryCouponListRequest request){
        UseRecordCouponFragment fragment = new UseRecordCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    final void loadCoupons(QueryCouponListRequest request){
        request.setPage(page);
        // The request must be non-null, because its page and status are written before it is sent.
        request.setStatus("2");
        JustGoHttp.http(IApiService.class).queryCouponList(true,getBaseActivity(),request,new CouponListCallback(this));
    }

    /**
     * 初始化界面
     */
    private void initViews(View rootView) {
        toolbar.setVisibility(View.GONE);
        noCouponLayout = rootView.findViewById(R.id.coupon_no_coupon_layout);
        descText  = rootView.findViewById(R.id.coupon_lst_show_desc);
        exchangeLayout = rootView.findViewById(R.id.coupon_exchange_layout);
        exchangeCodeInput = rootView.findViewById(R.id.coupon_edt_exchange_code);
        exchangeButton = rootView.findViewById(R.id.coupon_btn_exchange);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        listView = rootView.findViewById(R.id.lst_show_coupons);
        successLayout = rootView.findViewById(R.id.success_layout);
        descText.setVisibility(View.GONE);
        exchangeLayout.setVisibility(View.GONE);
        adapter = new UsedCouponAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
    }
}
