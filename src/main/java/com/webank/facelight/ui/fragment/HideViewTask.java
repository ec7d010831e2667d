/*
 * Hides the fragment's tip view with GONE, which, unlike INVISIBLE, also frees its space in the
 * layout.
 */
package com.webank.facelight.ui.fragment;

import android.view.View;

class HideViewTask implements Runnable {
    final FaceLiveFragment fragment;

    HideViewTask(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tipView.setVisibility(View.GONE);
    }
}
