/*
 * loadMoreComplete posts this task after a short delay. If the footer is still marked as loading,
 * the task tells the component to hold and starts the footer bouncing back to zero.
 */
package com.obrinor.justgo.lib.view.slide;

class FooterHoldTask implements Runnable {

    final SlideRefreshLayout owner;

    FooterHoldTask(SlideRefreshLayout slideRefreshLayout) {
        owner = slideRefreshLayout;
    }

    @Override
    public void run() {
        if (owner.footerRefreshing) {
            owner.getSlideComponent().onFooterHold(owner.footerView);
            owner.startFooterScroll();
        }
    }

}
