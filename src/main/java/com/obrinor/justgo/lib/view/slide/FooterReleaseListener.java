/*
 * Finishes the footer's flip-up rotation. It hides the turned up arrow and clears its transform.
 * It shows the down arrow only when the shared loading animation is not running, because a running
 * load has already replaced the arrows.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;
import android.view.animation.Animation;

class FooterReleaseListener implements Animation.AnimationListener {

    final DefaultSlideComponent owner;

    FooterReleaseListener(DefaultSlideComponent defaultSlideComponent) {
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
        if (!owner.loadingAnimation.isRunning()) {
            owner.footerArrowDown.setVisibility(View.VISIBLE);
        }
        owner.footerArrowUp.setVisibility(View.GONE);
        owner.footerArrowUp.clearAnimation();
    }

}
