/*
 * Finishes the header's flip-up rotation. It hides the turned down arrow and clears its transform.
 * It shows the up arrow unless the shared loading animation is already running, in which case the
 * refresh icon has replaced the arrows.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;
import android.view.animation.Animation;

class HeaderReleaseListener implements Animation.AnimationListener {

    final DefaultSlideComponent owner;

    HeaderReleaseListener(DefaultSlideComponent defaultSlideComponent) {
        owner = defaultSlideComponent;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.headerArrowDown.setVisibility(View.GONE);
        // 加载动画运行中时不显示向上箭头
        if (!owner.loadingAnimation.isRunning()) {
            owner.headerArrowUp.setVisibility(View.VISIBLE);
        }
        // The clear removes the fill-after rotation, so the down arrow appears unturned when it is
        // shown again.
        owner.headerArrowDown.clearAnimation();
    }

}
