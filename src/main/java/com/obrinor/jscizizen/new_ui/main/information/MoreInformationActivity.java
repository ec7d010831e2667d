/*
 * Shows a paged list of notices with type code "2" for the saved city, with pull-to-refresh and
 * load-more. initContent builds the list and a NoticeAdapter, then makes the first request.
 * onRefresh and onLoadMore set a state flag, move pageNumber and call loadNotices, which sends the
 * query with a NoticeRequestCallback. That callback replaces notices with the returned page and
 * appends it to the adapter through updateList, then calls resetRefreshState; on error it calls
 * stopLoadingOnFailure. The callback also reads isRefreshing and isLoadingMore, which decide
 * whether the list is cleared first and which completion call the refresh layout gets.
 */
package com.obrinor.jscizizen.new_ui.main.information;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.NoticeMoreInfoAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeRequest;
import com.obrinor.jscizizen.net.business.basic.notice.QueryNoticeResult;
import com.obrinor.justgo.lib.base.BaseToolbarActivity;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;
import com.obrinor.justgo.lib.widget.ExceptionLayout;
import com.obrinor.justgo.lib.widget.UnderLineListView;

import app.dornevan.JiangsuCityRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多资讯
 */
public class MoreInformationActivity extends BaseToolbarActivity {

    private UnderLineListView newsList; // 资讯列表
    private NoticeMoreInfoAdapter adapter; // 资讯列表适配器
    /**
     * Taken from the slide layout passed to initContent; the callback uses it to end a refresh or
     * load-more and to switch load-more on or off.
     */
    SlideRefreshLayout refreshLayout;
    ExceptionLayout exceptionLayout;
    /** 公共资讯数据 */
    List<QueryNoticeResult.NoticeInfo> notices = new ArrayList<>();
    /** 正在刷新 */
    private boolean isRefreshing = false;

    /** 正在加载更多 */
    boolean isLoadingMore = false;

    /** 分页查询——页数 */
    int pageNumber = 1;

    /** 每页显示的条数 */
    private String pageSize = "20";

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
        isRefreshing = true;
        // Restarts from the first page; when isLoadingMore is false, loadNotices clears the list
        // before the request.
        pageNumber = 1;
        loadNotices(Boolean.valueOf(false));
    }

    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        // Advanced before the request, so page 1 becomes 2; a failure or an empty page rolls it
        // back to 1.
        pageNumber++;
        loadNotices(Boolean.valueOf(false));
    }

    @Override
    protected void initContent(Bundle savedInstanceState, ViewGroup rootView, SlideRefreshLayout slideRefreshLayout,
                               View emptyView) {
        refreshLayout = slideRefreshLayout;
        toolbar.setTitleText("资讯");
        newsList = (UnderLineListView) findViewById(R.id.list_news);
        newsList.setDividerHeight(0);
        exceptionLayout = (ExceptionLayout) emptyView.findViewById(R.id.no_data_message);

        // The adapter must exist before loadNotices, because the first request is not a load-more
        // and clears the adapter.
        adapter = new NoticeAdapter(this, host);
        newsList.setAdapter(adapter);
        loadNotices(Boolean.valueOf(true));
    }

    /**
     * 加载资讯, 并显示
     *
     * @param showLoading 是否显示加载提示
     */
    private void loadNotices(Boolean showLoading) {
        newsList.hideUnderline();
        // Only a load-more keeps the earlier items, so the next page is appended after them.
        if (!isLoadingMore) {
            notices.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        QueryNoticeRequest request = new QueryNoticeRequest();
        request.setPageNumber(pageNumber + "");
        request.setPageSize(pageSize);
        // 资讯类型
        request.setInfoTypeCode("2");

        // 查询城市代码
        request.setCityCode(JiangsuCityRegistry.getSavedCity(getActivityContext()).getCityCode());
        JustGoHttp.http(IApiService.class).queryNotice(showLoading, this, request, new NoticeRequestCallback(this));
    }

    /**
     * 加载失败时结束刷新或加载更多状态
     */
    final void stopLoadingOnFailure() {
        if (isLoadingMore) {
            refreshLayout.loadMoreComplete(false);
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again.
            pageNumber--;
            isLoadingMore = false;
        } else if (isRefreshing) {
            refreshLayout.refreshComplete(false);
            isRefreshing = false;
        }
    }

    /**
     * 把数据集更新到adapter
     */
    final void updateList() {
        // notices holds only the latest page, so adding it here lets pages build up in the
        // adapter.
        adapter.addAllAndRefresh(notices);
    }

    /**
     * 重置刷新状态
     */
    final void resetRefreshState() {
        if (isLoadingMore) {
            refreshLayout.loadMoreComplete(true);

        } else if (isRefreshing) {
            refreshLayout.refreshComplete(true);
        }
        isLoadingMore = false;
        isRefreshing = false;
    }
}
