/*
 * onCreate builds the page through a SlidePageLayout helper. It sets the helper's layout as
 * content and passes the helper the subclass's exception and content layout ids, this activity as
 * swipe listener, and the refresh and load-more switches. It then initialises the helper's views
 * and only after that calls initLayout with the resulting views. The remaining methods forward
 * header, middle and exception-view changes to the same helper.
 */
package sdk.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.webview.SlidePageLayout;
import sdk.core.ui.base.BaseCoreActivity;

import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

/**
 * 下拉刷新、上拉加载的列表界面基类，布局由 SlidePageLayout 搭建。
 */
public abstract class SlideRefreshActivity extends BaseCoreActivity implements SlideRefreshLayout.SwipeRefreshListener {
    /**
     * Null until onCreate runs, so every forwarding method here needs onCreate to have completed.
     */
    protected SlidePageLayout helper;
    /** 主体容器，setMidView 把视图放入其中 */
    protected final SlideRefreshActivity midContainer = this;

    /**
     * @return 异常（无数据、无网络）布局ID，其视图作为 initLayout 的最后一个参数
     */
    protected abstract Integer getExceptionLayoutId();

    /**
     * @return 滑动区域内的内容布局ID
     */
    protected abstract Integer getContentLayoutId();

    protected abstract void initLayout(Bundle savedInstanceState, ViewGroup hostView, SlideRefreshLayout refreshLayout, View headerView);

    /**
     * This method and isLoadMoreEnabled are read once, in onCreate before initLayout, so state set
     * inside initLayout cannot change their answers.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new SlidePageLayout(this);
        setContentView(this.helper.getDefaultLayoutId());
        this.helper.setBackgroundLayoutId(getExceptionLayoutId());
        this.helper.setSlideLayoutId(getContentLayoutId());
        this.helper.setSwipeListener(this);
        this.helper.setUserPermissions(isRefreshEnabled(), isLoadMoreEnabled());
        this.helper.initViews(this, savedInstanceState);
        initLayout(savedInstanceState, this.helper.getBackgroundLayer(), this.helper.getSlideLayout(), this.helper.getContentView());
    }

    protected void setHeaderView(View view) {
        this.helper.addToolbarView(view);
    }

    protected View addHeaderLayout(int layoutId) {
        return this.helper.inflateToolbarView(layoutId);
    }

    public void setMidView(View view) {
        this.helper.addMidView(view);
    }

    public void showExceptionLayout() {
        this.helper.showCustomView();
    }

    public void hideExceptionLayout() {
        this.helper.showDataView();
    }
}
