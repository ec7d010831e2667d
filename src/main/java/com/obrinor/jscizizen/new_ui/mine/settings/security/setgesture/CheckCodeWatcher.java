/*
 * Recolors the next-step button whenever the verification code text changes. The plain gradient is
 * used while the code is empty, and the selected gradient once both the code and the phone fields
 * hold text.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;

import com.obrinor.jscizizen.R;

class CheckCodeWatcher implements TextWatcher
{

	final ResetGestureByPhoneActivity activity;

	CheckCodeWatcher(ResetGestureByPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (activity.checkCodeEdit.getText() == null || activity.checkCodeEdit.getText().toString().equals(""))
		{
			activity.nextStepView.setBackground(activity.getResources().getDrawable(R.drawable.gradient_color_normal_background));
		}
		else
		{
			// With a code but an empty phone field the background is left as it was; PhoneWatcher
			// applies the same rule from the phone side.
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
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void afterTextChanged(Editable s)
	{

	}

}
