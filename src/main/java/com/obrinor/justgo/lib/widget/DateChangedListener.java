/*
 * Rebuilds the dialog's selectedDate on each picker change as the year followed by a two-digit
 * month.
 */
package com.obrinor.justgo.lib.widget;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener {

    final DateSelectorDialog dateSelector;

    DateChangedListener(DateSelectorDialog dateSelector) {
        this.dateSelector = dateSelector;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        //滚动变化选中的月份
        if (month < 9) {
            dateSelector.selectedDate = year + "0" + (month + 1);
        } else {
            dateSelector.selectedDate =  year + "" + (month + 1);
        }
    }

}
