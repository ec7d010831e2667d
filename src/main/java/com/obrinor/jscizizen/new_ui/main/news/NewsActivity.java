/*
 * Shows a paged, pull-to-refresh list of notices for the saved city. initContent connects the list
 * to a NewsItemAdapter and starts the first load. onRefresh and onLoadMore set the refreshing or
 * loadingMore flag and adjust pageNumber before calling loadNotices, which sends a
 * QueryNoticeRequest whose reply goes to NoticeRequestCallback. That callback reads and writes
 * noticeList, pageNumber, loadingMore, exceptionLayout and refreshLayout directly. It then calls
 * updateAdapter and finishLoading on success, or stopLoading on failure, and these clear the flags
 * the next request depends on.
 */
package com.obrinor.jscizizen.new_ui.main.news;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.dornevan.JiangsuCityRegistry;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.NewsAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeRequest;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.justgo.lib.base.BaseToolbarActivity;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;
import com.obrinor.justgo.lib.widget.ExceptionLayout;
import com.obrinor.justgo.lib.widget.UnderLineListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新-消息列表
 */

public class NewsActivity extends BaseToolbarActivity {

    private UnderLineListView noticeListView;
    private NewsAdapter noticeAdapter;
    SlideRefreshLayout refreshLayout;
    ExceptionLayout exceptionLayout;
    /**
     * Package-visible so NoticeRequestCallback can replace it with the server's list;
     * updateAdapter pushes its current contents to the adapter.
     */
    List<QueryNoticeResult.NoticeInfo> noticeList = new ArrayList<>();
    private boolean refreshing = false;
    boolean loadingMore = false;
    /**
     * 1-based page index sent with each request. For example, a load-more from page 2 asks for
     * page 3; if that page fails or comes back empty, the number goes back to 2.
     */
    int pageNumber = 1;
    private String pageSize = "20";

    /**
     * Rolls back an unsuccessful request. A failed load-more restores the previous page number so
     * the next attempt asks for the same page again; the refresh branch runs only when no
     * load-more was pending.
     */
    final void stopLoading() {
        if (loadingMore) {
            refreshLayout.loadMoreComplete(false);
            --this.pageNumber;
            this.loadingMore = false;
        } else if (refreshing) {
            refreshLayout.refreshComplete(false);
            this.refreshing = false;
        }
    }


    final void updateAdapter() {
        noticeAdapter.addAllAndRefresh(noticeList);
    }

    /**
     * Ends the spinner that matches the pending request, then clears both flags, so the next
     * loadNotices clears the list unless onLoadMore sets loadingMore again.
     */
    final void finishLoading() {
        if (loadingMore) {
            refreshLayout.loadMoreComplete(true);
        } else if (refreshing) {
            refreshLayout.refreshComplete(true);
        }

        this.loadingMore = false;
        this.refreshing = false;
    }


    @Override
    protected Integer getExceptionLayoutId() {
        return R.layout.layout_exception;
    }


    @Override
    protected Integer getContentLayoutId() {
        return R.layout.new_activity_news;
    }

    @Override
    public void onRefresh() {
        this.refreshing = true;
        // A refresh always restarts at page 1, and loadNotices clears the shown list because
        // loadingMore is false here.
        this.pageNumber = 1;
        this.loadNotices(false);
    }

    @Override
    public void onLoadMore() {
        this.loadingMore = true;
        // Raised before the request; if the page comes back empty or fails, the callback or
        // stopLoading lowers it again.
        ++this.pageNumber;
        this.loadNotices(false);
    }


    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup content, SlideRefreshLayout refreshLayout, View contentView) {
        this.refreshLayout = refreshLayout;

        this.toolbar.setTitleText("消息中心");

        noticeListView = this.findViewById(R.id.list_news);
        noticeListView.setDividerHeight(0);

        this.exceptionLayout = contentView.findViewById(R.id.no_data_message);

        // The adapter keeps this activity so item taps can open detail screens from it.
        this.noticeAdapter = new NewsItemAdapter(this, this.actionContext);
        this.noticeListView.setAdapter(this.noticeAdapter);
        // The first load passes true for showProgress, while refresh and load-more pass false.
        loadNotices(true);
    }

    private void loadNotices(Boolean showProgress) {
        noticeListView.hideUnderline();
        // Only a refresh or the first load drops what is shown; a load-more keeps the adapter's
        // earlier items.
        if (!this.loadingMore) {
            this.noticeList.clear();
            this.noticeAdapter.clear();
            this.noticeAdapter.notifyDataSetChanged();
        }


        QueryNoticeRequest request = new QueryNoticeRequest();
        // Page number and size go out as strings, e.g. page 2 becomes "2"; the info type code is
        // always "3".
        request.setPageNumber("" + pageNumber);
        request.setPageSize(pageSize);
        request.setInfoTypeCode("3");

        //获取城市code
        request.setCityCode(JiangsuCityRegistry.getSavedCity(getActivityContext()).getCityCode());

        JustGoHttp.http(IApiService.class).queryNotice(showProgress, this, request, new NoticeRequestCallback(this));
    }
}
