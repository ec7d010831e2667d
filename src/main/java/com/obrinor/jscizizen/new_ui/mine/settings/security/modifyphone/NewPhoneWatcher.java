/*
 * Restyles ModifyPhoneSecondActivity's submit button from the new-phone field's length after every
 * edit. Only the background changes; nothing here enables or disables the button.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

/**
 * 监听新手机号的输入，输满11位时“提交”显示选中背景
 */
class NewPhoneWatcher implements TextWatcher {

    final ModifyPhoneSecondActivity activity;

    NewPhoneWatcher(ModifyPhoneSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length is the only test. Exactly 11 characters of any kind, such as "1380000000a",
        // selects the button. A length of 10 or 12 falls back to the normal background.
        if (editable != null && editable.length() == 11) {
            activity.submitButton.setBackgroundResource(R.drawable.gradient_color_selected_background);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.gradient_color_normal_background);
        }
    }
}
