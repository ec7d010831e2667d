/*
 * Keeps the next button of InputCardNoActivity in step with the card-number field, enabled and
 * blue while the field holds any text, disabled and gray when it is empty.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrorio.pay.R;

class CardNoTextWatcher implements TextWatcher{
    final InputCardNoActivity activity;
    CardNoTextWatcher(InputCardNoActivity inputCardNoActivity1){
        activity= inputCardNoActivity1;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    public void afterTextChanged(Editable editable) {

        // Reads cardNoEdit rather than the passed Editable; a single character enables the button,
        // so the 16-character rule is left to CardNoNextListener.
        if (activity.cardNoEdit.getText().length() > 0) {
            activity.nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_little);
            activity.nextButton.setEnabled(false);
        }
    }
}
