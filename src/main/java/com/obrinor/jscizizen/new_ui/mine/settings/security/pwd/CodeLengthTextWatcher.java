/*
 * Enables the next step on the reset screen only while the verification-code field holds exactly
 * six characters. After every edit it swaps the background of the activity's next view and turns
 * its clickability on or off.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class CodeLengthTextWatcher implements TextWatcher {

    final ResetLoginPwdActivity activity;

    CodeLengthTextWatcher(ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void afterTextChanged(Editable s) {
        // 判断当前验证码输入框内长度是否为6位，如果等于6位，则可点击下一步
        if (s != null && s.toString().length() == 6) {
            // A length of exactly 6 picks the selected background. Typing a seventh character,
            // clearing the field or a null text all fall to the else branch and disable the view
            // again.
            activity.nextView.setBackgroundResource(R.drawable.gradient_color_selected_background);
            activity.nextView.setClickable(true);
        } else {
            activity.nextView.setBackgroundResource(R.drawable.gradient_color_normal_background);
            activity.nextView.setClickable(false);
        }
    }
}
