/*
 * Performs one step of the footer bounce and reposts itself through startFooterScroll until it
 * reaches a target. Beyond the footer height it moves toward that height, then snaps to it, starts
 * the loading display and calls onLoadMore. Otherwise it moves toward zero, then clears the
 * loading flag and resets the component.
 */
package com.obrinor.justgo.lib.view.slide;

class FooterScrollTask implements Runnable {

    final SlideRefreshLayout owner;

    FooterScrollTask(SlideRefreshLayout slideRefreshLayout) {
        owner = slideRefreshLayout;
    }

    @Override
    public void run() {

        // The step is negated, so subtracting it moves the negative offset toward zero. Example:
        // footer height 100, offset -130 and step 13 give -117, then -104, then -91, which snaps
        // to -100.
        int s = (int) -owner.scrollStep;
        if (owner.footerOffset < -owner.footerView.getMeasuredHeight()) {
            // Marking the load at the start of the bounce makes the layout cancel new touches
            // while the footer settles.
            owner.footerRefreshing = true;
            owner.footerOffset -= s;
            if (owner.footerOffset < -owner.footerView.getMeasuredHeight()) {
                owner.startFooterScroll();
            } else {
                owner.footerOffset = -owner.footerView
                        .getMeasuredHeight();
                owner.getSlideComponent().onFooterLoading(owner.footerView);
                if (owner.refreshListener != null) {
                    owner.refreshListener.onLoadMore();
                }
            }
        } else {
            // After loadMoreComplete the offset equals minus the footer height, so the task takes
            // this branch back to zero.
            owner.footerOffset -= s;
            // 继续回弹
            if (owner.footerOffset < 0) {
                owner.startFooterScroll();
            } else {
                owner.footerRefreshing = false;
                owner.footerOffset = 0;
                owner.getSlideComponent().onSlideReset(owner.headerView, owner.footerView);
            }
        }
        // Lays out again so the new offset shows on screen at each step.
        owner.requestLayout();
    }

}
