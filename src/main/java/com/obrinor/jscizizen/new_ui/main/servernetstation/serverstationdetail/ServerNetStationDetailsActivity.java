/*
 * Shows one service outlet's details, taken from the Serializable "ServiceStationResult" extra put
 * there by the list screen. A tap on the phone number goes through PhoneClickListener, then
 * confirmCall's dialog, then CallConfirmListener, to reach callPhone. callPhone dials only if the
 * call permission has already been granted.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation.serverstationdetail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.ServiceStation;
import com.obrinor.justgo.lib.widget.CommonDialog;

/***
 * Description : 服务网点详情页
 ***/
public class ServerNetStationDetailsActivity extends BaseActivity {

    /**
     * This is package-visible so PhoneClickListener can read the phone number, and it is null when
     * the extra is missing.
     */
    ServiceStation station;

    private TextView titleView;
    private TextView addressView;
    private TextView workTimeView;
    private TextView msg1View;
    private TextView msg2View;
    private TextView zxturl;
    private TextView phoneView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("网点信息");

        this.station = (ServiceStation) this.getIntent().getSerializableExtra("ServiceStationResult");
        titleView = (TextView) findViewById(R.id.title);
        addressView = (TextView) findViewById(R.id.address);
        workTimeView = (TextView) findViewById(R.id.time);
        phoneView = (TextView) findViewById(R.id.phone);
        msg1View = (TextView) findViewById(R.id.msg1);
        msg2View = (TextView) findViewById(R.id.msg2);
        zxturl = (TextView) findViewById(R.id.zixun);

        // Without a station, the views keep their layout text and no phone listener is attached.
        if (station == null) {
            return;
        }
        titleView.setText(station.getName());
        if (station.getAddress() != null) {
            addressView.setText(station.getAddress());
        }
        if (station.getWorkTime() != null) {
            workTimeView.setText(station.getWorkTime());
        }
        // The listener is attached only when a number exists; otherwise a placeholder is shown and
        // taps on it do nothing.
        if (station.getPhone() != null) {
            phoneView.setText(station.getPhone());
            phoneView.setOnClickListener(new PhoneClickListener(this));
        } else {
            phoneView.setText("暂无");
        }
        if (station.getDetail() != null) {
            // The detail text is parsed as HTML and shown as styled text.
            Spanned msg = Html.fromHtml(station.getDetail());
            msg1View.setText(msg);
        }

    }
    public void callPhone(String phoneNum) {//拨打电话的方法
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel:"+ phoneNum);
        intent.setData(uri);
        //检查是否获得了权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without a granted CALL_PHONE permission nothing is dialled. Only this hint to enable
            // it in settings is shown, and no permission request is made.
            showMessage("请到设置中添加拨号权限");
            return;
        }
        startActivity(intent);
    }

    public void confirmCall(String phone) {
            // The number shown in the message is the same one handed to CallConfirmListener, so
            // the number dialled is the one the user saw.
            CommonDialog.create(getActivityContext())
                    .setTitleText("提示")
                    .setMessageText("是否拨打网点电话: " + phone)
                    .setCancel(true, "取消", new CancelClickListener(this))
                    .setConfirm(true, "确定", new CallConfirmListener(this,phone))
                    .show();
        }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_station_details;
    }
}
