/*
 * Restyles the next button on the first page after each edit of the code field: the selected
 * gradient at exactly six characters, the normal one otherwise.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

/**
 * 监听验证码输入的状态，验证码不够6位则“下一步”显示普通背景
 */

class ModifyPhoneTextWatcher implements TextWatcher {

    final ModifyPhoneActivity activity;

    ModifyPhoneTextWatcher(ModifyPhoneActivity modifyPhoneActivity) {
        activity = modifyPhoneActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void afterTextChanged(Editable editable) {
        // Only the exact length counts, so five or seven characters both show the normal
        // background. The button stays clickable either way; submitCode does the actual check.
        if (editable != null && editable.toString().length() == 6) {
            activity.nextButton
                    .setBackgroundResource(R.drawable.gradient_color_selected_background);
        } else {
            activity.nextButton
                    .setBackgroundResource(R.drawable.gradient_color_normal_background);
        }
    }
}
