/*
 * Click handler for one row's right-hand view: sends the clicked view and the row's bound position
 * to the adapter's item-select listener, and does nothing when no listener is set.
 */
package com.velrorio.pay.ui.dialog;

import android.view.View;

class ChoiceItemClickListener implements View.OnClickListener {
    final ChoiceAdapter adapter;
    final int position;

    ChoiceItemClickListener(ChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemSelectListener != null) {
            adapter.itemSelectListener.onItemSelected(view, position);
        }
    }
}
