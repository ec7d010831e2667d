/*
 * Shows a paged list of service outlets for the saved city, with pull-to-refresh and load more.
 * initContent sets up the list and adapter and runs the first query. onRefresh and onLoadMore set
 * a mode flag and the page number, then call loadStations, which requests that page from the
 * server. StationQueryCallback reads these shared fields to fill the adapter or show the empty
 * state. It then calls finishLoadingState or resetLoadingState to end the refresh animation and
 * clear the flags.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.ServiceStationAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletRequest;
import com.obrinor.justgo.lib.base.BaseToolbarActivity;
import com.obrinor.justgo.lib.entity.ServiceStation;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;
import com.obrinor.justgo.lib.widget.NoInternetLayout;
import com.obrinor.justgo.lib.widget.UnderLineListView;

import app.dornevan.JiangsuCityRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 ：服务网点
 */

public class ServerNetStationActivity extends BaseToolbarActivity {


    private String cityName;

    private UnderLineListView listView;
    ServiceStationAdapter adapter;
    List<ServiceStation> stations = new ArrayList<>();
    NoInternetLayout noInternetLayout;
    SlideRefreshLayout refreshLayout;
    /**
     * These mode flags tell the callback how the pending request was started. onRefresh sets
     * refreshing and onLoadMore sets loadingMore, and the finish and reset methods clear them.
     */
    private boolean refreshing = false;
    boolean loadingMore = false;
    /**
     * This is the 1-based page sent with each query. Load more increments it before the request,
     * and a failure or an empty page steps it back.
     */
    int pageNumber = 1;
    private String pageSize = "20";

    @Override
    protected Integer getExceptionLayoutId() {
        return R.layout.layout_exception;
    }

    @Override
    protected Integer getContentLayoutId() {
        return R.layout.new_activity_service_net_station;
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh restarts from page 1, and with loadingMore false, loadStations clears the old
        // rows first.
        pageNumber = 1;
        loadStations(false);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // The page is advanced before the request, for example from 3 to 4, and resetLoadingState
        // returns it to 3 if the query fails.
        pageNumber++;
        loadStations(false);
    }

    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup contentView, SlideRefreshLayout refreshLayout, View noInternetLayout) {
        this.refreshLayout = refreshLayout;

        String city = JiangsuCityRegistry.getSavedCity(getActivityContext()).getCityName();
        this.cityName = city;

        toolbar.setTitleText("服务网点");
        toolbar.setRightText(city);
        listView = (UnderLineListView) findViewById(R.id.lv_service_station);
        this.noInternetLayout = (NoInternetLayout) noInternetLayout.findViewById(R.id.layout_order_no_internet);
        adapter = new ServiceStationAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StationItemClickListener(this));

        // The first load passes true to show the loading indicator, while refresh and load more
        // pass false.
        loadStations(true);
    }

    private void loadStations(Boolean showLoading) {

        // Anything other than load more replaces the list, so the old rows are cleared and the
        // adapter redrawn before the new page arrives. Load more keeps the rows, and the callback
        // appends to them.
        if (!loadingMore) {
            stations.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        QueryServiceOutletRequest request = new QueryServiceOutletRequest();
        request.setPageNumber("" + pageNumber);
        request.setPageSize(pageSize);

        // The city code is re-read from the saved city on every call, so a change to the saved
        // city applies on the next query.
        request.setCityCode(JiangsuCityRegistry.getSavedCity(getActivityContext()).getCityCode());

        JustGoHttp.http(IApiService.class)
                .queryServiceOutlet(showLoading, ServerNetStationActivity.this, request, new StationQueryCallback(this));
    }

    final void resetLoadingState() {
        if (loadingMore) {
            // A failed load more reports failure to the layout and undoes the page increment made
            // in onLoadMore.
            refreshLayout.loadMoreComplete(false);
            pageNumber--;
            loadingMore = false;
        } else if (refreshing) {
            refreshLayout.refreshComplete(false);
            refreshing = false;
        }
    }


    /**
     * Reports success to whichever mode is active, then clears both flags so the next request
     * starts in plain mode.
     */
    final void finishLoadingState() {
        if (loadingMore) {
            refreshLayout.loadMoreComplete(true);
        } else if (refreshing) {
            refreshLayout.refreshComplete(true);
        }
        loadingMore = false;
        refreshing = false;
    }


}
