/*
 * Wraps exactly one content child between a header and a footer that a SlideComponent supplies.
 * dispatchTouchEvent turns vertical drags at the content's top or bottom edge into headerOffset or
 * footerOffset, damping them more as they grow, and onLayout places the three children from those
 * offsets. On release, chained scroll tasks step the offset either to the header or footer height,
 * where the refresh or load starts, or back to zero. The caller then calls refreshComplete or
 * loadMoreComplete; after a hold delay, the hold task bounces the view back and the component is
 * reset. The tasks read and write the package-private fields directly.
 */
package com.obrinor.justgo.lib.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 主要完成滑动事件的处理，拉伸的显示。其刷新中、刷新完成等状态的显示是交由 {@link SlideComponent} 实现的
 * <p/>
 * 通过 {@link SlideType} 指示支持的拉动类型，是只处理容器的拉动，还是连同顶部和底部一起拉动，其效果不一样。
 * 其拉动逻辑是通过不断修正layout的偏移来实现的。
 */
public class SlideRefreshLayout extends RelativeLayout implements ViewInflater {

    //内容部分
    private View contentView;
    //header部分
    View headerView;
    //footer部分
    View footerView;

    //是否已添加子视图
    private boolean childrenAttached;

    //标识当前状态允许的滑动方式
    private SlideType slideType;

    //header相对contentView的偏移
    int headerOffset;
    //footer相对于contentView的偏移
    int footerOffset;

    /**
     * Reset to true on each down that does not come during a refresh, and set false on up. When a
     * drag pulls the header back to zero, the flags swap, so the same drag can continue as a
     * footer pull if the content cannot scroll further down.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    //是否正在刷新或加载
    boolean headerRefreshing = false;
    /**
     * The scroll tasks set these flags once a bounce starts above the header or footer height and
     * clear them when the offset returns to zero. While one is set, every new touch becomes a
     * cancel.
     */
    boolean footerRefreshing = false;

    //是否已经是触发状态
    private boolean headerTriggered = false;
    /**
     * Makes release-ready fire once per crossing of the threshold; the flag clears when the offset
     * falls back below it.
     */
    private boolean footerTriggered = false;

    //提供下拉相关的UI显示
    private SlideComponent slideComponent;
    //默认的视图实现
    private SlideComponent defaultSlideComponent;

    /**
     * Pixels per scroll-task step. The tasks truncate it to int, and each ACTION_UP recomputes it,
     * for example 8 + 5 × tan(π/4) = 13 when the total offset is half the layout height.
     */
    public float scrollStep = 10;

    /**
     * Y of the previous event, used to turn each move into a delta.
     */
    private int lastTouchY;

    /**
     * Divisor for finger movement, recomputed after each move as 2 + 2 × tan(π/2 × offset /
     * height). With a layout height of 1000 and a total offset of 500 it is 4, so a 40 px finger
     * move shifts the view 10 px.
     */
    private float dampingFactor = 2;

    /**
     * Caller switches read through canRefresh and canLoadMore on each move.
     */
    private boolean userAllowRefresh = true;
    private boolean userAllowLoadMore = true;

    public SlideRefreshLayout(Context context) {
        super(context);
        // Every constructor builds the default component and both views before the first layout.
        initViews();
    }

    public SlideRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlideRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的屏幕坐标
                downX = ev.getX();
                downY = ev.getY();

                // 如果是正在刷新状态不可滑动
                if (headerRefreshing || (footerRefreshing)) {
                    // Turning the down into a cancel keeps the children from reacting while a
                    // refresh or load shows, and it leaves the offsets as the scroll tasks set
                    // them.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                } else {
                    canPullDown = true;
                    canPullUp = true;
                    // Each new gesture starts from zero offsets.
                    headerOffset = 0;
                    footerOffset = 0;
                }
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 动画形式返回到0位置
                scrollStep = (float) (8 + 5 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));
                // Only one side bounces: the header takes priority when it is offset.
                if (headerOffset > 0 && !headerRefreshing) {
                    startHeaderScroll();
                } else if (footerOffset < 0 && !footerRefreshing) {
                    startFooterScroll();
                }
                // No further pulling until the next down resets these flags.
                canPullDown = false;
                canPullUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 水平移动距离大于垂直移动距离时不处理拉动
                if (Math.abs(downX - ev.getX()) > Math.abs(downY - ev.getY())) {
                    break;
                }

                // 处理header和contentView的偏移
                if ((headerOffset > 0 || !contentView.canScrollVertically(-1) && canRefresh()) && !headerRefreshing) {
                    // The compound assignment truncates the sum to int: 20 + 5 / 2 becomes 22.
                    headerOffset += (ev.getY() - lastTouchY) / dampingFactor;
                    // The header cannot go above its rest position. The flags then hand the drag
                    // over to a possible footer pull.
                    if (headerOffset < 0) {
                        headerOffset = 0;
                        canPullDown = false;
                        canPullUp = true;
                    }
                    // Past the header height, releasing starts a refresh.
                    if (headerOffset > headerView.getMeasuredHeight()) {
                        // 下拉过程中第一次达到释放状态
                        if (!headerTriggered) {
                            headerTriggered = true;
                            // 通知外部状态改变
                            getSlideComponent().onHeaderReleaseReady(headerView);
                        }
                    } else {
                        if ((headerView.getMeasuredHeight() != 0)) {
                            headerTriggered = false;
                            // Integer percentage of the header height: an offset of 30 on a 120 px
                            // header gives 25. The zero-height check avoids dividing before the
                            // header is measured.
                            getSlideComponent().onHeaderPulling(headerView, 100 * headerOffset / headerView.getMeasuredHeight());
                        }
                    }
                } else if ((footerOffset < 0
                        || (!contentView.canScrollVertically(1) && canLoadMore()))
                        && !footerRefreshing) {
                    // Upward movement gives a negative delta, so the footer offset grows negative.
                    footerOffset += (ev.getY() - lastTouchY) / dampingFactor;
                    // The footer cannot go below its rest position; the flags then let the header
                    // be pulled instead.
                    if (footerOffset > 0) {
                        footerOffset = 0;
                        canPullDown = true;
                        canPullUp = false;
                    }

                    // Past the footer height, releasing starts a load.
                    if (Math.abs(footerOffset) > footerView.getMeasuredHeight()) {
                        // 上拉过程中第一次达到释放状态
                        if (!footerTriggered) {
                            footerTriggered = true;
                            // 通知外部状态改变
                            getSlideComponent().onFooterReleaseReady(footerView);
                        }
                    } else {
                        if (footerView.getMeasuredHeight() != 0) {
                            footerTriggered = false;
                            // Same integer percentage as for the header, using the absolute
                            // offset.
                            getSlideComponent().onFooterPulling(footerView, 100 * Math.abs(footerOffset) / footerView.getMeasuredHeight());
                        }
                    }
                }

                lastTouchY = (int) ev.getY();
                //缓冲系数也跟着偏移而衰减
                dampingFactor = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headerOffset + Math.abs(footerOffset))));

                // A layout pass is requested only while something is actually offset.
                if (headerOffset > 0 || footerOffset < 0) {
                    requestLayout();
                }

                //偏移超过触摸阈值时取消子视图的事件
                if ((headerOffset + Math.abs(footerOffset)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Once the pull exceeds the touch slop, the children get a cancel, so the
                    // gesture is not taken as a tap or a scroll inside the content.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

                break;
        }
        // The children receive the event, which may now be a cancel.
        return super.dispatchTouchEvent(ev);
    }

    public SlideComponent getSlideComponent() {
        // A custom component wins; otherwise the one built in initViews is used.
        return slideComponent == null ? defaultSlideComponent : slideComponent;
    }

    /**
     * The system touch slop, read once in initViews.
     */
    private int touchSlop;

    /**
     * 拦截判断时按下的屏幕X坐标
     */
    private float interceptDownX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                if (Math.abs(moveX - interceptDownX) > touchSlop) {
                    // Horizontal movement beyond the slop is never intercepted, so the children
                    // keep horizontal gestures. Vertical pulls are handled in dispatchTouchEvent
                    // rather than here.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 当前按下的屏幕Y坐标
     */
    private float downY;
    /**
     * 当前按下的屏幕X坐标
     */
    private float downX;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are rebuilt on the first layout and again after setSlideComponent or
        // setSlideType clears the flag.
        if (!childrenAttached) {
            if (contentView == null) {
                // The exactly-one-child check applies only while no content is known. Later
                // rebuilds find three children and reuse the saved content view.
                if (getChildCount() != 1) {
                    throw new RuntimeException("SwipeRefreshLayout中必须有且只能有一个子控件");
                }
                contentView = getChildAt(0);
            }
            // The header always becomes the first child, so later children are drawn over it.
            removeAllViews();
            addView(headerView, 0);
            // With TYPE_ONLY_CONTAINER_SLIDE the content is added last, so it is drawn over the
            // fixed footer and covers it until it slides away.
            switch (slideType) {
                case TYPE_ALL_SLIDE:
                    addView(contentView, 1);
                    addView(footerView, 2);
                    break;
                case TYPE_ONLY_CONTAINER_SLIDE:
                    addView(footerView, 1);
                    addView(contentView, 2);
                    break;
                default:
                    break;
            }
            childrenAttached = true;
        }

        switch (slideType) {
            case TYPE_ALL_SLIDE:
                // The header sits just above the content and the footer just below it, all shifted
                // together. Example: with a header height of 100 and a headerOffset of 60, the
                // header spans -40 to 60 and the content starts at 60.
                headerView.layout(0, headerOffset + footerOffset - headerView.getMeasuredHeight(), headerView.getMeasuredWidth(), headerOffset + footerOffset);
                contentView.layout(0, headerOffset + footerOffset, contentView.getMeasuredWidth(), headerOffset + footerOffset + contentView.getMeasuredHeight());
                footerView.layout(0, headerOffset + footerOffset + contentView.getMeasuredHeight(), footerView.getMeasuredWidth(), headerOffset + footerOffset + contentView.getMeasuredHeight() + footerView.getMeasuredHeight());
                break;
            case TYPE_ONLY_CONTAINER_SLIDE:
                /**
                 * 头部和底部不动，只偏移内容部分
                 */
                headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
                // Only the content moves. The header stays pinned at the top and the footer at the
                // bottom of the content's height, so each side shows as the content slides off it.
                contentView.layout(0, headerOffset + footerOffset, contentView.getMeasuredWidth(), headerOffset + footerOffset + contentView.getMeasuredHeight());
                footerView.layout(0, contentView.getMeasuredHeight() - footerView.getMeasuredHeight(), footerView.getMeasuredWidth(), contentView.getMeasuredHeight());

                break;
        }

    }

    public void setOnSwipeRefreshListener(SwipeRefreshListener onRefreshListener) {
        // May be null; the scroll tasks check before calling it.
        refreshListener = onRefreshListener;
    }

    SwipeRefreshListener refreshListener;

    public void setSlideComponent(SlideComponent slideComponent) {
        this.slideComponent = slideComponent;
        // A null component keeps the current header and footer views.
        if (this.slideComponent != null) {
            //此时创建的view类型由SwipeComponent决定
            headerView = this.slideComponent.createHeaderView(getContext(), this);
            footerView = this.slideComponent.createFooterView(getContext(), this);
            ensureViews();
            //需要重新添加子视图并重新布局
            childrenAttached = false;
            requestLayout();
        }
    }

    /**
     * 支持拉动的类型
     */
    public enum SlideType {
        //容器整体上布局偏移，顶部跟着一起偏移
        TYPE_ALL_SLIDE,
        //只有容器部分偏移
        TYPE_ONLY_CONTAINER_SLIDE
    }

    /**
     * 设置支持的拉伸类型
     */
    public void setSlideType(SlideType slideType) {
        this.slideType = slideType;
        // The child order depends on the type, so the children must be rebuilt.
        childrenAttached = false;
        requestLayout();
    }

    /**
     * 设置是否允许上拉加载更多
     */
    public void setUserAllowLoadMore(boolean allowLoadMore) {
        this.userAllowLoadMore = allowLoadMore;
    }

    /**
     * 设置是否允许下拉刷新
     */
    public void setUserAllowRefresh(boolean allowRefresh) {
        this.userAllowRefresh = allowRefresh;
    }

    private void ensureViews() {
        // Reports a factory method that returned no view.
        if (headerView == null || footerView == null) {
            throw new NullPointerException("头部布局或者底部布局不能为空，请检查SwipeComponent返回值是否正确");
        }
    }

    private void initViews() {
        // Used in onInterceptTouchEvent.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //默认的类型是整体一起拉动
        slideType = SlideType.TYPE_ALL_SLIDE;
        // Must exist before getSlideComponent is called, because no custom component is set during
        // construction.
        defaultSlideComponent = new DefaultSlideComponent();

        //此时创建的view类型由SwipeComponent决定
        headerView = getSlideComponent().createHeaderView(getContext(), this);
        footerView = getSlideComponent().createFooterView(getContext(), this);
        ensureViews();
    }

    /**
     * 加载完成最长保留时间，超过这个时间将恢复正常的界面
     */
    private static final int REFRESH_HOLD_DURATION = 1000;
    /**
     * Time between a completion callback and the bounce back: the refresh result stays shown for
     * 1000 ms and the load result for 200 ms.
     */
    private static final int LOAD_HOLD_DURATION = 200;

    /**
     * 回弹动画每5毫秒执行一步
     */
    final void startHeaderScroll() {
        // Each step posts a fresh task, and the chain ends when a task stops reposting.
        postDelayed(new HeaderScrollTask(this), 5L);
    }

    final void startFooterScroll() {
        postDelayed(new FooterScrollTask(this), 5L);
    }

    private boolean canLoadMore() {
        // Both the gesture state and the caller's switch must allow it.
        return canPullUp && userAllowLoadMore;
    }

    private boolean canRefresh() {
        return canPullDown && userAllowRefresh;
    }

    /**
     * 加载更多完成，由用户调用通知界面恢复到正常的初始状态
     */
    public void loadMoreComplete(boolean succeed) {
        // The hold task acts only while footerRefreshing is still set; otherwise this call only
        // updates the footer display.
        getSlideComponent().onFooterComplete(succeed, footerView);
        //一定的延时后恢复界面
        postDelayed(new FooterHoldTask(this), LOAD_HOLD_DURATION);
    }

    /**
     * 刷新完成，由用户调用通知界面恢复到加始状态
     */
    public void refreshComplete(boolean succeed) {
        // The hold task acts only while headerRefreshing is still set; otherwise this call only
        // updates the header display.
        getSlideComponent().onHeaderComplete(succeed, headerView);
        /**
         * 已经完成了通知后继续等待，方便用户查看
         */
        postDelayed(new HeaderHoldTask(this), REFRESH_HOLD_DURATION);
    }

    @Override
    public View inflateChild(int resId) {
        // The layout serves as parent only for layout parameters; nothing is attached until
        // onLayout adds the view.
        return LayoutInflater.from(getContext()).inflate(resId, this, false);
    }

    //回调接口
    public interface SwipeRefreshListener {
        /**
         * Called once the header has settled at its full height.
         */
        void onRefresh();

        /**
         * Called once the footer has settled at its full height.
         */
        void onLoadMore();
    }
}
