/*
 * Handles a tap in the supported-city grid by making the adapter item at that position the
 * activity's selected city and writing its name into the city input.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.view.View;
import android.widget.AdapterView;

import app.dornevan.JiangsuCityRegistry;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final IssuerCardSelectCityActivity activity;

    CityItemClickListener(IssuerCardSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedCity is what CityNextClickListener later compares against the typed text.
        activity.selectedCity = (JiangsuCityRegistry.JiangsuCity) activity.cityAdapter.getItem(position);
        activity.cityInput.setText(activity.selectedCity.getCityName());
        // Puts the cursor after the last character of the name.
        activity.cityInput.setSelection(activity.selectedCity.getCityName().length());
    }
}
