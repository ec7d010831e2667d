/*
 * Handles the outcome of the device check that comes before opening an NFC card. On success it
 * closes the loading view and moves on. If the activity holds coupon info it opens the coupon
 * opening screen; otherwise it opens order placing, launched for a result. On failure it picks a
 * reaction by the returned code. Codes with no special branch, and code "1" after its service
 * restart, end in a toast of the message followed by an FAQ dialog.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.text.TextUtils;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.channel.ResultCallback;
import app.nfc.config.NfcConfigRepo;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.new_ui.main.nfccard.NfcFaqDialog;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpenCardOrderPlaceActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.OpenNFCCardWithCouponActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;
import wallet.nfc.Logger;

class CheckDeviceCallback implements ResultCallback<Object>{

    final IssuerCardSelectTypeActivity activity;

    CheckDeviceCallback(IssuerCardSelectTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        Logger.info("check device invalid ok");
        activity.hideLoading();
        // Any non-empty couponInfo takes the coupon flow, and null or empty takes the paid order
        // flow.
        if (!TextUtils.isEmpty(activity.couponInfo)) { // 使用优惠券开卡
            Intent intent = new Intent(activity.getContext(), OpenNFCCardWithCouponActivity.class);
            intent.putExtra("couponInfo", activity.couponInfo);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getContext(), OpenCardOrderPlaceActivity.class);
            intent.putExtra("payType", "issuer");
            intent.putExtra("seType", activity.seType);
            // Started with request code 111 so the result comes back to the activity, unlike the
            // coupon screen, which is started plainly.
            activity.launchForResult(intent, 111);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.hideLoading();
        Logger.info("check device invalid fail : " + code);
        // Code "1" restarts the card services with the application context. This branch does not
        // return, so it then falls through to the generic toast and FAQ dialog.
        if (code != null && "1".equals(code)){
           IssueCardHandler.getInstance().restartServices(activity.getContext().getApplicationContext());
        } else if (code != null && code.equals("-6666")) {

            // The code is put in front of the text, and the return skips the FAQ dialog.
            String errorTxt = code + "钱包版本过低，请升级钱包版本";
            activity.showToast(errorTxt);
            return;

        } else if ("10403".equals(code)) {

            // Code 10403 gets its own handling only when seType is "HW". For any other type it
            // falls through to the generic toast and dialog.
            if ("HW".equals(activity.seType)) { // 切换到华为的, 直接弹窗告知

                String activationUrl = NfcConfigRepo.findAid(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType);
                // The apply dialog appears only when a URL is configured for the current city, and
                // otherwise a toast is shown. A stored null reads back as the text "null".
                if (!TextUtils.isEmpty(activationUrl) && !"null".equals(activationUrl)) {
                    CommonDialog dialog = CommonDialog.create(activity.getContext());
                    // The back key and outside taps cannot dismiss this dialog, so the user has to
                    // press one of its two buttons.
                    dialog.setCancelableOption(false);
                    dialog.setCanceledOnTouchOutsideOption(false);
                    dialog.setMessageText("当前设备未申请众测, 请申请");
                    dialog.setCancel(true, "取消", new DismissClickListener(this, dialog));
                    dialog.setConfirm(true, "去申请", new WebViewClickListener(this, activationUrl));
                    dialog.show();
                    return;
                }

                activity.showToast(code + "当前城市不支持, 请联系客服");
                return;
            }

        }
        activity.showToast(msg);
        // The dialog gets code as the phone model and msg as the system version. Its buttons
        // either finish the activity or open the FAQ page.
        NfcFaqDialog dialog = new NfcFaqDialog(activity.getContext(), new FinishClickListener(this), new FaqClickListener(this), 1);
        dialog.setPhoneModel(code);
        dialog.setSystemVersion(msg);
        dialog.show();
    }
}
