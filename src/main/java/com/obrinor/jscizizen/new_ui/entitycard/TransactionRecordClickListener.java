/*
 * Click handler on the card info screen that opens TransactionRecordActivity for the card that
 * screen currently holds.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.transactionrecord.TransactionRecordActivity;

/**
 * Opens the transaction records of the shown card, passing its setsm code as se_type.
 */
class TransactionRecordClickListener implements View.OnClickListener {
    final ShowEntityCardInfoActivity activity;

    TransactionRecordClickListener(ShowEntityCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), TransactionRecordActivity.class);
        // activity.card must be set before the first click, because its setsm code is read on
        // every tap.
        intent.putExtra("se_type", activity.card.getSetsmCode());
        activity.startActivity(intent);
    }
}
