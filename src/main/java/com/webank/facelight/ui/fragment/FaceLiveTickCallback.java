/*
 * Takes each preview mask tick, logs its index, duration and unit at error level, and forwards the
 * same three values unchanged to the preview thread.
 */
package com.webank.facelight.ui.fragment;

import android.util.Log;

import com.tencent.youtufacelive.YTPreviewMask;

class FaceLiveTickCallback implements YTPreviewMask.TickCallback {
    final FaceLiveFragment fragment;
    FaceLiveTickCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void onTick(int index, int durationInt, int unit) {
        Log.e("FaceLiveFragment", "onTick index=" + index);
        Log.e("FaceLiveFragment", "onTick dur=" + durationInt);
        Log.e("FaceLiveFragment", "onTick unit=" + unit);
        fragment.previewThread.setIndex(index, durationInt, unit);
    }
}
