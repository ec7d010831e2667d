/*
 * Warns when a change-password field reaches the 20-character maximum. After an edit in any of its
 * three fields it checks whichever one has focus, and at exactly 20 characters it hides the
 * keyboard and shows a toast.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

class ModifyPwdTextWatcher implements TextWatcher {

    final ModifyLoginPwdActivity activity;

    ModifyPwdTextWatcher(ModifyLoginPwdActivity activity) {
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
        String oldPwd = activity.oldPwdEdit.getText().toString();
        String newPwd = activity.newPwdEdit.getText().toString();
        String newPwdAgain = activity.newPwdAgainEdit.getText().toString();
        // Only the focused field counts, so a 20-character old password does not set off the
        // warning again while the user types in the new-password field. Lengths of 19 or 21 do not
        // set it off either.
        if ((activity.oldPwdEdit.isFocused() && oldPwd.length() == 20) ||
                (activity.newPwdEdit.isFocused() && newPwd.length() == 20) ||
                (activity.newPwdAgainEdit.isFocused() && newPwdAgain.length() == 20)) {
            activity.hideSoftInput(activity.thisActivity);
            activity.toast("密码最长20位哦");
        }
    }
}
