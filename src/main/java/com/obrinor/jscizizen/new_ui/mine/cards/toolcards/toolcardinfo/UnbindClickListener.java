/*
 * Toolbar click handler that asks for confirmation before unbinding. The cancel button has no
 * listener. Confirm passes control to UnbindConfirmListener, which keeps this listener in order to
 * reach the info activity.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.toolcardinfo;

import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;

class UnbindClickListener implements View.OnClickListener {
    final TrafficCardInfoActivity activity;
    UnbindClickListener(TrafficCardInfoActivity paramTrafficCardInfoActivity) {
        this.activity = paramTrafficCardInfoActivity;
    }

    @Override
    public void onClick(View paramView) {
        CommonDialog.create(activity.baseActivity.getContext())
                .setTitleText("提示")
                .setMessageText("是否解除与当前蓝牙卡的绑定?")
                .setCancel(true, "取消", null)
                .setConfirm(true, "解除绑定", new UnbindConfirmListener(this))
                .show();
    }
}
