/*
 * ListView that always carries a footer holding an underline TextView, which callers can show or
 * hide.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

public class UnderLineListView extends ListView {
  private TextView underlineView;
  
  public UnderLineListView(Context context) {
    super(context);
    init(context);
  }
  
  public UnderLineListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  public UnderLineListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }
  
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_listview_underline, null);
    this.underlineView = (TextView)view.findViewById(R.id.rl_listview_underline);
    // The footer is added during construction, before any adapter is set, which older Android
    // versions require for footer views.
    addFooterView(view);
  }
  
  public void showUnderline() {
    this.underlineView.setVisibility(View.VISIBLE);
  }
  
  /**
   * Hiding uses GONE, so the underline takes no space, but the footer row itself stays in the
   * list.
   */
  public void hideUnderline() {
    this.underlineView.setVisibility(View.GONE);
  }
}
