/*
 * Click handler on the recharge result screen that resumes an order from its current status. It
 * first checks the card link: Bluetooth for product type "CU-BT-ZQ" and NFC for the rest. It then
 * sets the city code, maps the order status to a jump type, and maps that to pay-way selection,
 * card opening, recharging, the traffic card list, a new preorder, or closing the host activity.
 * Without activity.orderDetail only a toast appears.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.NfcHelper;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.smk.PreOrderSMKRequest;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpeningNFCCardActivity;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.lib.widget.CommonDialog;

class RechargeResultClickListener implements View.OnClickListener {
    final RechargResultActivity activity;

    RechargeResultClickListener(RechargResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderDetail != null) {
            if ("CU-BT-ZQ".equals(activity.orderDetail.getProductType())) {
                // A device with no Bluetooth adapter stops here with a toast.
                if (BluetoothAdapter.getDefaultAdapter() == null) {
                    activity.showToast("设备不支持蓝牙");
                    return;
                }
                // Disabled Bluetooth shows a dialog whose confirm button opens the system
                // settings. This click ends there, and the user must tap again once Bluetooth is
                // on.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // 蓝牙未开启时
                    CommonDialog.create(activity.requestHost.getContext()).setTitleText("提示").setMessageText("蓝牙未开启，请在设置中开启蓝牙").setCancel(true, "取消", null).setConfirm(true, "去开启", new EnableBluetoothClickListener(this)).show();
                    return;
                }
            } else {
                // With NFC off the click just returns, and this method shows nothing itself.
                if (!NfcHelper.getInstance().isNfcEnabled(activity.getContext())) {
                    return;
                }
            }

            //设置城市代码
            JiangsuCityRegistry.setCityCode(activity.orderDetail.getCityCode());
            // 订单当前状态
            String status = activity.orderDetail.getStatus();

            // The switch always replaces the initial 1, and unknown statuses become -1.
            int jumpType = 1;// 跳转类型
            // The status must not be null, because switching on a null String throws
            // NullPointerException.
            switch (status) {
                case "101":
                    jumpType = 0;
                    break;
                case "102":
                    jumpType = 1;
                    break;
                case "201":
                    jumpType = 2;
                    break;
                case "202":
                    jumpType = 3;
                    break;
                case "204":
                    jumpType = 4;
                    break;
                case "301":
                    jumpType = 5;
                    break;
                case "302":
                    jumpType = 6;
                    break;
                // Status 304 maps to 8 and 305 maps to 7, but both reach the same recharging
                // branch.
                case "304":
                    jumpType = 8;
                    break;
                case "305":
                    jumpType = 7;
                    break;
                case "306":
                    jumpType = 11;
                    break;
                case "900":
                    jumpType = 9;
                    break;
                default:
                    jumpType = -1;
                    break;
            }

            switch (jumpType) {
                case 0:
                // Statuses 101 and 102 open SelectPayActivity with the total amount as
                // rechargeFee, using request code 1001 like the other forward branches.
                case 1: {
                    // 去选择支付方式
                    Intent intent2 = new Intent(activity.getContext(), SelectPayActivity.class);
                    intent2.putExtra("mainOrderId", activity.orderDetail.getMainOrderId());
                    intent2.putExtra("rechargeFee", activity.orderDetail.getTotalAmount());
                    activity.startActivityForResult(intent2, 1001);
                    break;
                }
                case 2:
                case 3:
                // Statuses 201, 202 and 204 open card opening, where parseInt throws
                // NumberFormatException if the recharge price is not a plain integer string.
                case 4: {
                    // 开卡
                    Intent intent2 = new Intent(activity.hostActivity, OpeningNFCCardActivity.class);
                    intent2.putExtra("open_card_recharge_amount", Integer.parseInt(activity.orderDetail.getRechargePrice()));// 开卡充值金额
                    intent2.putExtra("mainOrderID", activity.orderDetail.getMainOrderId());
                    intent2.putExtra("tsmOrderID", activity.orderDetail.getMainOrderId());
                    intent2.putExtra("setsmcode", activity.orderDetail.getProductType());
                    activity.startActivityForResult(intent2, 1001);
                    break;
                }
                case 5:
                case 6:
                case 7:
                // Statuses 301, 302, 304 and 305 go to RechargingActivity with a RechargeOrderInfo
                // whose pay amount is totalAmount and whose order amount is rechargeAmount.
                case 8:
                    Intent intent3 = new Intent(activity.getContext(), RechargingActivity.class);//去充值
                    RechargeOrderInfo rechargeOrderInfo = new RechargeOrderInfo();
                    rechargeOrderInfo.setPayAmount(activity.orderDetail.getTotalAmount());
                    rechargeOrderInfo.setOrderAmount(activity.orderDetail.getRechargeAmount());
                    rechargeOrderInfo.setRechargeOrderID(activity.orderDetail.getMainOrderId());// 充值的主订单号（订单详情的主订单号）
                    intent3.putExtra("orderId", activity.orderDetail.getMainOrderId());
                    intent3.putExtra("setsmcode", activity.orderDetail.getProductType());
                    intent3.putExtra("tsm_order_result", rechargeOrderInfo);
                    activity.startActivityForResult(intent3, 1001);
                    break;
                // For status 900, only order type "1" also opens the traffic card list; the host
                // activity is finished either way.
                case 9:
                    // 已取消
                    if ("1".equals(activity.orderDetail.getOrderType())) {
                        // 返回到公共交通卡页面
                        Intent intent4 = new Intent(activity.getContext(), MyTrafficCardsActivity.class);
                        activity.startActivity(intent4);
                    }
                    activity.hostActivity.finish();
                    break;
                // Status 306 sends a new preorder for activity.orderId rather than orderDetail's
                // id, and PreOrderSmkCallback opens card opening on success.
                case 11:// 重新预下单
                    PreOrderSMKRequest request = new PreOrderSMKRequest();
                    request.setMainOrderId(activity.orderId);
                    JustGoHttp
                            .http(IApiService.class)
                            .preOrderSMK(false, activity.requestHost, request, new PreOrderSmkCallback(this));
                    break;
                // Any unmapped status, such as "203", arrives here as -1 and just closes the host
                // activity.
                default:
                    activity.hostActivity.finish();
                    break;
            }


        } else {
            activity.showToast("当前订单信息有误");
        }

    }
}
