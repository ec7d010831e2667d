/*
 * A tappable text tag that keeps its own checked flag and mirrors it into the view's selected
 * state, which the selector background draws. Both custom attributes are read once in the
 * constructor. toggle, reset and isChecked all work through that one flag, and setCheckedState is
 * the only place that changes it.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

/**
 * 反馈问题标签：点击切换选中，带问题编码（flagTag）和描述（flagDesc，缺省为文字）。
 */
public class FeedbackTagTextView extends TextView {

    private boolean checked;
    private String flagTag;
    private String flagDesc;

    public FeedbackTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedbackTagTextView);
        flagTag = typedArray.getString(R.styleable.FeedbackTagTextView_flagTag);
        flagDesc = typedArray.getString(R.styleable.FeedbackTagTextView_flagDesc);
        // Recycle only after both reads, because the TypedArray cannot be used once it is
        // recycled.
        typedArray.recycle();
        if (flagDesc == null) {
            // The fallback is the text at construction time, so a later setText does not change
            // flagDesc.
            flagDesc = getText().toString();
        }
        setBackgroundResource(R.drawable.selector_feedback_tag);
    }

    /**
     * 切换选中状态
     *
     * @return 切换后的状态
     */
    public boolean toggle() {
        setCheckedState(!checked);
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void reset() {
        setCheckedState(false);
    }

    private void setCheckedState(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public String getFlagTag() {
        return flagTag;
    }

    public String getFlagDesc() {
        return flagDesc;
    }
}
