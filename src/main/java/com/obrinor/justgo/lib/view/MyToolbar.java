/*
 * Builds a title bar in code by adding four TextViews to this RelativeLayout and placing them with
 * layout rules. The public setters then switch their text, visibility and click listeners. By
 * default the back button calls onBackPressed on the hosting Activity, and reset restores that
 * default state. The close and right buttons stay hidden until setLeftClose or setRightText shows
 * them.
 */
package com.obrinor.justgo.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（及可选的关闭），居中标题，右侧文字按钮。
 * 返回默认结束所在的 Activity。
 */
public class MyToolbar extends RelativeLayout implements View.OnClickListener {

    private final TextView backView;
    private final TextView closeView;
    private final TextView titleView;
    private final TextView rightView;

    public MyToolbar(Context context) {
        this(context, null);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 48dp to pixels for the current screen density, for example 96 px at density
        // 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        backView = addText("返回", ALIGN_PARENT_LEFT, 0);
        // closeView must be created after backView, because its RIGHT_OF rule anchors on
        // backView's generated id.
        closeView = addText("关闭", RIGHT_OF, backView.getId());
        titleView = addText("", CENTER_IN_PARENT, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightView = addText("", ALIGN_PARENT_RIGHT, 0);
        reset();
    }

    private TextView addText(String text, int rule, int anchor) {
        TextView view = new TextView(getContext());
        // generateViewId never returns 0, so 0 can act as the no-anchor marker in the check below.
        view.setId(View.generateViewId());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With an anchor, the rule is placed relative to that sibling. Without one, it is a parent
        // rule such as ALIGN_PARENT_LEFT.
        if (anchor != 0) {
            params.addRule(rule, anchor);
        } else {
            params.addRule(rule);
        }
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    /**
     * 恢复默认：显示返回，隐藏关闭和右侧按钮，清空标题。
     */
    public void reset() {
        titleView.setText("");
        backView.setVisibility(VISIBLE);
        // Attaches this class as the back listener again, so reset drops any listener set through
        // setToolbarBackListener.
        backView.setOnClickListener(this);
        closeView.setVisibility(GONE);
        rightView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // onBackPressed is called only when the context is an Activity. With any other context,
        // the back click does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }


    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setToolbarBackGround(int colorRes) {
        // Takes a colour resource id and resolves it, unlike setTitleTextColor, which takes a
        // colour value directly.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setToolbarBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void hideBackButton() {
        backView.setVisibility(GONE);
    }

    public void setLeftClose(View.OnClickListener listener) {
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int color) {
        setRightText(text);
        rightView.setTextColor(color);
    }

    /**
     * Only sets the listener. The button stays hidden until setRightText is called.
     */
    public void setRightRvOnClick(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
