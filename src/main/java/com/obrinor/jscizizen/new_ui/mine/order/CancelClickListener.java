/*
 * Cancel-button listener for RefundClickListener's refund confirmation dialog; a click runs no
 * code here.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RefundClickListener owner;

    CancelClickListener(RefundClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
