/*
 * Sets the tip text to the given Android color int when it runs, such as an ARGB value.
 */
package com.webank.facelight.ui.fragment;

class SetTextColorTask implements Runnable {
    final FaceLiveFragment fragment;
    final int color;

    SetTextColorTask(final FaceLiveFragment fragment, final int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void run() {
        fragment.tipText.setTextColor(color); // 修改字体颜色
    }
}
