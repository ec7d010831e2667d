/*
 * Builds an error view in code: an error image, a default message and a refresh button, stacked
 * vertically and centred horizontally. Setters change the image, the message, the button text and
 * the button's click listener.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

import app.common.CommonUtils;

public class NoInternetLayout extends LinearLayout {
  private TextView refreshButton;
  
  private TextView errorText;
  
  private ImageView errorImage;
  
  public NoInternetLayout(Context context) {
    super(context);
    init();
  }
  
  public NoInternetLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public NoInternetLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
  
  private void init() {
    // Orientation 1 is VERTICAL and gravity 1 is CENTER_HORIZONTAL.
    setOrientation(1);
    setGravity(1);
    setBackgroundColor(getResources().getColor(R.color.color_C6));
    this.errorImage = new ImageView(getContext());
    this.errorImage.setImageResource(R.mipmap.img_nothing_error);
    // -2 is WRAP_CONTENT. The image is pushed 100dp down from the top, the text follows 31dp below
    // it, and the button sits 30dp below the text.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.setMargins(0, CommonUtils.dpToPx(getContext(), 100.0F), 0, 0);
    this.errorImage.setLayoutParams(layoutParams);
    addView(this.errorImage);
    this.errorText = new TextView(getContext());
    layoutParams = new LinearLayout.LayoutParams(-2, -2);
    layoutParams.topMargin = CommonUtils.dpToPx(getContext(), 31.0F);
    this.errorText.setLayoutParams(layoutParams);
    this.errorText.setText("网络出错");
    this.errorText.setTextSize(14.0F);
    this.errorText.setTextColor(getResources().getColor(R.color.color_B3));
    addView(this.errorText);
    this.refreshButton = new TextView(getContext());
    // The button has a fixed size of 140dp by 40dp.
    layoutParams = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(), 140.0F), CommonUtils.dpToPx(getContext(), 40.0F));
    layoutParams.topMargin = CommonUtils.dpToPx(getContext(), 30.0F);
    this.refreshButton.setLayoutParams(layoutParams);
    this.refreshButton.setText("刷新");
    // State lists match from the top down, so the pressed entry must come before the empty array,
    // which matches any state. Pressed text uses color_C5; otherwise it uses color_C1.
    int[][] states = { { android.R.attr.state_pressed }, new int[0] };
    int[] colors = { getResources().getColor(R.color.color_C5), getResources().getColor(R.color.color_C1) };
    ColorStateList colorStateList = new ColorStateList(states, colors);
    this.refreshButton.setTextColor(colorStateList);
    // 17 is Gravity.CENTER, which centres the label in the fixed-size box.
    this.refreshButton.setGravity(17);
    // Clickable is set up front so the background selector reacts to presses even before a
    // listener is attached.
    this.refreshButton.setClickable(true);
    this.refreshButton.setBackgroundResource(R.drawable.selector_blue_rectangle_bg);
    addView(this.refreshButton);
  }
  
  public void setErrorImageRes(int resId) {
    this.errorImage.setImageResource(resId);
  }
  
  public void setErrorText(String text) {
    this.errorText.setText(text);
  }
  
  /**
   * A null listener is ignored, so the previous listener stays in place; this method cannot clear
   * one.
   */
  public void setOnRefreshListener(View.OnClickListener listener) {
    if (listener != null)
      this.refreshButton.setOnClickListener(listener); 
  }
  
  public void setTvRefreshText(String text) {
    this.refreshButton.setText(text);
  }
}
