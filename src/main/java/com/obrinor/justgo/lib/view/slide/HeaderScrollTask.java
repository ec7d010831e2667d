/*
 * Performs one step of the header bounce and reposts itself through startHeaderScroll until it
 * reaches a target. Beyond the header height it moves down to that height, then snaps to it, shows
 * refreshing and calls onRefresh. Otherwise it moves toward zero, then clears the refreshing flag
 * and resets the component.
 */
package com.obrinor.justgo.lib.view.slide;

class HeaderScrollTask implements Runnable {

    final SlideRefreshLayout owner;

    HeaderScrollTask(SlideRefreshLayout slideRefreshLayout) {
        owner = slideRefreshLayout;
    }

    @Override
    public void run() {

        // The scroll step is truncated to whole pixels. Example: header height 100, offset 130 and
        // step 13 give 117, then 104, then 91, which snaps to exactly 100.
        int s = (int) owner.scrollStep;
        // 回弹到刷新高度
        if (owner.headerOffset > owner.headerView.getMeasuredHeight()) {
            // Marking the refresh at the start of the bounce makes the layout turn new touches
            // into cancels while the header settles.
            owner.headerRefreshing = true;
            owner.headerOffset -= s;
            if (owner.headerOffset > owner.headerView
                    .getMeasuredHeight()) {
                owner.startHeaderScroll();
            } else {
                owner.headerOffset = owner.headerView.getMeasuredHeight();
                //通知外部进入刷新中，由具体使用者去实现动画
                owner.getSlideComponent().onHeaderRefreshing(owner.headerView);
                if (owner.refreshListener != null) {
                    owner.refreshListener.onRefresh();
                }
            }
        } else {
            // After refreshComplete the offset equals the header height, which is not greater than
            // it, so the task takes this branch back to zero.
            owner.headerOffset -= s;
            // 继续回弹
            if (owner.headerOffset > 0) {
                owner.startHeaderScroll();
            } else { // 已到达初始状态
                owner.headerRefreshing = false;
                owner.headerOffset = 0;
                owner.getSlideComponent().onSlideReset(owner.headerView, owner.footerView);
            }
        }
        // Lays out again so each step's offset shows on screen.
        owner.requestLayout();
    }

}
