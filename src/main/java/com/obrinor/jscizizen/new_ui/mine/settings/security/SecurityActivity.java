/*
 * Runs the account and security settings screen, with rows for password, phone and gesture
 * pattern, a gesture switch, and an account cancellation dialog. initContent binds views and
 * listeners. loadGestureStatus then derives switchStatus from stored preferences, and
 * refreshGestureSwitch mirrors it into the switch, the gesture row and UserPrefs. A toggle goes
 * through GestureSwitchListener, which may start ShoushiPasswordActivity for a result.
 * onActivityResult then calls setPatternSwitch, whose PatternSwitchCallback sets the final
 * switchStatus. clickEnabled blocks repeated row taps until onResume or a dialog button restores
 * it.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.pattern.flag.ModifyPatternSwitchRequest;
import com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone.ModifyPhoneActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.security.pwd.ModifyLoginPwdActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture.ShoushiPasswordActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.view.SwitchButton;
import com.obrinor.justgo.lib.widget.CancelDialog;

import wallet.nfc.Logger;
import app.storage.UserPrefs;

/**
 * <p>
 * 文件名称 : SecurityActivity.java
 * 文件描述 : 账号与安全页面
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout modifyPwdLayout, modifyPhoneLayout, gestureLayout, cancelLayout;
    private TextView pwdStatusText;
    /**
     * Package-private, like the next three fields, because the listener and callback classes read
     * or write them.
     */
    SwitchButton gestureSwitch;
    /**
     * Holds the stored pattern; when it is empty, switching on starts pattern setup first.
     */
    String gesturePassword;
    int switchStatus;//0=关闭,1=打开
    /**
     * Set false on each handled tap and set true again by onResume, by the dialog buttons, or for
     * an unknown view id.
     */
    boolean clickEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_security;
    }

    /**
     * 加载手势登录状态
     */
    private void loadGestureStatus(){
        // With no stored pattern the switch shows off whatever value is saved; only when a pattern
        // exists is the saved switch value used.
        gesturePassword = UserPrefs.getInstance(hostActivity).getPattern();
        if(TextUtils.isEmpty(gesturePassword)){
            //如果未设置，显示关闭
            switchStatus = 0;
        }else {
            //如果已经设置密码，但不一定已经开启
            switchStatus = UserPrefs.getInstance(hostActivity).getGestureSwitch();
        }
        Logger.info("swtichStatus:" + switchStatus);
        refreshGestureSwitch();
    }

    /**
     * 刷新手势开关状态
     */
    final void refreshGestureSwitch() {
        // Any nonzero status counts as on: it shows the gesture row and saves 1.
        gestureSwitch.setCurrentStatus(switchStatus);
        if (switchStatus == 0){
            gestureLayout.setVisibility(View.GONE);
            UserPrefs.getInstance(hostActivity).setGestureSwitch(0);
        }else {
            gestureLayout.setVisibility(View.VISIBLE);
            UserPrefs.getInstance(hostActivity).setGestureSwitch(1);
        }
    }

    /**
     * 设置手势开关
     */
    final void setPatternSwitch(int flag) {
        // The requested state is sent as a string, so flag 1 becomes "1". switchStatus only
        // changes when PatternSwitchCallback runs.
        ModifyPatternSwitchRequest req = new ModifyPatternSwitchRequest();
        req.setPatternFlag("" + flag);
        IApiService http = JustGoHttp.http(IApiService.class);
        http.setPatternPwdSwitch(false, context, req, new PatternSwitchCallback(this, flag));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode---------" + requestCode + "resultCode-------------------" + resultCode);

        // The request codes match GestureSwitchListener's: 0 follows pattern setup, 4 follows
        // verification, and 2 takes no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //设置手势密码后开启
                case 0:
                    setPatternSwitch(1);
                    break;
                case 2:
                    break;
                //验证手势密码后关闭
                case 4:
                    setPatternSwitch(0);
                    break;
                default:

                    break;
            }
        } else {
            // On cancel the switch goes back to its state before the tap; an abandoned setup (code
            // 0) returns to off.
            switch (requestCode) {
                //未完成设置，恢复为关闭
                case 0:
                    switchStatus = 0;
                    break;
                case 2:
                    break;
                //未完成验证，恢复为打开
                case 4:
                    switchStatus = 1;
                    break;
                default:

                    break;
            }
            // Rereading the pattern lets the next switch-on check see whatever UserPrefs now
            // holds.
            gesturePassword = UserPrefs.getInstance(hostActivity).getPattern();
            refreshGestureSwitch();
        }

    }

    @Override
    public void onClick(View v) {
        if(clickEnabled){
            // The guard is cleared before dispatch so that a quick second tap is ignored.
            clickEnabled = false;
            Intent intent;
            switch (v.getId()) {
                case R.id.rl_security_modify_pwd:
                    intent = new Intent(hostActivity, ModifyLoginPwdActivity.class);
                    startActivity(intent);
                    break;

                case R.id.rl_security_modity_gesture:
                    intent = new Intent(getContext(), ShoushiPasswordActivity.class);
                    intent.putExtra("operation", 2);
                    intent.putExtra("isSetting", false);
                    // This launch is started without a result, so it never reaches
                    // onActivityResult.
                    startActivity(intent);
                    break;
                case R.id.rl_security_modify_phone:
                    intent = new Intent(this, ModifyPhoneActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_security_cancel:
                    // Continue opens CancelActivity, return only re-enables clicks, and touches
                    // outside the dialog do not dismiss it.
                    CancelDialog cancelDialog = CancelDialog.create(context.getContext());
                    cancelDialog.setCanceledOnTouchOutsideOption(false);
                    cancelDialog.setTitleVisible(true);
                    cancelDialog.setTitleText("注销账号业务说明");
                    cancelDialog.setMessageText("注销账号会影响您的正常使用，账号一旦注销将无法恢复，您将无法登录，使用该账号，您该账号下的个人数据将会被删除且无法找回。");
                    cancelDialog.setCancel(true, "继续注销", new OpenCancelListener(this));
                    cancelDialog.setConfirm(true, "返回", new ResetClickListener(this));
                    cancelDialog.show();
                    break;
                default:
                    // Unknown view ids lift the guard at once so later taps still work.
                    clickEnabled = true;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is recomputed on each resume: 0 shows the set-password text, and any other
        // value shows the modify text.
        if (UserPrefs.getInstance(hostActivity).getHasPwd() == 0) {
            pwdStatusText.setText("设置登录密码");
        } else {
            pwdStatusText.setText("修改登录密码");
        }
        // Returning from any screen started by onClick lands here, which re-enables row taps.
        clickEnabled = true;
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("账号与安全");
        toolbarUnderline.setVisibility(View.VISIBLE);

        modifyPwdLayout = (RelativeLayout) findViewById(R.id.rl_security_modify_pwd);
        pwdStatusText = (TextView) findViewById(R.id.txt_show_pwd_set);
        modifyPhoneLayout = (RelativeLayout) findViewById(R.id.rl_security_modify_phone);
        gestureLayout = (RelativeLayout) findViewById(R.id.rl_security_modity_gesture);
        gestureSwitch = (SwitchButton) findViewById(R.id.sb_gesture);
        cancelLayout=(RelativeLayout) findViewById(R.id.rl_security_cancel);
        
        // The switch gets its own listener because a toggle may need a screen result before the
        // server request.
        gestureSwitch.setOnSwitchListener(new GestureSwitchListener(this));
        modifyPwdLayout.setOnClickListener(this);
        modifyPhoneLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // This must run after gestureSwitch and gestureLayout are bound, because
        // refreshGestureSwitch writes to both.
        loadGestureStatus();
        needGestureCheck = true;
    }
}
