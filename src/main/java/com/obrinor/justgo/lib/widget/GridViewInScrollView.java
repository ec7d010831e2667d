package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all of its rows when placed inside a scrolling parent.
 */
public class GridViewInScrollView extends GridView {
  public GridViewInScrollView(Context context) {
    super(context);
  }
  
  public GridViewInScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public GridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  // measure with the largest height so every row is laid out inside a scrolling parent
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30-bit size field, and
    // AT_MOST lets the grid report its full content height.
    super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
  }
}
