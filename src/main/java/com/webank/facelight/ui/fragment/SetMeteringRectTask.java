/*
 * Runnable that logs the thread name and hands the list of metering rectangles given at
 * construction to the fragment's setMeteringAreas when it runs.
 */
package com.webank.facelight.ui.fragment;

import java.util.List;

import wallet.nfc.Logger;

class SetMeteringRectTask implements Runnable {
    final FaceLiveFragment fragment;
    final List meteringRects;

    SetMeteringRectTask(final FaceLiveFragment fragment, final List meteringRects) {
        this.fragment = fragment;
        this.meteringRects = meteringRects;
    }

    @Override
    public void run() {
        Logger.debug("FaceLiveFragment", "onDrawRect setMeteringRect threadName=" + Thread.currentThread().getName());
        fragment.setMeteringAreas(meteringRects);
    }
}
