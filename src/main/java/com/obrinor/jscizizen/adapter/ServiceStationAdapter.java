/*
 * Binds service stations into list rows, showing each station's name, address and work hours. The
 * station object is stored as the tag of the row's image view, so code holding that view can get
 * the station back.
 */
package com.obrinor.jscizizen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.entity.ServiceStation;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.ViewHolder;
import lib.base.ActionContext;

public class ServiceStationAdapter extends BaseListAdapter<ServiceStation> {
    public ServiceStationAdapter(ActionContext baseActionContext) {
        super(baseActionContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_service_station;
    }

    @Override
    protected void bindView(ServiceStation serviceStation, ViewHolder helper) {
        ImageView lineImg = helper.findView(R.id.service_station_img);
        TextView title = helper.findView(R.id.title);
        TextView address = helper.findView(R.id.address);
        TextView workTime = helper.findView(R.id.business_hours);

        // The tag is set again on every bind, so a recycled row points at its current station.
        lineImg.setTag(serviceStation);

        title.setText(serviceStation.getName());
        address.setText(serviceStation.getAddress());
        workTime.setText(serviceStation.getWorkTime());

    }
}
