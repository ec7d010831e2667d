/*
 * Opens a month picker for the order list. Each click creates a new DateSelectorDialog and stores
 * it in MyOrderActivity.dialog so PickerSelectListener can dismiss it. It then pins the dialog's
 * window to the bottom, shows it and attaches the selection listener.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obrinor.justgo.lib.widget.DateSelectorDialog;

class ShowPickerClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    ShowPickerClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = DateSelectorDialog.create(activity);
        Window window = activity.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 50;// 设置Dialog距离底部的距离
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        activity.dialog.show();
        activity.dialog.setOnDateSelectListener(new PickerSelectListener(this));
    }
}
