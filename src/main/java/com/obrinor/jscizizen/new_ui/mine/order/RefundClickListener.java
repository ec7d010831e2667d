/*
 * Asks for confirmation before refunding the loaded order. The main order ID is read when the
 * dialog opens and fixed in RefundConfirmClickListener, which sends the refund on confirm;
 * CancelClickListener handles cancel. With no detailResult the screen shows an error and closes.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;

class RefundClickListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    RefundClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailResult != null) {
            String mainOrderId = activity.detailResult.getMainOrderId();
            //显示提示弹框
            CommonDialog.create(activity.getContext())
                    .setTitleText("提示").setMessageText(
                    "确定退款吗？").setCancel(true, "取消",
                    new CancelClickListener(this)).setConfirm(true, "确定", new RefundConfirmClickListener(this, mainOrderId))
                    .show();
        } else {
            activity.showToast("当前订单信息有误");
            activity.finishWithResult();
        }
    }
}
