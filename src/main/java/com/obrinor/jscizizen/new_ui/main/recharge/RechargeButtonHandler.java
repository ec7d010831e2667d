/*
 * Runs the recharge button's checks and routing. It rejects missing cards or an over-limit amount,
 * checks Bluetooth for the "CU-BT-ZQ" card, and picks the ServiceManager service class from the
 * current card's tag. It then either creates an order or, for "TR", opens TrSelectPayActivity
 * directly. Each early exit hides the progress shown at the start.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import app.common.DebouncedClickListener;
import app.service.bind.ServiceManager;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.lib.widget.CommonDialog;
import wallet.nfc.Logger;

class RechargeButtonHandler extends DebouncedClickListener {

    final RechargeActivity activity;

    RechargeButtonHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks passed here only get a toast; none of the checks in onSingleClick run.
     */
    @Override
    public void onRapidClick(View pView) {
        activity.showToast("正在处理，请稍后。。");
    }

    @Override
    public void onSingleClick(View pView) {
        // Hiding first clears any progress still showing before the new one is shown.
        activity.host.hideProgress();
        activity.host.showProgress("请稍后。。。");
        Logger.debug(
                "onclick--->");
        if (activity.cardViews == null || activity.cardViews.size() == 0) {
            activity.showToast("初始化失败");
            activity.host.hideProgress();
            return;
        }
        // The limit is strict: 1000.0 passes and 1000.01 is rejected.
        if (activity.rechargeAmount > 1000.0D) {
            activity.showToast("卡内总金额不能大于1000元.");
            activity.host.hideProgress();
            return;
        }
        // The tag is the card's setsm code, set by TsmCardsCallback, read from the page the pager
        // currently shows.
        String cardType = activity.cardViews.get(activity.viewPager.getCurrentItem()).getTag()
                .toString();
        //检测卡类型
        // getDefaultAdapter returns null on devices without Bluetooth.
        if ("CU-BT-ZQ".equals(cardType) && BluetoothAdapter.getDefaultAdapter() == null) {
            activity.showToast("设备不支持蓝牙");
            activity.host.hideProgress();
            return;
        }
        // This is reached only when an adapter exists. A disabled adapter gets a dialog whose
        // confirm button hands off to TransportBluetoothClickListener instead of continuing.
        if ("CU-BT-ZQ".equals(cardType) && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            CommonDialog.create(activity.host.getContext()).setTitleText("提示")
                    .setMessageText("蓝牙未开启，请在设置中开启蓝牙").setCancel(true, "取消", null)
                    .setConfirm(true, "去开启", new TransportBluetoothClickListener(this)).show();
            activity.host.hideProgress();
            return;
        }
        if ("HW".equals(cardType)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.huaweiService);
        } else if ("CM".equals(cardType)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cmccService);
        } else if ("CU-BT-ZQ".equals(cardType)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.cuccService);
        } else if ("VO".equals(cardType)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.vivoService);
        } else if ("OP".equals(cardType)) {
            ServiceManager.getInstance().setServiceClass(IssueCardHandler.oppoService);
        } else if ("TR".equals(cardType)) {
            // TR sets no service class; after this toast it falls through to the TR branch below.
            activity.showToast("充值预约");
        } else {
            activity.showToast("非法数据");
            activity.host.hideProgress();
            return;
        }
        // TR cards skip createOrder and go straight to the TR payment screen with the
        // terminal card.
        if ("TR".equals(cardType)) {
            Intent intent = new Intent(activity.context, TrSelectPayActivity.class);
            intent.putExtra("rechargeFee", "" + activity.selectedItem.index);
            intent.putExtra("terminalCard", activity.terminalCard);
            if (activity.isOpenCard) {
                intent.putExtra("payType", "issuer");
                intent.putExtra("openCardFee", activity.issueAmount);
            }
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Every other accepted type passes its tag to createOrder.
            activity.createOrder(cardType);
        }
    }
}
