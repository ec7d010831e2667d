/*
 * Collects the cardholder's name, ID number and bank phone for a debit card, then runs them
 * through a chain of server checks. initWindow validates the form. For an existing user or the
 * bind flow, it also compares an MD5 hash of the entered ID with the hash passed in extras.
 * checkNetwork sends CheckIdNo. onResponse then sends AuthByFourFactor, and when that passes it
 * either sends RegWhitOutLogPwd or opens InputMessageCodeActivity, copying the entered values into
 * the shared extras bundle. Every failure path hides the loading dialog and restores the submit
 * button. Result codes 7 and 8 from the next screen close this one.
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
import com.velrorio.pay.utils.IdNoUtils;
import com.velrorio.pay.utils.ui.ActivityNavigator;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class BindDebitCardActivity extends CommonBaseActivity {

    private ModelAuthByFourFactor authByFourFactorModel;
    private String bankName;
    private EditText masterNameEdit;
    private EditText masterIdEdit;
    private EditText masterTelEdit;
    private TextView bankNameView;
    Button submitButton;
    private TextView protocolView;
    /**
     * Trimmed form values that initWindow captures. The request builders read these fields, so
     * initWindow must run before checkNetwork, registerMessageCallback or regWhitOutLogPwd.
     */
    private String cardHolderName;
    private String idNo;
    private String phoneNo;
    /**
     * Phone number returned in the CheckIdNo response. For existTyp "1" or "2", this number, not
     * the entered phone, goes to the next screen as mobileNo.
     */
    private String mobileNo;
    /**
     * Set from the CheckIdNo response; onResponse branches on the values "0", "1", "2" and "3".
     */
    private String existType;// 用户的存在类型
    /**
     * Read from the setPayPwdType extra; "set" and "bind" are the two flows this screen acts on.
     */
    String payPwdType;
    CheckBox agreeCheckBox;
    /**
     * Hash of the user's ID number, read from the idNo extra only when isExist is "1" or the flow
     * is bind. It stays null otherwise, and initWindow compares against it only under that same
     * condition.
     */
    private String storedIdNoHash;
    private String isExist;
    private String merchantId;
    private String mercUserNo;
    private ModelRegWhitOutLogPwd regWhitOutLogPwdModel;
    private ModelCheckIDNo checkIdNoModel;
    /**
     * Created in initEvents and reused for every warning. Each use sets the title, text and button
     * label again and attaches a new listener.
     */
    com.velrorio.pay.ui.dialog.RegisterToastDialog tipDialog;

    /**
     * Returns true only when every character lies in U+4E00 to U+9FA5. matches() tests the whole
     * string, so a name containing a Latin letter fails. The pattern is compiled again on each
     * call.
     */
    private boolean isChineseName(String key) {
        String regex = "[\u4e00-\u9fa5]+";
        return Pattern.compile(regex).matcher(key).matches();
    }

    /**
     * Reads and trims the four inputs, then checks them in order. It stops at the first failure
     * with a toast or dialog and returns false; a true result means every check passed.
     */
    final boolean initWindow() {
        bankName = bankNameView.getText().toString().trim();
        cardHolderName = masterNameEdit.getText().toString().trim();
        idNo = masterIdEdit.getText().toString().trim();
        phoneNo = masterTelEdit.getText().toString().trim();

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(context, "请选择发卡行");
            return false;
        }
        if (TextUtils.isEmpty(cardHolderName)) {
            ToastUtils.show(context, "持卡人姓名不能为空");
            return false;
        }
        // Allows 1 to 4 characters; for example, a five-character name is rejected here before the
        // script check runs.
        if (cardHolderName.length() < 1 || cardHolderName.length() > 4) {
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
        }

        // Only the length is checked: 15 or 18 characters pass, with no checksum or digit test.
        if (idNo.length() != 18 && idNo.length() != 15) {
            ToastUtils.show(context, "请输入真实的身份证号");
            return false;
        }

        // 用户已存在，或者绑卡
        if (TextUtils.equals(isExist, "1") || TextUtils.equals("bind", payPwdType)) {
            // The stored hash may have been made from either case of a trailing X. Both spellings,
            // which differ only in the last character, are hashed, and a match with either is
            // accepted.
            if (idNo.endsWith("x") || idNo.endsWith("X")) {
                String endIdNoXterX = idNo.substring(0, idNo.length() - 1) + "x";// 小写x
                String endIdNoUperX = idNo.substring(0, idNo.length() - 1) + "X";// 大写X

                String lastIdNoXterXHash = IdNoUtils.md5Hex(endIdNoXterX);
                String lastIdNoUperXHash = IdNoUtils.md5Hex(endIdNoUperX);

                // Empty branch: a match falls through to the phone checks.
                if (TextUtils.equals(storedIdNoHash, lastIdNoXterXHash) || TextUtils.equals(storedIdNoHash, lastIdNoUperXHash)) {

                } else {
                    tipDialog.titleView.setText("提示");
                    tipDialog.withdrawMoneyView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                    tipDialog.commitButton.setText("确定");
                    tipDialog.show();
                    tipDialog.commitButton.setOnClickListener(new DebitDialogCancelListener(this));
                    return false;
                }

            } else {
                // An ID without a trailing x is hashed exactly as typed and must match exactly.
                String loginIdNoHash = IdNoUtils.md5Hex(idNo);
                if (!TextUtils.equals(storedIdNoHash, loginIdNoHash)) {
                    tipDialog.titleView.setText("提示");
                    tipDialog.withdrawMoneyView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                    tipDialog.commitButton.setText("确定");
                    tipDialog.show();
                    tipDialog.commitButton.setOnClickListener(new DebitDialogDismissListener(this));
                    return false;
                }
            }
        }

        // The phone checks come after the ID check, so an ID mismatch is reported even when the
        // phone field is empty.
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.show(context, "手机号不能为空");
            return false;
        }

        // Any 11-character value starting with "1" passes; the other characters are not checked
        // here.
        if (phoneNo.length() != 11 || !phoneNo.startsWith("1")) {
            ToastUtils.show(context, "请输入真实的手机号");
            return false;
        }

        return true;
    }

    /**
     * Sends CheckIdNo with the fields that initWindow stored, using the phone number as userId.
     * The reply arrives in onResponse under the same key.
     */
    final void checkNetwork() {
        checkIdNoModel.request.IdNo = idNo;
        // The ID type "00" is the same value the other two requests in this class send.
        checkIdNoModel.request.IdTyp = "00";
        checkIdNoModel.request.userId = phoneNo;
        postRequest("CheckIdNo", checkIdNoModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * 调用四要素认证接口
     */
    final void registerMessageCallback() {
        // Called only from the CheckIdNo success branch, after existTyp and userNo are stored in
        // extras. The loading dialog is still showing from checkNetwork and is shown again here.
        authByFourFactorModel.request.merchantId = merchantId;
        authByFourFactorModel.request.mercUserNo = mercUserNo;
        authByFourFactorModel.request.capCrdName = cardHolderName;
        authByFourFactorModel.request.idTyp = "00";
        authByFourFactorModel.request.idNo = idNo;
        // Card type "0" matches the crdTyp value for which InputCardNoActivity opens this
        // activity; CVN2 and expiry date are sent empty.
        authByFourFactorModel.request.crdTyp = "0";
        // crdNo and bnkNo come from the extras that InputCardNoActivity fills from its QryCrdInfo
        // response before opening this screen.
        authByFourFactorModel.request.crdNo = extras.getString("crdNo");
        authByFourFactorModel.request.bnkNo = extras.getString("bnkNo");
        authByFourFactorModel.request.cvn2 = "";
        authByFourFactorModel.request.crdExpDate = "";
        authByFourFactorModel.request.bnkPhone = phoneNo;
        authByFourFactorModel.request.whoSendMsg = "P";
        authByFourFactorModel.request.checkTyp = "O";
        postRequest("AuthByFourFactor", authByFourFactorModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * Forwards result code 7 alone and code 8 with its data intent, finishing in both cases so the
     * caller sees the same code. Any other code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 7:
                setResult(7);
                finish();
                break;
            case 8:
                setResult(8, data);
                finish();
                break;
        }
    }

    /**
     * 发送无密注册接口请求
     */
    private void regWhitOutLogPwd() {
        // Reached only when payPwdType is "set", four-factor auth returned "1" and existTyp is
        // "3". A new model is built on each call, and the loading dialog stays up until the
        // response arrives.
        regWhitOutLogPwdModel = new ModelRegWhitOutLogPwd();
        regWhitOutLogPwdModel.request.merchantId = merchantId;
        regWhitOutLogPwdModel.request.mercUserNo = mercUserNo;
        regWhitOutLogPwdModel.request.regTyp = "MBL";
        regWhitOutLogPwdModel.request.userId = phoneNo;
        regWhitOutLogPwdModel.request.capCrdName = cardHolderName;
        regWhitOutLogPwdModel.request.idNo = idNo;
        regWhitOutLogPwdModel.request.idTyp = "00";
        postRequest("RegWhitOutLogPwd",
                regWhitOutLogPwdModel.request.toMap());
    }

    /**
     * Handles a failed request under any key. It hides the loading dialog and re-enables the
     * submit button with its blue background so the user can try again; the error details are not
     * shown.
     */
    @Override
    public void onErrorResponse(String messageKey, ApiError error, String errorMsg) {
        loadingDialog.dismiss();
        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        submitButton.setEnabled(true);
    }

    /**
     * Drives the request chain by key. Each step first checks ApiResult.current for the code
     * MCA00000; any other code shows the server message and restores the button.
     */
    @Override
    public void onResponse(String messageKey, JSONObject data, String errorMsg) {
        switch (messageKey) {
            case "CheckIdNo":
                if (!"MCA00000".equals(ApiResult.current.getCode())) {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                    return;
                }
                // Parsing happens only after the code check, so existType and mobileNo keep their
                // previous values when a response fails.
                checkIdNoModel.response.parseResponseParams(data);
                existType = checkIdNoModel.response.responseIdNo.getExistTyp();
                mobileNo = checkIdNoModel.response.responseIdNo.getMobileNo();
                String loginName = checkIdNoModel.response.responseIdNo.getUserNo();

                // existTyp "0" ends the chain with a dialog. Every other value continues to
                // four-factor auth with the loading dialog still open.
                if (TextUtils.equals(existType, "0")) {
                    loadingDialog.dismiss();
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                    tipDialog.titleView.setText("提示");
                    tipDialog.withdrawMoneyView.setText("该手机号已被其他实名用户占用，如该手机号为您本人号码，请联系示例客服：400-000-0000");
                    tipDialog.commitButton.setText("知道了");
                    tipDialog.show();
                    tipDialog.commitButton.setOnClickListener(new DebitDialogCloseListener(this));
                } else {
                    // These extras are carried on to the screens opened later from this class.
                    extras.putString("existTyp", existType);
                    extras.putString("userNo", loginName);
                    registerMessageCallback();
                }
                break;
            case "AuthByFourFactor":
                if (!"MCA00000".equals(ApiResult.current.getCode())) {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, ApiResult.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                    return;
                }
                authByFourFactorModel.response.parseResponseParams(data);
                // A validFlg of "0" means rejection and "1" means a pass.
                String responseAuthByFourFactor = authByFourFactorModel.response.responseAuthByFourFactor.getValidFlg();
                if (TextUtils.equals("0", responseAuthByFourFactor)) {
                    loadingDialog.dismiss();
                    ToastUtils.show(context, "认证未通过");
                    submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                    return;
                }
                if (TextUtils.equals("1", responseAuthByFourFactor)) {
                    extras.putString("capCrdName", cardHolderName);
                    extras.putString("idNo", idNo);
                    // 设置支付密码流程
                    if (TextUtils.equals("set", payPwdType)) {
                        // 无密注册
                        if (TextUtils.equals("3", existType)) {
                            // For existTyp "3", the entered phone serves as both mobileNo and bank
                            // phone, and a passwordless registration is sent. The loading dialog
                            // and button are left as they are until its response.
                            extras.putString("mobileNo", phoneNo);
                            extras.putString("bnkPhone", phoneNo);
                            regWhitOutLogPwd();
                        } else if (TextUtils.equals("1", existType) || TextUtils.equals("2", existType)) {
                            loadingDialog.dismiss();
                            // For existTyp "1" or "2", the server's mobileNo is kept separate from
                            // the entered bank phone.
                            extras.putString("mobileNo", mobileNo);
                            extras.putString("bnkPhone", phoneNo);
                            ActivityNavigator.startActivity(context,
                                    InputMessageCodeActivity.class, "", extras);
                            submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                            submitButton.setEnabled(true);
                        }
                    } else if (TextUtils.equals("bind", payPwdType)) {
                        // Bind flow: no registration is sent; only the bank phone is added before
                        // moving on.
                        loadingDialog.dismiss();
                        // 绑定其他银行卡的情况
                        extras.putString("bnkPhone", phoneNo);
                        ActivityNavigator.startActivity(context,
                                InputMessageCodeActivity.class,
                                "", extras);
                        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                        submitButton.setEnabled(true);
                    }
                }
                break;
            case "RegWhitOutLogPwd":
                if ("MCA00000".equals(ApiResult.current.getCode())) {
                    // On success, marks the extras as a registration and takes userNo from the
                    // response body, replacing the value stored after CheckIdNo.
                    extras.putString("register", "register");
                    extras.putString("userNo",
                            data.optString("userNo"));
                    ActivityNavigator.startActivity(context,
                            InputMessageCodeActivity.class, "", extras);
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                // Runs for both outcomes, which ends the chain that checkNetwork started.
                loadingDialog.dismiss();
                submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                submitButton.setEnabled(true);
                break;
        }
    }

    /**
     * Looks up the views. initEvents and loadData use these fields, so they rely on this method
     * having run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_bind_debit_card);
        bankNameView = findView(R.id.tv_bank_name);
        masterNameEdit = findView(R.id.edt_masterName);
        masterIdEdit = findView(R.id.edt_masterID);
        masterTelEdit = findView(R.id.edt_masterTel);
        submitButton = findView(R.id.btn_submit);
        protocolView = findView(R.id.tv_protocol);
        agreeCheckBox = findView(R.id.cb_agree);
    }

    /**
     * Reads the flow flags from extras. For an existing user or the bind flow, the name is
     * prefilled from extras and locked, and the idNo extra is kept as the hash to compare. Also
     * creates the request models and tipDialog that initWindow and checkNetwork rely on.
     */
    @Override
    protected void initEvents() {
        payPwdType = extras.getString("setPayPwdType");
        merchantId = extras.getString("merchantId");
        mercUserNo = extras.getString("mercUserNo");
        isExist = extras.getString("isExist");

        //已经实名，或者绑卡的情况
        if (TextUtils.equals(isExist, "1") || TextUtils.equals("bind", payPwdType)) {
            storedIdNoHash = extras.getString("idNo");
            masterNameEdit.setText(extras.getString("userName"));
            masterNameEdit.setEnabled(false);
        }
        bankNameView.setText(extras.getString("bnkName"));
        checkIdNoModel = new ModelCheckIDNo();
        authByFourFactorModel = new ModelAuthByFourFactor();
        tipDialog = new com.velrorio.pay.ui.dialog.RegisterToastDialog(this, R.style.toast_dialog);
    }

    @Override
    protected void loadData() {
        // Attaches the click listeners, each of which receives this activity.
        submitButton.setOnClickListener(new DebitSubmitClickListener(this));
        protocolView.setOnClickListener(new DebitProtocolClickListener(this));
    }

    @Override
    protected void initViews() {
        setTitleText("银行卡信息");
        bindBackButton();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
