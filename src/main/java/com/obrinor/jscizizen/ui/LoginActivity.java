/*
 * Login screen with two modes, password and SMS code, toggled by one switch that swaps which input
 * layout is visible. Both logins and the code request read the phone number from savedAccount,
 * which is prefilled from the last stored account while the phone box shows it with its middle
 * digits masked. A login click first needs the agreement flag, then validates input in a fixed
 * order and shows a toast at the first failure. Only then does it post the request through
 * JustGoHttp with a callback object given this activity.
 */
package com.obrinor.jscizizen.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginBySmsRequest;
import com.obrinor.jscizizen.net.business.sms.SMSRequest;
import com.obrinor.jscizizen.new_ui.mine.settings.security.pwd.ResetLoginPwdActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.view.PasswordEditText;
import com.obrinor.justgo.lib.widget.GetMessageButton;

import app.storage.UserPrefs;
import app.common.InputValidator;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText mobileEdit;
    private LinearLayout smsLayout;
    private EditText msgCodeEdit;
    private LinearLayout pwdLayout;
    private PasswordEditText pwdEdit;
    GetMessageButton sendMsgButton;
    private TextView loginButton;
    private TextView serviceLicenseView;
    private TextView switchView;

    private TextView privacyView;
    private TextView agreementView;
    ImageView chooseIcon;
    /**
     * Login clicks are refused with a notice while this is false, which is its initial value.
     */
    boolean agreementAccepted;
    private LinearLayout protocolLayout;

    private TextView forgetPwdView;
    private final static int MODE_PASSWORD = 1;
    private final static int MODE_SMS = 2;
    /**
     * Starts in password mode, and only the switch button flips it; it decides which input login
     * reads and what updateLoginButtonState checks.
     */
    private int mode = MODE_PASSWORD;
    /**
     * Real phone number used for requests; the phone box may show a masked copy, so its text
     * cannot be used directly.
     */
    String savedAccount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * One watcher is shared by the code box and the password box, and both trigger
     * updateLoginButtonState.
     */
    private TextWatcher inputWatcher = new LoginInputWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 发送验证码
            case R.id.login_send_msg:
                // Focus moves to the code box first, even if sendCode then rejects the number.
                focusMsgCode();
                // The code is sent to savedAccount rather than the text in mobileEdit; the mobile
                // watcher keeps it in step with what is typed.
                sendCode(savedAccount);
                break;
            // 登录
            case R.id.login_do_login:
                // The keyboard is hidden before the agreement check, so it closes even when login
                // is refused.
                hideKeyboard(context);
                if (!agreementAccepted) {
                    showMessage("请先阅读并同意《隐私政策》及《服务协议》");
                    return;
                }
                // Password mode sends the trimmed password and SMS mode the trimmed code, both
                // with savedAccount.
                if (mode == MODE_PASSWORD) {
                    loginByPwd(savedAccount, pwdEdit.getText().toString().trim());
                } else {
                    loginBySms(savedAccount, msgCodeEdit.getText().toString().trim());
                }
                break;
            // 服务协议
            case R.id.login_jst_service_license: {
                // Opens the bundled service agreement page from the app assets in the web view
                // activity.
                Intent intent = new Intent(getActivityContext(), JustGoWebViewActivity.class);
                intent.putExtra("title", "江苏一卡通用户服务协议");
                intent.putExtra("url", "file:///android_asset/app_protocol.html");
                startActivity(intent);
            }
            break;
            // 切换
            case R.id.login_switch: {
                // Each branch sets mode and swaps the two layouts, hides the forgot-password link
                // in SMS mode, and labels the switch with the other mode.
                if (mode == MODE_PASSWORD) {
                    mode = MODE_SMS;
                    smsLayout.setVisibility(View.VISIBLE);
                    pwdLayout.setVisibility(View.GONE);
                    forgetPwdView.setVisibility(View.GONE);
                    switchView.setText("密码登录");
                } else {
                    mode = MODE_PASSWORD;
                    pwdLayout.setVisibility(View.VISIBLE);
                    smsLayout.setVisibility(View.GONE);
                    forgetPwdView.setVisibility(View.VISIBLE);
                    switchView.setText("手机短信登录");
                }
            }
            break;
            // 忘记密码
            case R.id.forget_psd:
                startActivity(new Intent(context, ResetLoginPwdActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 验证码登录
     */
    private void loginBySms(String accountName, String password) {
        // Checks run in order and stop at the first failure: empty number, bad number format,
        // empty code, then code length.
        if (TextUtils.isEmpty(accountName)) {
            showToast("请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (!InputValidator.isMobileNumber(accountName)) {
            showToast("请输入正确手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入验证码", Toast.LENGTH_SHORT);
            return;
        }
        // Only the length is checked here: a 5-digit entry such as 12345 is rejected, while any 6
        // characters go to the server.
        if (password.length() != 6) {
            showToast("验证码错误", Toast.LENGTH_SHORT);
            return;
        }
        LoginBySmsRequest loginBySmsRequest = new LoginBySmsRequest();
        loginBySmsRequest.setMobileNo(accountName);
        loginBySmsRequest.setCheckCode(password);
        // The request object is also handed to the callback along with this activity.
        JustGoHttp.http(IApiService.class)
                .loginByMsg(true, this, loginBySmsRequest, new LoginBySmsCallback(this, loginBySmsRequest));
    }

    /**
     * 短信验证
     */
    private void sendCode(String phoneNumber) {

        // Failures here use showMessage, not the toasts used by the login checks.
        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("请输入手机号");
            return;
        }
        if (!InputValidator.isMobileNumber(phoneNumber)) {
            showMessage("请输入正确手机号");
            return;
        }
        SMSRequest smsRequest = new SMSRequest();
        smsRequest.setMobile(phoneNumber);
        // Fixed SMS type code sent with every request from this screen.
        smsRequest.setSmsType("0002");
        JustGoHttp.http(IApiService.class)
                .sendMessageCode(true, activity, smsRequest, new SendCodeCallback(this));
    }


    /**
     * 密码登录
     */
    private void loginByPwd(String accountName, String password) {
        // Runs the same two number checks as SMS login, then an empty-password check and
        // InputValidator.isValidPassword; the toast for that last check states an 8 to 20
        // character letter-and-digit rule.
        if (TextUtils.isEmpty(accountName)) {
            showToast("请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (!InputValidator.isMobileNumber(accountName)) {
            showToast("请输入正确手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码", Toast.LENGTH_SHORT);
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            showToast("密码长度为8~20位字母数字组合", Toast.LENGTH_SHORT);
            return;
        }

        LoginByPwdRequest loginByPwdRequest = new LoginByPwdRequest();
        loginByPwdRequest.setMobileNo(accountName);
        loginByPwdRequest.setPassword(password);
        JustGoHttp.http(IApiService.class)
                .loginByPwd(true, this, loginByPwdRequest, new LoginByPwdCallback(this, loginByPwdRequest));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The right toolbar text opens registration through the listener set in initListeners.
        toolbar.setRightText("注册", getResources().getColor(R.color.new_version_main_blue));
        mobileEdit = findViewById(R.id.login_mobile_number);

        smsLayout = findViewById(R.id.login_layout_by_sms);
        msgCodeEdit = findViewById(R.id.login_msg_code);

        pwdLayout = findViewById(R.id.login_layout_by_pwd);
        pwdEdit = findViewById(R.id.login_input_pwd);

        sendMsgButton = findViewById(R.id.login_send_msg);
        loginButton = findViewById(R.id.login_do_login);
        serviceLicenseView = findViewById(R.id.login_jst_service_license);
        // 登录切换
        switchView = findViewById(R.id.login_switch);
        forgetPwdView = findViewById(R.id.forget_psd);
        loginButton.setClickable(false);

        privacyView = findViewById(R.id.private_tv);
        agreementView = findViewById(R.id.agreement_tv);
        chooseIcon = findViewById(R.id.choose_iv);
        protocolLayout = findViewById(R.id.protocol_ll);

        // Listeners are attached only after all the view lookups above, since initListeners uses
        // those fields.
        initListeners();
    }

    private void initListeners() {
        sendMsgButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        serviceLicenseView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        toolbar.setRightRvOnClick(new OpenRegisterClickListener(this));
        //验证码输入框输入监听
        msgCodeEdit.addTextChangedListener(inputWatcher);
        //协议勾选点击监听
        protocolLayout.setOnClickListener(new AgreementToggleClickListener(this));
        //隐私政策点击监听
        privacyView.setOnClickListener(new PrivacyPolicyClickListener(this));
        //服务协议点击监听
        agreementView.setOnClickListener(new ServiceAgreementClickListener(this));
        // 获取上次账号
        String lastAccount = UserPrefs.getInstance(this).getLastAccount();

        // With a stored account, the phone box shows it masked while savedAccount holds the real
        // number for requests.
        if (!TextUtils.isEmpty(lastAccount)) {
            // 显手机号
            StringBuffer sb = new StringBuffer();
            char[] c = lastAccount.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // Indices 3 through 8 become asterisks, so 12345678901 shows as 123******01.
                if (i >= 3 && i <= 8) {
                    sb.append("*");
                } else {
                    sb.append(c[i]);
                }
            }
            mobileEdit.setText(sb.toString());
            savedAccount = lastAccount;
            focusMsgCode();
        }
        // The phone watcher is added after the masked setText, so prefilling does not trigger it
        // and replace savedAccount with the masked text.
        mobileEdit.addTextChangedListener(new LoginPasswordWatcher(this));
        pwdEdit.addTextWatcher(inputWatcher);
    }

    /**
     * 验证码自动填充焦点
     */
    private void focusMsgCode() {
        // Setting both focusable flags lets requestFocus succeed even if the box was made
        // unfocusable.
        msgCodeEdit.setFocusable(true);
        msgCodeEdit.setFocusableInTouchMode(true);
        msgCodeEdit.requestFocus();
    }

    /**
     * 做按钮变化处理
     */
    final void updateLoginButtonState() {
        msgCodeEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        // In password mode, a password of exactly 20 characters hides the keyboard and shows a
        // length notice.
        if (mode == MODE_PASSWORD) {
            if (password.length() == 20) {
                hideKeyboard(context);
                showMessage("密码最长20位哦");
            }
        } else if (mode != MODE_SMS) {
            loginButton.setClickable(false);
            loginButton.setBackgroundResource(R.drawable.gradient_color_normal_background);
        }
    }
}
