/*
 * refreshComplete posts this task after a delay. If the header is still marked as refreshing, the
 * task tells the component to hold and starts the header bouncing back to zero.
 */
package com.obrinor.justgo.lib.view.slide;

class HeaderHoldTask implements Runnable {

    final SlideRefreshLayout owner;

    HeaderHoldTask(SlideRefreshLayout slideRefreshLayout) {
        owner = slideRefreshLayout;
    }

    @Override
    public void run() {
        if (owner.headerRefreshing) {
            owner.getSlideComponent().onHeaderHold(owner.headerView);
            owner.startHeaderScroll();
        }
    }

}
