/*
 * ViewPager whose touch paging is switched by scrollEnabled, which is off by default, and whose
 * setCurrentItem(int) animates only when showPagerAnim is set. While paging is disabled, both
 * touch callbacks return false, so the pager neither takes nor consumes drags and pages change
 * only from code. canScroll reports any nested ViewPager as scrollable, so the parent leaves a
 * drag over a child pager to that child.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 有权限滑动的ViewPager,可以设置允许滑动和防止内部ViewPager嵌套滑动冲突
 */
public class ParentViewPager extends ViewPager {
    public boolean scrollEnabled = false;
    private boolean showPagerAnim;
    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //内部ViewPager优先处理滑动，防止嵌套滑动冲突
    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {

        // The view != this test keeps the pager's own top-level check on the default path.
        if(view != this && view instanceof ViewPager){
            return true;
        }
        return super.canScroll(view, checkV, dx, x, y);
    }

    public boolean isScroll() {
        return scrollEnabled;
    }

    //事件拦截：仅在允许滑动时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
    //处理触摸事件：根据滑动状态进行处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }



    /**
     *
     * 设置控件是否允许滑动
     * <p>
     * true:允许滑动，false：不允许滑动</p>
     */
    public void setScroll(boolean wantScroll) {
        scrollEnabled = wantScroll;
    }


    @Override
    public void setCurrentItem(int item) {
        /**
         * 根据showPagerAnim决定是否使用切换动画
         */
        super.setCurrentItem(item, showPagerAnim);
    }

    /**
     * Read by setCurrentItem(int); false, the default, switches pages without animation.
     */
    public void setIssShowPagerAnim(boolean flag) {
        showPagerAnim = flag;
    }

}
