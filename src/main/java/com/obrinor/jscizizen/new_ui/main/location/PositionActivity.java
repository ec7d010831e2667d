/*
 * Lets the user pick the city used by the app, either from a location fix or from a grid of
 * supported cities. initContent binds the views, then loadCityList shows the saved city, asks the
 * server for supported cities and wires the click listeners; SupportProductCallback fills the
 * grid. The listener and callback classes read and write the package-visible fields here, chiefly
 * currentCity, cityAdapter and the location widgets. A location fix, an item tap and the back
 * button each save a city through JiangsuCityRegistry; the last two also finish with
 * CITY_REQUEST_CODE as the result.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.LocateCityAdapter;
import com.obrinor.jscizizen.location.LocationCallback;
import com.obrinor.jscizizen.location.LocationManager;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.widget.OpenLocationDialogFragment;
import com.obrinor.weconexbaselibrary.widget.InnerScrollGridView;

import app.dornevan.JiangsuCityRegistry;

import java.util.List;

/**
 * 切换当前城市
 */
public class PositionActivity extends BaseActivity implements LocationCallback {

    private TextView tipsText; // 提示文字
    TextView cityText; // 当前城市
    ProgressBar progressBar; // 定位加载动画
    ImageView resetIcon; // 重新定位图标
    private TextView resetText; //重新定位文字

    /**
     * 城市信息条目
     */
    InnerScrollGridView cityGrid;

    /**
     * 城市信息条目列表适配器
     */
    LocateCityAdapter cityAdapter;

    /**
     * 业务支持城市列表
     */
    List<JiangsuCityRegistry.JiangsuCity> regionList;

    /**
     * 当前城市
     */
    String currentCity = "";

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Code 12 opens a dialog asking the user to turn on location services; any other code
        // shows the failure text in red. Both branches stop the location request.
        if (12 == errorCode) {
            new OpenLocationDialogFragment().show(getSupportFragmentManager(), "open_location_service");
            LocationManager.getInstance().stopLocation();
        } else {
            resetIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tipsText.setText("");
            cityText.setText("定位失败，服务未开启");
            cityText.setTextColor(Color.parseColor("#FF3636"));
            LocationManager.getInstance().stopLocation();
        }
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        resetIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipsText.setText("当前选择城市");
        // Every "市" is removed, so "南京市" becomes "南京" before it is shown, looked up and saved.
        String cityName = aMapLocation.getCity().replaceAll("市", "");
        currentCity = cityName;
        cityText.setText(cityName);
        cityText.setTextColor(Color.parseColor("#333333"));
        JiangsuCityRegistry.JiangsuCity at_city = JiangsuCityRegistry.findCityByChineseName(cityName);
        // The fix is saved at once, so leaving by back afterwards saves the same city again.
        JiangsuCityRegistry.saveCity(at_city, getActivityContext());
        LocationManager.getInstance().stopLocation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_select_city;
    }

    /**
     * 绑定控件
     */
    private void initViews() {
        // Seeds currentCity from the saved city, so pressing back without a new choice keeps that
        // city.
        currentCity = JiangsuCityRegistry.getSavedCity(getActivityContext()).getCityName();
        tipsText = (TextView) findViewById(R.id.tv_tips);
        cityText = (TextView) findViewById(R.id.tv_city);
        resetText = (TextView) findViewById(R.id.tv_reset);
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
        resetIcon = (ImageView) findViewById(R.id.iv_reset);
        cityGrid = (InnerScrollGridView) findViewById(R.id.gv_city);
    }

    /**
     * 加载默认城市列表
     */
    private void loadCityList() {

        // Uses views bound in initViews, so initViews must run first. The adapter starts empty and
        // is attached to the grid only when the supported-city query succeeds.
        cityText.setText(currentCity);

        // 设置城市信息列表适配器
        cityAdapter = new LocateCityAdapter(host);

        // 请求服务器，获取可用支持城市
        JustGoHttp.http(IApiService.class)
                .querySupportProduct(true, host, new SupportProductCallback(this));

        // 点击条目，切换当前城市
        cityGrid.setOnItemClickListener(new CityItemClickListener(this));

        // 点击重新定位文字，重新定位
        resetText.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("选择城市");
        toolbar.setToolbarBackListener(new BackClickListener(this));
        initViews();
        loadCityList();
    }
}
