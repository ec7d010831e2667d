/*
 * Settings screen with rows that open the security, guide, feedback, about and agreement pages, a
 * Bluetooth row that opens a device dialog, and a logout button. One onClick handles every row and
 * uses clickAllowed to ignore repeat taps until the screen resumes. Logout goes through
 * LogoutCallback, which always ends in clearUserDataAndExit.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.new_ui.mine.settings.aboutus.AboutUsActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.feedback.FeedBackActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.security.SecurityActivity;
import com.obrinor.jscizizen.new_ui.mine.settings.userguid.UserGuidActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;
import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;
import com.obrinor.justgo.lib.widget.CommonDialog;

import app.ble.scan.BleScanner;
import app.storage.UserPrefs;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout securityItem;
    private RelativeLayout userGuideItem;
    private RelativeLayout userAgreementItem;
    private RelativeLayout userPrivacyItem;
    private RelativeLayout feedbackItem;
    private RelativeLayout aboutUsItem;
    private LinearLayout bluetoothItem;
    private TextView logoutButton;
    /**
     * Tap gate. It is closed on each click and reopened in onResume, right away for the Bluetooth
     * row, and for unknown ids. Logout never reopens it, since every logout outcome finishes the
     * activity.
     */
    private boolean clickAllowed = true;
    /**
     * Package-private so BluetoothRefreshListener can show the connected card name.
     */
    TextView deviceNameText;

    /**
     * Called from LogoutCallback; clears the user data in UserPrefs, then closes this screen.
     */
    final void clearUserDataAndExit() {
        //清除用户数据
        UserPrefs.getInstance(getContext()).clearUserData();
        finish();
    }

    private void initViews() {
        toolbar.setTitleText("设置");
        toolbarUnderline.setVisibility(View.VISIBLE);

        securityItem = (RelativeLayout) findViewById(R.id.rl_security);
        userGuideItem = (RelativeLayout) findViewById(R.id.rl_user_guid);
        feedbackItem = (RelativeLayout) findViewById(R.id.rl_feedback);
        aboutUsItem = (RelativeLayout) findViewById(R.id.rl_about_us);
        userAgreementItem = (RelativeLayout) findViewById(R.id.rl_user_agreement);
        userPrivacyItem = (RelativeLayout) findViewById(R.id.rl_user_privacy);
        bluetoothItem = (LinearLayout) findViewById(R.id.rl_bt_connect);
        deviceNameText = (TextView) findViewById(R.id.device_name);
        logoutButton = (TextView) findViewById(R.id.tv_setting_backoff);

        logoutButton.setOnClickListener(this);
        securityItem.setOnClickListener(this);
        userGuideItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        bluetoothItem.setOnClickListener(this);
        aboutUsItem.setOnClickListener(this);
        userAgreementItem.setOnClickListener(this);
        userPrivacyItem.setOnClickListener(this);
        // Shows the stored Bluetooth card name at start; BluetoothRefreshListener updates it after
        // a connection made through the dialog.
        deviceNameText.setText(UserPrefs.getInstance(getContext()).getBtCardName());
    }


    private void logout() {
        // The callback receives this activity so that each outcome can clear the data and finish
        // it.
        JustGoHttp.http(IApiService.class).logout(true, currentActivity, new LogoutCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        initViews();
    }


    @Override
    public void onClick(View v) {
        if (!clickAllowed) {
            return;
        }

        // The gate closes before dispatch, so a second tap that arrives before the launched page
        // covers this one is dropped. Coming back from that page triggers onResume, which
        // re-enables clicks.
        clickAllowed = false;

        switch (v.getId()) {
            case R.id.rl_security:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.rl_user_guid:
                startActivity(new Intent(this, UserGuidActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_bt_connect:
                BleScanner bleScanner = BleScanner.getInstance(getContext());
                // Both branches show a dialog, which keeps this activity in the foreground, so
                // onResume will not run and the gate is reopened here.
                if (bleScanner.isBluetoothAvailable()) {
                    // BluetoothRefreshListener refreshes deviceNameText when the dialog reports a
                    // finished connection.
                    new BluetoothDeviceDialog(currentActivity, getContext(), host, new BluetoothRefreshListener(this)).show();
                    clickAllowed = true;
                } else {
                    CommonDialog.create(host.getContext())
                            .setTitleText("提示")
                            .setMessageText("蓝牙未开启，请在设置中开启蓝牙")
                            .setCancel(true, "取消", null)
                            .setConfirm(true, "去开启", new BluetoothSettingsListener(this))
                            .show();
                    clickAllowed = true;
                }
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_user_agreement:
                Intent agreementIntent = new Intent(getContext(), JustGoAgreementWebViewActivity.class);
                agreementIntent.putExtra("title", "用户服务协议");
                // The agreement text comes from UserPrefs and is passed as "content" for the web
                // view page to show under the given title.
                agreementIntent.putExtra("content", UserPrefs.getInstance(getContext()).getAgreementServeContent());
                startActivity(agreementIntent);
                break;
            case R.id.rl_user_privacy:
                Intent userPrivacyIntent = new Intent(getContext(), JustGoAgreementWebViewActivity.class);
                userPrivacyIntent.putExtra("title", "隐私政策");
                userPrivacyIntent.putExtra("content", UserPrefs.getInstance(getContext())
                        .getAgreementContent());
                startActivity(userPrivacyIntent);
                break;
            case R.id.tv_setting_backoff:
                // The gate stays closed while the request runs, so repeated taps cannot send
                // several logouts.
                logout();
                break;
            default:
                // Unknown ids reopen the gate so the screen does not stay locked.
                clickAllowed = true;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the gate on returning from any page started in onClick.
        clickAllowed = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_settings;
    }

}
