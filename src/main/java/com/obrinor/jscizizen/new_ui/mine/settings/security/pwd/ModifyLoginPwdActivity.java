/*
 * Serves three password flows on one screen, chosen in initContent: a reset using a verification
 * code and phone number passed in the intent, setting a first password when the stored hasPwd flag
 * is 0, or changing an existing password otherwise. onClick makes the same choice again to pick
 * which submit method validates the fields and sends its request. Each request hands its result to
 * a callback class that writes back to canSubmit. canSubmit is cleared when a submission starts
 * and set back on each validation or request failure, so taps are ignored while a request is
 * pending.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.pwd.ChangePwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.reset.ResetLoginPwdRequest;
import com.obrinor.jscizizen.net.business.member.pwd.set.SetLoginPwdRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.PasswordEditText;

import app.common.InputValidator;
import app.storage.UserPrefs;

/**
 * 设置，修改登录密码
 */
public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    private static final int TYPE_SET = 1;
    private static final int TYPE_RESET = 2;
    private LinearLayout setPwdLayout;
    /**
     * Package-visible so SetPwdTextWatcher can read the set-password fields directly.
     */
    PasswordEditText setPwdEdit;
    PasswordEditText setPwdAgainEdit;
    private LinearLayout modPwdLayout;
    /**
     * Package-visible for ModifyPwdTextWatcher, which reads all three change-password fields on
     * every edit.
     */
    PasswordEditText oldPwdEdit;
    PasswordEditText newPwdEdit;
    PasswordEditText newPwdAgainEdit;
    private TextView commitView;
    private TextView resetPwdView;
    /**
     * Read from the intent; a non-empty value puts both the layout choice and the submission into
     * reset mode.
     */
    private String verifyCode = null;
    private String phoneNumber = null;
    /**
     * Guards onClick against repeated taps. The callbacks set it back to true on failure, and
     * after success it stays false because the activity finishes.
     */
    boolean canSubmit = true;
    /**
     * One watcher instance is shared by the three change-password fields and another by the two
     * set-password fields, so each watcher sees edits from any of its fields.
     */
    private TextWatcher modifyPwdWatcher = new ModifyPwdTextWatcher(this);
    private TextWatcher setPwdWatcher = new SetPwdTextWatcher(this);

    /**
     * @function 初始化view
     */
    private void initViews() {
        setPwdLayout = (LinearLayout) findViewById(R.id.set_pwd_layout);
        setPwdEdit = (PasswordEditText) findViewById(R.id.et_set_pwd);
        setPwdAgainEdit = (PasswordEditText) findViewById(R.id.et_set_pwd_again);
        modPwdLayout = (LinearLayout) findViewById(R.id.mod_pwd_layout);
        oldPwdEdit = (PasswordEditText) findViewById(R.id.et_old_pwd);
        newPwdEdit = (PasswordEditText) findViewById(R.id.et_new_pwd);
        newPwdAgainEdit = (PasswordEditText) findViewById(R.id.et_new_pwd_again);
        commitView = (TextView) findViewById(R.id.tv_commit);
        resetPwdView = (TextView) findViewById(R.id.tv_reset_pwd);
        commitView.setOnClickListener(this);
        resetPwdView.setOnClickListener(this);
        // Both layouts get their watchers here whatever the mode; initContent decides afterwards
        // which layout is visible.
        oldPwdEdit.addTextWatcher(modifyPwdWatcher);
        newPwdEdit.addTextWatcher(modifyPwdWatcher);
        newPwdAgainEdit.addTextWatcher(modifyPwdWatcher);
        setPwdEdit.addTextWatcher(setPwdWatcher);
        setPwdAgainEdit.addTextWatcher(setPwdWatcher);
    }

    /**
     * @function 重置登录密码 前往忘记登录密码页面
     */
    private void gotoResetPwd() {
        // Finishing here leaves no change-password instance behind, because ResetLoginPwdActivity
        // later starts a fresh ModifyLoginPwdActivity that carries the code.
        startActivity(new Intent(thisActivity, ResetLoginPwdActivity.class));
        this.finish();
    }

    /**
     * @function 提交修改密码请求
     */
    private void submitModifyPwd() {
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String newPwdAgain = newPwdAgainEdit.getText().toString();
        // Each early return sets canSubmit back to true, because onClick cleared it before calling
        // here. Without that, the commit button would stay dead after rejected input.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            canSubmit = true;
            toast("输入的密码内容有误");
            return;
        }
        // Checked before the format rule, so an unchanged password is reported as identical
        // whatever its format.
        if (oldPwd.equals(newPwd)) {
            canSubmit = true;
            toast("老密码和新密码需要不同");
            return;
        }
        // Only the new password goes through InputValidator. The repeat is checked by equality
        // next, and the old password is sent as typed.
        if (!InputValidator.isPassWord(newPwd)) {
            canSubmit = true;
            toast("密码长度为8~20位字母数字组合");
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            canSubmit = true;
            toast("输入的两次密码不一致");
            return;
        }
        ChangePwdRequest reqBody = new ChangePwdRequest();
        reqBody.setOldPassword(oldPwd);
        reqBody.setNewPassword(newPwd);
        // ModifyLoginPwdCallback receives the outcome and either finishes this screen or
        // re-enables canSubmit.
        JustGoHttp.http(IApiService.class).modifyLoginPwd(true, requestOwner, reqBody, new ModifyLoginPwdCallback(this));
    }

    /**
     * @function 重置密码 请求
     */
    private void submitResetPwd() {
        String newPwd = setPwdEdit.getText().toString();//新密码
        String newPwdAgain = setPwdAgainEdit.getText().toString();//再次确认密码
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            canSubmit = true;
            toast("输入的密码内容有误");
            return;
        }
        if (!InputValidator.isPassWord(newPwd)) {
            canSubmit = true;
            toast("密码长度为8~20位字母数字组合");
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            canSubmit = true;
            toast("输入的两次密码不一致");
            return;
        }
        ResetLoginPwdRequest reqBody = new ResetLoginPwdRequest();
        // The code and phone number come from the intent read in initContent. getStringExtra gives
        // null when the phone extra is absent, and that value is sent as is.
        reqBody.setCheckCode(verifyCode);
        reqBody.setNewPassword(newPwd);
        reqBody.setMobileNo(phoneNumber);
        JustGoHttp.http(IApiService.class).resetLoginPwd(true, requestOwner, reqBody, new ResetLoginPwdCallback(this));
    }

    /**
     * Sends only the new password, with no old password or code. Used when hasPwd is 0 and no
     * verification code was passed in.
     */
    private void submitSetPwd() {
        String newPwd = setPwdEdit.getText().toString();//新密码
        String newPwdAgain = setPwdAgainEdit.getText().toString();//再次确认密码
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdAgain)) {
            toast("输入的密码内容有误");
            canSubmit = true;
            return;
        }
        if (!InputValidator.isPassWord(newPwd)) {
            toast("密码长度为8~20位字母数字组合");
            canSubmit = true;
            return;
        }
        if (!newPwd.equals(newPwdAgain)) {
            toast("输入的两次密码不一致");
            canSubmit = true;
            return;
        }
        SetLoginPwdRequest reqBody = new SetLoginPwdRequest();
        reqBody.setPassword(newPwd);
        JustGoHttp.http(IApiService.class).setLoginPwd(true, requestOwner, reqBody, new SetLoginPwdCallback(this));
    }

    // 监听点击事件
    @Override
    public void onClick(View v) {
        // Because this guard runs before the switch, it also swallows taps on the reset link while
        // a submission is pending.
        if (!canSubmit) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_commit:
                canSubmit = false;
                hideSoftInput(thisActivity);
                // Reset mode takes priority over the stored hasPwd flag, matching the layout
                // choice made in initContent.
                if (!TextUtils.isEmpty(verifyCode)) {
                    submitResetPwd();
                    break;
                }
                int hasPwd = UserPrefs.getInstance(thisActivity).getHasPwd();
                // Any hasPwd value other than 0 counts as having a password, so it leads to the
                // change request. For example, 1 is stored after SetLoginPwdCallback succeeds.
                switch (hasPwd) {
                    case 0:
                        submitSetPwd();
                        break;
                    default:
                        submitModifyPwd();
                        break;
                }
                break;
            case R.id.tv_reset_pwd:
                //前往重置登录密码页面
                gotoResetPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化内容
     *
     * @param savedInstanceState 屏幕方向改变时保存的数据
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbarUnderline.setVisibility(View.VISIBLE);
        initViews();
        // The key "vertifyCode" must match the one ResetLoginPwdActivity puts into the intent. If
        // the two differ, the screen silently falls into set or change mode.
        verifyCode = getIntent().getStringExtra("vertifyCode");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(verifyCode)) {
            //需要重置登录密码
            toolbar.setTitleText("重置登录密码");
            setPwdLayout.setVisibility(View.VISIBLE);
            modPwdLayout.setVisibility(View.GONE);
            // The reset link is hidden in reset and set modes, so only change mode can start the
            // reset flow.
            resetPwdView.setVisibility(View.GONE);
        } else {
            int hasPwd = UserPrefs.getInstance(thisActivity).getHasPwd();
            switch (hasPwd) {
                case 0:
                    //设置密码
                    toolbar.setTitleText("设置登录密码");
                    setPwdLayout.setVisibility(View.VISIBLE);
                    modPwdLayout.setVisibility(View.GONE);
                    resetPwdView.setVisibility(View.GONE);
                    break;
                default:
                    //修改密码
                    toolbar.setTitleText("修改登录密码");
                    setPwdLayout.setVisibility(View.GONE);
                    modPwdLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
        canSubmit = true;
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.new_activity_modify_login_pwd;
    }
}
