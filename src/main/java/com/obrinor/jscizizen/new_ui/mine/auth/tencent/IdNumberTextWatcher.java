/*
 * Copies the ID-number field into the activity's idNumber after every edit and asks the activity
 * to re-evaluate its next button. NameTextWatcher does the same for the name.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 把输入的身份证号同步到界面字段，并刷新“下一步”按钮
 */
class IdNumberTextWatcher implements TextWatcher {
    final TencentAuthActivity activity;

    IdNumberTextWatcher(TencentAuthActivity activity) {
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
        // The whole text is copied each time, so idNumber always matches the field, including an
        // empty string when the field is cleared.
        activity.idNumber = editable.toString();
        activity.updateNextButton();
    }
}
