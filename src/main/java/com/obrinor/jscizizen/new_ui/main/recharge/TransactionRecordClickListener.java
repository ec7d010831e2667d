/*
 * Opens the transaction record screen for the terminal card, passing its setsm code as "se_type".
 * terminalCard must already be set, which TsmCardsCallback does only when "terminal_service" is
 * present.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.transactionrecord.TransactionRecordActivity;

class TransactionRecordClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    TransactionRecordClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(activity.getContext(), TransactionRecordActivity.class);
        intent.putExtra("se_type", activity.terminalCard.getSetsmCode());
        activity.startActivity(intent);
    }
}
