/*
 * Opens the details screen for a tapped outlet. The station is read from the tag of the row's
 * image view, found through the ViewHolder held as the row's tag. It is passed under
 * "ServiceStationResult", the key the details activity reads.
 */
package com.obrinor.jscizizen.new_ui.main.servernetstation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.servernetstation.serverstationdetail.ServerNetStationDetailsActivity;
import com.obrinor.justgo.lib.entity.ServiceStation;

import app.ui.adapter.ViewHolder;

class StationItemClickListener implements AdapterView.OnItemClickListener {
    final ServerNetStationActivity activity;

    StationItemClickListener(ServerNetStationActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Object tag = view.getTag();
        intent.setClass(this.activity, ServerNetStationDetailsActivity.class);
        // Both casts throw ClassCastException unless the row tag is a ViewHolder and the image tag
        // is a ServiceStation.
        Object station = ((ViewHolder) tag).findView(R.id.service_station_img).getTag();
        intent.putExtra("ServiceStationResult", (ServiceStation) station);
        this.activity.startActivity(intent);
    }


}
