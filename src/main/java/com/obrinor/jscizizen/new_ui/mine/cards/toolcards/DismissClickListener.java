/*
 * Click handler that dismisses the dialog held in the cards activity's dialog field and does
 * nothing else.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyTrafficCardsActivity activity;

    DismissClickListener(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.dialog.dismiss();
    }
}
