/*
 * Keeps the activity's phone field in step with the phone input and recolors the next-step button
 * by the same rule as CheckCodeWatcher.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class PhoneWatcher implements TextWatcher
{

	final ResetGestureByPhoneActivity activity;

	PhoneWatcher(ResetGestureByPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Text containing an asterisk is cleared, so the full number must be typed; the setText
		// call re-enters this method with empty text before phone is set to empty.
		if (s.toString().contains("*"))
		{
			activity.phoneEdit.setText("");
			activity.phone = "";
		}
		else
		{
			activity.phone = s.toString();
		}
		// The color depends on the code field first; a filled code with an empty phone leaves the
		// background unchanged.
		if (activity.checkCodeEdit.getText() == null || activity.checkCodeEdit.getText().toString().equals(""))
		{
			activity.nextStepView.setBackground(activity.getResources().getDrawable(R.drawable.gradient_color_normal_background));
		}
		else
		{
			if (activity.phoneEdit.getText() == null || activity.phoneEdit.getText().toString().equals(""))
			{
			}
			else
				activity.nextStepView.setBackground(activity.getResources().getDrawable(R.drawable.gradient_color_selected_background));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
