/*
 * Shows the result of a successful payment from its launch extras: the amount with 元 appended, the
 * card tail and the merchant order number, plus the formatted mobile number when the register
 * extra is set. initEvents stores payState "0" in resultBundle. Pressing the confirm button
 * (through SuccessClickListener) or the back key puts that bundle into the launch intent, sets
 * result code 8 and finishes. The action bar back arrow is hidden, so no other exit skips setting
 * the result.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.AmountFormatter;

import pay.sdk.core.net.ApiError;
import pay.sdk.core.util.StringUtil;

import org.json.JSONObject;

/**
 * 支付成功结果页
 */
public class SuccessActivity extends CommonBaseActivity {

    private TextView payMoneyView;
    private TextView payTypeView;
    private TextView orderNumView;
    private Button sureButton;
    private TextView phoneNumView;
    private LinearLayout creatLayout;
    private String totalAmount;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_aty_success);
        payMoneyView = findView(R.id.tv_payMoney);
        payTypeView = findView(R.id.tv_payType);
        orderNumView = findView(R.id.tv_orderNum);
        sureButton = findView(R.id.rb_next);
        phoneNumView = findView(R.id.tv_phoneNum);
        creatLayout = findView(R.id.lly_creat);
    }

    @Override
    protected void initViews() {
        setTitleText("支付结果");
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents() {
        // Only an exact "register" extra shows the phone block; if the extra is null or has any
        // other value, the block keeps its layout visibility.
        if (TextUtils.equals("register", extras.getString("register"))) {
            String mobileNo = extras.getString("mobileNo");
            String phome = StringUtil.formatPhone(mobileNo);
            phoneNumView.setText(phome);
            creatLayout.setVisibility(View.VISIBLE);
        }
        totalAmount = extras.getString("totalAmount");
        String totalAmountFen = AmountFormatter.format(totalAmount, 2);
        payMoneyView.setText(totalAmountFen + "元");
        payTypeView.setText("银行卡****" + extras.getString("cardNum"));
        orderNumView.setText(extras.getString("mercOrdNo"));
        // 返回给调用方的支付状态, 0 表示成功
        resultBundle = new Bundle();
        resultBundle.putString("payState", "0");
    }

    /**
     * Read by both exit paths, so it must be built in initEvents before either one can run.
     */
    Bundle resultBundle;

    @Override
    protected void loadData() {
        sureButton.setOnClickListener(new SuccessClickListener(SuccessActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The launch intent is reused, so the caller receives its original extras together
            // with payState.
            Intent intent = getIntent();
            intent.putExtras(resultBundle);
            setResult(8, intent);
            finish();
            // Consumes the key so super does not also handle back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty: this page sends no requests, so callbacks are ignored.
     */
    @Override
    public void onResponse(String tag, JSONObject response, String msg) {

    }

    @Override
    public void onErrorResponse(String tag, ApiError error, String msg) {

    }
}
