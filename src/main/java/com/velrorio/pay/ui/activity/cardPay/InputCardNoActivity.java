/*
 * Takes a card number, asks the server for the card's details, and opens the debit or credit
 * binding screen according to the returned card type. The details are passed on in extras. In the
 * bind flow it also offers a logoff request and disables the login button. Result codes from the
 * next screens, from logoff and from the back key reach the caller through setResult before this
 * screen finishes.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelLogoff;
import com.velrorio.pay.model.ModelQryCrdInfo;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

public class InputCardNoActivity extends CommonBaseActivity {


    EditText cardNoEdit;
    Button nextButton;
    private Button loginButton;
    private String cardNo;
    private ModelQryCrdInfo qryCrdInfoModel;
    String payPwdType;
    private TextView logoffView;
    private ModelLogoff logoffModel;

    /**
     * Sends the UserLogOutFromSdk request with the merchant ids from extras; onResponse finishes
     * with result 12 when it succeeds.
     */
    final void initWindow() {
        logoffModel = new ModelLogoff();
        logoffModel.request.merchantId = extras.getString("merchantId");
        logoffModel.request.mercUserNo = extras.getString("mercUserNo");
        postRequest("UserLogOutFromSdk", logoffModel.request.toMap());
        loadingDialog.show();
    }


    /**
     * Grays and disables nextButton while the card lookup runs; onResponse and onErrorResponse
     * restore it. The card number is sent as typed, without trimming.
     */
    final void checkNetwork() {
        loadingDialog.show();
        nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_little);
        nextButton.setEnabled(false);
        cardNo = cardNoEdit.getText().toString();
        qryCrdInfoModel.request.crdNo = cardNo;
        postRequest("QryCrdInfo", qryCrdInfoModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * Passes result codes 2 and 8, with their data, straight up and closes this screen; any other
     * code keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2:
                setResult(resultCode, data);
                finish();
                break;
            case 8:
                setResult(resultCode, data);
                finish();
                break;
        }
    }

    @Override
    public void onErrorResponse(String messageKey, ApiError error, String errorMsg) {
        // Like the success path, this dismisses the loading dialog.
        loadingDialog.dismiss();
        nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        nextButton.setEnabled(true);
    }

    /**
     * Consumes the back key. In the bind flow it finishes without setting a result; otherwise it
     * reports 11 to the caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals("bind", payPwdType)) {
                finish();
            } else {
               setResult(11);
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResponse(String messageKey, JSONObject data, String errorMsg) {
        switch (messageKey) {
            case "QryCrdInfo":
                // The loading dialog is hidden before the code check, so both outcomes clear it.
                loadingDialog.dismiss();
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    qryCrdInfoModel.response.parseResponseParams(data);
                    extras.putString("crdNo", cardNo);
                    // BindDebitCardActivity reads crdNo and bnkNo from these extras for its
                    // four-factor request and shows bnkName.
                    extras.putString("bnkNo", qryCrdInfoModel.response.responseCardInfo.getBnkNo());
                    extras.putString("bnkName", qryCrdInfoModel.response.responseCardInfo.getBnkName());
                    extras.putString("crdTyp", qryCrdInfoModel.response.responseCardInfo.getCrdTyp());
                    extras.putString("crdNoLast", qryCrdInfoModel.response.responseCardInfo.getCrdNoLast());
                    String crdTyp = qryCrdInfoModel.response.responseCardInfo.getCrdTyp();
                    // crdTyp "0" opens the debit screen and "1" the credit screen. Any other value
                    // opens nothing, but the button below is still re-enabled.
                    if (crdTyp.equals("0")) {
                        ActivityNavigator.startActivity(context,
                                BindDebitCardActivity.class, "", extras);
                    } else if (crdTyp.equals("1")) {
                        ActivityNavigator.startActivity(context,
                                BindCreditCardActivity.class, "", extras);
                    }
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                nextButton.setEnabled(true);
                break;
            case "UserLogOutFromSdk":
                loadingDialog.dismiss();
                // Only a successful logoff closes this screen, with result 12; a failure shows the
                // server message and the screen stays open.
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    setResult(12);
                    finish();
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_input_card_no);
        cardNoEdit = findView(R.id.et_cardno);
        nextButton = findView(R.id.btn_next);
        loginButton = findView(R.id.btn_to_login);
        logoffView = findView(R.id.title_right);
    }

    @Override
    protected void initEvents() {
        // Wires the title-bar back button and, only in the bind flow, shows the logoff label with
        // its listener. The login button is grayed and disabled when isExist is "1" or the flow is
        // bind.
        payPwdType = extras.getString("setPayPwdType");
        findView(R.id.action_bar_back).setOnClickListener(new CardNoBackClickListener(this));
        if (TextUtils.equals("bind", payPwdType)) {
            logoffView.setText("注销");
            logoffView.setVisibility(View.VISIBLE);
            logoffView.setOnClickListener((new CardNoNextClickListener(this)));
        }
        qryCrdInfoModel = new ModelQryCrdInfo();

        // 注册且已登录状态，不能重新登录
        if (TextUtils.equals(extras.getString("isExist"), "1")
                || TextUtils.equals("bind", payPwdType)) {
            loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {

        // nextButton starts disabled; the text watcher and both click listeners each receive this
        // activity.
        nextButton.setEnabled(false);
        cardNoEdit.addTextChangedListener(new CardNoTextWatcher(this));
        nextButton.setOnClickListener(new CardNoNextListener(this));
        loginButton.setOnClickListener(new LoginRedirectListener(this));
    }

    @Override
    protected void initViews() {
        setTitleText("示例支付");

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
