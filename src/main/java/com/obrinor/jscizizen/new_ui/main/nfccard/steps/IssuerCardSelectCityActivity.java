/*
 * City-selection step of card opening. initContent prefills the input with the saved city, reads
 * the coupon info, derives a product type code from the device manufacturer and queries the
 * supported products. QuerySupportProductCallback then fills cityList, supportTypeMap and the grid
 * from the reply. The listener classes in this package read and write these package-visible fields
 * directly.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.SupportCityAdapter;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseNfcActivity;

import app.dornevan.JiangsuCityRegistry;

import java.util.List;
import java.util.Map;

public class IssuerCardSelectCityActivity extends BaseNfcActivity {

    TextView nextButton;
    TextView remindText;
    EditText cityInput;
    SupportCityAdapter cityAdapter;
    JiangsuCityRegistry.JiangsuCity selectedCity;
    List<JiangsuCityRegistry.JiangsuCity> cityList;

    GridView cityGrid;
    Map<String, String> supportTypeMap;
    /**
     * Stays empty when the manufacturer matches none of the names checked in initContent.
     */
    String productTypeCode = "";

    String couponInfo;

    /**
     * Only copies the optional couponInfo extra from the launching intent; it stays null when the
     * extra is absent.
     */
    private void checkNfcEnabled() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("couponInfo")) {
            couponInfo = intent.getStringExtra("couponInfo");
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("选择开通城市");
        selectedCity = JiangsuCityRegistry.getSavedCity(getContext());

        nextButton = findViewById(R.id.tv_next);
        remindText = findViewById(R.id.tv_remind);
        cityInput = findViewById(R.id.et_city);
        cityGrid = findViewById(R.id.gv_city);
        cityAdapter = new SupportCityAdapter(this);

        cityInput.setText(selectedCity.getCityName());
        cityInput.setSelection(selectedCity.getCityName().length());

        checkNfcEnabled();

        // The manufacturer is upper-cased first, so any casing matches. The code picked here is
        // the filter QuerySupportProductCallback uses to keep only cities whose product types
        // contain it.
        if ("HUAWEI".equals(Build.MANUFACTURER.toUpperCase())
                || "HONOR".equals(Build.MANUFACTURER.toUpperCase())
                || "PTAC".equals(Build.MANUFACTURER.toUpperCase())
                || "TDTECH".equals(Build.MANUFACTURER.toUpperCase())) {
            productTypeCode = "HW";
        } else if ("OPPO".equals(Build.MANUFACTURER.toUpperCase())) {
            productTypeCode = "OP";
        } else if ("VIVO".equals(Build.MANUFACTURER.toUpperCase())) {
            productTypeCode = "VO";
        }

        // Sent after productTypeCode is set, because the callback filters the cities by it.
        JustGoHttp.http(IApiService.class).querySupportProduct(true, hostActivity, new QuerySupportProductCallback(this));

        cityGrid.setOnItemClickListener(new CityItemClickListener(this));
        nextButton.setOnClickListener(new CityNextClickListener(this));
        cityInput.addTextChangedListener(new CityTextWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_framelayout_select_city;
    }

    @Override
    protected void onServiceReady() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. When the type step ends OK, this screen closes too, so the user does
        // not come back to it.
        if (111 == requestCode && -1 == resultCode) {
            finish();
        }
    }
}
