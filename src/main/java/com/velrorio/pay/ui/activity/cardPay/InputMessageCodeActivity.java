/*
 * Drives the SMS verification step of card binding and payment. On start it resolves the phone
 * number, shows it masked and sends the first code: a generic SMS for debit cards and password
 * resets, or a credit-specific SMS for credit cards. Every request goes through postRequest with a
 * tag, and onResponse switches on that tag to chain the next call. A bind-order success leads to
 * dispatchNextStep, which binds a debit card or binds and pays with a credit card, and a debit
 * bind success leads to a quick-card payment. The shared extras bundle carries values between
 * steps and is passed to the success, failure or set-password screens.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelBindOrder;
import com.velrorio.pay.model.ModelBindQuickCrd;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditBindPay;
import com.velrorio.pay.model.ModelCreaditSendMsg;
import com.velrorio.pay.model.ModelSendSmsCode;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.activity.register.SetPayPwdActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.velrorio.pay.utils.ui.CountDownButton;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import pay.sdk.core.util.StringUtil;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

/**
 * 短信验证码页面响应绑卡
 */
public class InputMessageCodeActivity extends CommonBaseActivity {
    /**
     * Confirm button: requests gray and disable it while they run, and the response handlers turn
     * it blue and enable it again.
     */
    Button sureButton;
    EditText codeEditText;
    /**
     * Read by requestBindQuickCard, requestCreditBindPay and the credit branch of
     * dispatchNextStep, so it must hold the entered code before those run.
     */
    String smsCode;
    /**
     * Taken from extras "crdTyp": "0" follows the debit paths and "1" the credit paths; any other
     * value sends no first code, and dispatchNextStep then does nothing.
     */
    String cardType;
    /**
     * payType holds extras "setPayPwdType" ("set", "bind" or "reSet"), bankPhone is bnkPhone or,
     * when that is empty, mobileNo, and cardNum is the card's last four characters.
     */
    private String payType, bankPhone, cardNum;
    /**
     * smsCodeModel and bindQuickCrdModel are created once in initEvents and reused, so their
     * request fields carry over between retries; the other models are rebuilt on every request.
     */
    private ModelSendSmsCode smsCodeModel;
    private ModelBindQuickCrd bindQuickCrdModel;
    private ModelCreaditSendMsg creditMsgModel;
    private ModelBindOrder bindOrderModel;
    private ModelCardPay cardPayModel;
    private ModelCreaditBindPay creditBindPayModel;
    private CountDownButton countDownTimer;
    private Button getCodeButton;
    private TextView phoneTextView;

    /**
     * Posts the bind order with the user number and token. On success the AccBindOrders branch
     * sets AppConfig.bindOrderSuccess and calls dispatchNextStep without first hiding the loading
     * dialog shown here.
     */
    final void requestBindOrder() {
        bindOrderModel = new ModelBindOrder();
        bindOrderModel.request.userNo = extras.getString("userNo");
        bindOrderModel.request.token = extras.getString("token");
        postRequest("AccBindOrders", bindOrderModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * Pays with the agreement number that the BindQuickCrdBySdk branch saved in extras, with an
     * empty password, accAmt "0" and payFlg "1". It shows no loading dialog because the one from
     * the bind request is still open; the QuickCrdPay branch closes it.
     */
    private void requestQuickCardPay() {
        cardPayModel = new ModelCardPay();
        cardPayModel.request.userNo = extras.getString("userNo");
        cardPayModel.request.token = extras.getString("token");
        cardPayModel.request.totAmt = extras.getString("totalAmount");
        cardPayModel.request.agrNo = extras.getString("agrNo");
        cardPayModel.request.payPwd = "";
        cardPayModel.request.accAmt = "0";
        cardPayModel.request.payFlg = "1";
        cardPayModel.request.merchantId = extras.getString("merchantId");
        cardPayModel.request.mercUserNo = extras.getString("mercUserNo");
        cardPayModel.request.bnkPhone = bankPhone;
        postRequest("QuickCrdPay", cardPayModel.request.toMap());
    }

    /**
     * Result codes 7 and 8 from a child screen are passed up to this screen's caller and the
     * screen closes; code 8 also passes on the returned Intent. Other codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent motifyIntent) {
        super.onActivityResult(requestCode, resultCode, motifyIntent);
        if (resultCode == 7) {
            setResult(7);
            finish();
        } else if (resultCode == 8) {
            setResult(8, motifyIntent);
            finish();
        }
    }

    /**
     * Runs for a failed request of any tag and returns the screen to idle: the loading dialog goes
     * away and both buttons work again, so the user can resend or confirm.
     */
    @Override
    public void onErrorResponse(String tag, ApiError error, String msg) {
        loadingDialog.dismiss();
        getCodeButton.setEnabled(true);
        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onResponse(String tag, JSONObject obj, String msg) {
        switch (tag) {
            // Each branch treats code "MCA00000" from ApiResult.current as success. Here the
            // get-code button is re-enabled either way, only success starts the countdown, and the
            // confirm button is left alone.
            case "SendSmsCode"://短信
                loadingDialog.dismiss();
                getCodeButton.setEnabled(true);
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    countDownTimer.start();
                    ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            // Unlike the generic SMS branch, success here also enables the confirm button and
            // turns it blue.
            case "CreditMsgCode"://贷记卡短信
                loadingDialog.dismiss();
                getCodeButton.setEnabled(true);
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(
                            R.drawable.lkl_bg_corner_lkl_blue);
                    countDownTimer.start();
                    ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            // On success the loading dialog stays up, because dispatchNextStep may send the next
            // request at once.
            case "AccBindOrders":
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    AppConfig.bindOrderSuccess = true;
                    dispatchNextStep();
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;
            // On success the agreement number is saved in extras for requestQuickCardPay and for
            // later screens. For "set", existTyp "3" opens SetPayPwdActivity and "1" or "2" pays
            // at once, while "bind" always pays. Example: payType "set" with existTyp "2" leads to
            // QuickCrdPay with the new agrNo.
            case "BindQuickCrdBySdk"://绑卡
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    bindQuickCrdModel.response.parseResponseParams(obj);
                    String agrNo = bindQuickCrdModel.response.responseBindQuickCrd.getAgrNo();
                    extras.putString("agrNo", agrNo);
                    if (TextUtils.equals("set", payType)) {
                        String existTyp = extras.getString("existTyp");
                        if (TextUtils.equals("3", existTyp)) {
                            loadingDialog.dismiss();
                            sureButton.setEnabled(true);
                            sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                            ActivityNavigator.start(context, SetPayPwdActivity.class, "", extras);
                        } else if (TextUtils.equals("1", existTyp)
                                || TextUtils.equals("2", existTyp)) {//已设置支付密码走支付
                            requestQuickCardPay();
                        }
                    } else if (TextUtils.equals("bind", payType)) {
                        requestQuickCardPay();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                }
                break;
            // The dialog and button are reset before the result is read. Code "PWM11119" keeps the
            // user here with a toast, disables confirm and cancels the countdown, then calls its
            // onFinish; any other failure opens FailureActivity with the message stored in extras
            // "errMsg".
            case "CreditBindPay"://绑卡
                loadingDialog.dismiss();
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    creditBindPayModel.response.parseResponseParams(obj);
                    ActivityNavigator.start(context, SuccessActivity.class, "", extras);
                } else {
                    String errormsg = ApiResult.current.getMessage();
                    if (TextUtils.equals("PWM11119", ApiResult.current.getCode())) {
                        ToastUtils.show(context, errormsg);
                        sureButton.setEnabled(false);
                        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    } else {
                        extras.putString("errMsg", errormsg);
                        ActivityNavigator.start(context, FailureActivity.class, "", extras);
                    }
                }
                break;
            // Either result opens a result screen with the extras, and the confirm button is
            // re-enabled for both outcomes.
            case "QuickCrdPay"://一键支付
                loadingDialog.dismiss();
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    cardPayModel.response.parseResponseParams(obj);
                    ActivityNavigator.start(context, SuccessActivity.class, "", extras);
                } else {
                    String errormsg = ApiResult.current.getMessage();
                    extras.putString("errMsg", errormsg);
                    ActivityNavigator.start(context, FailureActivity.class, "", extras);
                }
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                break;

        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    //请求下一步
    final void dispatchNextStep() {
        if (TextUtils.equals("set", payType)) {//设置支付密码
            if (TextUtils.equals("0", cardType)) {//借记卡绑卡
                requestBindQuickCard();
            } else if (TextUtils.equals("1", cardType)) {//贷记卡
                // Put in extras so that the set-password screen, which receives these extras, has
                // the entered code.
                extras.putString("smsCode", smsCode);
                String existTyp = extras.getString("existTyp");
                if (TextUtils.equals("3", existTyp)) {
                    ActivityNavigator.start(context, SetPayPwdActivity.class, "", extras);
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                } else if (TextUtils.equals("1", existTyp)
                        || TextUtils.equals("2", existTyp)) {
                    requestCreditBindPay();
                }
            }
        } else if (TextUtils.equals("bind", payType)) {//去绑卡
            if (TextUtils.equals("0", cardType)) {//借记卡绑卡
                requestBindQuickCard();
            } else if (TextUtils.equals("1", cardType)) {//贷记卡
                requestCreditBindPay();
            }
        }
    }

    //贷记卡发送短信
    final void requestCreditMsgCode() {
        getCodeButton.setEnabled(false);
        creditMsgModel = new ModelCreaditSendMsg();
        creditMsgModel.request.userNo = extras.getString("userNo");
        creditMsgModel.request.totAmt = extras.getString("totalAmount");
        creditMsgModel.request.bnkNo = extras.getString("bnkNo");
        creditMsgModel.request.crdNo = extras.getString("crdNo");
        creditMsgModel.request.merchantId = extras.getString("merchantId");
        creditMsgModel.request.mercUserNo = extras.getString("mercUserNo");
        creditMsgModel.request.cvn2 = extras.getString("cvn2");
        creditMsgModel.request.crdExpDate = extras.getString("crdExpDate");
        creditMsgModel.request.bnkPhone = extras.getString("mobileNo");
        creditMsgModel.request.crdTyp = "1";//贷记卡
        creditMsgModel.request.capCrdName = extras.getString("capCrdName");
        creditMsgModel.request.idTyp = "00";
        creditMsgModel.request.idNo = extras.getString("idNo");
        creditMsgModel.request.token = extras.getString("token");
        postRequest("CreditMsgCode", creditMsgModel.request.toMap());
        loadingDialog.show();
    }

    //贷记卡绑卡支付
    private void requestCreditBindPay() {
        creditBindPayModel = new ModelCreaditBindPay();
        creditBindPayModel.request.userNo = extras.getString("userNo");
        creditBindPayModel.request.token = extras.getString("token");
        creditBindPayModel.request.totAmt = extras.getString("totalAmount");
        creditBindPayModel.request.accAmt = "0";
        creditBindPayModel.request.bnkNo = extras.getString("bnkNo");
        creditBindPayModel.request.crdNo = extras.getString("crdNo");
        creditBindPayModel.request.merchantId = extras.getString("merchantId");
        creditBindPayModel.request.mercUserNo = extras.getString("mercUserNo");
        creditBindPayModel.request.cvn2 = extras.getString("cvn2");
        creditBindPayModel.request.crdExpDate = extras.getString("crdExpDate");
        creditBindPayModel.request.bnkPhone = extras.getString("mobileNo");
        creditBindPayModel.request.crdTyp = "1";//贷记卡
        creditBindPayModel.request.smsCode = smsCode;
        creditBindPayModel.request.capCrdName = extras.getString("capCrdName");
        creditBindPayModel.request.idTyp = "00";
        creditBindPayModel.request.idNo = extras.getString("idNo");
        postRequest("CreditBindPay", creditBindPayModel.request.toMap());
        loadingDialog.show();
    }

    // 调接口，绑卡
    private void requestBindQuickCard() {
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
        bindQuickCrdModel.request.merchantId = extras.getString("merchantId");
        bindQuickCrdModel.request.mercUserNo = extras.getString("mercUserNo");
        bindQuickCrdModel.request.bnkNo = extras.getString("bnkNo");
        bindQuickCrdModel.request.crdNo = extras.getString("crdNo");
        // A debit card ("0") sends an empty cvn2 and expiry date, and any other type sends the
        // stored values. "crdTyp" must be in extras, because equals is called on it directly.
        if (extras.getString("crdTyp").equals("0")) {//借记卡
            bindQuickCrdModel.request.cvn2 = "";
            bindQuickCrdModel.request.crdExpDate = "";
        } else {
            bindQuickCrdModel.request.cvn2 = extras.getString("cvn2");
            bindQuickCrdModel.request.crdExpDate = extras.getString("crdExpDate");
        }
        // Uses the resolved bankPhone, the same number shown on screen.
        bindQuickCrdModel.request.bnkPhone = bankPhone;//手机号
        bindQuickCrdModel.request.crdTyp = extras.getString("crdTyp");
        bindQuickCrdModel.request.smsCode = smsCode;
        bindQuickCrdModel.request.capCrdName = extras.getString("capCrdName");
        bindQuickCrdModel.request.idTyp = "00";
        bindQuickCrdModel.request.idNo = extras.getString("idNo");
        bindQuickCrdModel.request.sdkVersion = AppConfig.sdkVersion;
        postRequest("BindQuickCrdBySdk", bindQuickCrdModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * Attaches the click handlers for the get-code and confirm buttons, which initData must
     * already have found.
     */
    @Override
    protected void loadData() {
        getCodeButton.setOnClickListener(new MessageCodeNextListener(this));
        sureButton.setOnClickListener(new MessageCodeSubmitListener(this));
    }

    /**
     * Inflates the layout and finds the views; every method that uses these view fields needs this
     * to have run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_input_message_code);
        getCodeButton = (Button) findView(R.id.btn_getcode);
        sureButton = (Button) findView(R.id.btn_sure);
        codeEditText = (EditText) findView(R.id.et_msgcode);
        phoneTextView = (TextView) findView(R.id.tv_phoneNum);
    }

    /**
     * Needs getCodeButton and phoneTextView from initData. The countdown and the two reused models
     * are created here, before any request uses them, and then the first code is sent.
     */
    @Override
    protected void initEvents() {
        countDownTimer = new CountDownButton(60000, 1000, getCodeButton, R.color.white, R.color.white, "s后可重新发送", "获取短信验证码");
        smsCodeModel = new ModelSendSmsCode();
        bindQuickCrdModel = new ModelBindQuickCrd();

        // bnkPhone is used when it is not empty, otherwise mobileNo. Example: bnkPhone "" with
        // mobileNo set gives mobileNo, which is then shown masked.
        bankPhone = extras.getString("bnkPhone");
        if (TextUtils.isEmpty(bankPhone)) {
            bankPhone = extras.getString("mobileNo");
        }
        String phoneNum = StringUtil.formatPhone(bankPhone);
        phoneTextView.setText("短信验证码已下发至" + phoneNum + "的手机");
        payType = extras.getString("setPayPwdType");
        cardType = extras.getString("crdTyp");
        if (TextUtils.equals("set", payType) || TextUtils.equals("bind",
                payType)) {//卡号后四位
            // Example: crdNo "6222000012345678" has length 16, so substring(12, 16) stores "5678"
            // as cardNum. crdNo must be present and hold at least four characters, or the call
            // throws.
            String cardNo = extras.getString("crdNo");
            cardNum = cardNo.substring(cardNo.length() - 4, cardNo.length());
            extras.putString("cardNum", cardNum);
            // Debit sends codeType "4" and credit uses the credit SMS; "reSet" sends codeType "3"
            // instead.
            if (TextUtils.equals("0", cardType)) {
                requestSmsCode("4");
            } else if (TextUtils.equals("1", cardType)) {
                requestCreditMsgCode();
            }
        } else if (TextUtils.equals("reSet", payType)) {
            requestSmsCode("3");
        }
    }

    @Override
    protected void initViews() {
        setTitleText("短信验证码");
        bindBackButton();
    }

    //调接口
    void requestSmsCode(String codeType) {
        getCodeButton.setEnabled(false);
        if (codeType.equals("4")) {
            smsCodeModel.request.mobilelNo = extras.getString("bnkPhone");
            if (TextUtils.isEmpty(smsCodeModel.request.mobilelNo)) {
                smsCodeModel.request.mobilelNo = extras.getString("mobileNo");
            }
        } else {
            smsCodeModel.request.mobilelNo = extras.getString("mobileNo");
        }
        smsCodeModel.request.codeType = codeType;
        smsCodeModel.request.merchantId = extras.getString("merchantId");
        smsCodeModel.request.mercUserNo = extras.getString("mercUserNo");
        postRequest("SendSmsCode", smsCodeModel.request.toMap());
        loadingDialog.show();
    }


}
