/*
 * Shows the result of a failed payment from the extras it was started with: the amount, the card
 * tail, the merchant order number and the error message, plus a formatted phone block in the
 * register flow. initEvents fills the views and builds resultBundle with payState "1". The confirm
 * button (through FailureClickListener) and the back key both merge that bundle into the launch
 * intent and finish with result code 8. The action bar back arrow is hidden, so those two ways out
 * are the only ones that set a result.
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
 * 支付失败结果页
 */
public class FailureActivity extends CommonBaseActivity {

    private TextView payMoneyView;
    private TextView payTypeView;
    private TextView orderNumView;
    private TextView failReasonView;
    private Button sureButton;
    private TextView phoneNumView;
    private LinearLayout creatLayout;
    private String totalAmount;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_aty_failure);
        payMoneyView = findView(R.id.tv_payMoney);
        payTypeView = findView(R.id.tv_payType);
        orderNumView = findView(R.id.tv_orderNum);
        failReasonView = findView(R.id.tv_failReason);
        sureButton = findView(R.id.rb_sure);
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
        // TextUtils.equals handles null, so a missing register extra leaves the phone block as the
        // layout defines it.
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
        failReasonView.setText(extras.getString("errMsg"));
        // 返回给调用方的支付状态, 1 表示失败
        resultBundle = new Bundle();
        resultBundle.putString("payState", "1");
    }

    /**
     * Filled in initEvents. onKeyDown and FailureClickListener both read it, so both exits return
     * the same payState.
     */
    Bundle resultBundle;

    @Override
    protected void loadData() {
        sureButton.setOnClickListener(new FailureClickListener(FailureActivity.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reusing getIntent() means the caller gets back every original extra with payState
            // added.
            Intent intent = getIntent();
            intent.putExtras(resultBundle);
            setResult(8, intent);
            finish();
            // Returning true keeps super from also handling the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty because this page posts no requests, so any response or error is ignored.
     */
    @Override
    public void onResponse(String tag, JSONObject response, String msg) {

    }

    @Override
    public void onErrorResponse(String tag, ApiError error, String msg) {

    }
}
