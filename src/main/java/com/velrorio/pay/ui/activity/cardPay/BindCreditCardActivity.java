/*
 * Collects a cardholder's name, ID number, phone, expiry and CVN2 for a card whose number, bank
 * code and bank name arrive in the launching extras, checks them on the device, then runs a chain
 * of server calls. Once initWindow passes, checkNetwork posts CheckIdNo. Its reply either stops
 * with a dialog or posts AuthByFourFactor, and a passing result then opens
 * InputMessageCodeActivity, in one case after posting RegWhitOutLogPwd first. Every reply arrives
 * in onResponse keyed by API name, and the steps share state through the inherited extras Bundle,
 * which the next screen receives.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelAuthByFourFactor;
import com.velrorio.pay.model.ModelCheckIDNo;
import com.velrorio.pay.model.ModelRegWhitOutLogPwd;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.ui.dialog.RegisterToastDialog;
import com.velrorio.pay.utils.IdNoUtils;
import com.velrorio.pay.utils.ui.ActivityNavigator;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds four groups of state: widget references set in initData, form values copied by initWindow,
 * identifiers read from extras in initEvents, and one model per API whose request object is filled
 * just before posting.
 */
@SuppressLint("DefaultLocale")
public class BindCreditCardActivity extends CommonBaseActivity {
    //bank name
    private TextView bankNameView;
    private EditText masterNameEdit;
    private EditText masterIdEdit;
    private EditText masterTelEdit;
    private EditText cvn2Edit;
    private EditText expDateEdit;
    Button submitButton;
    CheckBox agreeCheckBox;
    private TextView protocolView;

    private String issuingBank;      // 发卡行
    private String cardHolderName;//持卡人姓名
    private String idNo;//身份证号
    private String mobileNo;//手机号
    private String cvn2;
    private String crdExpDate;
    /**
     * Set from the CheckIdNo reply; the AuthByFourFactor branch reads it later, so it only has a
     * value once a CheckIdNo request has succeeded.
     */
    private String existType;
    /**
     * Read from extras only when isExist is "1" or payPwdType is "bind". It is compared with
     * IdNoUtils.md5Hex of the typed number, so it must hold that digest form to ever match.
     */
    private String savedIdNo;
    private String isExist;
    private String mercUserNo;
    private String merchantId;
    //用户是否设置过支付密码
    String payPwdType;

    /**
     * The first two models are created once in initEvents and reused on every submit, while
     * regWhitOutLogPwdModel is rebuilt on each registration request.
     */
    private ModelCheckIDNo checkIdNoModel;
    private ModelAuthByFourFactor authByFourFactorModel;
    private ModelRegWhitOutLogPwd regWhitOutLogPwdModel;

    /**
     * One dialog instance is reused. Its title, text, button label and click listener are reset
     * each time it is shown.
     */
    RegisterToastDialog tipDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are passed to this screen's own caller before it finishes, so a result from a
        // later screen closes this one too; 0x08 also forwards the returned Intent.
        if (resultCode == 0x07) {//结果吗用来做关闭当前activity的请求
            setResult(0x07);
            finish();
        } else if (resultCode == 0x08) {
            setResult(0x08, data);
            finish();
        }
    }

    @Override
    public void onErrorResponse(String api, ApiError error, String message) {
        // A transport error only has to undo the busy state: hide loading and give the submit
        // button back its enabled blue look.
        loadingDialog.dismiss();
        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        submitButton.setEnabled(true);
    }

    @Override
    public void onResponse(String api, JSONObject response, String msg) {
        // Replies are routed by the API name given to postRequest, which is the only link between
        // each request method and its handling branch here.
        switch (api) {
            case "CheckIdNo":
                // Only the code MCA00000 counts as success. Any other code shows the server
                // message and re-enables the button.
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    checkIdNoModel.response.parseResponseParams(response);
                    existType = ((ModelCheckIDNo.Response) checkIdNoModel.response).responseIdNo.getExistTyp();
                    String userNo = ((ModelCheckIDNo.Response) checkIdNoModel.response).responseIdNo.getUserNo();
                    // existType "0" ends the flow with a dialog. Any other value is stored in
                    // extras and leads straight on to the four-factor check.
                    if (TextUtils.equals(existType, "0")) {
                        loadingDialog.dismiss();
                        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                        submitButton.setEnabled(true);
                        tipDialog.titleView.setText("提示");
                        tipDialog.withdrawMoneyView.setText("该手机号已被其他实名用户占用，如该手机号为您本人号码，请联系示例支付客服：400-000-0000");
                        tipDialog.commitButton.setText("知道了");
                        tipDialog.show();
                        tipDialog.commitButton.setOnClickListener(new CreditDialogCloseListener(this));
                    } else {
                        extras.putString("existTyp", existType);
                        extras.putString("userNo", userNo);
                        // Chains the next request while the loading dialog from checkNetwork is
                        // still showing.
                        registerMessageCallback();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
            case "AuthByFourFactor":
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    authByFourFactorModel.response.parseResponseParams(response);
                    // validFlg "0" means the check failed and the user can retry. "1" moves on,
                    // and the branch then depends on payPwdType.
                    String authResultCode = ((ModelAuthByFourFactor.Response) authByFourFactorModel.response).responseAuthByFourFactor.getValidFlg();
                    if (TextUtils.equals("0", authResultCode)) {
                        loadingDialog.dismiss();
                        ToastUtils.show(context, "认证未通过");
                        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                        submitButton.setEnabled(true);
                    } else if (TextUtils.equals("1", authResultCode)) {
                        // The form values go into extras so that InputMessageCodeActivity gets
                        // them along with the card fields already there.
                        extras.putString("capCrdName", cardHolderName);
                        extras.putString("idNo", idNo);
                        extras.putString("mobileNo", mobileNo);
                        extras.putString("cvn2", cvn2);
                        extras.putString("crdExpDate", crdExpDate);
                        extras.putString("capCrdName", cardHolderName);
                        //用户是否设置过支付密码
                        if (TextUtils.equals("set", payPwdType)) {
                            if (TextUtils.equals("3", existType)) {//未注册
                                // Loading is not dismissed here. The RegWhitOutLogPwd branch below
                                // closes it when that reply arrives.
                                requestRegWhitOutLogPwd();
                            } else if (TextUtils.equals("1", existType)
                                    || TextUtils.equals("2", existType)) {//已注册未绑定,发送验证码
                                loadingDialog.dismiss();
                                ActivityNavigator.open(context, InputMessageCodeActivity.class, "",
                                        extras);
                                submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                                submitButton.setEnabled(true);
                            }
                        } else if (TextUtils.equals("bind", payPwdType)) {
                            loadingDialog.dismiss();
                            ActivityNavigator.open(context, InputMessageCodeActivity.class, "",
                                    extras);
                            submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                            submitButton.setEnabled(true);
                        }

                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
            case "RegWhitOutLogPwd":
                // Loading is dismissed before the code check, so both outcomes leave the dialog
                // closed.
                loadingDialog.dismiss();
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    // The marker and the new userNo from this reply tell the next screen the
                    // account was just created. userNo overwrites the value stored after
                    // CheckIdNo.
                    extras.putString("register", "register");
                    extras.putString("userNo", response.optString("userNo"));
                    ActivityNavigator.open(context, InputMessageCodeActivity.class, "", extras);
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Copies the form into fields, then checks in this order: bank, name, ID, expiry, CVN2, phone.
     * The first failure shows one message and returns false, so later fields are not read until
     * earlier ones pass.
     */
    final boolean initWindow() {
        issuingBank = bankNameView.getText().toString();
        cardHolderName = masterNameEdit.getText().toString().trim();
        idNo = masterIdEdit.getText().toString().trim();
        mobileNo = masterTelEdit.getText().toString().trim();

        if (TextUtils.isEmpty(issuingBank)) {
            ToastUtils.show(context, "请选择发卡行");
            return false;
        }
        if (TextUtils.isEmpty(cardHolderName)) {
            ToastUtils.show(context, "持卡人姓名不能为空");
            return false;
        } else if (cardHolderName.length() < 1 || cardHolderName.length() > 4) {
            ToastUtils.show(context, "请输入真实的姓名");
            return false;
        }
        if (!isChineseName(cardHolderName)) {
            ToastUtils.show(context, "请输入中文姓名");
            return false;
        }
        if (TextUtils.isEmpty(idNo)) {
            ToastUtils.show(context, "身份证号不能为空");
            return false;
        } else if (idNo.length() != 18 && idNo.length() != 15) {
            ToastUtils.show(context, "请输入真实的身份证号");
            return false;
        } else {//身份证认证
            // This unbraced if covers the whole nested if/else. The hash comparison runs only
            // under the same condition that loaded savedIdNo in initEvents.
            if (TextUtils.equals(isExist, "1") || TextUtils.equals("bind", payPwdType))
                if (idNo.endsWith("x") || idNo.endsWith("X")) {
                    String idNoLowerX = idNo.substring(0, idNo.length() - 1) + "x"; //组装小写的身份证号x
                    String idNoUpperX = idNo.substring(0, idNo.length() - 1) + "X"; //组装大写的身份证号x
                    String realIdNoLowerX = IdNoUtils.md5Hex(idNoLowerX);//加密后的小写x身份证号
                    String realIdNoUpperX = IdNoUtils.md5Hex(idNoUpperX);//加密后大写x身份证号
                    if (!(TextUtils.equals(savedIdNo, realIdNoLowerX) ||
                            TextUtils.equals(savedIdNo, realIdNoUpperX))) {
                        tipDialog.titleView.setText("提示");
                        tipDialog.withdrawMoneyView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                        tipDialog.commitButton.setText("确定");
                        tipDialog.show();
                        tipDialog.commitButton.setOnClickListener(new CreditDialogCancelListener(this));
                        return false;
                    }
                } else {
                    // IDs without an X suffix are hashed as typed and must match savedIdNo
                    // exactly.
                    String realIdNo = IdNoUtils.md5Hex(idNo);
                    if (!TextUtils.equals(savedIdNo, realIdNo)) {
                        tipDialog.titleView.setText("提示");
                        tipDialog.withdrawMoneyView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                        tipDialog.commitButton.setText("确定");
                        tipDialog.show();
                        tipDialog.commitButton.setOnClickListener(new CreditDialogDismissListener(this));
                        return false;
                    }
                }
        }
        // Expiry and CVN2 are read only after the ID passes. On an earlier failure these fields
        // keep values from the previous attempt.
        crdExpDate = expDateEdit.getText().toString().trim();
        cvn2 = cvn2Edit.getText().toString().trim();
        if (TextUtils.isEmpty(crdExpDate)) {
            ToastUtils.show(context, "有效期不能为空");
            return false;
        } else if (crdExpDate.length() != 4) {
            ToastUtils.show(context, "请输入4位有效期");
            return false;

        }
        if (TextUtils.isEmpty(cvn2)) {
            ToastUtils.show(context, "cvn2不能为空");
            return false;
        } else if (cvn2.length() != 3) {
            ToastUtils.show(context, "请输入3位cvn2");
            return false;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.show(context, "手机号不能为空");
            return false;
        } else if (mobileNo.length() != 11 || !mobileNo.startsWith("1")) {
            ToastUtils.show(context, "请输入真实的手机号");
            return false;

        }
        return true;
    }

    /**
     * Relies on idNo and mobileNo already being filled by initWindow. The mobile number is sent as
     * userId, and the reply is handled in the CheckIdNo branch of onResponse.
     */
    final void checkNetwork() {
        ModelCheckIDNo.Request requestCheckIdNo = (ModelCheckIDNo.Request) checkIdNoModel.request;
        requestCheckIdNo.IdNo = idNo;//身份证号
        requestCheckIdNo.IdTyp = "00";//身份识别类型00.身份证
        requestCheckIdNo.userId = mobileNo;//手机号
        postRequest("CheckIdNo", requestCheckIdNo.toMap());
        loadingDialog.show();
    }


    /**
     * Card number and bank code come from extras. Holder name, ID, CVN2, expiry and phone come
     * from the fields set by initWindow, so this must run after a successful validation.
     */
    final void registerMessageCallback() {
        ModelAuthByFourFactor.Request request = (ModelAuthByFourFactor.Request) authByFourFactorModel.request;
        request.merchantId = merchantId; //商户号
        request.mercUserNo = mercUserNo;//商户用户号
        request.capCrdName = cardHolderName;//持卡人姓名
        request.idTyp = "00";//身份识别类型 00 身份证
        request.idNo = idNo;//身份证号
        request.crdTyp = "0";//卡类别
        request.crdNo = extras.getString("crdNo");//银行卡号
        request.bnkNo = extras.getString("bnkNo");//银行代号
        request.cvn2 = cvn2;//CVN2
        request.crdExpDate = crdExpDate;//有效期
        request.bnkPhone = mobileNo;//手机号
        request.whoSendMsg = "P";
        request.checkTyp = "O";
        postRequest("AuthByFourFactor", request.toMap());
        loadingDialog.show();
    }

    /**
     * Does not show loading itself, because it is only reached while the dialog from
     * registerMessageCallback is still up.
     */
    private void requestRegWhitOutLogPwd() {
        regWhitOutLogPwdModel = new ModelRegWhitOutLogPwd();
        ModelRegWhitOutLogPwd.Request request = (ModelRegWhitOutLogPwd.Request)
                regWhitOutLogPwdModel.request;
        request.merchantId = merchantId;
        request.mercUserNo = mercUserNo;
        request.regTyp = "MBL";//注册类型
        request.userId = mobileNo;//手机号
        request.capCrdName = cardHolderName;//持卡人姓名
        request.idNo = idNo;//身份证号
        request.idTyp = "00";//身份证类型
        postRequest("RegWhitOutLogPwd", request.toMap());
    }

    /**
     * Finds every widget that later methods use. initEvents and loadData dereference these, so
     * this must run before them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_bind_credit_card);
        bankNameView = (TextView) findView(R.id.tv_bank_name);
        masterNameEdit = (EditText) findView(R.id.edt_masterName);
        masterIdEdit = (EditText) findView(R.id.edt_masterID);
        masterTelEdit = (EditText) findView(R.id.edt_masterTel);
        cvn2Edit = (EditText) findView(R.id.et_cvn2);
        expDateEdit = (EditText) findView(R.id.et_card_expdate);
        submitButton = (Button) findView(R.id.btn_submit);
        agreeCheckBox = (CheckBox) findView(R.id.cb_agree);
        protocolView = (TextView) findView(R.id.tv_protocol);
    }

    @Override
    protected void initEvents() {
        // Every value here comes from the launching Intent's extras.
        payPwdType = extras.getString("setPayPwdType");
        merchantId = extras.getString("merchantId");
        mercUserNo = extras.getString("mercUserNo");
        isExist = extras.getString("isExist");
        // For an existing or binding user, the saved ID digest is loaded and the name is filled in
        // and locked, so only the ID number can be edited for the ownership check.
        if (TextUtils.equals(isExist, "1") || TextUtils.equals("bind", payPwdType)) {
            savedIdNo = extras.getString("idNo");
            masterNameEdit.setText(extras.getString("userName"));
            masterNameEdit.setEnabled(false);
        }
        bankNameView.setText(extras.getString("bnkName"));
        // Each screen instance creates its models and dialog once, before any submit can reach
        // checkNetwork.
        checkIdNoModel = new ModelCheckIDNo();
        authByFourFactorModel = new ModelAuthByFourFactor();
        tipDialog = new RegisterToastDialog(this, R.style.toast_dialog);
    }

    @Override
    protected void loadData() {
        // Click handling is delegated to listener classes that take this activity.
        submitButton.setOnClickListener(new CreditSubmitClickListener(this));
        protocolView.setOnClickListener(new CreditProtocolClickListener(this));
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.title_add_bank);
        bindBackButton();
    }

    /*判断姓名是否是中文*/
    private boolean isChineseName(String str) {
        // Each character is matched alone against the CJK range U+4E00–U+9FA5, and one miss makes
        // the result false. A three-character Chinese name passes, while any Latin letter fails.
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        boolean res = true;
        for (int i = 0; i < str.length(); i++) {
            if (!p.matcher(str.substring(i, i + 1)).matches()) {
                res = false;
            }

        }
        return res;
    }


    /**
     * This screen's flow runs through onResponse, so it does nothing with Messages.
     */
    @Override
    protected void handleMessage(Message msg) {
    }

}
