/*
 * Shows the user's orders for one month in a pull-to-refresh list with three status tabs. Every
 * load goes through loadOrders, which builds a request from month, pageNo, the fixed page size and
 * tabStatus. OrderListCallback then appends the returned rows to orders, calls updateTabs to
 * rebuild the adapter from that list, and finishes with finishLoadingSuccess or
 * finishLoadingFailed. The loadingMore and refreshing flags record which gesture started the load,
 * so the matching completion call is made and pageNo can be rolled back. Orders are opened with
 * request code 1111, and a 2222 result from the detail screen reloads the first page.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.OrderListAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListRequest;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;
import com.obrinor.justgo.lib.base.BaseToolbarActivity;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;
import com.obrinor.justgo.lib.widget.DateSelectorDialog;
import com.obrinor.justgo.lib.widget.ExceptionLayout;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.lib.widget.UnderLineListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderActivity extends BaseToolbarActivity {

    private TextView allTab, paidTab, unfinishedTab;
    private View allUnderline, paidUnderline, unfinishedUnderline;
    /**
     * Set by onLoadMore and cleared when a load finishes; while it is true, loadOrders keeps the
     * existing orders so the new page is appended to them.
     */
    boolean loadingMore = false;
    UnderLineListView listView;
    private boolean refreshing = false;
    private OrderListAdapter adapter;
    SlideRefreshLayout slideRefreshLayout;
    /**
     * Current page, starting at 1; onLoadMore increments it before sending, and a failed or empty
     * load-more decrements it again, so a failed page 4 brings it back to 3.
     */
    int pageNo = 1;
    /**
     * Six-digit year and month from the "yyyyMM" pattern, sent with every request.
     */
    String month;
    private String pageSize = "20";
    /**
     * Collects rows across pages; it is cleared on every load that is not a load-more, and
     * updateTabs copies it into the adapter.
     */
    List<QueryOrderListResult.OrderInfo> orders;
    NoInternetLayout noInternetLayout;
    ExceptionLayout exceptionLayout;
    private String monthTitle;
    private ImageView selectDateButton;
    private SimpleDateFormat dateFormat;
    private static final int TAB_ALL = 1;
    private static final int TAB_PAID = 2;
    private static final int TAB_UNFINISHED = 3;
    /**
     * Holds one of the TAB constants; it is sent as the status filter, and updateTabs uses it to
     * pick the tab to highlight.
     */
    int tabStatus = TAB_ALL;
    DateSelectorDialog dialog;
    private int pageCount;
    /** initContent 完成后为 true */
    boolean initialized;

    public SlideRefreshLayout getSlideRefreshLayout() {
        return slideRefreshLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MyOrderListAdapter opens OrderDetailsActivity with 1111, and that screen's
        // finishWithResult sets 2222, so the list reloads from page 1 after the detail screen
        // finishes that way.
        if (requestCode == 1111 && resultCode == 2222) {
            pageNo = 1;
            loadOrders(true);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pageNo = 1;
        loadOrders(false);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        pageNo++;
        loadOrders(false);
    }

    /**
     * A failed load-more undoes the page increment so the same page is requested next time; a
     * failed refresh only closes the header.
     */
    final void finishLoadingFailed() {
        if (loadingMore) {
            slideRefreshLayout.loadMoreComplete(false);
            pageNo--;
            loadingMore = false;
        } else if (refreshing) {
            slideRefreshLayout.refreshComplete(false);
            refreshing = false;
        }
    }

    /**
     * Both flags are cleared in every case, so the next load is not treated as a load-more unless
     * onLoadMore sets the flag again.
     */
    final void finishLoadingSuccess() {
        if (loadingMore) {
            slideRefreshLayout.loadMoreComplete(true);
        } else if (refreshing) {
            slideRefreshLayout.refreshComplete(true);
        }
        loadingMore = false;
        refreshing = false;
    }

    private void loadOrders(boolean passive) {
        // 每次请求时先隐藏 UnderLine，然后根据情况决定是否需要显示
        listView.hideUnderline();
        // Clearing both the list and the adapter here makes a refresh or a tab change start empty,
        // so the callback's rows replace the old ones instead of joining them.
        if (!loadingMore) {// 刷新
            orders.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        QueryOrderListRequest request = new QueryOrderListRequest();
        request.setMonth(month);
        request.setPageNo(pageNo + "");
        request.setPageSize(pageSize);
        request.setStatusDiff(tabStatus + "");
        JustGoHttp.http(IApiService.class).queryOrderList(passive, this, request, new OrderListCallback(this));
    }

    /**
     * 清除筛选条件：回到“全部”标签和当前月份
     */
    final void clearOrderFilter() {
        tabStatus = TAB_ALL;
        month = new SimpleDateFormat("yyyyMM").format(new Date());
    }

    // lets the tab listeners reach the private loader
    static void requestOrders(MyOrderActivity activity, boolean passive) {
        activity.loadOrders(passive);
    }


    final void updateTabs(int tab) {
        // A tab value other than the three constants leaves both variables null, so no tab is
        // highlighted and only the list is rebuilt.
        TextView clickTab = null;
        View clickUnderline = null;
        switch (tab) {
            case TAB_PAID:
                clickTab = paidTab;
                clickUnderline = paidUnderline;
                allTab.setTextColor(getResources().getColor(R.color.color_B4));
                allUnderline.setVisibility(View.INVISIBLE);
                unfinishedTab.setTextColor(getResources().getColor(R.color.color_B4));
                unfinishedUnderline.setVisibility(View.INVISIBLE);
                break;
            case TAB_UNFINISHED:
                clickTab = unfinishedTab;
                clickUnderline = unfinishedUnderline;
                paidTab.setTextColor(getResources().getColor(R.color.color_B4));
                paidUnderline.setVisibility(View.INVISIBLE);
                allTab.setTextColor(getResources().getColor(R.color.color_B4));
                allUnderline.setVisibility(View.INVISIBLE);
                break;
            case TAB_ALL:
                clickTab = allTab;
                clickUnderline = allUnderline;
                paidTab.setTextColor(getResources().getColor(R.color.color_B4));
                paidUnderline.setVisibility(View.INVISIBLE);
                unfinishedTab.setTextColor(getResources().getColor(R.color.color_B4));
                unfinishedUnderline.setVisibility(View.INVISIBLE);
                break;
        }
        if (clickTab != null) {
            clickTab.setTextColor(getResources().getColor(R.color.bg_circle));
            clickUnderline.setVisibility(View.VISIBLE);
            clickUnderline.setBackgroundColor(getResources().getColor(R.color.bg_circle));
        }
        // The adapter is always rebuilt from orders, so it shows every page loaded since the last
        // refresh.
        adapter.clear();
        // With no rows, the empty message is shown and load-more is switched off until a non-empty
        // result switches it back on.
        if (null == orders || orders.isEmpty()) {
            //没有更多数据设置为不可上滑加载更多
            showExceptionLayout();
            exceptionLayout.setVisibility(View.VISIBLE);
            slideRefreshLayout.setUserAllowLoadMore(false);
        } else {

            exceptionLayout.setVisibility(View.GONE);
            //有更多数据设置为可上滑加载更多
            slideRefreshLayout.setUserAllowLoadMore(true);
            hideExceptionLayout();
        }
        adapter.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup navigation,
                               SlideRefreshLayout slideRefreshLayout, View contentView) {
        this.slideRefreshLayout = slideRefreshLayout;
        toolbar.setTitleText("我的订单");
        LinearLayout middleLayout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.slide_mid_layout, null);
        allTab = middleLayout.findViewById(R.id.order_all_tab);
        paidTab = middleLayout.findViewById(R.id.order_has_pay_tab);
        unfinishedTab = middleLayout.findViewById(R.id.order_not_finish_tab);
        allUnderline = middleLayout.findViewById(R.id.order_all_underline);
        paidUnderline = middleLayout.findViewById(R.id.order_has_pay_underline);
        unfinishedUnderline = middleLayout.findViewById(R.id.order_not_finish_underline);
        selectDateButton = middleLayout.findViewById(R.id.select_order_date);
        midContainer.setMidView(middleLayout);
        listView = findViewById(R.id.my_order_listView);
        noInternetLayout = contentView.findViewById(R.id.layout_order_no_internet);
        exceptionLayout = contentView.findViewById(R.id.no_data_message);
        dateFormat = new SimpleDateFormat("yyyy年MM月");
        monthTitle = dateFormat.format(new Date());
        // orders and the adapter must exist before loadOrders runs, because it clears both; the
        // listeners are attached only after the first request is sent.
        orders = new ArrayList<>();
        // The activity is passed both as the owner, used for opening details, and as the adapter's
        // ActionContext.
        adapter = new MyOrderListAdapter(this,this);
        listView.setAdapter(adapter);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        month = sdf.format(date);
        // The first load is passive and sets neither flag, so the callback makes no refresh or
        // load-more completion call for it.
        loadOrders(true);
        initListeners();
        // Set last, so it is true only once the views, the data and the listeners are all in
        // place.
        initialized = true;
    }

    private void initListeners() {
        allTab.setOnClickListener(new TabAllClickListener(this));
        paidTab.setOnClickListener(new TabPaidClickListener(this));
        unfinishedTab.setOnClickListener(new OrderFilterClickListener(this));
        selectDateButton.setOnClickListener(new ShowPickerClickListener(this));
        noInternetLayout.setOnRefreshListener(new ResetOrderListClickListener(this));
    }

    @Override
    protected Integer getExceptionLayoutId() {
        return R.layout.layout_exception;
    }

    @Override
    protected Integer getContentLayoutId() {
        return R.layout.activity_my_oder;
    }

}
