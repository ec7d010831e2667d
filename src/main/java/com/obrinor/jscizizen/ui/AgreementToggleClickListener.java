/*
 * Flips the login screen's agreementAccepted flag on each click and then shows the checked or
 * unchecked icon that matches it, so the icon follows the flag.
 */
package com.obrinor.jscizizen.ui;

import android.view.View;

import com.obrinor.jscizizen.R;

class AgreementToggleClickListener implements View.OnClickListener {
    final LoginActivity activity;

    AgreementToggleClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled first, and the icon is then chosen from its new value.
        activity.agreementAccepted = !activity.agreementAccepted;
        if (activity.agreementAccepted) {
            activity.chooseIcon.setImageResource(R.mipmap.icon_agreement_choose);
        } else {
            activity.chooseIcon.setImageResource(R.mipmap.icon_agreement_unchoose);
        }
    }
}
