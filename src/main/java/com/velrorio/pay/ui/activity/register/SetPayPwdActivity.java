/*
 * Takes a six-digit payment password twice in protected CEditText fields, saves it with a
 * ResetPayPwdInSdk request, then pays with QuickCrdPay or CreditBindPay and opens a success or
 * failure page. The steps are: a click runs initWindow for validation, then PwdEncryptor is given
 * this ResultCallback; onResult stores payPwd and posts the reset, and onResponse then sends the
 * payment request that the crdTyp extra selects. The confirm button is disabled during the chain
 * and is re-enabled on any error or payment reply. Result code 8 from a result page is passed on
 * to this screen's caller.
 */
package com.velrorio.pay.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import cn.zalreria.iprotect.plugin.CEditText;

import com.velrorio.pay.R;
import com.velrorio.pay.app.callback.ResultCallback;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditBindPay;
import com.velrorio.pay.model.ModelResetPayPwdInSdk;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PwdEncryptor;
import com.velrorio.pay.utils.ui.ActivityNavigator;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends CommonBaseActivity implements ResultCallback {

    private CEditText inputOneView;
    private CEditText inputTwoView;
    private Button sureButton;
    /**
     * Set only in onResult. It is sent as newPayPwd in the reset and as payPwd in QuickCrdPay.
     */
    private String payPwd;
    private ModelResetPayPwdInSdk resetPwdRequest;
    /**
     * Holds the crdTyp extra. After a successful reset, "0" leads to QuickCrdPay and "1" leads to
     * CreditBindPay.
     */
    private String cardType;
    private ModelCreaditBindPay creditBindRequest;
    private ModelCardPay cardPayRequest;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_set_pay_pwd);
        inputOneView = findView(R.id.et_inputOne);
        inputTwoView = findView(R.id.et_inputTwo);
        sureButton = findView(R.id.btn_sure);

        // Each field gets its own EncryptUtil with a distinct label. The 6 passed here is the same
        // length that initWindow later checks for.
        EncryptUtil oneHE = new EncryptUtil();
        oneHE.setupPasswordInput(inputOneView, "CC-iProtect  Plugin1", true, 6);
        EncryptUtil twoHE = new EncryptUtil();
        twoHE.setupPasswordInput(inputTwoView, "CC-iProtect  Plugin2", true, 6);
    }

    @Override
    protected void initViews() {
        setTitleText("设置支付密码");
        bindBackButton();
    }

    @Override
    protected void initEvents() {
        cardType = extras.getString("crdTyp");
    }

    @Override
    protected void loadData() {
        sureButton.setOnClickListener(new SetPayPwdClickListener(SetPayPwdActivity.this));
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast, leaving the button
     * enabled. Example: six digits in the first field and five in the second pass both empty
     * checks, fail the second length check, and only the second field is cleared.
     */
    final void initWindow() {
        // -1: 输入框为空
        if (inputOneView.getState() == -1) {
            inputOneView.clearText();
            ToastUtils.show(context, "密码不能为空");
            return;
        }
        if (inputTwoView.getState() == -1) {
            inputTwoView.clearText();
            ToastUtils.show(context, "密码不能为空");
            return;
        }
        if (inputOneView.getLength() != 6) {
            ToastUtils.show(context, "支付密码必须是6位数字");
            inputOneView.clearText();
            return;
        }
        if (inputTwoView.getLength() != 6) {
            ToastUtils.show(context, "支付密码必须是6位数字");
            inputTwoView.clearText();
            return;
        }
        // On a mismatch only the confirmation field is cleared, so the first entry stays.
        if (!TextUtils.equals(inputOneView.getMeasureValue(), inputTwoView.getMeasureValue())) {
            inputTwoView.clearText();
            ToastUtils.show(context, "两次输入的支付密码不同");
            return;
        }
        // The button is grayed and disabled before encryption so a second tap cannot start another
        // chain. onResponse and onErrorResponse restore it.
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
        // The encryptor is given this activity, which is a ResultCallback, along with tag and the
        // button.
        PwdEncryptor encryptor = new PwdEncryptor(SetPayPwdActivity.this, context, tag, sureButton);
        encryptor.fetchPubKeyForBoth(inputOneView, inputTwoView);
    }


    /**
     * Builds and posts CreditBindPay, which is used when crdTyp is "1". Card, identity and SMS
     * details come from extras, and bnkPhone comes from mobileNo. accAmt, crdTyp and idTyp are
     * fixed values.
     */
    private void checkNetwork() {
        this.creditBindRequest = new ModelCreaditBindPay();
        this.creditBindRequest.request.userNo = extras.getString("userNo");
        this.creditBindRequest.request.token = extras.getString("token");
        this.creditBindRequest.request.totAmt = extras.getString("totalAmount");
        this.creditBindRequest.request.accAmt = "0";
        this.creditBindRequest.request.bnkNo = extras.getString("bnkNo");
        this.creditBindRequest.request.crdNo = extras.getString("crdNo");
        this.creditBindRequest.request.merchantId = extras.getString("merchantId");
        this.creditBindRequest.request.mercUserNo = extras.getString("mercUserNo");
        this.creditBindRequest.request.cvn2 = extras.getString("cvn2");
        this.creditBindRequest.request.crdExpDate = extras.getString("crdExpDate");
        this.creditBindRequest.request.bnkPhone = extras.getString("mobileNo");
        this.creditBindRequest.request.crdTyp = "1";
        this.creditBindRequest.request.smsCode = extras.getString("smsCode");
        this.creditBindRequest.request.capCrdName = extras.getString("capCrdName");
        this.creditBindRequest.request.idTyp = "00";
        this.creditBindRequest.request.idNo = extras.getString("idNo");

        postRequest("CreditBindPay", this.creditBindRequest.request.toMap());
    }


    /**
     * Builds and posts QuickCrdPay, which is used when crdTyp is "0". It pays against the agrNo
     * extra using the payPwd stored by onResult, with accAmt set to "0" and payFlg set to "1".
     */
    private void registerMessageCallback() {
        this.cardPayRequest = new ModelCardPay();
        this.cardPayRequest.request.userNo = extras.getString("userNo");
        this.cardPayRequest.request.token = extras.getString("token");
        this.cardPayRequest.request.totAmt = extras.getString("totalAmount");
        this.cardPayRequest.request.agrNo = extras.getString("agrNo");
        this.cardPayRequest.request.payPwd = this.payPwd;
        this.cardPayRequest.request.accAmt = "0";
        this.cardPayRequest.request.payFlg = "1";
        this.cardPayRequest.request.merchantId = extras.getString("merchantId");
        this.cardPayRequest.request.mercUserNo = extras.getString("mercUserNo");
        this.cardPayRequest.request.bnkPhone = extras.getString("mobileNo");

        postRequest("QuickCrdPay", this.cardPayRequest.request.toMap());
    }


    /**
     * 重置支付密码
     */
    private void submitResetPayPwd(String setFlag, String smsCode) {
        this.resetPwdRequest = new ModelResetPayPwdInSdk();
        this.resetPwdRequest.request.newPayPwd = this.payPwd;
        this.resetPwdRequest.request.merchantId = extras.getString("merchantId");
        this.resetPwdRequest.request.mercUserNo = extras.getString("mercUserNo");
        // The only call in this class comes from onResult and passes "0" with an empty SMS code.
        this.resetPwdRequest.request.setFlag = setFlag;
        this.resetPwdRequest.request.smsCode = smsCode;

        postRequest("ResetPayPwdInSdk", this.resetPwdRequest.request.toMap());
    }

    @Override
    public void onResponse(String tag, JSONObject response, String msg) {
        switch (tag) {
            case "ResetPayPwdInSdk":
                // The code is read from ApiResult.current, not from the response, so this assumes
                // the latest result belongs to this tag.
                String respCode = ApiResult.current.getCode();
                // On success the loading dialog stays open because a payment request follows. If
                // crdTyp is neither "0" nor "1", no payment request is posted.
                if ("MCA00000".equals(respCode)) {
                    if (TextUtils.equals("0", cardType)) {//快捷
                        registerMessageCallback();
                    } else if (TextUtils.equals("1", cardType)) {
                        checkNetwork();
                    }

                } else {
                    // A failed reset ends the chain here: the dialog is dismissed, the server
                    // message is shown, and the button is restored so the user can retry.
                    loadingDialog.dismiss();
                    String errMsg = ApiResult.current.getMessage();
                    ToastUtils.show(context, errMsg);
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;
            case "QuickCrdPay":
                loadingDialog.dismiss();
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    // The response is parsed into the model before the success page opens with the
                    // same extras, which supply its totalAmount, cardNum, mercOrdNo and mobileNo.
                    cardPayRequest.response.parseResponseParams(response);
                    ActivityNavigator.open(context, SuccessActivity.class, "", extras);
                } else {
                    String errMsg = ApiResult.current.getMessage();
                    // errMsg is added to extras because FailureActivity shows that key as the
                    // failure reason.
                    extras.putString("errMsg", errMsg);
                    ActivityNavigator.open(context, FailureActivity.class, "", extras);
                }
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                break;
            case "CreditBindPay":
                loadingDialog.dismiss();
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    creditBindRequest.response.parseResponseParams(response);
                    ActivityNavigator.open(context, SuccessActivity.class, "", extras);
                } else {
                    String errMsg = ApiResult.current.getMessage();
                    extras.putString("errMsg", errMsg);
                    ActivityNavigator.open(context, FailureActivity.class, "", extras);
                }
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                break;
        }
    }

    @Override
    public void onErrorResponse(String tag, ApiError error, String msg) {
        // Runs for every tag, including the reset, so a network error at any step frees the dialog
        // and the button.
        loadingDialog.dismiss();
        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onResult(String s, String emptyMsg) {
        // The second argument is unused. payPwd must be stored before the reset is posted, because
        // both the reset request and QuickCrdPay read it.
        payPwd = s;
        submitResetPayPwd("0", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result pages finish with code 8, so when one of them reports back, this screen
        // forwards the same data, including payState, to its own caller and closes.
        if (resultCode == 8) {
            setResult(8, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Both protected inputs are released before the base class runs its own teardown.
        inputOneView.release();
        inputTwoView.release();
        super.onDestroy();
    }
}
