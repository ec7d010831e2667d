/*
 * Warns when a set or reset password field reaches 20 characters. After an edit in either of its
 * two fields it checks the focused one, and at exactly 20 characters it hides the keyboard and
 * shows a toast.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

class SetPwdTextWatcher implements TextWatcher {

    final ModifyLoginPwdActivity activity;

    SetPwdTextWatcher(ModifyLoginPwdActivity activity) {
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
        String newPwd = activity.setPwdEdit.getText().toString();
        String newPwdAgain = activity.setPwdAgainEdit.getText().toString();
        // There is no old-password check here, since this watcher is attached only to the new
        // password field and its repeat.
        if ((activity.setPwdEdit.isFocused() && newPwd.length() == 20) ||
                (activity.setPwdAgainEdit.isFocused() && newPwdAgain.length() == 20)) {
            activity.hideSoftInput(activity.thisActivity);
            activity.toast("密码最长20位哦");
        }
    }
}
