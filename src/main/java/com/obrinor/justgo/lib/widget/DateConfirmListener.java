/*
 * Passes the dialog's current selectedDate to its listener when one is set. It does not dismiss,
 * so the dialog stays open after confirm.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class DateConfirmListener implements View.OnClickListener {

    final DateSelectorDialog dateSelector;

    DateConfirmListener(DateSelectorDialog dateSelector) {
        this.dateSelector = dateSelector;
    }

    @Override
    public void onClick(View v) {
        if (dateSelector.listener != null) {
            dateSelector.listener.onDateSelected(dateSelector.selectedDate);
        }
    }

}
