/*
 * Builds a common page layout from a fixed set of container ids: root, background layer,
 * pull-to-refresh slide layout, middle body, data area with top and bottom slots, and toolbar.
 * Callers first configure it through setters (background and slide layout ids, swipe listener,
 * refresh and load-more permissions). They then call initViews or initViewsFromView, which look up
 * the containers, inflate the configured layouts into them and apply the settings; setter changes
 * made after initialization do not reach the views. The add methods append views to the containers
 * afterward, and the show methods switch between the data area and the custom background view.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.view.slide.SlideRefreshLayout;

/**
 * 滑动界面公共布局
 */
public class SlidePageLayout {

    /** 根布局容器 */
    private ViewGroup rootLayout;
    /** 背景视图容器 */
    private ViewGroup backgroundLayer;
    /** 滑动视图容器 */
    private SlideRefreshLayout slideLayout;
    /** 主体容器 */
    private LinearLayout midLayout;
    /** 数据视图容器 */
    private LinearLayout dataLayout;
    /** 数据视图顶部 */
    private LinearLayout dataTopLayout;
    /** 数据视图底部 */
    private LinearLayout dataBottomLayout;
    /** 工具栏布局容器 */
    private LinearLayout toolbarLayout;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 自定义滑动视图ID
     */
    private Integer slideLayoutId;
    /**
     * 自定义视图容器ID
     */
    private Integer backgroundLayoutId;

    /**
     * 自定义视图
     */
    private View contentView;
    /**
     * SwipeRefreshLayout回调
     */
    private SlideRefreshLayout.SwipeRefreshListener swipeListener;
    /**
     * 用户权限：是否可刷新
     */
    private boolean allowRefresh;

    /**
     * 用户权限：是否可加载更多
     */
    private boolean allowLoadMore;

    /**
     * The context is reused for every inflation this class performs.
     */
    public SlidePageLayout(Context context) {
        this.context = context;
    }

    /**
     * 初始化视图
     */
    public void initViews(Activity activity, Bundle savedInstanceState) {

        // 获取容器
        rootLayout = activity.findViewById(R.id.layout_root);
        // All these ids must exist in the activity's content view. A missing slide or data
        // container leaves its field null, and the unconditional calls below then throw
        // NullPointerException.
        backgroundLayer = (ViewGroup) activity.findViewById(R.id.layout_background);
        slideLayout = (SlideRefreshLayout) activity.findViewById(R.id.layout_slide);
        midLayout = (LinearLayout) activity.findViewById(R.id.layout_mid);
        dataLayout = (LinearLayout) activity.findViewById(R.id.layout_data);
        dataTopLayout = (LinearLayout) activity.findViewById(R.id.layout_data_top);
        dataBottomLayout = (LinearLayout) activity.findViewById(R.id.layout_data_bottom);
        toolbarLayout = (LinearLayout) activity.findViewById(R.id.layout_toolbar);

        // 初始化容器
        if (backgroundLayoutId != null && backgroundLayoutId != 0) {
            // Inflates with the layer as parent only to get its layout params (attach is false),
            // then adds the view explicitly, so contentView is the inflated root. A null or zero
            // id skips this, and contentView stays null.
            this.contentView = LayoutInflater.from(context).inflate(backgroundLayoutId, backgroundLayer, false);
            backgroundLayer.addView(contentView);
        }
        if (slideLayoutId != null && slideLayoutId != 0) {
            View slideView = LayoutInflater.from(context).inflate(this.slideLayoutId, slideLayout, false);
            slideLayout.addView(slideView);
        }

        // Only a listener set before this call is forwarded; setSwipeListener afterward does not
        // reach slideLayout.
        if (swipeListener != null) {
            slideLayout.setOnSwipeRefreshListener(swipeListener);
        }

        // 默认显示数据列表
        showDataView();

        // 设置用户权限
        slideLayout.setUserAllowRefresh(allowRefresh);
        // Both permissions default to false, so without setUserPermissions before init the slide
        // layout allows neither refresh nor load-more.
        slideLayout.setUserAllowLoadMore(allowLoadMore);
    }

    /**
     * 获取根布局容器
     * @return 根布局容器
     */
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    /**
     * 获取背景容器布局
     * @return 背景容器布局
     */
    public ViewGroup getBackgroundLayer() {
        return backgroundLayer;
    }

    /**
     * 获取滑动容器布局
     * @return 滑动容器布局
     */
    public SlideRefreshLayout getSlideLayout() {
        return slideLayout;
    }

    /**
     * 显示自定义视图
     */
    public void showCustomView() {
        // GONE removes the data area from layout entirely. If no background layout id was
        // configured, contentView is null and nothing replaces it.
        dataLayout.setVisibility(View.GONE);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示数据视图,隐藏自定义视图
     */
    public void showDataView() {
        // Called during init as well, so the data area is the default and the custom view starts
        // hidden.
        this.dataLayout.setVisibility(View.VISIBLE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取自定义视图
     * @return View
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 从视图初始化容器
     */
    public void initViewsFromView(View view, Bundle bundle) {
        // 获取容器
        rootLayout = (ViewGroup) view.findViewById(R.id.layout_root);
        backgroundLayer = (ViewGroup) view.findViewById(R.id.layout_background);
        slideLayout = (SlideRefreshLayout) view.findViewById(R.id.layout_slide);
        midLayout = (LinearLayout) view.findViewById(R.id.layout_mid);
        dataLayout = (LinearLayout) view.findViewById(R.id.layout_data);
        dataTopLayout = (LinearLayout) view.findViewById(R.id.layout_data_top);
        dataBottomLayout = (LinearLayout) view.findViewById(R.id.layout_data_bottom);
        toolbarLayout = (LinearLayout) view.findViewById(R.id.layout_toolbar);

        // 初始化容器
        if (backgroundLayoutId != null && backgroundLayoutId != 0) {
            // Unlike initViews, inflates with no parent, so the layout's root layout attributes
            // are dropped and the view gets the layer's default params when added.
            this.contentView = LayoutInflater.from(context).inflate(backgroundLayoutId, null);
            backgroundLayer.addView(contentView);
        }
        if (slideLayoutId != null && slideLayoutId != 0) {
            View slideView = LayoutInflater.from(context).inflate(this.slideLayoutId, slideLayout, false);
            slideLayout.addView(slideView);
        }

        if (swipeListener != null) {
            slideLayout.setOnSwipeRefreshListener(swipeListener);
        }

        // 默认显示数据列表
        showDataView();

        // 设置用户权限
        slideLayout.setUserAllowRefresh(allowRefresh);
        slideLayout.setUserAllowLoadMore(allowLoadMore);
    }

    /**
     * @param slideLayoutId 滑动视图ID
     */
    public void setSlideLayoutId(Integer slideLayoutId) {
        // Read only by the two init methods, so it must be set before them.
        this.slideLayoutId = slideLayoutId;
    }

    /**
     * 添加工具栏布局
     * @param layoutId 布局ID
     */
    public void addToolbarLayout(int layoutId) {
        // Each call appends another view; earlier toolbar views stay in place.
        View topView = LayoutInflater.from(context).inflate(layoutId, toolbarLayout, false);
        toolbarLayout.addView(topView);
        toolbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加工具栏布局
     * @param layoutId 布局ID
     */
    public View inflateToolbarView(int layoutId) {
        // Behaves like addToolbarLayout but leaves the toolbar's visibility unchanged, so a hidden
        // toolbar keeps the new view unseen. The inflated view is returned so callers can bind it.
        View topView = LayoutInflater.from(context).inflate(layoutId, toolbarLayout, false);
        toolbarLayout.addView(topView);
        return topView;
    }

    /**
     * 添加工具栏视图
     * @param view 视图
     */
    public void addToolbarView(View view) {
        toolbarLayout.addView(view);
        toolbarLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 添加数据列表顶部视图
     * @param layoutId 布局ID
     */
    public View addDataTopView(int layoutId) {
        // Appends to the top slot, shows the slot, and returns the inflated view for binding.
        View topView = LayoutInflater.from(context).inflate(layoutId, dataTopLayout, false);
        dataTopLayout.addView(topView);
        dataTopLayout.setVisibility(View.VISIBLE);
        return topView;
    }

    /**
     * 设置刷新状态
     * @param success 是否成功
     */
    public void setRefreshEnabled(boolean success) {
        // Reports the end of a refresh and its outcome to slideLayout. It does not change whether
        // refreshing is allowed; setUserPermissions before init controls that.
        slideLayout.refreshComplete(success);
    }

    /**
     * 设置刷新回调
     * @param swipeListener 回调
     */
    public void setSwipeListener(SlideRefreshLayout.SwipeRefreshListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * 获取默认容器视图
     * @return int
     */
    public int getDefaultLayoutId() {
        // The ids looked up by the init methods are expected to come from this layout or one with
        // the same ids.
        return R.layout.activity_slide;
    }

    /**
     * 设置背景布局ID
     * @param backgroundLayoutId int
     */
    public void setBackgroundLayoutId(Integer backgroundLayoutId) {
        this.backgroundLayoutId = backgroundLayoutId;
    }

    /**
     * 添加主体容器视图
     * @param view View
     */
    public void addMidView(View view) {
        // Requires init first, since midLayout is null until then.
        midLayout.addView(view);
        midLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 添加数据列表底部视图
     * @param layoutId 布局ID
     */
    public View addDataBottomView(int layoutId) {
        View topView = LayoutInflater.from(context).inflate(layoutId, dataBottomLayout, false);
        dataBottomLayout.addView(topView);
        dataBottomLayout.setVisibility(View.VISIBLE);
        return topView;
    }

    /**
     * 设置加载更多状态
     * @param success 是否成功
     */
    public void setLoadMoreEnabled(boolean success) {
        // Reports the end of a load-more with its outcome, as setRefreshEnabled does for refresh.
        slideLayout.loadMoreComplete(success);
    }

    /**
     * 设置用户权限
     * @param allowRefresh 是否允许刷新
     * @param allowLoadMore 是否允许加载更多
     */
    public void setUserPermissions(boolean allowRefresh, boolean allowLoadMore) {
        // Only stored here; the values are applied to slideLayout during init, so this must be
        // called before it.
        this.allowRefresh = allowRefresh;
        this.allowLoadMore = allowLoadMore;
    }
}
