/*
 * Handles the supported-product reply for the city screen. It saves the whole reply through
 * NfcConfigRepo, then rebuilds supportTypeMap and cityList from scratch. For each region it joins
 * the NFC types into one string and keeps the region only if that string contains the device's
 * productTypeCode. The adapter is then refilled and set on the grid. A missing or empty list, a
 * failure or a server error shows a message and leaves the previous data in place.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.product.QuerySupportProductResult;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.config.NfcConfigRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class QuerySupportProductCallback extends ErrorCodeActionRequestCallback<QuerySupportProductResult> {

    final IssuerCardSelectCityActivity activity;

    QuerySupportProductCallback(IssuerCardSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuerySupportProductResult querySupportProductResult) {

        NfcConfigRepo.saveAllCityConfig(querySupportProductResult);

        List<QuerySupportProductResult.ConfigInfo> appNfcList = querySupportProductResult.getAppNfcManageList();
        if (appNfcList != null && appNfcList.size() > 0) {
            activity.supportTypeMap = new HashMap<>();
            activity.cityList = new ArrayList<>();
            for (int i = 0; i < appNfcList.size(); i++) {
                ArrayList<QuerySupportProductResult.NFCTypeInfo> nfcTypeList = appNfcList.get(i).getNfcTypeList();
                // Types are joined with a trailing comma: types HW and CT give "HW,CT,". The check
                // that follows is a substring match on this string.
                String supportProductTypes = "";
                for (int j = 0; j < nfcTypeList.size(); j++) {
                    supportProductTypes += nfcTypeList.get(j).getNfcType() + ",";
                }
                LogUtil.debug("issuerCardSelectCity", "currycity " + appNfcList.get(i).getRegionCode() + " support producttype：" + supportProductTypes);
                if (supportProductTypes.contains(activity.productTypeCode)) {
                    activity.supportTypeMap.put(appNfcList.get(i).getRegionCode(), supportProductTypes);

                    // findCityByCode turns the region code into the registry city object that the
                    // grid and CityNextClickListener use.
                    activity.cityList.add(JiangsuCityRegistry.findCityByCode(appNfcList.get(i).getRegionCode()));
                    LogUtil.debug("issuerCardSelectCity", "support city contains:" + appNfcList.get(i).getRegionCode());
                }

            }
            // Clearing first stops repeated replies from stacking duplicate cities in the adapter.
            activity.cityAdapter.clear();
            activity.cityAdapter.addAll(activity.cityList);
            activity.cityGrid.setAdapter(activity.cityAdapter);
        } else {
            activity.showMessage("没有取到当前支持的城市信息, 请重试或联系客服.");
        }
    }

    @Override
    public void onFailure(String code, Exception e) {
        activity.showMessage(code);
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.showMessage(msg);
    }
}
