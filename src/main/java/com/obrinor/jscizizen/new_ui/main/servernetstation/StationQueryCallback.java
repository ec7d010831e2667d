/*
 * Handles the outlet query answer for ServerNetStationActivity. It updates the activity's list,
 * adapter, empty-state views and paging fields according to the mode flags set before the request.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation;

import android.view.View;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.outlet.QueryServiceOutletResult;

class StationQueryCallback extends ErrorCodeActionRequestCallback<QueryServiceOutletResult> {
    final ServerNetStationActivity activity;

    StationQueryCallback(ServerNetStationActivity activity) {
        this.activity = activity;
    }
    public void onSuccess(QueryServiceOutletResult result) {
        // The page's list replaces the stations field, while the adapter is what accumulates rows
        // across pages.
        this.activity.stations = result.getServiceSites();
        if (this.activity.stations.isEmpty()) {
            // An empty first page or refresh shows the empty state. An empty load-more page steps
            // pageNumber back, for example from 4 to 3, and turns load more off.
            if (!this.activity.loadingMore) {
                this.activity.showExceptionLayout();
                this.activity.noInternetLayout.setVisibility(View.VISIBLE);
            } else {
                --this.activity.pageNumber;
                this.activity.refreshLayout.setUserAllowLoadMore(false);
                this.activity.showToast("没有更多数据", 0);
            }
        } else {
            // Any non-empty page turns load more back on, so a later refresh re-enables paging
            // after the end was reached.
            this.activity.refreshLayout.setUserAllowLoadMore(true);
            this.activity.hideExceptionLayout();
            this.activity.adapter.addAllAndRefresh(this.activity.stations);
            this.activity.noInternetLayout.setVisibility(View.GONE);
        }
        this.activity.finishLoadingState();

    }


    public void onFailure(String message, Exception exception) {
        this.activity.showMessage(message);
        this.activity.showExceptionLayout();
        this.activity.noInternetLayout.setVisibility(View.VISIBLE);
        // Ends the spinner and undoes a load-more page increment; both error paths are handled
        // identically.
        this.activity.resetLoadingState();
    }

    public void onServerReturnError(int code, String message) {
        this.activity.showMessage(message);
        this.activity.showExceptionLayout();
        this.activity.noInternetLayout.setVisibility(View.VISIBLE);
        this.activity.resetLoadingState();
    }

}
