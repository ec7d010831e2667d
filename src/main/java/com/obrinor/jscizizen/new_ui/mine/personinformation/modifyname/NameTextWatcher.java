/*
 * Keeps line breaks out of the nickname field and sets the finish button from the text length. One
 * to 16 characters enable the button and anything else disables it; 16 or more also hides the
 * keyboard and shows a warning toast.
 */
package com.obrinor.jscizizen.new_ui.mine.personinformation.modifyname;

import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class NameTextWatcher implements TextWatcher {
    final ModifyNameActivity activity;

    NameTextWatcher(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    @RequiresApi(api = 16)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = activity.nameEdit.getText().toString();
        // setText calls this method again with the stripped text, so returning here leaves the
        // button update to that nested call. Text with both \r and \n loses the \r first and the
        // \n on the nested pass.
        if (str.contains("\r")) {
            activity.nameEdit.setText(str.replace("\r", ""));
            activity.nameEdit.setSelection(activity.nameEdit.getText().length());
            return;
        } else if (str.contains("\n")) {
            activity.nameEdit.setText(str.replace("\n", ""));
            activity.nameEdit.setSelection(activity.nameEdit.getText().length());
            return;
        } else if (str.length() > 0 && str.length() <= 16) {
            activity.finishButton.setBackgroundResource(R.drawable.gradient_color_selected_background);
            activity.finishButton.setClickable(true);
        } else {
            activity.finishButton.setBackgroundResource(R.drawable.gradient_color_normal_background);
            activity.finishButton.setClickable(false);
        }
        // At exactly 16 characters the button stays enabled but the toast still shows; at 17 the
        // button is also disabled.
        if (str.length() >= 16) {
            activity.hideKeyboard(activity.currentActivity);
            activity.showToast("昵称最长16位哦");
        }
    }

    @Override
    @RequiresApi(api = 16)
    public void afterTextChanged(Editable editable) {
    }
}
