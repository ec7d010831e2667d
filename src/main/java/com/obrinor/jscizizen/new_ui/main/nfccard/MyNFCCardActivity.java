/*
 * Entry screen for the NFC transit card, where the open-card view and the Bluetooth-card view get
 * their click listeners. openNfcCard gates card opening in three steps. It refuses one device
 * manufacturer, then shows a verification dialog for an account that is not real-name verified.
 * Otherwise it starts city selection and closes this screen.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.storage.UserPrefs;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;

/**
 * nfc一卡通主页
 */

public class MyNFCCardActivity extends BaseActivity {
    // 自定义的请求码
    private static final int REQUEST_CODE = 997;
    private TextView openCardView;
    /**
     * Package-visible; it is set only when the verification dialog is built.
     */
    CommonDialog dialog;

    final void openNfcCard() {
        // The manufacturer string is upper-cased first, so the match ignores case.
        if ("XIAOMI".equals(Build.MANUFACTURER.toUpperCase())) {
            showToast("小米机型暂不支持该功能");
        } else if (!UserPrefs.getInstance(getActivityContext()).isAvailable()) {
            //未实名
            this.dialog = CommonDialog.create(this.getActivityContext());
            dialog.setCancelableOption(false);
            dialog.setCanceledOnTouchOutsideOption(false);
            dialog.setMessageText("当前账号尚未实名，请先实名");
            dialog.setCancel(true, "取消", new DismissDialogClickListener(this));
            dialog.setConfirm(true, "去实名", new AuthJumpClickListener(this));
            dialog.show();

        } else {
            this.startActivity(new Intent(this.getActivityContext(), IssuerCardSelectCityActivity.class));
            // This screen closes once the user moves on to city selection, so going back skips it.
            finish();
        }

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        this.toolbar.setTitleText("NFC交通卡");
        this.toolbarUnderline.setVisibility(View.VISIBLE);

        openCardView = this.findViewById(R.id.tv_open_card);

        openCardView.setOnClickListener(new MyNfcCardClickListener(this));
        this.findViewById(R.id.tv_bind_bluetooth_card).setOnClickListener(new BluetoothCheckClickListener(this));


    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_nfc_card;
    }

    /**
     * All results are ignored, including those for REQUEST_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
