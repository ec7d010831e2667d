/*
 * Runs when the next button is pressed on the city screen. It resolves the typed text to a
 * supported city and stores that city code globally in JiangsuCityRegistry. It then opens
 * IssuerCardSelectTypeActivity for request code 111, passing the coupon info and the joined
 * product types for that city from supportTypeMap. Empty text shows a prompt, and a name that
 * matches no supported city shows the reminder text instead of moving on.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.dornevan.JiangsuCityRegistry;

class CityNextClickListener implements View.OnClickListener {

    final IssuerCardSelectCityActivity activity;

    CityNextClickListener(IssuerCardSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String inputCity = activity.cityInput.getText().toString();
        if (TextUtils.isEmpty(inputCity)) {
            activity.showMessage("请先输入城市信息");
        } else {
            // 如果修改了, 则去匹配城市.
            if (!activity.selectedCity.getCityName().equals(inputCity.trim())) {

                // DEFAULT_JST marks not found: it is kept only if no entry in cityList has exactly
                // the trimmed name. For example, "A " matches an entry named "A", but "a" does
                // not, because equals is case-sensitive.
                JiangsuCityRegistry.JiangsuCity selectCity = JiangsuCityRegistry.JiangsuCity.DEFAULT_JST;

                for (int i = 0; i < activity.cityList.size(); i++) {
                    if (activity.cityList.get(i).getCityName().equals(inputCity.trim())) {
                        selectCity = activity.cityList.get(i);
                        break;
                    }
                }

                if (selectCity == JiangsuCityRegistry.JiangsuCity.DEFAULT_JST) {
                    activity.remindText.setVisibility(View.VISIBLE);

                } else {
                    JiangsuCityRegistry.setCityCode(selectCity.getCityCode());
                    Intent intent = new Intent(activity.getContext(), IssuerCardSelectTypeActivity.class);
                    intent.putExtra("couponInfo", activity.couponInfo);
                    // supportTypeMap is keyed by region code, so the value is the comma-joined
                    // string built by QuerySupportProductCallback, such as "HW,CT,".
                    intent.putExtra("support_type", activity.supportTypeMap.get(selectCity.getCityCode()));
                    activity.startActivityForResultSafely(intent, 111);
                }

            } else {
                JiangsuCityRegistry.setCityCode(activity.selectedCity.getCityCode());
                Intent intent = new Intent(activity.getContext(), IssuerCardSelectTypeActivity.class);
                intent.putExtra("couponInfo", activity.couponInfo);
                intent.putExtra("support_type", activity.supportTypeMap.get(activity.selectedCity.getCityCode()));
                activity.startActivityForResultSafely(intent, 111);
            }
        }
    }
}
