/*
 * Copies the name field into the activity's realName after every edit and asks the activity to
 * re-evaluate its next button. IdNumberTextWatcher does the same for the ID number.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 把输入的姓名同步到界面字段，并刷新“下一步”按钮
 */
class NameTextWatcher implements TextWatcher {
    final TencentAuthActivity activity;

    NameTextWatcher(TencentAuthActivity activity) {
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
        // The whole text is copied each time, so realName always matches the field, including an
        // empty string when the field is cleared.
        activity.realName = editable.toString();
        activity.updateNextButton();
    }
}
