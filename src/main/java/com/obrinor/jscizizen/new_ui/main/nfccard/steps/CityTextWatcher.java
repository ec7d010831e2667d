/*
 * Keeps the city screen in step with the city input. On each change it hides the not-found
 * reminder, then makes the next button clickable with the selected background while the field has
 * text, or unclickable with the normal background when it is empty.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obrinor.jscizizen.R;

class CityTextWatcher implements TextWatcher {

    final IssuerCardSelectCityActivity activity;

    CityTextWatcher(IssuerCardSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.remindText.setVisibility(View.GONE);

        if ((activity.cityInput.getText() != null) && (!activity.cityInput.getText().toString().equals(""))) {
            activity.nextButton.setBackgroundResource(R.drawable.gradient_color_selected_background);
            activity.nextButton.setClickable(true);
        } else {
            activity.nextButton.setBackgroundResource(R.drawable.gradient_color_normal_background);
            activity.nextButton.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Moves the cursor to the end after every edit, including programmatic setText calls.
        activity.cityInput.setSelection(activity.cityInput.getText().length());
    }
}
