/*
 * A ListView whose rows can be swiped left to slide their content aside and reveal a right-hand
 * strip of rightViewWidth pixels. onInterceptTouchEvent records the down point and the touched and
 * previously touched rows, takes over diagonal moves and closes an open row on release.
 * onTouchEvent then decides the swipe direction, drags the row and snaps it open or shut on
 * release. Each open or close is animated by a new ScrollHandler that scrolls the row in steps
 * every 10 ms, and the touch fields are shared by all these steps and by closeCurrent.
 */
package com.velrorio.pay.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velrorio.pay.R;

@SuppressLint("ClickableViewAccessibility")
public class SwipeListView extends ListView {
    /**
     * 右侧布局宽度
     */
    private int rightViewWidth = 150;
    /**
     * 开始x
     */
    private float downX;
    /**
     * 开始y
     */
    private float downY;
    /**
     * 当前与上一次触摸的item
     */
    private View currentView, previousView;
    /**
     * 是否删除
     */
    private boolean itemDeleted;
    /**
     * 是否可删除
     */
    private boolean deleteAble = true;
    /**
     * Set as soon as openView starts and cleared as soon as closeView starts, before either
     * animation ends.
     */
    boolean rightViewShown;
    /**
     * Null until determineDirection decides, and reset to null on every ACTION_DOWN.
     */
    Boolean  horizontalSwipe;// 是否水平移动
    OnItemDeleteListener deleteListener;

    /**
     * 是否可以删除
     */
    public void setDeleteAble(boolean canDeleted) {
        this.deleteAble = canDeleted;
    }

    public interface OnItemDeleteListener {
        void onItemDelete();
    }

    /**
     * 注册侦听机制
     */
    public void setOnItemDeleteListener(OnItemDeleteListener l) {
        this.deleteListener = l;
    }


    public SwipeListView(Context context) {
        this(context, null);

    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
        // getDimension returns pixels, which are truncated to int; without the attribute the width
        // stays 150.
        rightViewWidth = (int) typedAttrs.getDimension(R.styleable.swipelistviewstyle_right_width,150);
        typedAttrs.recycle();
    }

    /**
     * 设置删除按钮长度
     */
    public void setRightViewWidth(int rightWidth) {
        this.rightViewWidth = rightWidth;
    }

    /**
     * 返回右侧布局宽度
     */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With deletion off, no event is intercepted and rows never slide.
        if (!deleteAble) {
            return false;
        }
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        int position;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                horizontalSwipe = null;
                // 获取ACTION_DOWN时x,y坐标
                downX = x;
                downY = y;
                // 获取触点的位置
                position = pointToPosition((int) downX, (int) downY);
                // pointToPosition returns -1 when no row is hit, and in that case both row fields
                // keep their old values.
                if (position >= 0) {
                    View child = getChildAt(position - getFirstVisiblePosition());
                    // 记录上一次的item，以便与当前item对比
                    previousView = currentView;
                    currentView = child;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // 斜向滑动时拦截
                if(Math.abs(dx) >= 5.0f && Math.abs(dy) >= 5.0f) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 若有删除按钮,点击任意区域,关闭选项
                if (rightViewShown) {
                    // A release inside the right strip of the same open row leaves it open, and
                    // any other release closes it; with width 1080 and rightViewWidth 150 the
                    // strip is x ≥ 930.
                    if (previousView == currentView && !(isPastRightEdge(x))) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    closeView(previousView);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断触点是否在删除按钮左侧
     */
    private boolean isPastRightEdge(float moveX) {
        return moveX < getWidth() - rightViewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!deleteAble) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {

            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // 方向未确定时,直接返回super.onTouchEvent(ev)
                if (horizontalSwipe == null && !determineDirection(dx, dy)) {
                    return super.onTouchEvent(ev);
                }
                if (horizontalSwipe) {
                    // 如果有另一个打开,则先关闭
                    if (rightViewShown && previousView != currentView) {
                        closeView(previousView);
                        rightViewShown = true;
                    }
                    // 若之前是打开的,now+弹出删除按钮的宽度
                    if (rightViewShown && previousView == currentView) {
                        // Offsets dx by the open width so that dragging an open row continues from
                        // its open position: a 40 px drag to the right gives dx = -110 and scrollX
                        // 110.
                        dx = dx - rightViewWidth;
                    }
                    // 只允许左滑
                    if (dx < 0 && dx > -rightViewWidth && currentView != null) {
                        currentView.scrollTo(-(int) dx, 0);
                    }
                    return true;
                } else {
                    // 当关闭时，可以上下滑动
                    if (rightViewShown) {
                        closeView(previousView);
                    }
                    return super.onTouchEvent(ev);
                }
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 防止手指抖动倾斜后抬起，造成之前释放的按钮仍然处于按下状态
                resetPressed();
                // 若有一个删除按钮被显示,先关闭
                if (rightViewShown) {
                    closeView(previousView);
                }
                // A horizontal swipe snaps the touched row open if the finger moved left by more
                // than half the strip, otherwise shut: with 150, downX 800 and x 700 give 100 >
                // 75, so the row opens.
                if (horizontalSwipe != null && horizontalSwipe && currentView != null) {
                    if (downX - x > rightViewWidth / 2) {
                        openView(currentView);
                    } else {
                        closeView(currentView);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 重置当前item和列表的按下状态
     */
    private void resetPressed() {
        if (currentView != null) {
            currentView.setPressed(false);
            setPressed(false);
            refreshDrawableState();
        }
    }

    /**
     * 判断滑动方向
     */
    private boolean determineDirection(float dx, float dy) {
        if (Math.abs(dx) > 30
                && Math.abs(dx) > Math.abs(dy) * 2) {
            horizontalSwipe = true;
            return true;
        }
        if (Math.abs(dy) > 30
                && Math.abs(dy) > Math.abs(dx) * 2) {
            horizontalSwipe = false;
            return true;
        }
        return false;
    }

    /**
     * 关闭删除按钮
     */
    private void closeView(View view) {
        if (view == null) {
            return;
        }
        // Each call creates its own ScrollHandler on the current thread's Looper, so several
        // animations can run at once, each with its own state.
        Message message = new ScrollHandler().obtainMessage();
        message.obj = view;
        message.arg1 = view.getScrollX();
        message.arg2 = 0;
        message.sendToTarget();
        rightViewShown = false;
    }

    /**
     * 打开按钮
     */
    private void openView(View view) {
        Message message = new ScrollHandler().obtainMessage();
        message.obj = view;
        message.arg1 = view.getScrollX();
        message.arg2 = rightViewWidth;
        message.sendToTarget();
        rightViewShown = true;
    }

    /**
     * 关闭当前显示的item
     */
    public void closeCurrent() {
        resetPressed();
        if (rightViewShown) {
            closeView(currentView);
        }
    }

    /**
     * 逐步滚动item到目标位置的Handler
     */
    @SuppressLint("HandlerLeak")
    class ScrollHandler extends Handler {

        /**
         * 启动动画所在的item
         */
        View targetView;

        /**
         * 是否运动
         */
        private boolean running = false;
        int scrollSpeed = 0;// 每次移动的距离
        int startX;
        int targetX;

        /**
         * The delete listener is called only when itemDeleted is true at the end of an animation.
         */
        private void finishAnimation() {
            running = false;
            scrollSpeed = 0;// 运动标记置为false,并且速度归零。
            if (itemDeleted && deleteListener != null) {
                deleteListener.onItemDelete();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // scrollSpeed is 0 only for the first message, which carries the view and the
            // positions; the later delayed messages are empty and use the stored fields.
            if (scrollSpeed == 0) {
                if (running) {
                    return;
                }
                running = true;
                targetView = (View) msg.obj;
                startX = msg.arg1;
                targetX = msg.arg2;
                // The step is a tenth of the distance, so a scroll takes about ten 10 ms ticks: 0
                // to 150 gives 15 px per step.
                scrollSpeed = (int) (10 * (targetX - startX) * 1.0 / animDuration);
                if (scrollSpeed < 0 && scrollSpeed > -1) {
                    scrollSpeed = -1;
                } else if (scrollSpeed > 0 && scrollSpeed < 1) {
                    scrollSpeed = 1;
                }
                // Distances under 10 would truncate to a step of 0 (10 × 9 / 100 = 0), so they
                // finish with a single scrollTo.
                if (Math.abs(targetX - startX) < 10) {
                    // 已经快要相等,直接移动到指定位置
                    targetView.scrollTo(targetX, 0);
                    finishAnimation();
                    return;
                }
            }
            boolean finished = false;
            startX += scrollSpeed;
            // The last step can overshoot, so startX is clamped to the target before scrolling.
            if ((scrollSpeed > 0 && startX > targetX) || (scrollSpeed < 0 && startX < targetX)) {
                finished = true;
            }
            if (finished) {
                startX = targetX;
            }
            targetView.scrollTo(startX, 0);
            SwipeListView.this.invalidate();
            if (!finished) {
                sendEmptyMessageDelayed(0, animInterval);
            } else {
                finishAnimation();
            }
        }
    }

    /**
     * 动画参数
     */
    private final int animInterval = 10; // 以10ms为间隔
    /**
     * With animInterval at 10 ms, the step formula in handleMessage spreads each scroll over about
     * this many milliseconds.
     */
    private final int animDuration = 100; // 默认动画时间

}
