/*
 * Fills the order details screen from a QueryOrderDetailResult and decides which action buttons it
 * shows. onSuccess stores the result in the activity's detailResult, which
 * OrderActionClickListener and RefundClickListener later read, then writes order number, business
 * type, card number, amounts, creation time, payment channel and status text into the views. A
 * switch on the status string then picks the warning-text colour and the labels of goPayButton and
 * refundButton. Either kind of failure shows the message and closes the screen through
 * finishWithResult.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.text.TextUtils;
import android.view.View;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;

import app.common.CommonUtils;
import app.common.DeviceUtils;

class OrderDetailCallback extends ErrorCodeActionRequestCallback<QueryOrderDetailResult> {
    final OrderDetailsActivity activity;

    OrderDetailCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult data) {
        // Null data leaves every view and detailResult untouched, and no error is shown.
        if (data != null) {
            activity.detailResult = data;
            //1、8：充值，2：开卡
            String orderType = activity.detailResult.getOrderType();
            String cardNo = activity.detailResult.getCardNo();
            String rechargeFee = activity.detailResult.getTotalAmount();
            String rechargeAmount = activity.detailResult.getRechargeAmount();
            String serviceFee = activity.detailResult.getIssueAmount();
            String createTime = activity.detailResult.getCreateTime();
            String payChannel = activity.detailResult.getPaymentName();
            String status = activity.detailResult.getStatus();
            String displayStatus = activity.detailResult.getDisplayStatus();
            activity.orderNumberText.setText(activity.detailResult.getMainOrderId());
            // Only type "2" reveals the service-fee row; types other than "1", "8" and "2" are
            // labelled "其他".
            if ("1".equals(orderType) || "8".equals(orderType)) {
                activity.bizTypeText.setText("充值");
            } else if ("2".equals(orderType)) {
                activity.bizTypeText.setText("开卡");
                activity.llServiceMoney.setVisibility(View.VISIBLE);
            } else {
                activity.bizTypeText.setText("其他");
            }
            // An empty or null card number hides the whole card-number row rather than showing a
            // blank value.
            if (!TextUtils.isEmpty(cardNo)) {
                activity.cardNumberText.setText(cardNo);
            } else {
                activity.llCardNumber.setVisibility(View.GONE);
            }
            // Actual payment and total money both come from totalAmount, one with the "¥ " prefix
            // and one without.
            activity.actualPaymentText.setText("¥ " + CommonUtils.formatFenToYuan(rechargeFee));
            activity.totalMoneyText.setText(CommonUtils.formatFenToYuan(rechargeFee));
            activity.createTimeText.setText(createTime);
            // For order type "8" the recharge field also shows totalAmount and activity.type is
            // not touched. Otherwise type holds rechargeAmount as an int: "2000" sets type 2000,
            // while "" or null sets 0 and shows "¥ 0.00". A non-numeric amount makes
            // Integer.parseInt throw.
            if ("8".equals(orderType)) {
                activity.rechargeMoneyText.setText("¥ " + CommonUtils.formatFenToYuan(rechargeFee));
            } else {
                if (TextUtils.isEmpty(rechargeAmount)) {
                    activity.type = 0;
                    activity.rechargeMoneyText.setText("¥ 0.00");
                } else {
                    activity.type = Integer.parseInt(rechargeAmount);
                    activity.rechargeMoneyText.setText("¥ " + CommonUtils.formatFenToYuan(rechargeAmount));
                }
            }
            // An empty service fee leaves the service-fee text as it was.
            if (!TextUtils.isEmpty(serviceFee)) {
                activity.serviceMoneyText.setText("¥ " + CommonUtils.formatFenToYuan(serviceFee));
            }
            // A missing payment name falls back to the fixed label "在线支付".
            if (!TextUtils.isEmpty(payChannel)) {
                activity.payWayText.setText(payChannel);
            } else {
                activity.payWayText.setText("在线支付");
            }
            activity.warningText.setText(displayStatus);

            // The status must be non-null, since a switch on a null String throws
            // NullPointerException. This switch only makes buttons visible and never hides them;
            // unlisted statuses leave colour and buttons unchanged.
            switch (status) {
                case "101":
                case "102":// 未支付
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_B8));
                    activity.goPayButton.setVisibility(View.VISIBLE);
                    activity.goPayButton.setText("重新支付");
                    break;
                case "204":
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_B8));
                    activity.goPayButton.setVisibility(View.VISIBLE);
                    activity.goPayButton.setText("重新开卡");
                    break;
                // Unlike the other pending states, these keep the current warning colour, show the
                // warning text only when DeviceUtils reports support, and hide the card-number
                // row.
                case "201":
                case "202": // 未开卡
                    activity.goPayButton.setVisibility(View.VISIBLE);
                    activity.goPayButton.setText("立即开卡");

                    if (DeviceUtils.isSupported(activity.getContext())) {
                        activity.warningText.setVisibility(View.VISIBLE);
                    }
                    activity.llCardNumber.setVisibility(View.GONE);
                    break;
                // For order type "8" both "写卡" and a refund button are shown; other types get
                // "立即充值" only when DeviceUtils.isSupported passes, so unsupported devices see no
                // action button.
                case "301":
                case "305":
                case "302":// 未充值
                    if ("8".equals(orderType)) {
                        activity.warningText
                                .setTextColor(activity.getContext()
                                        .getResources()
                                        .getColor(R.color.color_B8));
                        activity.goPayButton.setVisibility(View.VISIBLE);
                        activity.goPayButton.setText("写卡");
                        activity.refundButton.setVisibility(View.VISIBLE);
                        activity.refundButton.setText("退款");

                    } else {
                        if (DeviceUtils.isSupported(activity)) {
                            activity.goPayButton.setVisibility(View.VISIBLE);
                            activity.goPayButton.setText("立即充值");
                        }
                    }
                    break;
                case "203":
                case "303":
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_C3));
                    break;
                // Status "304" always shows goPayButton; only its label and the refund button
                // depend on order type "8".
                case "304":
                    if ("8".equals(orderType)) {
                        activity.warningText
                                .setTextColor(activity.getContext()
                                        .getResources()
                                        .getColor(R.color.color_B8));
                        activity.goPayButton.setVisibility(View.VISIBLE);
                        activity.goPayButton.setText("写卡");
                        activity.refundButton.setVisibility(View.VISIBLE);
                        activity.refundButton.setText("退款");
                    } else {
                        activity.warningText
                                .setTextColor(activity.getContext()
                                        .getResources()
                                        .getColor(R.color.color_B8));
                        activity.goPayButton.setVisibility(View.VISIBLE);
                        activity.goPayButton.setText("重新充值");
                    }
                    break;
                // The remaining groups only recolour the warning text, except "506", which also
                // offers a refund, and "306", which shows a "下单失败" button and hides the
                // card-number row.
                case "103":
                case "401":
                case "402":
                case "503":
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_C2));
                    break;
                case "501":
                case "900":
                case "903":
                case "901":
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_B2));
                    break;
                case "506":
                    activity.warningText
                            .setTextColor(activity.getContext()
                                    .getResources()
                                    .getColor(R.color.color_B8));
                    activity.refundButton.setVisibility(View.VISIBLE);
                    activity.refundButton.setText("退款");
                    break;
                case "306":
                    activity.goPayButton.setVisibility(View.VISIBLE);
                    activity.goPayButton.setText("下单失败");
                    activity.llCardNumber.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        activity.showToast(errorMessage);
        activity.finishWithResult();
    }

    @Override
    public void onServerReturnError(int errorCode, String errorDescription) {
        activity.showToast(errorDescription);
        activity.finishWithResult();
    }
}
