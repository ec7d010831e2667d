/*
 * Lists cities from the Jiangsu city registry for location picking, one row per city showing only
 * its name.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.TextView;

import com.obrinor.jscizizen.R;
import app.dornevan.JiangsuCityRegistry;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 定位城市adapter
 *
 */
public class LocateCityAdapter extends BaseListAdapter<JiangsuCityRegistry.JiangsuCity> {
    public LocateCityAdapter(ActionContext actionContext) {
        super(actionContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_item_locate_city;
    }

    @Override
    protected void bindView(JiangsuCityRegistry.JiangsuCity city, ViewHolder holder) {
        // Only the name is bound; this row layout ignores all other city data.
        holder.<TextView>findView(R.id.tv_city_name).setText(city.getCityName());
    }
}
