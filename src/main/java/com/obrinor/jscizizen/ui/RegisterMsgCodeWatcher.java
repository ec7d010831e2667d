/*
 * Watches the registration code box and updates the next button from both boxes. It uses the same
 * rules as the mobile watcher, but leaves mobileNumber alone.
 */
package com.obrinor.jscizizen.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class RegisterMsgCodeWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterMsgCodeWatcher(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with the code 123456 and a number already typed, next turns to the selected
        // background and becomes clickable. Deleting the code back to empty greys it out again.
        if (activity.msgCodeInput.getText() == null || activity.msgCodeInput.getText().toString().equals("")) {
            activity.nextButton.setBackgroundResource(R.drawable.gradient_color_normal_background);
            activity.nextButton.setClickable(false);
        } else {
            if (activity.mobileInput.getText() == null || activity.mobileInput.getText().toString().equals("")) {
            } else {
                activity.nextButton.setBackgroundResource(R.drawable.gradient_color_selected_background);
                activity.nextButton.setClickable(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void afterTextChanged(Editable s) {
    }
}
