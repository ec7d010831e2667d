/*
 * Lists the supported cities from the Jiangsu registry, each row showing the city name beside its
 * small icon.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import app.dornevan.JiangsuCityRegistry;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

/**
 * 支持的,已经开通的城市的Adapter
 *
 */

public class SupportCityAdapter extends BaseListAdapter<JiangsuCityRegistry.JiangsuCity> {

    public SupportCityAdapter(ActionContext actionContext) {
        super(actionContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_item_support_city;
    }

    @Override
    protected void bindView(JiangsuCityRegistry.JiangsuCity city, ViewHolder holder) {
        ImageView iconView = holder.findView(R.id.iv_icon);
        holder.<TextView>findView(R.id.tv_city_name).setText(city.getCityName());
        // The small icon is a drawable resource id from the city entry and is set directly on the
        // row's image.
        iconView.setImageResource(city.getSmallIconRes());
    }
}
