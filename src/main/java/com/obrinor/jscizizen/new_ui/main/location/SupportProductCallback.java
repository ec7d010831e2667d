/*
 * Turns the supported-product response into a list of distinct cities for the picker grid, or
 * shows a toast when the query fails or returns nothing.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;

import app.dornevan.JiangsuCityRegistry;

import java.util.ArrayList;

class SupportProductCallback extends ErrorCodeActionRequestCallback<QuerySupportProductResult> {
    final PositionActivity activity;

    SupportProductCallback(PositionActivity positionActivity) {
        activity = positionActivity;
    }

    @Override
    public void onSuccess(QuerySupportProductResult result) {
        // A null or empty list leaves regionList and the grid unchanged.
        if (result.getAppNfcManageList() == null || result.getAppNfcManageList().size() <= 0) {
            activity.showToast("没有取到当前支持的城市信息, 请重试或联系客服.");
        } else {
            activity.regionList = new ArrayList<>();
            // Each entry is mapped to a city by region code and added only if it is not already
            // present. So three entries that share two region codes give two cities, in first-seen
            // order.
            for (int i = 0; i < result.getAppNfcManageList().size(); i++) {
                if (!activity.regionList
                        .contains(JiangsuCityRegistry.findCityByCode(result.getAppNfcManageList().get(i).getRegionCode()))) {
                    activity.regionList
                            .add(JiangsuCityRegistry.findCityByCode(result.getAppNfcManageList().get(i).getRegionCode()));
                }
            }
            // The adapter is filled before it is set on the grid.
            activity.cityAdapter.addAll(activity.regionList);
            activity.cityGrid.setAdapter(activity.cityAdapter);
        }
    }

    @Override
    public void onFailure(String msg, Exception e) {
        activity.showToast(msg);
    }

    @Override
    public void onServerReturnError(int code, String errorMsg) {
        activity.showToast(errorMsg);
    }
}
