/*
 * GridRadioButton that shows two lines of text in different sizes, with extra line spacing set
 * during construction.
 */
package com.obrinor.justgo.lib.view.grid.button;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

/**
 * 双行RadioSelect
 */
public class TwoLineRadioButton extends GridRadioButton {

	public TwoLineRadioButton(Context context) {
		super(context);
	}

	public void setTwoLineText(CharSequence line1, CharSequence line2) {
		//设置文本第一行
		SpannableStringBuilder ss = new SpannableStringBuilder();
		SpannableString ss1 = new SpannableString(line1);
		// Scales the first line to 1.2 and the second to 0.8 of the text size, so 14 sp becomes
		// about 16.8 and 11.2; the newline is appended even when a line is empty.
		ss1.setSpan(new RelativeSizeSpan(1.2f), 0, line1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		//设置文本第二行
		SpannableString ss2 = new SpannableString(line2);
		ss2.setSpan(new RelativeSizeSpan(0.8f), 0, line2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		ss.append(ss1).append("\n").append(ss2);
		setText(ss);
	}

	@Override
	protected void onInitExtra(Context context) {
		setLineSpacing(8,1);
	}

}
