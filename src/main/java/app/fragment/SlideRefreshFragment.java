/*
 * Builds a fragment page around a SlidePageLayout helper that owns the layout, the refresh view
 * and the content areas. The subclass supplies colors and content, while each protected method
 * forwards to the helper. The helper is made inside getLayoutId, which LazyFragment calls from
 * onCreateView, so it exists only from view creation on, and every other method depends on that
 * having happened. The fragment passes itself to the helper as the swipe listener.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.webview.SlidePageLayout;

import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

public abstract class SlideRefreshFragment extends LazyFragment implements SlideRefreshLayout.SwipeRefreshListener {
    protected SlidePageLayout helper;

    protected abstract Integer getFooterColor();

    protected abstract Integer getHeaderColor();

    protected abstract void initContent(Bundle savedInstanceState, ViewGroup root, SlideRefreshLayout swipeRefresh, View contentView);

    @Override
    protected int getLayoutId() {
        // getContext here needs the host set by onAttach, which runs before onCreateView.
        this.helper = new SlidePageLayout(getContext());
        return this.helper.getDefaultLayoutId();
    }

    protected View getView(int layoutId) {
        View contentView = this.helper.addDataTopView(layoutId);
        return contentView;
    }

    protected void setContentPadding(int layoutId) {
        this.helper.addToolbarLayout(layoutId);
    }

    protected View getChildView(int index) {
        return this.helper.inflateToolbarView(index);
    }

    protected ViewGroup getContainer() {
        return this.helper.getRootLayout();
    }

    protected void showContentView() {
        this.helper.showCustomView();
    }

    protected void showLoading() {
        this.helper.showDataView();
    }

    protected void setRefreshing(boolean refreshing) {
        this.helper.setRefreshEnabled(refreshing);
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected final void initViews(View rootView, Bundle savedInstanceState) {
        this.helper.setBackgroundLayoutId(getHeaderColor());
        this.helper.setSlideLayoutId(getFooterColor());
        this.helper.setSwipeListener(this);
        // Both toggles and both colors are handed over before initViewsFromView builds the views
        // from rootView. Its background layer, slide layout and content view then go to
        // initContent.
        this.helper.setUserPermissions(isRefreshEnabled(), isLoadMoreEnabled());
        this.helper.initViewsFromView(rootView, savedInstanceState);
        ViewGroup container = this.helper.getBackgroundLayer();
        SlideRefreshLayout refresh = this.helper.getSlideLayout();
        View contentView = this.helper.getContentView();
        initContent(savedInstanceState, container, refresh, contentView);
    }

    protected void setHeaderView(View contentView) {
        this.helper.addToolbarView(contentView);
    }

    protected View findView(int layoutId) {
        View contentView = this.helper.addDataBottomView(layoutId);
        return contentView;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.helper.setLoadMoreEnabled(enabled);
    }
}
