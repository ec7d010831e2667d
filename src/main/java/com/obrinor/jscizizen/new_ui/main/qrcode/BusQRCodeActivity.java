/*
 * Shows the bus ride QR code screen. It gives the base activity its layout id through getLayoutId,
 * and initContent only sets the toolbar title.
 */
package com.obrinor.jscizizen.new_ui.main.qrcode;

import android.os.Bundle;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;

public class BusQRCodeActivity extends BaseActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("乘车码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_qr_code_main;
    }
}
