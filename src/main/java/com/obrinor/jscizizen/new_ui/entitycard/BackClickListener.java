/*
 * Click handler that passes every tap to the card info screen's openRecharge.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.view.View;

/**
 * The recharge button of the card screen: opens the recharge page for this card.
 */
class BackClickListener implements View.OnClickListener {
    /**
     * Screen whose recharge action runs on each click.
     */
    final ShowEntityCardInfoActivity activity;

    BackClickListener(ShowEntityCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRecharge();
    }
}
