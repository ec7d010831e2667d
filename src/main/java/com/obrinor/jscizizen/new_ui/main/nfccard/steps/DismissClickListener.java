/*
 * Click handler whose only action is to close the CommonDialog it was built with.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.view.View;

import com.obrinor.justgo.lib.widget.CommonDialog;

class DismissClickListener implements View.OnClickListener {

    final CheckDeviceCallback parent;
    final CommonDialog dialog;

    DismissClickListener(CheckDeviceCallback parent, CommonDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
