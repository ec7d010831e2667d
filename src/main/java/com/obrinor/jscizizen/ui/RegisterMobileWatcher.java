/*
 * Watches the registration mobile box. It mirrors the text into mobileNumber, clears input that
 * contains an asterisk, and then updates the next button from the state of both boxes.
 */
package com.obrinor.jscizizen.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class RegisterMobileWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterMobileWatcher(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //输入中含有掩码字符时清空输入
        if (s.toString().contains("*")) {
            // setText re-enters this watcher with empty text, which also sets mobileNumber to
            // empty; the next line then sets it to empty once more.
            activity.mobileInput.setText("");
            activity.mobileNumber = "";
        } else {
            activity.mobileNumber = s.toString();
        }
        // The code box decides first: an empty code always greys out and disables next. With a
        // code present, next is enabled only if the mobile box has text; otherwise the button
        // keeps its current state.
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

    @Override
    public void afterTextChanged(Editable s) {
    }
}
