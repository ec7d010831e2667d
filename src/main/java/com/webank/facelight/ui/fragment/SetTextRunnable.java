/*
 * Task that sets the fragment's tip text from a captured string resource id when run.
 */
package com.webank.facelight.ui.fragment;

class SetTextRunnable implements Runnable {
    final FaceLiveFragment fragment;
    final int textResId;
    SetTextRunnable(FaceLiveFragment parent, int textResId) {
        fragment = parent;
        this.textResId = textResId;
    }
    @Override
    public void run() {
        fragment.tipText.setText(textResId);
    }
}
