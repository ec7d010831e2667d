/*
 * Cancel-button handler for the call confirmation dialog built in AboutUsActivity.confirmCall;
 * clicking it performs no action of its own.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.aboutus;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AboutUsActivity activity;

    CancelClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
