/*
 * Flips the registration screen's agreementChecked flag on each click and shows the matching
 * checked or unchecked icon, so the icon follows the flag that gates the next step.
 */
package com.obrinor.jscizizen.ui;

import android.view.View;

import com.obrinor.jscizizen.R;

class RegisterAgreementToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAgreementToggleListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled first, and the icon is then chosen from its new value.
        activity.agreementChecked = !activity.agreementChecked;
        if (activity.agreementChecked) {
            activity.agreementCheckIcon.setImageResource(R.mipmap.icon_agreement_choose);
        } else {
            activity.agreementCheckIcon.setImageResource(R.mipmap.icon_agreement_unchoose);
        }
    }
}
