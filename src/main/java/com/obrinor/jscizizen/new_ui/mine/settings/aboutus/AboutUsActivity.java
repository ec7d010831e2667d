/*
 * Shows the about screen: the app version and a list of supported cities, each with a tappable
 * phone number. A tap stores the number in pendingPhone and opens a confirmation dialog.
 * Confirming calls callPhone, which dials at once if CALL_PHONE is granted and otherwise requests
 * it under code 115. When that request completes, onRequestPermissionsResult reopens the
 * confirmation for pendingPhone, so the user confirms again rather than being dialed straight
 * away.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.aboutus;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.widget.CommonDialog;

import app.dornevan.JiangsuCityRegistry;
import app.common.CommonUtils;
import app.common.PermissionUtils;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

import java.util.List;

public class AboutUsActivity extends BaseActivity {

    private ListView cityListView;
    private CityAdapter cityAdapter;
    private List<JiangsuCityRegistry.JiangsuCity> cities;
    private TextView versionText;

    /**
     * Last number tapped. CityPhoneClickListener sets it before confirmCall so that it survives
     * the permission prompt. It is null until a phone is tapped, and confirmCall treats null as
     * empty and ignores it.
     */
    String pendingPhone;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("关于我们");
        toolbarUnderline.setVisibility(View.VISIBLE);

        cityListView = findViewById(R.id.support_city_info);
        versionText = findViewById(R.id.tv_version);
        versionText.setText("当前版本 " + CommonUtils.getAppVersion(getContext()));

        // List order follows the order the registry returns. CityAdapter.bindView chooses each
        // row's number from the city constant.
        cities = JiangsuCityRegistry.getSupportedCities();
        cityAdapter = new CityAdapter(this);
        cityAdapter.addAll(cities);
        cityListView.setAdapter(cityAdapter);
    }

    /**
     * Builds an ACTION_CALL intent for the number. Without CALL_PHONE it only requests the
     * permission and returns, so nothing is dialed on this call and the retry comes through
     * onRequestPermissionsResult.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermissions(this, new String[]{ Manifest.permission.CALL_PHONE }, 115);
            return;
        }
        startActivity(intent);
    }

    /**
     * A null or empty number returns without a dialog. Otherwise the confirm button dials through
     * DialClickListener and the cancel button uses CancelClickListener.
     */
    public void confirmCall(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum))
            return;
        CommonDialog.create(getContext())
                .setTitleText("提示")
                .setMessageText("是否拨打网点电话: " + phoneNum)
                .setCancel(true, "取消", new CancelClickListener(this))
                .setConfirm(true, "确定", new DialClickListener(this, phoneNum))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the request code passed in callPhone. The retry reuses pendingPhone because
        // the permission callback carries no number.
        if (requestCode == 115) {
            confirmCall(pendingPhone);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_about_us;
    }

    class CityAdapter extends BaseListAdapter<JiangsuCityRegistry.JiangsuCity> {

        /**
         * Exposes the outer activity so CityPhoneClickListener, a separate class, can reach
         * pendingPhone and confirmCall through the adapter.
         */
        final AboutUsActivity activity = AboutUsActivity.this;

        public CityAdapter(ActionContext context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_city_with_phone;
        }

        @Override
        protected void bindView(JiangsuCityRegistry.JiangsuCity data, ViewHolder holder) {
            TextView cityName = (TextView) holder.findView(R.id.item_support_city_name);
            TextView cityPhone = (TextView) holder.findView(R.id.item_support_city_phone);
            cityName.setText(data.getCityName());
            // The text shown and the tag can differ, and only the tag is read when the number is
            // tapped. Cities not listed below fall through to the default number.
            switch (data) {
                case JS_NANJING: // 南京
                    cityPhone.setText("000-5550101");
                    cityPhone.setTag("000-5550101");
                    break;
                case JS_CHANZHOU: // 常州
                    cityPhone.setText("000-5550102");
                    cityPhone.setTag("000-5550102");
                    break;
                case JS_YANCHENG:
                    cityPhone.setText("000-5550103");
                    cityPhone.setTag("000-5550103");
                    break;
                case JS_XUZHOUD: // 徐州
                    cityPhone.setText("000-5550104");
                    cityPhone.setTag("000-5550104");
                    break;
                case JS_YANGZHOU: // 扬州
                    cityPhone.setText("0005550105转3");
                    cityPhone.setTag("000-5550105");
                    break;
                case JS_WUXI: // 无锡
                    cityPhone.setText("000-5550106");
                    cityPhone.setTag("000-5550106");
                    break;
                case JS_LIANYUNGANG://连云港
                    cityPhone.setText("000-5550107");
                    cityPhone.setTag("000-5550107");
                    break;
                case JS_SUQIAN://宿迁
                    cityPhone.setText("000-5550108");
                    cityPhone.setTag("000-5550108");
                    break;
                default:
                    cityPhone.setText("000-5550109");
                    cityPhone.setTag("000-5550109");
                    break;
            }
            // The listener reads the tag at click time, so a recycled row dials whichever number
            // was bound to it last.
            cityPhone.setOnClickListener(new CityPhoneClickListener(this));
        }
    }
}
