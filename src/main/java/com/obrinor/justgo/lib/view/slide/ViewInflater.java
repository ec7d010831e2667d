/*
 * Lets a SlideComponent inflate its layouts; SlideRefreshLayout implements it.
 */
package com.obrinor.justgo.lib.view.slide;

import android.view.View;

/**
 * 由布局资源创建视图
 */
public interface ViewInflater {
    View inflateChild(int layoutId);
}
