/*
 * Closes the success dialog and finishes SetLoginPwdActivity with result 9, which
 * FindLoginPwdActivity.onActivityResult matches so that it closes as well.
 */
package com.velrorio.pay.ui.activity.forget;

import android.view.View;

class PwdSuccessListener implements View.OnClickListener{
    final SetLoginPwdActivity activity;
    PwdSuccessListener(SetLoginPwdActivity setLoginPwdActivity){
        activity = setLoginPwdActivity;
    }
    public void onClick(View view) {
        activity.successDialog.dismiss();
        activity.setResult(9);
        activity.finish();
    }
}
