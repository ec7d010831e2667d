/*
 * Finishes the header's flip-down rotation. It shows the static down arrow again, hides the turned
 * up arrow, and clears its fill-after transform so that arrow appears unrotated next time.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;
import android.view.animation.Animation;

class HeaderArrowResetListener implements Animation.AnimationListener {

    final DefaultSlideComponent owner;

    HeaderArrowResetListener(DefaultSlideComponent defaultSlideComponent) {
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
        owner.headerArrowDown.setVisibility(View.VISIBLE);
        owner.headerArrowUp.setVisibility(View.GONE);
        owner.headerArrowUp.clearAnimation();
    }

}
