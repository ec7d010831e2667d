/*
 * Finishes the footer's flip-down rotation. It shows the static up arrow again, hides the turned
 * down arrow, and clears its fill-after transform so that arrow appears unrotated next time.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;
import android.view.animation.Animation;

class FooterArrowResetListener implements Animation.AnimationListener {

    final DefaultSlideComponent owner;

    FooterArrowResetListener(DefaultSlideComponent defaultSlideComponent) {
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
        owner.footerArrowUp.setVisibility(View.VISIBLE);
        owner.footerArrowDown.setVisibility(View.GONE);
        owner.footerArrowDown.clearAnimation();
    }

}
