/*
 * Receives face-rectangle callbacks from the preview thread and turns them into metering areas. A
 * found face's screen rectangle goes to the fragment's setMeteringArea, while a missing face is
 * only logged.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Rect;

import com.tencent.youtufacelive.YTPreviewHandlerThread;

import wallet.nfc.Logger;

class MeteringAreaListener implements YTPreviewHandlerThread.ISetCameraParameterListener {
    final FaceLiveFragment fragment;

    MeteringAreaListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoFace() {
        Logger.debug("FaceLiveFragment", "onDrawRect no face ,threadName=" + Thread.currentThread().getName());
    }

    @Override
    public void onSetMeteringAreas(Rect screenRect, final float widthScale,
                                                final float heightScale, final float angle) {
        Logger.debug("FaceLiveFragment", "onDrawRect threadName=" + Thread.currentThread().getName());
        // The width and height scales and the angle are not used; only screenRect is passed on.
        fragment.setMeteringArea(screenRect);
    }
}
