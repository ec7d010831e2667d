/*
 * Handles taps on a city's phone view. It reads the number from the view's tag and stores it as
 * the activity's pendingPhone for a permission retry. It then asks the user to confirm the call.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.aboutus;

import android.view.View;

class CityPhoneClickListener implements View.OnClickListener {

    final AboutUsActivity.CityAdapter adapter;

    CityPhoneClickListener(AboutUsActivity.CityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pendingPhone = v.getTag().toString();
        adapter.activity.confirmCall(v.getTag().toString());
    }
}
