/*
 * Vertical, horizontally centred placeholder view that shows an image and a caption. Both are read
 * from the no_data styleable attributes given in the layout XML, and callers can append more views
 * with addItem.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

import app.common.CommonUtils;

public class ExceptionLayout extends LinearLayout {
  public ExceptionLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }
  
  public ExceptionLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }
  
  private void init(Context context, AttributeSet attrs) {
    // Gravity 1 is CENTER_HORIZONTAL and orientation 1 is VERTICAL, so the children stack down the
    // middle.
    setGravity(1);
    setOrientation(1);
    setBackgroundColor(Color.parseColor("#F2F4F4"));
    // Index 0 of the no_data attributes gives the drawable and index 1 gives the text; an
    // attribute that is not set yields null.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.no_data);
    ImageView imageView = new ImageView(context);
    // -2 is WRAP_CONTENT. The image sits 100dp below the top and the caption 32dp below the image.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.setMargins(0, CommonUtils.dpToPx(context, 100.0F), 0, 0);
    imageView.setLayoutParams(layoutParams);
    imageView.setImageDrawable(typedArray.getDrawable(0));
    addView(imageView);
    TextView textView = new TextView(context);
    layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.setMargins(0, CommonUtils.dpToPx(context, 32.0F), 0, 0);
    textView.setLayoutParams(layoutParams);
    textView.setText(typedArray.getString(1));
    textView.setTextSize(14.0F);
    textView.setTextColor(Color.parseColor("#808080"));
    addView(textView);
  }
  
  public void addItem(View view) {
    addView(view);
  }
}
