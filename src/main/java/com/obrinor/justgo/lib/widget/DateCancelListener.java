/*
 * Closes the DateSelectorDialog without calling its date listener.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class DateCancelListener implements View.OnClickListener {

    final DateSelectorDialog dateSelector;

    DateCancelListener(DateSelectorDialog dateSelector) {
        this.dateSelector = dateSelector;
    }

    @Override
    public void onClick(View v) {
        dateSelector.dismiss();
    }

}
