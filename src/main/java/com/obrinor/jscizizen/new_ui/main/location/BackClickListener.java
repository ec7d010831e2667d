/*
 * Handles the toolbar back tap by saving the current city and closing the city picker with a
 * result.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import android.view.View;

import app.dornevan.JiangsuCityRegistry;

import com.obrinor.jscizizen.new_ui.main.common.HomeFragment;

class BackClickListener implements View.OnClickListener {
    final PositionActivity activity;

    BackClickListener(PositionActivity positionActivity) {
        activity = positionActivity;
    }

    /**
     * 设置结果，保存当前城市并关闭页面
     */
    @Override
    public void onClick(View view) {
        activity.setResult(HomeFragment.CITY_REQUEST_CODE);
        // currentCity holds either the saved city or the last location fix; it is looked up by
        // name and saved again.
        JiangsuCityRegistry.JiangsuCity at_city = JiangsuCityRegistry.findCityByChineseName(activity.currentCity);
        JiangsuCityRegistry.saveCity(at_city, activity.getActivityContext());
        activity.finish();
    }
}
