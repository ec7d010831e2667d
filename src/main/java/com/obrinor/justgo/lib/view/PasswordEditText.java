/*
 * Masked single-line text field capped at 20 characters. addTextWatcher just forwards to
 * addTextChangedListener.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：隐藏输入，最长20位。
 */
public class PasswordEditText extends EditText {

    private static final int MAX_LENGTH = 20;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // setFilters replaces any filters set earlier, so a maxLength from the layout XML gives
        // way to this 20-character limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}
