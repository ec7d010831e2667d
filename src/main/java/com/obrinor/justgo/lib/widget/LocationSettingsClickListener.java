/*
 * Routes clicks from the two buttons of the location dialog by view id: cancel dismisses it, and
 * open starts the system location settings activity and then dismisses it. Other ids are ignored.
 * It reads owner.context and owner.dialog, so both must be set first.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

import com.obrinor.jscizizen.R;

/**
 * 定位服务对话框的按钮点击事件
 *
 */
class LocationSettingsClickListener implements OnClickListener {

    final OpenLocationDialogFragment owner;

    LocationSettingsClickListener(OpenLocationDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_cancel) {
            owner.dialog.dismiss();

        } else if (id == R.id.btn_open) {
            // 跳转到系统的位置信息设置页面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            owner.context.startActivity(intent);
            owner.dialog.dismiss();

        }
    }

}
