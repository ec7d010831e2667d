/*
 * Shows the transport and service fields for the city saved in JiangsuCityRegistry as a
 * four-column grid. initContent reads the saved city code, loadAreaImages turns it into a list of
 * HomeImage entries, and that list fills a HomeImageAdapter bound to the grid. Every branch builds
 * ten entries with the same ten labels. The branches differ only in order and in which entries use
 * the plain icon rather than its _no resource; any code that matches none of the listed cities
 * gets the _no icon for all ten.
 */
package com.obrinor.jscizizen.new_ui.main.applicationusearea;

import android.os.Bundle;

import app.dornevan.JiangsuCityRegistry;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.HomeImageAdapter;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.entity.HomeImage;
import com.obrinor.weconexbaselibrary.widget.InnerScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUseAreaActivity extends BaseActivity {

    private InnerScrollGridView gridView;

    private HomeImageAdapter adapter;

    /**
     * Rebuilt as a new list on each loadAreaImages call and then copied into the adapter with
     * addAll.
     */
    private List<HomeImage> images;

    /**
     * Saved city code; it must be set before loadAreaImages runs, because each branch compares it
     * against a registry city code with equals.
     */
    private String areaCode;

    /**
     * Tests the registry cities in a fixed order and takes the first match. Example: a saved code
     * equal to JS_WUXI's gives plain icons for bus (公交), taxi (出租) and metro (地铁) and _no icons
     * for the other seven entries.
     */
    private void loadAreaImages() {
        images = new ArrayList<>();

        // The JS_NANJING list has its own order, starting with bus, metro, taxi, ferry and
        // parking, and those five use plain icons. Every other branch uses the order bus, taxi,
        // metro, bike, ferry, coach, parking, service, high-speed rail, air.
        if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_NANJING.getCityCode())) {
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_train, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_texi, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_boat, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_park, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_CHANZHOU.getCityCode())) {
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_XUZHOUD.getCityCode())) {
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_YANGZHOU.getCityCode())) {
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_WUXI.getCityCode())) {
            // Same order as the branches above, except that metro also uses its plain icon, giving
            // three plain entries.
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_LIANYUNGANG.getCityCode())) {
            // JS_LIANYUNGANG and JS_YANCHENG build identical lists in which only the bus icon is
            // plain; taxi switches to apply_texi_no.
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi_no, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));

        } else if (areaCode.equals(JiangsuCityRegistry.JiangsuCity.JS_YANCHENG.getCityCode())) {
            images.add(new HomeImage("", R.mipmap.apply_bus, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi_no, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        } else {
            // Fallback for any other city code: all ten icons are the _no resources. The list
            // still holds ten entries, so the grid layout is the same as for a matched city.
            images.add(new HomeImage("", R.mipmap.apply_bus_no, "公交"));
            images.add(new HomeImage("", R.mipmap.apply_texi_no, "出租"));
            images.add(new HomeImage("", R.mipmap.apply_train_no, "地铁"));
            images.add(new HomeImage("", R.mipmap.apply_bike_no, "公共自行车"));
            images.add(new HomeImage("", R.mipmap.apply_boat_no, "轮渡"));
            images.add(new HomeImage("", R.mipmap.apply_longbug_no, "省内长途客车"));
            images.add(new HomeImage("", R.mipmap.apply_park_no, "停车"));
            images.add(new HomeImage("", R.mipmap.apply_service_no, "公共服务"));
            images.add(new HomeImage("", R.mipmap.apply_hightrain_no, "省内高铁"));
            images.add(new HomeImage("", R.mipmap.apply_fly_no, "航空"));
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("应用领域");
        // Must come before loadAreaImages, which reads areaCode, and loadAreaImages must come
        // before addAll, which reads images.
        areaCode = JiangsuCityRegistry.getSavedCity(getContext()).getCityCode();
        loadAreaImages();
        gridView = ((InnerScrollGridView) findViewById(R.id.grid_field));
        // Ten entries in four columns lay out as rows of 4, 4 and 2.
        gridView.setNumColumns(4);
        adapter = new HomeImageAdapter(this);
        adapter.addAll(images);
        gridView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_application_field;
    }
}
