/*
 * ListView that measures its height against a very large AT_MOST limit instead of the parent's
 * spec. It therefore grows to fit every item, leaving the scrolling to an enclosing ScrollView.
 */
package com.obrinor.weconexbaselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在ScrollView中使用时展开全部高度的ListView
 */
public class InnerScrollListView extends ListView {
    public InnerScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
