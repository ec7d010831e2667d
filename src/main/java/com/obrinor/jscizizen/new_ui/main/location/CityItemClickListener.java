/*
 * Switches to the tapped city: shows it, saves it and closes the picker with a result.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import android.view.View;
import android.widget.AdapterView;

import app.dornevan.JiangsuCityRegistry;

import com.obrinor.jscizizen.new_ui.main.common.HomeFragment;

/**
 * 点击条目，切换当前城市
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final PositionActivity activity;

    CityItemClickListener(PositionActivity positionActivity) {
        activity = positionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // The grid's items come from cityAdapter, which SupportProductCallback fills, so position
        // indexes that list.
        JiangsuCityRegistry.JiangsuCity item = ((JiangsuCityRegistry.JiangsuCity) activity.cityAdapter.getItem(position));
        activity.currentCity = item.getCityName();
        activity.cityText.setText(activity.currentCity);
        activity.setResult(HomeFragment.CITY_REQUEST_CODE);
        // The city is looked up again by the item's name and that result is saved, rather than the
        // item itself.
        JiangsuCityRegistry.JiangsuCity at_city = JiangsuCityRegistry.findCityByChineseName(activity.currentCity);
        JiangsuCityRegistry.saveCity(at_city, activity.getActivityContext());
        activity.finish();
    }
}
