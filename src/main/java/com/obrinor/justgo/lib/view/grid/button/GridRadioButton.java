/*
 * Radio button without a check mark whose background and text colour switch between a normal and a
 * selected look, both taken from a RadioStyle read once at construction.
 */
package com.obrinor.justgo.lib.view.grid.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

import com.obrinor.justgo.lib.view.grid.util.DensityUtils;
import com.obrinor.justgo.lib.view.grid.model.RadioStyle;

public class GridRadioButton extends RadioButton {

	private RadioStyle style;

	public GridRadioButton(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// getRadioSelectArgs and onInitExtra run inside the constructor, so a subclass override
		// runs before that subclass's own fields are initialized.
		style = getRadioSelectArgs();
		setButtonDrawable(null);
		// Pressed and checked come before the empty state set because the first matching entry
		// wins; the empty set matches any state and would hide the others if placed first.
		setTextColor(new ColorStateList(new int[][]{
				{android.R.attr.state_pressed},
				{android.R.attr.state_checked},
				{}
		}, new int[]{
				style.getSelectedTextColor(),
				style.getSelectedTextColor(),
				style.getNormalTextColor()
		}));
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, style.createSelectedDrawable());
		drawable.addState(new int[]{android.R.attr.state_checked}, style.createSelectedDrawable());
		drawable.addState(new int[]{}, style.createNormalDrawable());
		setBackgroundDrawable(drawable);
		setGravity(Gravity.CENTER);
		setTextSize(style.getTextSize());
		setHeight(DensityUtils.dpToPx(getContext(), style.getHeight()));
		onInitExtra(getContext());
	}

	protected void onInitExtra(Context context) {
		// 子类初始化
	}

	protected RadioStyle getRadioSelectArgs() {
		return new RadioStyle(getContext());
	}
}
