/*
 * Handles the main action button on the order details screen by checking preconditions and then
 * routing the loaded order onward. It reads the detailResult that OrderDetailCallback stored on
 * OrderDetailsActivity. It first requires a usable card channel and a true result from
 * selectPaymentChannel. The order status then maps to an action number, which picks a payment
 * screen, the card-opening screen, the recharging screen, or a pre-order request whose
 * PreOrderCallback later opens the recharging screen. Every startActivityForResult call here uses
 * request code 1001.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.smk.PreOrderSMKRequest;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.SelectPayActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.TrSelectPayActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.widget.CommonDialog;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.NfcHelper;

class OrderActionClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;

    OrderActionClickListener(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isBluetooth;

        // OrderDetailCallback assigns detailResult only when it receives non-null data; without it
        // the screen shows an error and closes instead of acting.
        if (activity.detailResult != null) {
            // Product type "CU-BT-ZQ" needs Bluetooth and skips the NFC check; every other product
            // type needs NFC instead.
            if ("CU-BT-ZQ".equals(activity.detailResult.getProductType())) {

                // 判断蓝牙是否开启
                BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
                // getDefaultAdapter returns null on hardware without Bluetooth, so the click ends
                // with a toast.
                if (mAdapter == null) {
                    activity.showToast("设备不支持蓝牙");
                    return;
                }
                if (mAdapter.isEnabled()) {
                    isBluetooth = true;
                } else {
                    isBluetooth = false;
                }

                // With Bluetooth off the user gets a dialog whose confirm button opens the system
                // settings via BluetoothSettingsClickListener; cancel has no listener. The click
                // ends here either way, so the user must tap again after enabling Bluetooth.
                if (!isBluetooth) {
                    CommonDialog.create(activity.activity.getContext())
                            .setTitleText("提示").setMessageText("蓝牙未开启，请在设置中开启蓝牙").setCancel(true, "取消",
                            null).setConfirm(true, "去开启", new BluetoothSettingsClickListener(this))
                            .show();
                    return;
                }
            } else if (!NfcHelper.getInstance().isNfcEnabled(activity.getContext())) {
                activity.showToast("需要打开NFC开关");
                return;
            }
        } else {
            activity.showToast("当前订单信息有误");
            activity.finishWithResult();
            return;
        }

        // A false result from selectPaymentChannel stops the click with a toast before any
        // routing.
        if (!activity.selectPaymentChannel()) {
            activity.showToast("启动服务失败, 无法操作");
            return;
        }

        // The order's city code goes into JiangsuCityRegistry before any screen or request below
        // is started.
        JiangsuCityRegistry.setCityCode(activity.detailResult.getCityCode());
        String status = activity.detailResult.getStatus();

        // Order type "8" with status "103" opens TrSelectPayActivity with payType "rePay". There
        // is no return, but "103" maps to action -1 below, so this is the only screen started in
        // that case.
        if ("8".equals(activity.detailResult.getOrderType()) && "103".equals(status)) {
            Intent intent = new Intent(activity.getContext(), TrSelectPayActivity.class);
            intent.putExtra("mainOrderId", activity.detailResult.getMainOrderId());
            intent.putExtra("rechargeFee", activity.detailResult.getTotalAmount());
            intent.putExtra("payType", "rePay");
            activity.startActivityForResult(intent, 1001);
        }

        int actionId;
        // Statuses not listed, "103" among them, get -1 and do nothing further. The status must
        // not be null, since a switch on a null String throws NullPointerException. "304" and
        // "305" get 8 and 7, but both share one branch below.
        switch (status) {
            case "101":
                actionId = 0; // 重新支付
                break;
            case "102":
                actionId = 1;// 重新支付
                break;
            case "201":
                actionId = 2; // 开卡
                break;
            case "202":
                actionId = 3; // 开卡
                break;
            case "204":
                actionId = 4;// 重新开卡
                break;
            case "301":
                actionId = 5; // 立即充值
                break;
            case "302":
                actionId = 6; // 立即充值
                break;
            case "304":
                actionId = 8; // 重新充值
                break;
            case "305":
                actionId = 7; // 立即充值
                break;
            case "306":
                actionId = 9; // 下单失败，重新预下单
                break;
            default:
                actionId = -1;
        }

        switch (actionId) {
            // Statuses "101" and "102": order type "8" uses TrSelectPayActivity with payType
            // "rePay", other types use SelectPayActivity without it; both pass mainOrderId, and
            // totalAmount as rechargeFee.
            case 0:
            case 1:
                if (!"8".equals(activity.detailResult.getOrderType())) {
                    Intent intent = new Intent(activity.getContext(), SelectPayActivity.class);
                    intent.putExtra("mainOrderId", activity.detailResult.getMainOrderId());
                    intent.putExtra("rechargeFee", activity.detailResult.getTotalAmount());
                    activity.startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(activity.getContext(), TrSelectPayActivity.class);
                    intent.putExtra("mainOrderId", activity.detailResult.getMainOrderId());
                    intent.putExtra("rechargeFee", activity.detailResult.getTotalAmount());
                    intent.putExtra("payType", "rePay");
                    activity.startActivityForResult(intent, 1001);
                }
                break;
            // Actions 2, 3 and 4 all open OpeningNFCCardActivity with the same extras; only 3 and
            // 4 also log the amount. mainOrderId is sent as both mainOrderID and tsmOrderID, and
            // the product type as setsmcode.
            case 2:
                Intent intent1 = new Intent(activity, OpeningNFCCardActivity.class);
                // A non-null rechargeAmount must be a decimal integer string, or Integer.parseInt
                // throws NumberFormatException, even for "". For example "5000" becomes the int
                // extra 5000.
                if (activity.detailResult.getRechargeAmount() != null) {
                    intent1.putExtra("open_card_recharge_amount", Integer.parseInt(activity.detailResult.getRechargeAmount()));
                }
                intent1.putExtra("mainOrderID", activity.detailResult.getMainOrderId());
                intent1.putExtra("tsmOrderID", activity.detailResult.getMainOrderId());
                intent1.putExtra("setsmcode", activity.detailResult.getProductType());
                activity.startActivityForResult(intent1, 1001);
                break;
            case 3:
                Intent intent2 = new Intent(activity, OpeningNFCCardActivity.class);
                LogUtils.log("OrderDetail", "充值金额：" + activity.detailResult.getRechargeAmount());
                if (activity.detailResult.getRechargeAmount() != null) {
                    intent2.putExtra("open_card_recharge_amount",
                            Integer.parseInt(activity.detailResult.getRechargeAmount()));
                }
                intent2.putExtra("mainOrderID", activity.detailResult.getMainOrderId());
                intent2.putExtra("tsmOrderID", activity.detailResult.getMainOrderId());
                intent2.putExtra("setsmcode", activity.detailResult.getProductType());
                activity.startActivityForResult(intent2, 1001);

                break;
            case 4:
                Intent intent3 = new Intent(activity, OpeningNFCCardActivity.class);
                if (activity.detailResult.getRechargeAmount() != null) {
                    LogUtils.log("OrderDetail", "充值金额：" + activity.detailResult.getRechargeAmount());
                    intent3.putExtra("open_card_recharge_amount",
                            Integer.parseInt(activity.detailResult.getRechargeAmount()));

                }
                intent3.putExtra("mainOrderID", activity.detailResult.getMainOrderId());
                intent3.putExtra("tsmOrderID", activity.detailResult.getMainOrderId());
                intent3.putExtra("setsmcode", activity.detailResult.getProductType());
                activity.startActivityForResult(intent3, 1001);
                break;
            // Actions 5 to 8 open RechargingActivity. A fresh RechargeOrderInfo is stored on the
            // activity and passed as tsm_order_result, with payAmount from totalAmount and
            // orderAmount from rechargeAmount.
            case 5:
            case 6:
            case 7:
            case 8:
                Intent intent5 = new Intent(activity.getContext(), RechargingActivity.class);
                activity.rechargeOrderInfo = new RechargeOrderInfo();
                activity.rechargeOrderInfo.setPayAmount(activity.detailResult.getTotalAmount());
                activity.rechargeOrderInfo.setOrderAmount(activity.detailResult.getRechargeAmount());
                activity.rechargeOrderInfo.setRechargeOrderID(activity.detailResult.getMainOrderId());
                intent5.putExtra("orderId",
                        activity.detailResult.getMainOrderId());
                // Order type "8" sends setsmcode "TR" and adds card number and city code to the
                // order info; other types send the product type and set neither field here.
                if ("8".equals(activity.detailResult.getOrderType())) {
                    intent5.putExtra("setsmcode", "TR");
                    activity.rechargeOrderInfo.setCardNo(activity.detailResult.getCardNo());
                    activity.rechargeOrderInfo.setCityCode(activity.detailResult.getCityCode());

                } else {
                    intent5.putExtra("setsmcode",
                            activity.detailResult.getProductType());
                }
                intent5.putExtra("tsm_order_result",
                        activity.rechargeOrderInfo);
                activity.startActivityForResult(intent5, 1001);
                break;
            // Action 9 sends a pre-order request for this order instead of opening a screen;
            // PreOrderCallback starts RechargingActivity only if it succeeds.
            case 9:
                PreOrderSMKRequest request = new PreOrderSMKRequest();
                request.setMainOrderId(activity.detailResult.getMainOrderId());
                JustGoHttp.http(IApiService.class).preOrderSMK(false, activity.activity,
                        request,
                        new PreOrderCallback(this));
                break;
            default:
                break;
        }
    }
}
